/*
 * Fills one home tab from three separate network requests: a banner carousel, a headline plus a
 * two-column grid, and a vertical article list paged by mPage. The column id comes from the
 * arguments set by newInstance and is read in onViewCreated before any request runs.
 * Pull-to-refresh resets the page to 0 and repeats all three requests, while load-more only
 * advances the page and fetches the list. Each request runs on an IO thread and delivers on the
 * main thread, where views and adapters are updated. Taps on the headline, grid items, list rows
 * and six fixed layouts open article detail or article list screens.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.HomeShiPinBean;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.ArticleListActivity;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.ShiPinOneAdapter;
import com.mitano.businessspeed.module.adapter.ShiPinTwoAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.ListUitls;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeShiPinFragment extends BaseMultiStateFragment {
    @BindView(R.id.mRefreshLayout)
    AdvancedRefreshLayout mRefreshLayout;
    @BindView(R.id.headerView)
    MZBannerView mBannerView;
    @BindView(R.id.tv_jujiao)
    TextView mJuJiaoView;
    @BindView(R.id.v_middle_list)
    RecyclerView mShiPinOneList;
    @BindView(R.id.v_buttom_list)
    RecyclerView mShiPinTwoList;
    private ShiPinOneAdapter mTopAdapter;
    /**
     * Rows shown in the bottom list. The reply for page 0 replaces it, later pages extend it, and
     * it is deduplicated after each reply. The row click listener reads this field at tap time, so
     * positions match the list the adapter last received.
     */
    private List<NewsData> mListData;
    private ShiPinTwoAdapter mBottonAdapter;
    /**
     * Zero-based page index sent with the list request. Refresh sets it to 0 and load-more
     * increments it before fetching.
     */
    private int mPage = 0;
    /**
     * Column id sent by both the banner request and the list request, so neither may run before
     * onViewCreated sets it.
     */
    private String mCid;

    /**
     * Stores the column id under the key that onViewCreated reads back, so the id travels with the
     * fragment's arguments.
     */
    public static HomeShiPinFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        HomeShiPinFragment fragment = new HomeShiPinFragment();
        bundle.putString("COLUMN_ID", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_shipin;
    }

    @Override
    public void retryFetchData() {
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Read before the three fetches below because getAdData and getNewsListData send mCid.
        // initViews above only registers listeners, and those use mCid later.
        mCid = getArguments().getString("COLUMN_ID");
        getAdData();
        getDetailData();
        getNewsListData();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.v_diyiyan_layout,//第一眼
            R.id.v_beiguo_layout,//贝果视频
            R.id.v_baozhi_layout,//报纸视频
            R.id.v_jianzhi_layout,//见智财经
            R.id.v_diaochaju_layout,//数据调查局
            R.id.v_qiye_layout//企业面面观
    })
    void onClick(View view) {
        // These defaults are what gets passed on if the view id matches none of the cases below.
        String title = "";
        int cid = 0;
        // Each of the six layouts maps to a fixed title and column id. For example, the first case
        // yields cid 9, which String.valueOf passes on as "9".
        switch (view.getId()) {
            case R.id.v_diyiyan_layout:
                title = "第一眼";
                cid = 9;
                break;
            case R.id.v_beiguo_layout:
                title = "贝果视频";
                cid = 10013;
                break;
            case R.id.v_baozhi_layout:
                title = "报纸视频";
                cid = 10041;
                break;
            case R.id.v_jianzhi_layout:
                title = "见智财经";
                cid = 11;
                break;
            case R.id.v_diaochaju_layout:
                title = "数据调查局";
                cid = 10;
                break;
            case R.id.v_qiye_layout:
                title = "企业面面观";
                cid = 13;
                break;
        }

        ArticleListActivity.start(getActivity(), String.valueOf(cid), title);
    }

    private void initViews() {
        // Load-more stays off until a list reply holds at least 20 items; getNewsListData switches
        // it on or off after each reply.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout
                .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                                                  @Override
                                                  public void onLoadMore(RefreshLayout refreshLayout) {
                                                      // The page is advanced before the request, so
                                                      // getNewsListData sends the next index and its reply
                                                      // takes the append branch. onError steps it back if
                                                      // the request fails.
                                                      mPage++;
                                                      getNewsListData();
                                                      // Schedules the footer to close after 1000 ms even
                                                      // if no reply arrives. A successful reply also calls
                                                      // finishLoadMore itself.
                                                      refreshLayout.finishLoadMore(1000);
                                                  }

                                                  @Override
                                                  public void onRefresh(RefreshLayout refreshLayout) {
                                                      // Resetting to 0 first makes the list reply replace
                                                      // mListData rather than append to it.
                                                      mPage = 0;
                                                      getAdData();
                                                      getDetailData();
                                                      getNewsListData();
                                                      refreshLayout.finishRefresh(1000);
                                                  }
                                              }
                );
        // The grid has two columns and is fed with the middle items from getDetailData. The bottom
        // list is a plain vertical list.
        mShiPinOneList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTopAdapter = new ShiPinOneAdapter();
        mShiPinOneList.setAdapter(mTopAdapter);

        mShiPinTwoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mBottonAdapter = new ShiPinTwoAdapter();
        mShiPinTwoList.setAdapter(mBottonAdapter);
    }

    private void getAdData() {
        NetDataRepo.newInstance()
                .getBannerData(null, mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> response) {
                        // Only a non-null reply whose body code is 0 is used. Any other code hides
                        // the banner, just as an empty ad list does.
                        if (response != null && response.body().code == 0) {
                            List<BannerData> lBannelList = response.body().data.getAd_content();
                            if (lBannelList != null && lBannelList.size() > 0) {
                                mBannerView.setPages(lBannelList, new MZHolderCreator<BannerViewPagerHolder>() {
                                    @Override
                                    public BannerViewPagerHolder createViewHolder() {
                                        return new BannerViewPagerHolder();
                                    }
                                });
                                // With a single page the carousel is not started and looping is
                                // turned off. Two or more pages start it scrolling.
                                if (lBannelList.size() > 1) {
                                    mBannerView.start();
                                } else {
                                    mBannerView.setCanLoop(false);
                                }
                            } else {
                                mBannerView.setVisibility(View.GONE);
                            }
                        } else {
                            mBannerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors show the exception message in a short toast, and the banner keeps
                        // whatever state it already had.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    private void getDetailData() {
        NetDataRepo.newInstance()
                .getShiPinHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<HomeShiPinBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<HomeShiPinBean>> response) {
                        if (response != null) {
                            HomeShiPinBean lBean = response.body().data;
                            // Only the first focus item goes into the headline view, and tapping
                            // it opens that item's detail with its id and thumbnail. With no focus
                            // items, the view keeps its previous text and listener.
                            List<NewsData> lFocus = lBean.getFocus_list();
                            if (lFocus != null && lFocus.size() > 0) {
                                NewsData lItem = lFocus.get(0);
                                mJuJiaoView.setText(lItem.getTitle());
                                mJuJiaoView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ArticleDetailActivity.start(getActivity(), lItem.getId(), lItem.getThumb());
                                    }
                                });
                            }

                            // The middle items feed the two-column grid. The click listener
                            // captures this same list, so a tapped position indexes exactly the
                            // items the adapter just received.
                            List<NewsData> lTopListData = lBean.getMiddle_list();
                            mTopAdapter.setListData(lTopListData);
                            mTopAdapter.setOnItemClickLinster(new ShiPinOneAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    ArticleDetailActivity.start(getActivity(), lTopListData.get(position).getId(), lTopListData.get(position).getThumb());
                                }
                            });
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });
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
                            // The value of mPage when the reply arrives decides the branch. With
                            // 0, the whole list is replaced and the refresh header closes; with
                            // any other value, the page is appended and the load-more footer
                            // closes.
                            if (mPage == 0) {
                                mListData = listdata;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (listdata != null) {
                                    mListData.addAll(listdata);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            // Deduplication runs on the combined list after every reply. Its
                            // result is stored back into mListData, so the adapter and the click
                            // listener below share one list.
                            mListData = ListUitls.removeDuplicate(mListData);
                            mBottonAdapter.setListData(mListData);
                            mBottonAdapter.setOnItemClickLinster(new ShiPinTwoAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    String articleId = mListData.get(position).getId();
                                    String pic = mListData.get(position).getThumb();
                                    ArticleDetailActivity.start(getActivity(), articleId, pic);

                                }
                            });

                            // A page of 20 or more items turns load-more on. A shorter or missing
                            // page, say 12 items, turns it off, which ends paging for the column.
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

    /**
     * This hint can arrive before the views are bound, hence the null check. Once bound, the
     * carousel plays only while the tab is visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mBannerView != null) {
            if (isVisibleToUser) {
                mBannerView.start();
            } else {
                mBannerView.pause();
            }
        }
    }

    /**
     * The carousel is paused while the fragment is in the background, and onResume starts it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            mBannerView.start();
        }
    }
}
