/*
 * Connects ReadFragment's view fields to the inflated layout and clears them again on unbind,
 * using ButterKnife's binding helpers.
 */
package com.mitano.businessspeed.module.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class ReadFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private ReadFragment target;

  /**
   * Each field is looked up by id in source and cast to the given type; findRequiredViewAsType
   * throws if a view is missing or has the wrong type, naming the field in its message.
   */
  public ReadFragment_ViewBinding(ReadFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mYueDu = Utils.findRequiredViewAsType(source, R.id.tv_yuedu, "field 'mYueDu'", TextView.class);
    target.mDingYue = Utils.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'mDingYue'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mClassifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.classify_recyclerview, "field 'mClassifyRecyclerview'", RecyclerView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadFragment target = this.target;
    // A second unbind throws instead of clearing twice; target is dropped first so that the
    // binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mYueDu = null;
    target.mDingYue = null;
    target.mRefreshLayout = null;
    target.mClassifyRecyclerview = null;
    target.mRecyclerview = null;

    // The base binding clears its own inherited fields last.
    super.unbind();
  }
}
