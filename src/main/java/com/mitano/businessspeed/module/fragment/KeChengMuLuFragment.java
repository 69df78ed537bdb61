/*
 * Shows a paged list of news items for one id in a RecyclerView under a pull-to-refresh layout.
 * onViewCreated reads the id and type from the arguments, sets up the list and its listeners, and
 * fetches page 0. Refresh sets mPage back to 0 and load-more advances it, and both call
 * getListData. Its response replaces the list on page 0 and appends to it otherwise, then turns
 * load-more on only when the page was full. Tapping a row opens ArticleDetailActivity for that
 * item.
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
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.adapter.ChuJiaoMuLuAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KeChengMuLuFragment extends BaseMultiStateFragment {

    public static KeChengMuLuFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        KeChengMuLuFragment fragment = new KeChengMuLuFragment();
        bundle.putString("DETAIL_ID", id);
        bundle.putString("DETAIL_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) AdvancedRefreshLayout mRefreshLayout;

    private ChuJiaoMuLuAdapter mAdapter;
    /**
     * Items loaded so far. The same list is handed to the adapter, and the click listener indexes
     * it by adapter position.
     */
    private List<NewsData> mListData;
    /**
     * Zero-based page to request next. 0 means the response replaces mListData; any higher value
     * means it is appended.
     */
    private int mPage = 0;
    private String mId;
    private String mType;

    @Override
    public void retryFetchData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mId = getArguments().getString("DETAIL_ID");
        mType = getArguments().getString("DETAIL_TYPE");
        // initViews runs first so the adapter and refresh layout exist when the response handler
        // uses them.
        initViews();
        getListData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_kecheng_mulu;
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ChuJiaoMuLuAdapter();
        mAdapter.setType(mType);
        mAdapter.setOnItemClickLinster(new ChuJiaoMuLuAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // The position is an index into mListData, the list the adapter was last given.
                String id = mListData.get(position).getId();
                String thumb = mListData.get(position).getThumb();
                ArticleDetailActivity.start(getActivity(), id, thumb);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until a page of at least 20 items arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request so it asks for the next page; if that request fails,
                // onError steps it back.
                mPage++;
                getListData();
                // The 1000 ms argument ends the footer animation after a delay even if no response
                // has come; onNext also ends it when the page arrives.
                refreshlayout.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so that the response replaces the list instead of appending to it.
                mPage = 0;
                getListData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void getListData() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views may be changed. bindToLifecycle ties the subscription to this fragment's
        // lifecycle.
        NetDataRepo.newInstance()
                .getKeTingMuLuListData(mId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            ArticleListData data = response.body().data;
                            List<NewsData> listData = data.getList();
                            // On page 0 the server list replaces mListData, dropping items from
                            // earlier pages; later pages are added to the end.
                            if (mPage == 0) {
                                mListData = listData;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (listData != null) {
                                    mListData.addAll(listData);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            mAdapter.setListData(mListData);


                            // A page of exactly 20 items counts as full, so load-more is offered.
                            // A page of 13 items, or none, is taken as the last page and turns
                            // load-more off.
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
                            // For example, a failed request for page 3 sets mPage back to 2, so
                            // the next load-more asks for page 3 again. Page 0 has nothing below
                            // it and stays 0.
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }


}
