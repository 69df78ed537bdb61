/*
 * Assigns HomeTuShuoFragment's refresh layout and list from the view tree after the base binding
 * has run. unbind() nulls both before the base class clears its own fields.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

/**
 * Binds HomeTuShuoFragment's refresh layout and list; unbind() clears them again.
 */
public class HomeTuShuoFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private HomeTuShuoFragment target;

  @UiThread
  public HomeTuShuoFragment_ViewBinding(HomeTuShuoFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing or the view is not an AdvancedRefreshLayout, so the
    // fragment never sees a null field after binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mTuShuoList = Utils.findRequiredViewAsType(source, R.id.v_tushuo_list, "field 'mTuShuoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeTuShuoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTuShuoList = null;

    super.unbind();
  }
}
