/*
 * Shows a paged, pull-to-refresh list of news items for the id passed to start, titled with the
 * passed title. onCreate reads both extras, builds the views and asks for page 0. Pulling down
 * resets to page 0, and pulling up asks for the next page. Each reply goes through the subscriber
 * in getNewsListData, which replaces or extends mListData, removes duplicates, hands the list to
 * the adapter and uses the page size to decide whether loading more stays possible. mPage is the
 * state shared by the refresh callbacks, the request and the error path.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.module.adapter.XinWenAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.mitano.businessspeed.utils.ListUitls;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章列表页
 */
public class ArticleListActivity extends BaseActivity {
    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;


    /**
     * Category id sent with every list request; it is read once from the intent in onCreate.
     */
    private String mId;
    private String mTitle;
    /**
     * Zero-based page index. A reply for page 0 replaces the list, and a reply for any higher page
     * is appended.
     */
    private int mPage = 0;
    /**
     * The whole list the adapter shows. Item clicks index into it, so it must match what the
     * adapter holds.
     */
    private List<NewsData> mListData;
    private XinWenAdapter mAdapter;

    /**
     * @param contet  上下文
     * @param id      id
     * @param title 文章类型名称
     */
    public static void start(Context contet, String id, String title) {
        Intent intent = new Intent(contet, ArticleListActivity.class);
        intent.putExtra(Constants.KEY_ID, id);
        intent.putExtra(Constants.KEY_TITLE, title);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mId = getIntent().getStringExtra(Constants.KEY_ID);
        mTitle = getIntent().getStringExtra(Constants.KEY_TITLE);

        initView();

        mPage = 0;
        getNewsListData();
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
        mAdapter = new XinWenAdapter(this);
        mAdapter.showTag(false);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until a reply brings a full page, so a short first list never
        // triggers paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onError steps it back if the
                // request fails.
                mPage++;
                getNewsListData();
                // The spinner is closed after one second whatever the reply; the subscriber also
                // closes it when data arrives.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so its reply drops every appended
                // page.
                mPage = 0;
                getNewsListData();
                refreshLayout.finishRefresh(1000);
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_course;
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
     * 获取数据
     */
    private void getNewsListData() {
        // The request runs on an IO thread and its reply is delivered on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        NetDataRepo.newInstance()
                .getNewsListObservable(mId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NewsListDataBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<NewsListDataBean>> response) {
                        if (response != null) {
                            List<NewsData> list = response.body().data.getList();
                            // mPage is read when the reply arrives. Page 0 replaces the list
                            // outright, even with a null list, while later pages append only a
                            // non-null list.
                            if (mPage == 0) {
                                mListData = list;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (list != null) {
                                    mListData.addAll(list);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            // 去重
                            mListData = ListUitls.removeDuplicate(mListData);
                            mAdapter.setListData(mListData);
                            // The listener is set again on every reply and reads mListData at
                            // click time, so a position maps into the latest list.
                            mAdapter.setOnItemClickLinster(new XinWenAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    BeiGuoJumpUtils.NewsToJump(ArticleListActivity.this, mListData.get(position));
                                }
                            });
                            // The decision rests on this page's size, not on the combined list.
                            // For example, a page of 20 items enables load-more, and a page of 13
                            // disables it.
                            if (list != null && list.size() >= 20) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                            //判断页面显示
                            if (mListData != null && mListData.size() != 0) {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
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
