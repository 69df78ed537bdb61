/*
 * Binds HomeShiPinFragment's refresh layout, banner, heading text and two lists. Clicks on six
 * channel entries go to the fragment's onClick(View), which tells them apart by id. Construction
 * runs the base binding, assigns the fields, then gives each id in CLICK_IDS the same debounced
 * listener. unbind() nulls the fields, detaches those listeners and finishes with the base unbind.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds HomeShiPinFragment's views and the six channel entries that its onClick handles.
 */
public class HomeShiPinFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private static final int[] CLICK_IDS = {R.id.v_diyiyan_layout, R.id.v_beiguo_layout, R.id.v_baozhi_layout,
      R.id.v_jianzhi_layout, R.id.v_diaochaju_layout, R.id.v_qiye_layout};

  private HomeShiPinFragment target;

  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public HomeShiPinFragment_ViewBinding(final HomeShiPinFragment target, View source) {
    super(target, source);

    this.target = target;

    // These ids must match the layout exactly; a missing id or a view of another type throws
    // during construction.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mBannerView'", MZBannerView.class);
    target.mJuJiaoView = Utils.findRequiredViewAsType(source, R.id.tv_jujiao, "field 'mJuJiaoView'", TextView.class);
    target.mShiPinOneList = Utils.findRequiredViewAsType(source, R.id.v_middle_list, "field 'mShiPinOneList'", RecyclerView.class);
    target.mShiPinTwoList = Utils.findRequiredViewAsType(source, R.id.v_buttom_list, "field 'mShiPinTwoList'", RecyclerView.class);

    // Shared by all six entries, so a second tap before the debounce resets is ignored, whichever
    // entry it hits.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    HomeShiPinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mBannerView = null;
    target.mJuJiaoView = null;
    target.mShiPinOneList = null;
    target.mShiPinTwoList = null;

    // Runs over every slot, because the constructor either filled all six or threw, so none is
    // null here.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    super.unbind();
  }
}
