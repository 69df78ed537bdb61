/*
 * Finds MyRankingActivity's tab strip, ViewPager and title bar in the supplied root and assigns
 * them. unbind() nulls the same three fields and throws if called again.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the MyRankingActivity views by id; unbind() clears them.
 */
public class MyRankingActivity_ViewBinding implements Unbinder {
  private MyRankingActivity target;

  public MyRankingActivity_ViewBinding(MyRankingActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // view_pager must resolve to a ViewPager; the tab strip and pager are only stored here, never
    // linked to each other.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MyRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleBar = null;
  }
}
