/*
 * Loads one notice message by the id passed in the intent and shows its type, creation time and
 * content in three text views. onCreate reads the id, sets up the back button and starts the
 * request. The response fills the views on the main thread, and a failure shows a toast.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.NoticeMassageListData;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.lzy.okgo.model.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息详情页；
 */
public class MyMessageDetailActivity extends BaseActivity {

    TitleBar mTitleBar;
    TextView mType;
    TextView mTime;
    TextView mContent;

    /**
     * Message id read from the "MESSAGE_ID" extra, the same key start writes; a missing extra
     * leaves it null.
     */
    private String mId;

    public static void start(Context contet, String id) {
        Intent starter = new Intent(contet, MyMessageDetailActivity.class);
        starter.putExtra("MESSAGE_ID", id);
        contet.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getDetailData, which sends it in the request.
        mId = getIntent().getStringExtra("MESSAGE_ID");
        initView();
        getDetailData();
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
    }

    @Override
    public void finish() {
        // Routes every finish, including the back button, through BaseActivity's
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(final Event event) {
        super.onEvent(event);
    }

    //获取详情；
    private void getDetailData() {
        // Runs on the io scheduler, delivers on the main thread and is bound to the activity
        // lifecycle so it stops with the screen.
        NetDataRepo.newInstance().getNoticeMessageDetailData(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NoticeMassageListData.NoticeMassage>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<NoticeMassageListData.NoticeMassage>> response) {
                        // A null response leaves the views unchanged.
                        if (response != null) {
                            final NoticeMassageListData.NoticeMassage data = response.body().data;
                            mType.setText(data.getType());
                            mTime.setText(data.getCreated());
                            mContent.setText(data.getContent());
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
