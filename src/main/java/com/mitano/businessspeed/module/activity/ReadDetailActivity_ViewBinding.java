/*
 * Stores ReadDetailActivity's title bar, list and refresh layout from its inflated root and clears
 * them in unbind(), which throws when the bindings are already cleared.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

/**
 * Binds the ReadDetailActivity views by id; unbind() clears them.
 */
public class ReadDetailActivity_ViewBinding implements Unbinder {
  private ReadDetailActivity target;

  public ReadDetailActivity_ViewBinding(ReadDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Uses the camelCase ids recyclerView and refreshLayout, so the layout must declare exactly
    // these ids or binding fails at construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReadDetailActivity target = this.target;
    // A null target is the only record that unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
