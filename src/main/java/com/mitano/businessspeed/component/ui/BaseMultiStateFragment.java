/*
 * Base fragment that inflates the subclass layout inside the shared multi-state container, binds
 * views against it and returns the container as the fragment's root. Once the view exists, it
 * installs a listener on the MultiStateLayout. For state 4, the listener calls retryFetchData when
 * the network is connected and otherwise sets state 4 again.
 */
package com.mitano.businessspeed.component.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.mitano.businessspeed.R;

public abstract class BaseMultiStateFragment extends BaseFragment {

  @BindView(R.id.multi_state_layout)
  protected MultiStateLayout mMultiStateLayout;

  private Unbinder mUnbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // With attachToRoot false, the container takes layout params from the parent, and the fragment
    // framework attaches the returned view.
    final ViewGroup multiStateContainer = (ViewGroup) inflater.inflate(
        R.layout.layout_multi_state_container, container, false);

    View contentView = inflater.inflate(getLayoutResId(),
        multiStateContainer, true);
    // The unbinder is kept so onDestroyView can clear the bound view.
    mUnbinder = ButterKnife.bind(this, contentView);

    return multiStateContainer;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after onCreateView has bound mMultiStateLayout, which the listener setup dereferences.
    initMultiStateLayout();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls mMultiStateLayout, so it must not be touched after the view is destroyed.
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  private void initMultiStateLayout() {
    mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
      @Override
      public void onViewCreated(View view, int state) {
        if (state == 4) {
          if (NetworkUtils.isConnected()) {
            retryFetchData();
          } else {
            mMultiStateLayout.setState(4);
          }
        }
      }
    });
  }

  // 如果界面出错的时候，点击重新加载数据的方法
  public abstract void retryFetchData();

}
