/*
 * Shows the message thread with one user and lets the current user post to it. Messages come from
 * NetDataRepo one page at a time on the io scheduler and are handled on the main thread, bound to
 * the activity lifecycle. Each page is reversed before it is shown. Page 0 replaces the list, and
 * a pull-down refresh asks for the next page number and places those messages above the ones
 * already shown. A successful send clears the input and reloads from page 0.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.MessageDetailData;
import com.mitano.businessspeed.module.adapter.ContactReporterDetailAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能:联系记者页面
 */
public class ContactrRporterDetailActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    EditText mInputMsg;
    AdvancedRefreshLayout mRefreshLayout;
    /**
     * onRefresh increments this to reach further pages, a successful send resets it to 0, and a
     * failed request above 0 steps it back.
     */
    private int mPage = 0;//请求页
    private String mUserId;
    private String mTitle;
    /**
     * Kept in display order, with later pages first and each page reversed, and passed whole to
     * the adapter after every successful load.
     */
    private List<MessageDetailData.MssageData> mListData = new ArrayList<>();
    private ContactReporterDetailAdapter mAdapter;

    public static void start(Context contet, String id, String title) {
        Intent starter = new Intent(contet, ContactrRporterDetailActivity.class);
        starter.putExtra("USER_ID", id);
        starter.putExtra("TITLE", title);
        contet.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserId = getIntent().getStringExtra("USER_ID");
        mTitle = getIntent().getStringExtra("TITLE");

        initView();
        getMessageDetailData();
    }

    private void initView() {
        mTitleBar.setTitleText(mTitle);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ContactReporterDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only pull-down refresh is used here; load-more is switched off and its callback is
        // empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down moves to the next page number instead of reloading page 0.
                mPage++;
                getMessageDetailData();
                // Closes the refresh indicator after one second whether or not the response has
                // arrived; onNext also closes it when data comes in.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Only the send icon's id triggers an action; any other view id falls through.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_msg://发送
                addMessage();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_reporter_detail;
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    /**
     * 获取聊天内容列表
     */
    private void getMessageDetailData() {

        NetDataRepo.newInstance().getMessageDetailData(mPage, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<com.lzy.okgo.model.Response<HttpResponse<MessageDetailData>>>() {
                    @Override
                    public void onNext(com.lzy.okgo.model.Response<HttpResponse<MessageDetailData>> response) {
                        if (response != null) {
                            MessageDetailData data = response.body().data;
                            List<MessageDetailData.MssageData> list = data.getList();

                            //将返回的列表倒序
                            List<MessageDetailData.MssageData> reversed = new ArrayList<>();
                            // A null or empty list leaves reversed empty, so page 0 then clears
                            // the thread and a later page adds nothing.
                            if (list != null && list.size() > 0) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    reversed.add(list.get(i));
                                }
                            }

                            mRefreshLayout.finishRefresh();
                            // For example, if page 0 returns [c, b, a], the list shows [a, b, c];
                            // if page 1 then returns [f, e, d], it is reversed to [d, e, f] and
                            // the old list is appended, giving [d, e, f, a, b, c].
                            if (mPage == 0) {
                                mListData = reversed;
                            } else {
                                reversed.addAll(mListData);
                                mListData = reversed;
                            }

                            mAdapter.setListData(mListData);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // The message shows as a toast; the list is left as it was.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送消息
     */
    private void addMessage() {
        // Trimmed so that input made only of spaces counts as empty and is not sent.
        String content = mInputMsg.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toasts.showShort("请输入内容");
            return;
        }

        NetDataRepo.newInstance().addMessage(mUserId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<com.lzy.okgo.model.Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(com.lzy.okgo.model.Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            mInputMsg.setText("");
                            // After a successful send the thread reloads from page 0, which
                            // replaces the list and drops any older pages loaded earlier.
                            mPage = 0;
                            getMessageDetailData();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The input text is kept on failure, so the user can send it again.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
