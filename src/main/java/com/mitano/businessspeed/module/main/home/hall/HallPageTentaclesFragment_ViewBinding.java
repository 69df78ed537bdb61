/*
 * Connects HallPageTentaclesFragment to its layout. The constructor looks up the refresh layout
 * and the recycler view by id and assigns them to the fragment's fields, failing if either is
 * missing or of the wrong type. unbind clears those fields so the fragment no longer holds the
 * views.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

public class HallPageTentaclesFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private HallPageTentaclesFragment target;

  @UiThread public HallPageTentaclesFragment_ViewBinding(HallPageTentaclesFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override public void unbind() {
    HallPageTentaclesFragment target = this.target;
    // A second unbind is rejected, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerview = null;

    super.unbind();
  }
}
