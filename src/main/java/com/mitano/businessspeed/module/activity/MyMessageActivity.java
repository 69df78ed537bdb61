/*
 * Lists notice messages page by page with pull-to-refresh and pull-up loading. It shows an
 * empty-state layout when there are none and opens the detail screen for a tapped message.
 * onCreate wires the views in initView, then getListData loads page mPage; the refresh listener
 * resets or advances mPage before each reload. The callback replaces mListData on page 0, appends
 * on later pages, and passes the whole list to the adapter. It then enables pull-up only after a
 * full page and toggles the empty view.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.NoticeMassageListData;
import com.mitano.businessspeed.module.adapter.MyMessageAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息页：
 */
public class MyMessageActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;

    /**
     * Zero-based page index sent with each request: refresh resets it, load-more advances it, and
     * a failure steps it back.
     */
    private int mPage = 0;

    private MyMessageAdapter mAdapter;
    /**
     * Shared by the adapter and the click handler; adapter positions index this list directly.
     */
    private List<NoticeMassageListData.NoticeMassage> mListData;

    public static void start(Context contet) {
        Intent starter = new Intent(contet, MyMessageActivity.class);
        contet.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getListData();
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyMessageAdapter();
        mAdapter.setOnItemClickLinster(new MyMessageAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // Only the message id is passed on; the detail screen fetches the rest itself.
                String id = mListData.get(position).getId();
                MyMessageDetailActivity.start(MyMessageActivity.this, id);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Off until a full page arrives, so pull-up is offered only after page 0 returns 20 rows.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getListData();
                // Closes the footer after 1000 ms regardless of the response; onNext also closes
                // it when data comes in.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 0, which makes onNext replace the list rather than
                // append.
                mPage = 0;
                getListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void finish() {
        // Every finish, including the title bar back button, goes through BaseActivity's
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(final Event event) {
        super.onEvent(event);
    }

    //获取列表数据；
    private void getListData() {
        // Subscribes on the io scheduler, delivers on the main thread and is bound to the activity
        // lifecycle.
        NetDataRepo.newInstance().getNoticeMessageListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NoticeMassageListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<NoticeMassageListData>> response) {
                        if (response != null) {
                            final NoticeMassageListData data = response.body().data;
                            List<NoticeMassageListData.NoticeMassage> list = data.getList();
                            // Page 0 replaces the list, so a refresh drops all earlier pages.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                mListData = list;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (list != null) {
                                    mListData.addAll(list);
                                }
                            }
                            mAdapter.setListData(mListData);

                            // Fewer than 20 rows ends paging: 20 rows on page 0 enables pull-up,
                            // and a following page of 5 appends to 25 rows and disables it.
                            if (list == null || list.size() < 20) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }

                            // Checked against the whole list, not the last page, so an empty later
                            // page keeps existing rows visible; a first page with 0 rows shows the
                            // empty layout.
                            if (mListData == null || mListData.size() == 0) {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(t.getMessage());
                    }
                });
    }
}
