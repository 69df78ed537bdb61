/*
 * Shows the logged-in user's avatar, nickname, card level and membership end date, and offers
 * renewal and a benefits dialog. onCreate sends a user with no session to login and closes;
 * otherwise initView fills the views from UserManager's stored user. A PAY_SUCCESS event triggers
 * getMineDetail, which copies the server's profile onto the stored user, saves it back and calls
 * initView again to redraw. onClick dispatches by view id to the purchase screen or to the
 * benefits dialog.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.MineDetailData;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.MyTimeUtils;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.model.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的会员
 */
public class MyMembersActivity extends BaseActivity {

    TitleBar mTitleBar;
    ImageView mHead;
    TextView mNickName;
    TextView mVipLevel;
    TextView mEndTime;

    public static void start(Context contet) {
        Intent starter = new Intent(contet, MyMembersActivity.class);
        contet.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_members;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no logged-in user, this opens login, closes this screen and returns before
        // initView.
        if (UserManager.get().getCurrentUser() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        // initView reads the user fresh on each call, so after getMineDetail saves new data the
        // redraw picks it up.
        User currentUser = UserManager.get().getCurrentUser();
        Glide.with(mHead.getContext())
                .load(currentUser.getAvatar())
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(mHead);
        mNickName.setText(currentUser.getNickname());
        // Stays 0 when the end time is empty, which selects the ordinary card branch below.
        long time = 0L;
        if (!TextUtils.isEmpty(currentUser.getVipEndTime())) {
            time = TimeUtils.string2Millis(currentUser.getVipEndTime());
        }
        // The level depends only on whether the end time string parsed to a value above zero; the
        // same raw string is then formatted by MyTimeUtils for display.
        if (time > 0L) {
            mVipLevel.setText("金卡");
            mEndTime.setText(MyTimeUtils.getShowTime(currentUser.getVipEndTime()) + "到期");
        } else {
            mVipLevel.setText("普卡");
            mEndTime.setText("未开通");
        }
    }

    //点击事件；
    void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_xufei:
                BuyMembersActivity.start(this);
                break;
            case R.id.v_julebu_layout:
                //金卡会员权益弹窗；
                LDialog dialog = new LDialog(this, R.layout.dialog_confirm);
                dialog
                        .with()
                        .setText(R.id.tv_title, "金卡会员权益")
                        .setText(R.id.tv_content, "会员权益【365天】/128元\n\n" +
                                 "1、触角学院所有音频课、视频课、行业报告全年免费获取；\n" +
                                 "2、《中国经营报》举办的所有论坛活动，会员均可免费报名参加；\n" +
                                 "3、贝果APP金卡会员同享中国经营报商城金卡会员权益；")

                        .setCancelBtn(R.id.tv_confirm)
                        .setOnClickListener(new LDialog.DialogOnClickListener() {
                            @Override
                            public void onClick(View v, LDialog dialog) {
                                dialog.dismiss();
                            }
                        }, R.id.tv_confirm, R.id.tv_title, R.id.tv_content)
                        .show();
                break;
        }
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(final Event event) {
        super.onEvent(event);
        // Null events are ignored after the base class has seen them.
        if (event == null) {
            return;
        }
        // Only the PAY_SUCCESS action causes a reload; other actions fall through.
        if (event.getAction().equals("PAY_SUCCESS")) {
            //支付成功；
            getMineDetail();
        }
    }

    //获取我的数据；
    private void getMineDetail() {
        NetDataRepo.newInstance().getMineData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MineDetailData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MineDetailData>> response) {
                        if (response != null) {
                            //更新本地保存的用户信息；
                            MineDetailData mineData = response.body().data;
                            // Each server field is copied onto the existing User object, so fields
                            // not listed here keep their stored values.
                            MineDetailData.UserData data = mineData.getUserow();
                            User currentUser = UserManager.get().getCurrentUser();
                            currentUser.setAvatar(data.getAvatar());
                            currentUser.setNickname(data.getNickname());
                            currentUser.setGender(data.getGender());
                            currentUser.setCity(data.getCity());
                            currentUser.setDescription(data.getDescription());
                            currentUser.setVip(data.isIs_vip());
                            currentUser.setVipEndTime(data.getVip_time());
                            currentUser.setEmail(data.getEmail());
                            currentUser.setAddress(data.getAddress());
                            currentUser.setZip_code(data.getZip_code());
                            currentUser.setEducation(data.getEducation());
                            currentUser.setBirthday(data.getBirthday());
                            // Saves the updated user through UserManager before redrawing.
                            UserManager.get().setCurrentUser(currentUser);
                            // Reruns the whole view setup, which also reassigns the title bar
                            // listener, to redraw the avatar, name and card level.
                            initView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Toasts.showShort(t.getMessage());
                    }
                });
    }
}
