/*
 * Shows the current user's profile page: avatar, nickname, VIP badge and activity counters, plus
 * entries to the user's lists, settings and web pages. Each time the fragment resumes with a
 * current user, getMineDetail fetches the profile and draws it. It also copies the fields into the
 * cached User and shows or hides the writer and reporter sections by the user's ctype. onClick
 * maps each tapped view id to the screen it opens. Requests run on the IO scheduler, deliver on
 * the main thread and end with the fragment lifecycle.
 */
package com.mitano.businessspeed.module.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.MineDetailData;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.MyArticleListActivity;
import com.mitano.businessspeed.module.activity.MyDataActivity;
import com.mitano.businessspeed.module.activity.MyFocusActivity;
import com.mitano.businessspeed.module.activity.MyFootprintActivity;
import com.mitano.businessspeed.module.activity.MyMembersActivity;
import com.mitano.businessspeed.module.activity.MyMessageActivity;
import com.mitano.businessspeed.module.activity.MyRankingActivity;
import com.mitano.businessspeed.module.activity.MySowingSingleActivity;
import com.mitano.businessspeed.module.activity.MySubscribeActivity;
import com.mitano.businessspeed.module.activity.RorterListActivity;
import com.mitano.businessspeed.module.activity.RorterMessageActivity;
import com.mitano.businessspeed.module.activity.SettingActivity;
import com.mitano.businessspeed.module.activity.UserInfoActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.lzy.okgo.model.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：我的
 */

public class MineFragment extends BaseMultiStateFragment {

    /**
     * Profile views filled by getMineDetail: avatar, nickname and the counters.
     */
    ImageView mHead;
    TextView mNickName;
    TextView mGoodNum;
    TextView mCommentNum;
    TextView mCollectionNum;
    TextView mDingYueNum;
    TextView mFaGao;
    /**
     * Set to one of two VIP drawables according to the user's VIP flag.
     */
    ImageView mVipImg;

    /**
     * Takes no arguments; the bundle stays empty.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the counters after returning from another screen. With
        // no current user nothing is loaded, and the views keep what the layout shows.
        if (UserManager.get().getCurrentUser() != null) {
            getMineDetail();
        }
    }

    @Override
    public void retryFetchData() {

    }

    /**
     * Dispatches on the clicked view's id. Each case opens one screen, switches a main tab, or
     * opens a web page in BrowserActivity with a title.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                ((MainActivity)getActivity()).selectPagr(MainActivity.INDEX_HALL);
                break;
            // 头像邮箱昵称何展示
            case R.id.v_user_info_layouy:
                UserInfoActivity.start(getActivity());
                break;
            case R.id.tv_good_num:
                // The type chooses which list MyFootprintActivity opens: likes, comments,
                // collections or browsing history.
                MyFootprintActivity.start(getActivity(),MyFootprintActivity.TYPE_DIANZAN);
                break;
            case R.id.tv_comment_num:
                MyFootprintActivity.start(getActivity(),MyFootprintActivity.TYPE_PINGLUN);
                break;
            case R.id.tv_collection_num:
                MyFootprintActivity.start(getActivity(),MyFootprintActivity.TYPE_SHOUCANG);
                break;
            // vip
            case R.id.iv_vip:
                MyMembersActivity.start(getActivity());
                break;
            case R.id.v_wode_guanzhu:
                // 我的关注
                MyFocusActivity.start(getActivity());
                break;
            case R.id.v_wode_dingyue:
                // 我的订阅
                MySubscribeActivity.start(getActivity());
                break;
            case R.id.v_wode_bodan:
                MySowingSingleActivity.start(getActivity());
                break;
            case R.id.v_liulan_lishi:
                MyFootprintActivity.start(getActivity(),MyFootprintActivity.TYPE_LISHI);
                break;
            case R.id.tv_paihang:
                MyRankingActivity.start(getActivity());
                break;
            case R.id.v_my_data_layout:
                MyDataActivity.start(getActivity());
                break;
            case R.id.v_wenzhang_layout:
                MyArticleListActivity.start(getActivity());
                break;
            case R.id.v_lianxi_jizhe:
                RorterListActivity.start(getActivity());
                break;
            case R.id.v_xiaoxi_zhongxin:
                // 消息中心
                MyMessageActivity.start(getActivity());
                break;
            case R.id.v_my_msg_layout:
                RorterMessageActivity.start(getActivity());
                break;
            case R.id.v_shangcheng_dingdan:
                // 商城订单
                String dingDanUrl ="https://mall.example/wscshop/showcase/homepage?kdt_id=00000000";
                BrowserActivity.launchActivity(getActivity(),dingDanUrl,"中经商城");
                break;
            case R.id.v_jingyingbao_dingyue:
                // 经营报订阅
                String dingYueUrl ="https://subscribe.example/wscgoods/detail/example?";
                BrowserActivity.launchActivity(getActivity(),dingYueUrl,"经营报订阅");
                break;
            case R.id.v_bangzhu_zhongxin:
                // The help page address comes from API.gethelpUrl rather than a fixed string.
                BrowserActivity.launchActivity(getActivity(),API.gethelpUrl(),"帮助中心");
                break;
            case R.id.v_shezhi:
                // 设置
                SettingActivity.start(getActivity());
                break;
            // Ids not listed are ignored.
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    private void initView() {
    }

    private void getMineDetail() {
        // The explicit type argument on bindToLifecycle lets the transformer match the response
        // type in compose.
        NetDataRepo.newInstance().getMineData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MineDetailData>>>bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<MineDetailData>>>() {
            @Override
            public void onNext(Response<HttpResponse<MineDetailData>> response) {
                if (response != null) {
                    MineDetailData body = response.body().data;
                    MineDetailData.UserData userow = body.getUserow();

                    // An empty avatar skips loading, so mHead keeps its current image. Otherwise
                    // the default head shows while loading and on failure, and the corners are
                    // rounded by 10 px.
                    if (!TextUtils.isEmpty(userow.getAvatar())) {
                        Glide.with(mHead.getContext())
                                .load(userow.getAvatar())
                                .error(R.drawable.ic_default_head)
                                .placeholder(R.drawable.ic_default_head)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                .into(mHead);
                    }

                    if (userow.isIs_vip()) {
                        mVipImg.setImageResource(R.drawable.ic_vip_jin);
                    } else {
                        mVipImg.setImageResource(R.drawable.ic_vip_pu);
                    }

                    // The server's profile fields are copied onto the cached user, which relies on
                    // onResume having found a current user. The user is then written back through
                    // setCurrentUser.
                    User currentUser = UserManager.get().getCurrentUser();
                    currentUser.setAvatar(userow.getAvatar());
                    currentUser.setNickname(userow.getNickname());
                    currentUser.setGender(userow.getGender());
                    currentUser.setCity(userow.getCity());
                    currentUser.setDescription(userow.getDescription());
                    currentUser.setVip(userow.isIs_vip());
                    currentUser.setVipEndTime(userow.getVip_time());
                    currentUser.setEmail(userow.getEmail());
                    currentUser.setAddress(userow.getAddress());
                    currentUser.setZip_code(userow.getZip_code());
                    currentUser.setEducation(userow.getEducation());
                    currentUser.setBirthday(userow.getBirthday());

                    UserManager.get().setCurrentUser(currentUser);

                    // Each counter is a label, two spaces and the number; a like count of 12 gives
                    // "点赞  12".
                    mNickName.setText(userow.getNickname());
                    mGoodNum.setText("点赞  " + body.getStarcont());
                    mCommentNum.setText("评论  " + body.getCommentcount());
                    mCollectionNum.setText("收藏  " + body.getCollectcount());
                    mDingYueNum.setText("订阅人数  " + body.getFscount());
                    mFaGao.setText("发稿数量  " + body.getFgcount());

                    // 判断身份 1: 作家 2：记者，其余为普通用户

                    String ctype = userow.getCtype();

                    // Only ctype "1" or "2" shows the ranking, data, article and message entries
                    // and hides the contact-reporter entry. Any other value gets the reverse,
                    // including null, since equals is called on the literal.
                    if (("1".equals(ctype)) || ("2".equals(ctype))) {

                        // getView() is used here, so the fragment's view must still exist when the
                        // response arrives.
                        getView().findViewById(R.id.tv_paihang).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.v_zuojia_data_line).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.v_zuojia_data_layout).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.v_my_data_layout).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.v_wenzhang_layout).setVisibility(View.VISIBLE);

                        getView().findViewById(R.id.v_lianxi_jizhe).setVisibility(View.GONE);
                        getView().findViewById(R.id.v_my_msg_layout).setVisibility(View.VISIBLE);

                    } else {

                        getView().findViewById(R.id.tv_paihang).setVisibility(View.GONE);
                        getView().findViewById(R.id.v_zuojia_data_line).setVisibility(View.GONE);
                        getView().findViewById(R.id.v_zuojia_data_layout).setVisibility(View.GONE);
                        getView().findViewById(R.id.v_my_data_layout).setVisibility(View.GONE);
                        getView().findViewById(R.id.v_wenzhang_layout).setVisibility(View.GONE);
                        getView().findViewById(R.id.v_my_msg_layout).setVisibility(View.GONE);


                        getView().findViewById(R.id.v_lianxi_jizhe).setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Errors show a short toast and leave the views as they were.
                Toasts.showShort(throwable.getMessage());
            }
        });
    }
}
