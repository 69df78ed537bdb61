/*
 * Shows a vertical list of hall groups fetched from the network, each group holding child items,
 * with pull-to-refresh to fetch again. onViewCreated sets up the list and then calls
 * getHallHomeData. That method runs the request on an IO thread and delivers it on the main
 * thread, where the group list is stored in mListData and handed to the adapter. The click
 * listener looks up mListData by the positions the adapter reports, so the adapter must be fed
 * that same list. Load-more is turned off.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.HallHomeDataBean;
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.module.activity.ChuJiaoKeChengDetailActivity;
import com.mitano.businessspeed.module.activity.HallListActivity;
import com.mitano.businessspeed.module.adapter.HallPageTentaclesAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HallPageTentaclesFragment extends BaseMultiStateFragment {
  AdvancedRefreshLayout mRefreshLayout;
  RecyclerView mRecyclerview;
  /**
   * Null until the first successful response arrives; the adapter's click positions index into
   * this list.
   */
  private  List<HallHomeDataBean.HallData> mListData;
  private HallPageTentaclesAdapter mAdapter;

  @Override public int getLayoutResId() {
    return R.layout.fragment_hall_tentacles;
  }

  public static HallPageTentaclesFragment newInstance() {
    Bundle args = new Bundle();
    HallPageTentaclesFragment fragment = new HallPageTentaclesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void retryFetchData() {

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are set up before the first fetch because the response handler writes to
    // mRefreshLayout and mAdapter.
    initView();
    getHallHomeData();
  }

  private void initView() {
    mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mAdapter = new HallPageTentaclesAdapter();
    mAdapter.setOnItemClickLinster(new HallPageTentaclesAdapter.OnItemClickLinster() {
      // The child item does not carry its group's type, so the parent group's type is copied onto
      // it before the detail screen opens; this changes the item held in mListData itself.
      @Override public void itemClick(int parentPosition, int jiaoXuePosition) {
        HallItemData item = mListData.get(parentPosition).getChild_parlour().get(jiaoXuePosition);
        item.setType(mListData.get(parentPosition).getType());
        ChuJiaoKeChengDetailActivity.start(getActivity(), item);
      }

      // A tap elsewhere on a group opens that group's full listing, passing its id, type and name.
      @Override public void otherClick(int parentPosition) {
        HallHomeDataBean.HallData bean = mListData.get(parentPosition);
        HallListActivity.start(getActivity(),bean.getId(),bean.getType(),bean.getName());
      }
    });
    mRecyclerview.setAdapter(mAdapter);
    // Only pull-to-refresh is used; with load-more off, onLoadMore just closes its indicator.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.finishLoadMore(1000);
      }

      @Override public void onRefresh(RefreshLayout refreshlayout) {
        getHallHomeData();
        // The indicator is closed after 1000 ms whatever the request does; onNext also finishes it
        // as soon as data arrives.
        refreshlayout.finishRefresh(1000);
      }
    });
  }

  private void getHallHomeData() {
    NetDataRepo.newInstance()
        .getChuJiaoData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriber<Response<HttpResponse<HallHomeDataBean>>>() {
          @Override public void onNext(Response<HttpResponse<HallHomeDataBean>> response) {
            if (response == null) return;
            // The whole list is replaced on every response, so a refresh shows only the latest
            // data.
            mListData = response.body().data.getList();
            mRefreshLayout.finishRefresh();
            mAdapter.setListData(mListData);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            Toasts.showShort(e.getMessage());
          }
        });
  }
}
