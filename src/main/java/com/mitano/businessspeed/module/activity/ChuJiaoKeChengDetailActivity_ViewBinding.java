/*
 * Assigns ChuJiaoKeChengDetailActivity's title bar, image, title, description and segment tab
 * layout from source by id. Each view must exist and is cast to its declared class, and no clicks
 * are bound. unbind() nulls the five fields and throws if the bindings were already cleared.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the ChuJiaoKeChengDetailActivity views by id; unbind() clears them.
 */
public class ChuJiaoKeChengDetailActivity_ViewBinding implements Unbinder {
  private ChuJiaoKeChengDetailActivity target;

  /**
   * The constructor does all the work, so the activity's fields are set once it returns.
   */
  public ChuJiaoKeChengDetailActivity_ViewBinding(ChuJiaoKeChengDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    ChuJiaoKeChengDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mTitle = null;
    target.mDes = null;
    target.mTabLayout = null;
  }
}
