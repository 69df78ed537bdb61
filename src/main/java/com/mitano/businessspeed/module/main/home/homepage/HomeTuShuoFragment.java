/*
 * Shows one column's articles as a single vertical list, paged by mPage and fetched with the
 * column id passed through newInstance. onViewCreated binds the refresh listeners and the list,
 * reads the id, then loads page 0. Refresh resets to page 0 and load-more advances one page, and
 * both go through getNewsListData. Each reply replaces or extends the held list, which is
 * deduplicated and handed to the adapter. Tapping a row opens an image detail screen with that
 * row's id and title.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.module.activity.ImageDetailActivity;
import com.mitano.businessspeed.module.adapter.TuShuoAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.ListUitls;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeTuShuoFragment extends BaseMultiStateFragment {

    @BindView(R.id.mRefreshLayout)
    AdvancedRefreshLayout mRefreshLayout;
    @BindView(R.id.v_tushuo_list)
    RecyclerView mTuShuoList;
    private TuShuoAdapter mAdapter;
    /**
     * Accumulated rows. They are replaced on page 0 and extended on later pages, and the click
     * listener reads them at tap time.
     */
    private List<NewsData> mListData;
    private int mPage = 0;
    /**
     * Column id read from the arguments, sent with every list request.
     */
    private String mCid;

    public static HomeTuShuoFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        HomeTuShuoFragment fragment = new HomeTuShuoFragment();
        bundle.putString("COLUMN_ID", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_tushuo;
    }

    @Override
    public void retryFetchData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Must be set before getNewsListData runs, because it sends mCid together with the page
        // index.
        mCid = getArguments().getString("COLUMN_ID");

        getNewsListData();
    }

    private void initViews() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                                                        @Override
                                                        public void onLoadMore(RefreshLayout refreshLayout) {
                                                            // Incremented before the request so the reply
                                                            // appends to the list. onError undoes the step if
                                                            // the request fails.
                                                            mPage++;
                                                            getNewsListData();
                                                            // Closes the footer after 1000 ms even without a
                                                            // reply. onNext also closes it when the reply
                                                            // arrives.
                                                            refreshLayout.finishLoadMore(1000);
                                                        }

                                                        @Override
                                                        public void onRefresh(RefreshLayout refreshLayout) {
                                                            // Back to 0 so the reply replaces the list rather
                                                            // than appending to it.
                                                            mPage = 0;
                                                            getNewsListData();
                                                            refreshLayout.finishRefresh(1000);
                                                        }
                                                    }
        );

        mTuShuoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new TuShuoAdapter();
        mTuShuoList.setAdapter(mAdapter);
    }

    private void getNewsListData() {
        NetDataRepo.newInstance().getNewsListObservable(mCid, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NewsListDataBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<NewsListDataBean>> response) {
                        if (response != null) {
                            List<NewsData> listdata = response.body().data.getList();
                            // The value of mPage when the reply arrives decides the branch: 0
                            // replaces the list, and any other value appends the new rows to it.
                            if (mPage == 0) {
                                mListData = listdata;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (listdata != null) {
                                    mListData.addAll(listdata);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            // The listener reads mListData only when a row is tapped, so it sees
                            // the deduplicated list assigned next, which matches what the adapter
                            // shows.
                            mAdapter.setOnItemClickLinster(new TuShuoAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    String articleId = mListData.get(position).getId();
                                    String title = mListData.get(position).getTitle();
                                    ImageDetailActivity.start(getActivity(), articleId, title);
                                }
                            });
                            mListData = ListUitls.removeDuplicate(mListData);
                            mAdapter.setListData(mListData);
                            // At least 20 items enables load-more. Fewer, for example 19, or no
                            // list at all, disables it.
                            if (listdata != null && listdata.size() >= 20) {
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
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
