/*
 * Shows a paged vertical article list, requested with a fixed id string and a zero-based page
 * number held in mPage. Refresh resets mPage to 0 and replaces the list, while load more
 * increments it and appends the next page. Load more is enabled only when the last page had at
 * least 20 items. A failed request steps mPage back, so the same page is requested next time.
 * Tapping an article opens its link in the browser or, if it has no link, its detail screen.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.adapter.ShangXueYuanAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//触角课厅-品牌课厅
public class HallPageBrandNewFragment extends BaseMultiStateFragment {

    @BindView(R.id.refresh_layout)
    AdvancedRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;

    /**
     * Built up across pages: replaced on page 0 and appended to otherwise. Adapter positions index
     * into it.
     */
    private List<NewsData> mListData;
    /**
     * Page number of the last request, with 0 as the first page.
     */
    private int mPage = 0;
    private ShangXueYuanAdapter mAdapter;

    public static HallPageBrandNewFragment newInstance() {
        HallPageBrandNewFragment fragment = new HallPageBrandNewFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getArticleListData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hall_brand_page;
    }

    @Override
    public void retryFetchData() {

    }
    private void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShangXueYuanAdapter();
        mAdapter.setOnItemClickLinster(new ShangXueYuanAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                NewsData data = mListData.get(position);
                if (!TextUtils.isEmpty(data.getLink())) {
                    BrowserActivity.launchActivity(getActivity(),data.getLink(), data.getTitle(), true);
                } else {
                    HuoDongDetailActivity.start(getActivity(), data);
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);
        // Stays off until a page of at least 20 items arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPage is advanced before the request, so getArticleListData asks for the next
                // page; onError undoes the step if the request fails.
                mPage++;
                getArticleListData();
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 0 makes the next response replace the list, not append to it.
                mPage = 0;
                getArticleListData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void getArticleListData() {
        NetDataRepo.newInstance().getKeTingPinPaiListData("10001", mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            List<NewsData> listDatas = response.body().data.getList();
                            // Page 0 replaces the list, so a refresh drops earlier pages; later
                            // pages are appended only when non-null.
                            if (mPage == 0) {
                                mListData = listDatas;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (listDatas != null) {
                                    mListData.addAll(listDatas);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            mAdapter.setListData(mListData);
                            // A page of 20 or more items means there may be more, so load more is
                            // enabled. For example, page 0 with 20 items enables it, and page 1
                            // with 7 items disables it.
                            if (listDatas != null && listDatas.size() >= 20) {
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
                            mPage--;
                        }
                        // The list and the adapter keep their previous content; only a toast is
                        // shown.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
