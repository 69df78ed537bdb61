/*
 * Binds the list and refresh layout of a MyFootprintFragment, after the parent binding has bound
 * its own views from the same root view. unbind() nulls these two fields and then hands off to the
 * parent's unbind(). A repeated call throws before the parent is reached.
 */
package com.mitano.businessspeed.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

/**
 * Binds MyFootprintFragment's list and refresh layout; unbind() clears them again.
 */
public class MyFootprintFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  /**
   * Non-null until unbind(); the null check there turns a repeated call into an exception.
   */
  private MyFootprintFragment target;

  @UiThread
  public MyFootprintFragment_ViewBinding(MyFootprintFragment target, View source) {
    // Runs first so the parent's views are bound before the lookups below.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFootprintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Called only after this class's own fields are cleared.
    super.unbind();
  }
}
