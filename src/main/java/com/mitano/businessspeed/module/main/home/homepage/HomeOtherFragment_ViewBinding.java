/*
 * Connects HomeOtherFragment to its layout. The constructor finds the banner, the refresh layout
 * and the recycler view with id rv_tuijian, and assigns them to the fragment's fields. It fails if
 * any of them is missing or has the wrong type. unbind sets the fields back to null.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeOtherFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private HomeOtherFragment target;

  @UiThread public HomeOtherFragment_ViewBinding(HomeOtherFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    HomeOtherFragment target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
