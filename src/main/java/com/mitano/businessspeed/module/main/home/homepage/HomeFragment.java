/*
 * Builds the home screen's column tabs from two network calls and routes taps on its header icons.
 * getAllClassifyData fetches every column and keeps those of type static in mSelectList. For a
 * signed-in user it then calls getMyClassifyData, which fetches the user's chosen columns; for a
 * guest it goes straight to setTabData. getMyClassifyData rebuilds mSelectList from the full list
 * in that list's order. setTabData turns mSelectList into tab titles with one page fragment per
 * tab, and selectColumn relies on that same order to switch tabs by name.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.ColumnListData;
import com.mitano.businessspeed.domain.ColumnListData.ColumnData;
import com.mitano.businessspeed.domain.MyColumntData;
import com.mitano.businessspeed.module.activity.AllClassifyActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.MyMessageActivity;
import com.mitano.businessspeed.module.activity.SearchActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc: 首页
 */
public class HomeFragment extends BaseMultiStateFragment {
  SlidingTabLayout mTabLayout;
  ViewPager mViewPager;
  ArrayList<Fragment> lFragmentList = new ArrayList<>();//存放fragment的List集合
  /**
   * Index i here is tab i once setTabData has run.
   */
  private List<ColumnData> mSelectList = new ArrayList<>();//用户选择栏目集合
  private List<ColumnData> mAllCloumnList = new ArrayList<>();//所有栏目集合

  public static HomeFragment newInstance() {
    Bundle args = new Bundle();
    HomeFragment fragment = new HomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_home;
  }

  @Override public void retryFetchData() {

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mViewPager.setOffscreenPageLimit(0);
    getAllClassifyData();
  }

  /**
   * The message icon needs a signed-in user and sends guests to the login screen instead. The
   * search screen is opened with a null argument.
   */
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_msg:
        if (UserManager.get().getCurrentUser() == null) {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          MyMessageActivity.start(getActivity());
        }

        break;
      case R.id.iv_fenlei:
        AllClassifyActivity.start(getActivity());
        break;
      case R.id.v_search_layout:
        SearchActivity.start(getActivity(),null);
        break;
    }
  }

  private void getAllClassifyData() {
    NetDataRepo.newInstance()
        .getColumnListData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriber<Response<HttpResponse<ColumnListData>>>() {
          @Override public void onNext(Response<HttpResponse<ColumnListData>> response) {
            if (response == null) return;
            // When the body code is 10001, the current user is cleared and App.initOkGo runs
            // before the same request is sent again; nothing from this response is used.
            if (response.body().code == 10001) {
              UserManager.get().setCurrentUser(null);
              App.getInstance().initOkGo();
              getAllClassifyData();
              return;
            }
            mAllCloumnList = response.body().data.getList();

            // Static columns are picked before it is known whether a user is signed in, so a guest
            // sees exactly these. Here mSelectList is added to, not cleared.
            for (ColumnData data : mAllCloumnList) {
              if ("static".equals(data.getType())) {
                mSelectList.add(data);
              }
            }
            // For a signed-in user, setTabData runs from the second request's response instead of
            // here.
            if (UserManager.get().getCurrentUser() != null) {
              getMyClassifyData();
            } else {
              setTabData();
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            Toasts.showShort(e.getMessage());
          }
        });
  }

  private void getMyClassifyData() {
    NetDataRepo.newInstance()
        .getMyColumnData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriber<Response<HttpResponse<MyColumntData>>>() {
          @Override public void onNext(Response<HttpResponse<MyColumntData>> response) {
            if (response == null) return;
            // The user's picks carry only column ids, so they are matched by id against
            // mAllCloumnList to recover full column data. For example, with all columns A
            // (static), B and C and picks {C}, mSelectList becomes A, C.
            List<MyColumntData.ColumnData> list = response.body().data.getList();
            // Cleared because getAllClassifyData already added the static columns; the loop below
            // adds them back in full-list order.
            mSelectList.clear();

            boolean isSelected;
            for (ColumnData data : mAllCloumnList) {
              // A static column is always kept, even when the user's list is empty.
              isSelected = "static".equals(data.getType());
              for (MyColumntData.ColumnData my : list) {
                if ("static".equals(data.getType())) {
                  isSelected = true;
                  break;
                }
                if (my.getColumn_id().equals(data.getId())) {
                  isSelected = true;
                  break;
                }
              }
              if (isSelected)
                mSelectList.add(data);
            }

            setTabData();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            Toasts.showShort(e.getMessage());
          }
        });
  }

  private void setTabData() {
    //添加TAB
    String[] mTitles = new String[mSelectList.size()];
    String[] mColumns = new String[mSelectList.size()];
    for (int i = 0; i < mSelectList.size(); i++) {
      mTitles[i] = mSelectList.get(i).getName();
      mColumns[i] = mSelectList.get(i).getId();
    }
    // Cleared so that a second call does not add pages after the old ones.
    lFragmentList.clear();
    for (int i = 0; i < mTitles.length; i++) {
      // A column whose title matches one of six fixed names gets its own page type, and any other
      // title gets HomeOtherFragment. Every page receives its column id.
      switch (mTitles[i]) {
        case "首页":
          lFragmentList.add(HomePagerFragment.newInstance(mColumns[i]));
          break;

        case "专栏":
          lFragmentList.add(HomeZhuanLanFragment.newInstance(mColumns[i]));
          break;

        case "专题":
          lFragmentList.add(HomeZhuanTiFragment.newInstance(mColumns[i]));
          break;

        case "视频":
          lFragmentList.add(HomeShiPinFragment.newInstance(mColumns[i]));
          break;

        case "图说":
          lFragmentList.add(HomeTuShuoFragment.newInstance(mColumns[i]));
          break;

        case "推广":
          lFragmentList.add(HomeTuiguangFragment.newInstance(mColumns[i]));
          break;

        default:
          lFragmentList.add(HomeOtherFragment.newInstance(mColumns[i]));
          break;
      }
    }
    mTabLayout.setViewPager(mViewPager, mTitles, getActivity(), lFragmentList);
    mTabLayout.setCurrentTab(0);
  }

  /**
   * Finds the tab by column name, searching in mSelectList order, which is the tab order built by
   * setTabData. If no name matches, the current tab stays. name must not be null.
   */
  public void selectColumn(String name) {
    for (int i = 0; i < mSelectList.size(); i++) {
      if (name.equals(mSelectList.get(i).getName())) {
        mTabLayout.setCurrentTab(i);
        break;
      }
    }
  }
}
