/*
 * Shows a paged list of topics for the id passed to start, with pull-to-refresh and load-more.
 * mPage is shared by the refresh listener, the request and its error handler. A refresh resets it
 * to 0 and replaces the list, and load-more increments it and appends. A failed later page steps
 * it back by one. Tapping a row opens its link in the browser screen when it has one, and
 * otherwise opens the topic detail screen.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.adapter.HuoDongAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专题列表
 */

public class HuoDongListActivity extends BaseActivity {


    /**
     * Set from the layout by the base class's view binding.
     */
    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;
    /**
     * Topic id from the HUODONG_ID extra, or null when the caller left it out; it is sent as is
     * with every page request.
     */
    private String mId;
    /**
     * Rows currently shown; page 0 replaces this list, later pages are appended to it, and row
     * clicks index into it.
     */
    private List<NewsData> mListData;
    private HuoDongAdapter mAdapter;
    /**
     * Zero-based index of the page sent with each request.
     */
    private int mPage = 0;

    public static void start(Context contet, String id) {
        Intent intent = new Intent(contet, HuoDongListActivity.class);
        intent.putExtra("HUODONG_ID", id);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_huodong_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getStringExtra("HUODONG_ID");
        initView();
        getArticleListData();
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdapter = new HuoDongAdapter();
        mAdapter.setOnItemClickLinster(new HuoDongAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                NewsData itemData = mListData.get(position);
                // Items with a link open in BrowserActivity with their title; the rest open
                // HuoDongDetailActivity with the whole item.
                if (!TextUtils.isEmpty(itemData.getLink())) {
                    BrowserActivity.launchActivity(HuoDongListActivity.this, itemData.getLink(), itemData.getTitle(), true);
                } else {
                    HuoDongDetailActivity.start(HuoDongListActivity.this, itemData);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);


        // Load-more stays off until a response returns a full page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so the request reads the new index.
                // finishLoadMore(1000) closes the footer after a delay even if no response
                // arrives.
                mPage++;
                getArticleListData();
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 0, which makes the response replace the list
                // instead of appending to it.
                mPage = 0;
                getArticleListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    private void getArticleListData() {
        NetDataRepo.newInstance().getKeTingPinPaiListData(mId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> httpResponseResponse) {
                        if (httpResponseResponse != null) {
                            ArticleListData data = httpResponseResponse.body().data;
                            List<NewsData> list = data.getList();
                            // Page 0 takes the returned list as it is; a later page adds to the
                            // existing list only when it brings one.
                            if (mPage == 0) {
                                mListData = list;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (list != null) {
                                    mListData.addAll(list);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            mAdapter.setListData(mListData);
                            // A page size of 20 is assumed: a page of 20 items keeps load-more on,
                            // and a page of 7 turns it off.
                            if (list != null && list.size() >= 20) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // The error message is shown for any failed page, whether first or later.
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

}
