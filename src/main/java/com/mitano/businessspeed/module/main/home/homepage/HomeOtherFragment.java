/*
 * Shows one column's banner carousel and a paged news list, keyed by the column id passed to
 * newInstance. onViewCreated sets up the list, reads the id from the arguments and starts both
 * requests. Pull-to-refresh resets mPage to 0 and load-more increments it; getNewsListData then
 * replaces or extends mListData, removes duplicates and hands the list to the adapter. Load-more
 * is enabled only after a page returns 20 or more items. The carousel starts and pauses with the
 * fragment's visibility and with its resume and pause.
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
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.HomeOtherAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.mitano.businessspeed.utils.ListUitls;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeOtherFragment extends BaseMultiStateFragment {
  RecyclerView mRecyclerView;
  AdvancedRefreshLayout mRefreshLayout;
  MZBannerView mBannerView;
  /**
   * Zero-based page index sent with the news request; page 0 replaces the list instead of adding
   * to it.
   */
  private int mPage = 0;
  private List<NewsData> mListData;
  private HomeOtherAdapter mHomeOtherAdapter;
  private String mCid;

  public static HomeOtherFragment newInstance(String cid) {
    HomeOtherFragment fragment = new HomeOtherFragment();
    Bundle bundle = new Bundle();
    bundle.putString("COLUMN_ID", cid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_home_other;
  }

  @Override public void retryFetchData() {
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    // mCid is read after initViews but before either request, because both requests send it.
    mCid = getArguments().getString("COLUMN_ID");
    getAdData();
    getNewsListData();
  }

  private void initViews() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mHomeOtherAdapter = new HomeOtherAdapter();
    mRecyclerView.setAdapter(mHomeOtherAdapter);
    // Stays off until a page shows there may be more; see the size check in getNewsListData.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        mPage++;
        getNewsListData();
        refreshlayout.finishLoadMore(1000);
      }

      @Override public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 0;
        getNewsListData();
        refreshlayout.finishRefresh(1000);
      }
    });
  }

  private void getAdData() {
    NetDataRepo.newInstance()
        .getBannerData(null, mCid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
          @Override public void onNext(Response<HttpResponse<BannerListData>> response) {
            // A missing response or a non-zero body code hides the banner instead of showing an
            // error.
            if (response == null || response.body().code != 0) {
              mBannerView.setVisibility(View.GONE);
              return;
            }
            List<BannerData> list = response.body().data.getAd_content();
            if (list != null && list.size() > 0) {
              mBannerView.setPages(list, new MZHolderCreator<BannerViewPagerHolder>() {
                @Override public BannerViewPagerHolder createViewHolder() {
                  return new BannerViewPagerHolder();
                }
              });
              // Auto-scrolls only with more than one banner; a single banner has looping turned
              // off.
              if (list.size() > 1) {
                mBannerView.start();
              } else {
                mBannerView.setCanLoop(false);
              }
            } else {
              mBannerView.setVisibility(View.GONE);
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            Toasts.showShort(e.getMessage());
          }
        });
  }

  private void getNewsListData() {
    NetDataRepo.newInstance()
        .getNewsListObservable(mCid, mPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriber<Response<HttpResponse<NewsListDataBean>>>() {
          @Override public void onNext(Response<HttpResponse<NewsListDataBean>> response) {
            if (response == null) return;
            List<NewsData> list = response.body().data.getList();
            // mPage is read when the response arrives. Page 0 replaces the list, and any later
            // page is appended to it. For example, with 20 items shown, page 1 returning 15 gives
            // 35 before duplicates are removed.
            if (mPage == 0) {
              mListData = list;
              mRefreshLayout.finishRefresh();
            } else {
              if (list != null) {
                mListData.addAll(list);
              }
              mRefreshLayout.finishLoadMore();
            }
            // The listener reads mListData when an item is tapped, so it uses the list set below,
            // after duplicates are removed.
            mHomeOtherAdapter.setOnItemClickLinster(new HomeOtherAdapter.OnItemClickLinster() {
              @Override public void itemClick(int position) {
                BeiGuoJumpUtils.NewsToJump(getActivity(), mListData.get(position));
              }
            });
            mListData = ListUitls.removeDuplicate(mListData);
            mHomeOtherAdapter.setListData(mListData);
            // 20 items count as a full page. A page of 20 or more turns load-more on, and a
            // shorter or null page turns it off. For example, 20 keeps paging and 15 ends it.
            if (list != null && list.size() >= 20) {
              mRefreshLayout.setEnableLoadMore(true);
            } else {
              mRefreshLayout.setEnableLoadMore(false);
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // A failed page is asked for again by the next load.
            if (mPage > 0) {
                mPage--;
            }
            Toasts.showShort(e.getMessage());
          }
        });
  }

  /**
   * mBannerView is null until the views are bound, so a visibility change that arrives before then
   * is ignored.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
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
   * The carousel stops while the fragment is paused, and onResume starts it again.
   */
  @Override public void onPause() {
    super.onPause();
    if (mBannerView != null) {
      mBannerView.pause();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (mBannerView != null) {
      mBannerView.start();
    }
  }
}
