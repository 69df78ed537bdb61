/*
 * Binds HomeFragment's tab strip and pager and routes clicks on three entries to the fragment's
 * onClick(View) through one debounced listener. The clicked views are kept in clickViews. unbind()
 * clears the fields, removes each listener, and only then lets the base binding unbind.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;

/**
 * Binds HomeFragment's tabs and pager, and the message, column and search entries that its onClick
 * handles.
 */
public class HomeFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private static final int[] CLICK_IDS = {R.id.iv_msg, R.id.iv_fenlei, R.id.v_search_layout};

  private HomeFragment target;

  /**
   * Parallel to CLICK_IDS: clickViews[i] is the view for CLICK_IDS[i]. It is filled in the
   * constructor and emptied in unbind().
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Throws when an id is missing, so every slot is non-null after construction, which the loop
      // in unbind() relies on.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind() twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    super.unbind();
  }
}
