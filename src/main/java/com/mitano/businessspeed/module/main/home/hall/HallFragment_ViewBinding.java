/*
 * Connects a HallFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and wires the three tab containers to the fragment's
 * onClick through debouncing listeners. unbind reverses this: it clears the fields and listeners,
 * then lets the base binding release its own views. It may be called only once.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.zhouwei.mzbanner.MZBannerView;

public class HallFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private HallFragment target;

  /**
   * The three tab views are kept here so unbind can remove their listeners; the second and third
   * tabs have no field in the fragment.
   */
  private View viewTabOneLayout;

  private View viewTabTwoLayout;

  private View viewTabThreeLayout;

  @UiThread
  public HallFragment_ViewBinding(final HallFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup throw with a message naming the field, so a
    // layout mismatch shows up when binding.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.v_tab_one_layout, "field 'mTabOneLayout' and method 'onClick'");
    target.mTabOneLayout = view;
    viewTabOneLayout = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run two tab
    // transactions back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_title, "field 'mOneTitle'", TextView.class);
    target.mTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_two_title, "field 'mTwoTitle'", TextView.class);
    target.mThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'mThreeTitle'", TextView.class);
    target.mOneLine = Utils.findRequiredView(source, R.id.v_one_line, "field 'mOneLine'");
    target.mTwoLine = Utils.findRequiredView(source, R.id.v_two_line, "field 'mTwoLine'");
    target.mThreeLine = Utils.findRequiredView(source, R.id.v_three_line, "field 'mThreeLine'");
    target.mMallBackHome = Utils.findRequiredViewAsType(source, R.id.tv_webview_back, "field 'mMallBackHome'", TextView.class);
    // The message names only the method, since this view has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.v_tab_two_layout, "method 'onClick'");
    viewTabTwoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tab_three_layout, "method 'onClick'");
    viewTabThreeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HallFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mTabOneLayout = null;
    target.mOneTitle = null;
    target.mTwoTitle = null;
    target.mThreeTitle = null;
    target.mOneLine = null;
    target.mTwoLine = null;
    target.mThreeLine = null;
    target.mMallBackHome = null;

    // Removing the listeners drops their references to the fragment.
    viewTabOneLayout.setOnClickListener(null);
    viewTabOneLayout = null;
    viewTabTwoLayout.setOnClickListener(null);
    viewTabTwoLayout = null;
    viewTabThreeLayout.setOnClickListener(null);
    viewTabThreeLayout = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
