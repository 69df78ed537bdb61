/*
 * Binds the refresh layout and recycler view of a HallPageBrandFragment by id, and clears both
 * fields in unbind, which throws if called twice, before the base binding unbinds.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

public class HallPageBrandFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private HallPageBrandFragment target;

  @UiThread
  public HallPageBrandFragment_ViewBinding(HallPageBrandFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: a missing id or a view of another type makes the lookup throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HallPageBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerview = null;

    super.unbind();
  }
}
