/*
 * Connects the activity's view fields to its layout. Each field is looked up by id in a source
 * view and cast to its declared type, and unbind sets them all back to null.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HuoDongDetailActivity_ViewBinding implements Unbinder {
  private HuoDongDetailActivity target;

  /**
   * Without a source view, the lookups run against the activity window's decor view, which holds
   * the whole content layout.
   */
  public HuoDongDetailActivity_ViewBinding(HuoDongDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuoDongDetailActivity_ViewBinding(HuoDongDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails with an error that
    // names the field string given here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'mRecyclerViewNew'", RecyclerView.class);
    target.mShareCacheImg = Utils.findRequiredViewAsType(source, R.id.iv_share_cache_img, "field 'mShareCacheImg'", ImageView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mDesView = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesView'", TextView.class);
  }

  @Override
  public void unbind() {
    HuoDongDetailActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because the first one set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mBannerView = null;
    target.mRecyclerViewNew = null;
    target.mShareCacheImg = null;
    target.mImg = null;
    target.mTitleView = null;
    target.mDesView = null;
  }
}
