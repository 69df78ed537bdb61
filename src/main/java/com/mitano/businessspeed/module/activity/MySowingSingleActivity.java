/*
 * Shows the user's own articles one page at a time, fetched from NetDataRepo and rendered by
 * MySowingSingleAdapter in a vertical RecyclerView. onCreate sets up the views and requests page
 * 0. Pull-to-refresh resets mPage to 0 and reloads, while load-more increments mPage and appends
 * the result. mPage and mListData are shared by the refresh listener, the network callback and the
 * item click handler, and the callback uses mPage to decide whether to replace the list or extend
 * it. Tapping a row opens ArticleDetailActivity with that row's id and thumbnail.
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
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.adapter.MySowingSingleAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySowingSingleActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    AdvancedRefreshLayout mRefreshLayout;
    private MySowingSingleAdapter mAdapter;
    /**
     * Holds every row loaded so far. Item clicks index into it by adapter position, so it must
     * match what the adapter is showing.
     */
    private List<NewsData> mListData;
    /**
     * Zero-based page index sent with each request. A value of 0 means the first page, and its
     * response replaces the list.
     */
    private int mPage = 0;

    public static void start(Context contet) {
        Intent intent = new Intent(contet, MySowingSingleActivity.class);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView must run first so that mAdapter and mRefreshLayout exist when the response
        // arrives.
        getListData();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                MySowingSingleActivity.this.finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MySowingSingleAdapter(this);

        mAdapter.setOnItemClickLinster(new MySowingSingleAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // position comes from the adapter, which was handed mListData, so the same index
                // finds the tapped article here.
                String id = mListData.get(position).getId();
                String thumb = mListData.get(position).getThumb();
                ArticleDetailActivity.start(MySowingSingleActivity.this, id, thumb);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until a full page has arrived; the response handler is what turns it
        // on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getListData();
                // finishLoadMore(1000) closes the indicator after a delay even if the request is
                // slow; the callback may close it sooner.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page to 0 before the request makes the response replace the list
                // instead of appending to it.
                mPage = 0;
                getListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sowing_single;
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

    }


        /*
      投稿我的单篇
     *
     */

    private void getListData() {
        // The request runs on the io scheduler, and results come back on the main thread so views
        // can be touched. bindToLifecycle ties the subscription to this activity.
        NetDataRepo.newInstance().getMyPlayListDetailData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            ArticleListData datas = response.body().data;

                            List<NewsData> list = datas.getList();
                            // Page 0 replaces the list with the new one, which may be null; later
                            // pages append to the rows already held.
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

                            // A page with fewer than 20 items is taken as the last one. For
                            // example, 20 items enables load-more, while 13 items or a null list
                            // disables it.
                            if (list == null || list.size() < 20) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }

                            // The empty view is shown when nothing has loaded at all, including
                            // when the first page is null.
                            if (mListData == null || mListData.size() == 0) {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
