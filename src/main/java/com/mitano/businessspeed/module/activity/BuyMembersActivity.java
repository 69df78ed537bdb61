/*
 * Shows the signed-in user's membership state and lets them buy a membership plan paid through
 * WeChat. onCreate fills the header from the current user and then fetches the price list. That
 * list, held in mListData, is shared by the adapter, by the item-click handler that marks one plan
 * as selected, and by createWxOrder, which looks up the selected plan's id. The server's order
 * response becomes a WeChat PayReq sent through App.mWxApi, and a later "PAY_SUCCESS" event closes
 * the screen.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.App;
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
import com.mitano.businessspeed.domain.MembersPriceData;
import com.mitano.businessspeed.domain.WxOrderResponse;
import com.mitano.businessspeed.module.adapter.BuyMembersAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.MyTimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyMembersActivity extends BaseActivity {
    TitleBar mTitleBar;
    ImageView mHead;
    TextView mNickName;
    TextView mVipLevel;
    TextView mEndTime;
    RecyclerView mRecyclerView;
    private BuyMembersAdapter mAdapter;
    /**
     * Starts empty, so createWxOrder finds nothing selected until the price list has loaded;
     * getPriceData then replaces this reference with the server's list.
     */
    private List<MembersPriceData.ItemData> mListData = new ArrayList<>();

    public static void start(Context contet){
        contet.startActivity(new Intent(contet,BuyMembersActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so that mAdapter exists before the price response calls setListData
        // on it.
        initView();
        getPriceData();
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

        // Expects a signed-in user here, because the avatar, nickname and VIP end time all come
        // from it; Glide rounds the avatar with RoundedCorners(10).
        User currentUser = UserManager.get().getCurrentUser();
        Glide.with(mHead.getContext())
                .load(currentUser.getAvatar())
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(mHead);
        mNickName.setText(currentUser.getNickname());
        // Only an end time that parses to a positive millisecond value shows the gold-card label
        // and its expiry date; any other value shows the regular-card label and "not opened".
        long timeLong = TimeUtils.string2Millis(currentUser.getVipEndTime());
        if (timeLong>0) {
            mVipLevel.setText("金卡");
            mEndTime.setText(MyTimeUtils.getShowTime(currentUser.getVipEndTime()) + "到期");
        }else {
            mVipLevel.setText("普卡");
            mEndTime.setText("未开通");
        }
        // Plans are laid out in a single horizontal row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mAdapter = new BuyMembersAdapter();
        // Keeps a single selection by clearing every flag, setting the clicked one and handing the
        // list back to the adapter to redraw; clicking position 2 of three plans leaves only plan
        // 2 selected.
        mAdapter.setOnItemClickLinster(new BuyMembersAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                for (MembersPriceData.ItemData itemData : mListData) {
                    itemData.setSelect(false);
                }
                mListData.get(position).setSelect(true);
                mAdapter.setListData(mListData);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_buy_members;
    }
    /**
     * Handles taps from the layout, and only the view with id tv_kaitong starts an order.
     */
    void onClick(View view){
        if (view.getId()==R.id.tv_kaitong){
            createWxOrder();
        }
    }

    /**
     * Every finish of this screen, including the title bar's back button and the payment-success
     * event, goes through finishWithoutTransition.
     */
    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null){
            return;
        }
        // Closes the screen once the payment-success event arrives; the event is matched by its
        // literal action string.
        if (event.getAction().equals("PAY_SUCCESS")){
            finish();
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread;
     * bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    private void getPriceData() {
        NetDataRepo.newInstance()
                .getVipPriceListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MembersPriceData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MembersPriceData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MembersPriceData>> responseResponse) {
                        if (responseResponse != null) {
                            MembersPriceData membersPriceData = responseResponse.body().data;
                            // The server list replaces mListData as a whole, so any earlier
                            // selection is dropped.
                            mListData = membersPriceData.getList();
                            mAdapter.setListData(mListData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request shows the throwable's message as a toast.
                        Toasts.showShort(t.getMessage());
                    }
                });
    }

    /**
     * Scans every plan, and if several are flagged the last one wins, although the click handler
     * keeps at most one flagged. An empty id, meaning nothing is selected or the list has not
     * loaded, stops here with a prompt.
     */
    private void createWxOrder(){
        String id = "";
        for (MembersPriceData.ItemData itemData : mListData) {
            if (itemData.isSelect()){
                id = itemData.getId();
            }
        }
        if (TextUtils.isEmpty(id)){
            Toasts.showShort("请选择套餐");
            return;
        }
        NetDataRepo.newInstance()
                .createWxOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<WxOrderResponse>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<WxOrderResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<WxOrderResponse>> responseResponse) {
                        if (responseResponse != null) {
                            WxOrderResponse wxOrderResponse = responseResponse.body().data;
                            PayReq req = new PayReq();
                            req.appId           = wxOrderResponse.getAppid();
                            req.partnerId       = wxOrderResponse.getMch_id();
                            req.prepayId        = wxOrderResponse.getPrepay_id();
                            // Fixed package value that the WeChat pay request takes for app
                            // payments.
                            req.packageValue    = "Sign=WXPay";
                            req.nonceStr        = wxOrderResponse.getNoncestr();
                            req.timeStamp       = wxOrderResponse.getTimestamp();
                            // The signature comes from the server's response as it is, and this
                            // code does not compute it.
                            req.sign            = wxOrderResponse.getSign();
                            Log.e("wxpayrequest",new Gson().toJson(req));
                            // Hands the request to the WeChat app; the payment result arrives
                            // later, and this screen reacts only to the PAY_SUCCESS event.
                            App.mWxApi.sendReq(req);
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
