/*
 * Shows a paged list of articles fetched through NetDataRepo, with pull-to-refresh and load-more.
 * mPage is the shared state: refresh sets it to 0, load-more increments it, and
 * getMyArticleListData requests that page. Page 0 replaces mListData, and later pages are appended
 * to it. Load-more is switched on only after a full page arrives, and a failed page request steps
 * mPage back.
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
import com.mitano.businessspeed.domain.MyArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.adapter.MyArticleAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyArticleListActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;
    TitleBar mTitleBar;
    private MyArticleAdapter mAdapter;
    /**
     * Zero-based page index that is read by every request, so it must be updated before
     * getMyArticleListData is called.
     */
    private int mPage = 0;
    /**
     * The same list is handed to the adapter each time. Page 0 replaces the reference with the
     * server's list, and later pages addAll into it.
     */
    private List<NewsData> mListData;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context contet) {
        Intent starter = new Intent(contet, MyArticleListActivity.class);
        contet.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Views and the adapter are set up before the first request, so the response always has an
        // adapter to fill. This first request asks for page 0.
        getMyArticleListData();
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
        mAdapter = new MyArticleAdapter();
        mAdapter.setOnItemClickLinster(new MyArticleAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a response shows a page of at least 20 items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                getMyArticleListData();
                // The footer is told to close after 1000 ms even if no response has come yet;
                // onNext also closes it when data arrives.
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0, so the next response replaces the list instead of
                // appending to it.
                mPage = 0;
                getMyArticleListData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_article;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    private void getMyArticleListData() {
        NetDataRepo.newInstance().getMyArticleListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyArticleListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MyArticleListData>> myArticleListDataResponse) {
                        if (myArticleListDataResponse != null) {
                            MyArticleListData myArticleListData = myArticleListDataResponse.body().data;
                            List<NewsData> listData = myArticleListData.getNewlist();
                            // For page 0, the server list, which may be null, becomes the whole
                            // list.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                mListData = listData;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (listData != null) {
                                    mListData.addAll(listData);
                                }
                            }
                            // 本页不少于20条才允许加载更多
                            if (listData == null || listData.size() < 20) {
                                // For example, a page of 20 items enables load-more, while 19
                                // items or a null list disables it.
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            // The empty-state layout depends on the accumulated list, not on the
                            // last page alone.
                            if (mListData == null || mListData.size() == 0) {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                            }
                            // The adapter always gets the full accumulated list, not just the new
                            // page.
                            mAdapter.setListData(mListData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(e.getMessage());
                    }
                });
    }
}
