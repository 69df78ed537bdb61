/*
 * Shows a paged ranking list for the type given in the arguments. onViewCreated reads the type,
 * sets up the RecyclerView and the refresh layout, then fetches page 0. Refresh resets mPage to 0
 * and load-more advances it, and both call getMyRankingListData with the type and page. The
 * response replaces the list on page 0, appends to it on later pages, and enables load-more only
 * when the page held at least 20 items. The row click listener does nothing.
 */
package com.mitano.businessspeed.module.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.MyRankingListData;
import com.mitano.businessspeed.module.adapter.MyRankingAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRankingFragment extends BaseMultiStateFragment {

    /**
     * The type is stored under "key_type", the key onViewCreated reads back; it is sent with every
     * ranking request.
     */
    public static MyRankingFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        MyRankingFragment fragment = new MyRankingFragment();
        bundle.putString("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) AdvancedRefreshLayout mRefreshLayout;

    private MyRankingAdapter mAdapter;
    /**
     * Ranking rows loaded so far, shared with the adapter; a page 0 response replaces this
     * reference.
     */
    private List<MyRankingListData.ItemData> mListData;
    /**
     * Zero-based page to request next; it decides whether a response replaces or appends.
     */
    private int mPage = 0;
    private String mType;

    @Override
    public void retryFetchData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mType = getArguments().getString("key_type");
        // initViews runs before the first fetch so the adapter and refresh layout are ready when
        // onNext uses them.
        initViews();
        getMyRankingListData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_ranking;
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyRankingAdapter();
        mAdapter.setOnItemClickLinster(new MyRankingAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until a page of at least 20 rows arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request. onError moves it back if the request fails, so the
                // same page is tried on the next load-more.
                mPage++;
                getMyRankingListData();
                // Ends the footer after 1000 ms even without a response; onNext ends it sooner
                // when the page arrives.
                refreshlayout.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so that the response replaces the rows instead of appending to them.
                mPage = 0;
                getMyRankingListData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void getMyRankingListData() {
        // The request runs on the io scheduler and the result is handled on the main thread, bound
        // to the fragment lifecycle through bindToLifecycle.
        NetDataRepo.newInstance()
                .getMyRankingListData(mType, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MyRankingListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyRankingListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MyRankingListData>> response) {
                        if (response != null) {
                            MyRankingListData data = response.body().data;
                            List<MyRankingListData.ItemData> listData = data.getList();
                            // Page 0 replaces the rows with the server list; later pages append to
                            // the existing list.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                mListData = listData;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (listData != null) {
                                    mListData.addAll(listData);
                                }
                            }
                            mAdapter.setListData(mListData);


                            // For example, 20 rows keep load-more on, while 5 rows mark the last
                            // page and turn it off.
                            if (listData != null && listData.size() >= 20) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            // A failed page 1 request moves mPage back to 0, so the next load-more
                            // asks for page 1 again.
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
