/*
 * Shows a grouped list of articles for one id from the intent, loaded in a single request from
 * NetDataRepo.getSpecialCatListData and rendered by ReadDetailAdapter. Pull-to-refresh repeats the
 * same request. Load-more is disabled and its handler only closes the indicator, so there is no
 * paging. The click listener is set again on each response and captures that response's list, so a
 * tap at a group and item resolves against the data last given to the adapter and opens
 * ArticleDetailActivity for that article.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.SpecialCatListData;
import com.mitano.businessspeed.module.adapter.ReadDetailAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    AdvancedRefreshLayout mRefreshLayout;

    private ReadDetailAdapter mAdapter;

    /**
     * The id taken from the intent; every request, including each refresh, uses it unchanged.
     */
    private String mId;

    /**
     * The id is stored under the "READ_DETAIL_ID" extra, and onCreate reads it back with the same
     * key.
     */
    public static void start(Context contet, String id) {
        Intent intent = new Intent(contet, ReadDetailActivity.class);
        intent.putExtra("READ_DETAIL_ID", id);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getStringExtra("READ_DETAIL_ID");
        initView();
        // The views are set up before the first request so that the adapter exists when the
        // response comes in.
        getListData();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                ReadDetailActivity.this.finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ReadDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Load-more is switched off and nothing here turns it back on, because the whole list
        // comes in one request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing is fetched here; the indicator is simply closed after 1000 ms.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData();
                // finishRefresh(1000) closes the pull indicator after a delay, whenever the
                // response happens to land.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_read_detail;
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
     * 读一读
     */
    private void getListData() {
        // The work runs on the io scheduler and results are delivered on the main thread so the
        // adapter can be touched. bindToLifecycle ties the subscription to this activity.
        NetDataRepo.newInstance().getSpecialCatListData(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SpecialCatListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SpecialCatListData>> response) {
                        if (response != null) {
                            SpecialCatListData datas = response.body().data;

                            List<SpecialCatListData.ItemData> list = datas.getList();
                            mAdapter.setListData(list);
                            // Setting the listener inside onNext lets it capture list, so each
                            // refresh swaps in a listener bound to the fresh data.
                            mAdapter.setOnItemClickLinster(new ReadDetailAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int select, int position) {
                                    // select picks the group and position picks the article within
                                    // it. For example, select 1 and position 2 open the third
                                    // article of the second group.
                                    NewsData newsData = list.get(select).getArticle_list().get(position);
                                    ArticleDetailActivity.start(ReadDetailActivity.this, newsData.getId(), newsData.getThumb());
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The error message is shown as a short toast, and the list currently
                        // shown is left as it was.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

}
