/*
 * Shows articles recommended alongside one article in a pull-to-refresh list; tapping a row opens
 * that article's detail screen. The article id and type come in through the arguments, the adapter
 * gets the type, and page 0 is loaded once the view exists. Refresh and load-more move mPage and
 * call getRelatedRecommend. Its response replaces or extends mListData and enables load-more only
 * after a page of at least 20 items, and a failed load-more steps mPage back.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：文章详情相关推荐
 */

public class XiangGuanTuiJianFragment extends BaseMultiStateFragment{

    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;
    private String mId;
    private String mType;
    /**
     * Zero-based page index read by getRelatedRecommend; 0 makes the response replace the list
     * instead of extending it.
     */
    private int mPage=0;
    /**
     * Rows the adapter shows; itemClick reads the id and thumbnail from it by position, so it must
     * match what the adapter was given.
     */
    private List<NewsData> mListData;
    private ChuJiaoMuLuAdapter mAdapter;

    /**
     * Stores id and type under DETAIL_ID and DETAIL_TYPE for onViewCreated to read back.
     */
    public static XiangGuanTuiJianFragment newInstance(String id, String type){
        Bundle bundle = new Bundle();
        XiangGuanTuiJianFragment xiangGuanTuiJianFragment = new XiangGuanTuiJianFragment();
        bundle.putString("DETAIL_ID",id);
        bundle.putString("DETAIL_TYPE",type);
        xiangGuanTuiJianFragment.setArguments(bundle);
        return xiangGuanTuiJianFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mId = getArguments().getString("DETAIL_ID");
        mType = getArguments().getString("DETAIL_TYPE");
        initViews();
        // The first request runs with mPage 0, so its result replaces the list.
        getRelatedRecommend();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mAdapter = new ChuJiaoMuLuAdapter();
        mAdapter.setType(mType);
        mAdapter.setOnItemClickLinster(new ChuJiaoMuLuAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                String id = mListData.get(position).getId();
                String thumb = mListData.get(position).getThumb();
                // The thumbnail is passed along with the id to the detail screen.
                ArticleDetailActivity.start(getActivity(),id,thumb);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Off until a response returns at least 20 items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, which reads mPage.
                mPage++;
                getRelatedRecommend();
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 0 so the response replaces the list.
                mPage = 0;
                getRelatedRecommend();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void getRelatedRecommend() {
        // Loads page mPage of the list for mId off the main thread; results arrive on the main
        // thread and are dropped once the fragment lifecycle ends.
        NetDataRepo.newInstance().getKeTingTuiJianListData(mId,mPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {
            @Override
            public void onNext(Response<HttpResponse<ArticleListData>> response) {
                if (response != null) {
                    ArticleListData responseData = response.body().data;
                    List<NewsData> list = responseData.getList();
                    // Page 0 replaces the whole list; later pages are appended.
                    if(mPage==0){
                        mListData = list;
                        mRefreshLayout.finishRefresh();
                    }else{
                        if (list != null) {
                            mListData.addAll(list);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    // The adapter receives the whole accumulated list, not just the new page.
                    mAdapter.setListData(mListData);
                    // 满一页（20条）才允许加载更多
                    if (list!=null&&list.size()>= 20) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }else{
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
                // The error text is shown as a short toast.
                Toasts.showShort(throwable.getMessage());
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_xiangguan_tuijian;
    }

    @Override
    public void retryFetchData() {

    }
}
