/*
 * Binds MyMembersActivity's title bar, avatar image and its nickname, VIP level and end-time
 * texts. Taps on the tv_xufei text and the v_julebu_layout view go to onClick, which receives the
 * tapped view and can tell the two apart by id. unbind() clears the five fields and removes both
 * listeners, and calling it twice throws.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the MyMembersActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class MyMembersActivity_ViewBinding implements Unbinder {
  private MyMembersActivity target;

  /**
   * Held only for unbind(), because neither tapped view is exposed as an activity field.
   */
  private View viewTvXufei;

  private View viewVJulebuLayout;

  public MyMembersActivity_ViewBinding(final MyMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mVipLevel'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    // Unlike the five lookups above, no cast is needed here because only a listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_xufei, "method 'onClick'");
    viewTvXufei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_julebu_layout, "method 'onClick'");
    viewVJulebuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHead = null;
    target.mNickName = null;
    target.mVipLevel = null;
    target.mEndTime = null;

    // Removing the listeners matters because each anonymous wrapper captures target, which would
    // otherwise stay reachable from these views.
    viewTvXufei.setOnClickListener(null);
    viewTvXufei = null;
    viewVJulebuLayout.setOnClickListener(null);
    viewVJulebuLayout = null;
  }
}
