/*
 * Shows a vertical list of hall entries, each holding articles, loaded in one request with no
 * paging. onViewCreated sets up the list and the refresh layout, then loads the data.
 * Pull-to-refresh loads again and replaces the whole list. Taps are resolved against mListData: an
 * article with a link opens in the in-app browser, and one without a link opens its detail screen.
 * A tap elsewhere on an entry opens HuoDongListActivity with that entry's id.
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
import com.mitano.businessspeed.domain.HallPinPaiBean;
import com.mitano.businessspeed.domain.HallPinPaiBean.HallData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.activity.HuoDongListActivity;
import com.mitano.businessspeed.module.adapter.HallPageBrandAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//触角课厅-品牌课厅
public class HallPageBrandFragment extends BaseMultiStateFragment {

    @BindView(R.id.refresh_layout)
    AdvancedRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;

    /**
     * Holds the last response's list. Adapter positions index into it, so it must match what the
     * adapter shows.
     */
    private List<HallData> mListData;
    private HallPageBrandAdapter mAdapter;

    public static HallPageBrandFragment newInstance() {
        HallPageBrandFragment fragment = new HallPageBrandFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getHallPageBrandData();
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
        mAdapter = new HallPageBrandAdapter();
        mAdapter.setOnItemClickLinster(new HallPageBrandAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position, int index) {
                // position selects the hall entry, and index selects the article inside that
                // entry's article list.
                NewsData data = mListData.get(position).getArticle_list().get(index);
                // A non-empty link opens the browser with the link and title; otherwise
                // HuoDongDetailActivity receives the whole article.
                if (!TextUtils.isEmpty(data.getLink())) {
                    BrowserActivity.launchActivity(getActivity(),data.getLink(), data.getTitle(), true);
                } else {
                    HuoDongDetailActivity.start(getActivity(), data);
                }
            }

            @Override
            public void otherClick(int position) {
                HallData data = mListData.get(position);
                HuoDongListActivity.start(getActivity(), data.getId());
            }
        });
        mRecyclerview.setAdapter(mAdapter);
        // Load more stays off because the whole list comes in one response; its callback would
        // only close the footer after 1000 ms.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request is asynchronous, so finishRefresh(1000) closes the header after 1000
                // ms whether or not data has arrived, and onNext closes it again when data does
                // arrive.
                getHallPageBrandData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void getHallPageBrandData() {
        NetDataRepo.newInstance().getKeTingPinPaiData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<HallPinPaiBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<HallPinPaiBean>> response) {
                        if (response != null) {
                            // Each response replaces the list instead of appending to it.
                            mListData = response.body().data.getList();
                            mRefreshLayout.finishRefresh();
                            mAdapter.setListData(mListData);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the adapter keeps its previous list, and only a toast is
                        // shown.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
