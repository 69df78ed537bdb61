/*
 * Connects ReadListActivity's six view fields to the views with the matching ids and clears them
 * again. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws, naming the field, if the id is missing or the view has another type. unbind nulls every
 * field and works only once.
 */
package com.mitano.businessspeed.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class ReadListActivity_ViewBinding implements Unbinder {
  private ReadListActivity target;

  @UiThread public ReadListActivity_ViewBinding(ReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ReadListActivity_ViewBinding(ReadListActivity target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mClassifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.classify_recyclerview, "field 'mClassifyRecyclerview'", RecyclerView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mYueDu = Utils.findRequiredViewAsType(source, R.id.tv_yuedu, "field 'mYueDu'", TextView.class);
    target.mDingYue = Utils.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'mDingYue'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ReadListActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mRefreshLayout = null;
    target.mClassifyRecyclerview = null;
    target.mRecyclerview = null;
    target.mYueDu = null;
    target.mDingYue = null;
  }
}
