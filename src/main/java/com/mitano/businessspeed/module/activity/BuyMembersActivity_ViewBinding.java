/*
 * Assigns BuyMembersActivity's title bar, avatar, nickname, level, end-time text and list from
 * source, and routes clicks on tv_kaitong to the activity's onClick(View). Each lookup throws if
 * the id is missing or the view has another class. unbind() nulls the six fields, removes the
 * listener from the kept tv_kaitong view and refuses a second call.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the BuyMembersActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class BuyMembersActivity_ViewBinding implements Unbinder {
  private BuyMembersActivity target;

  /**
   * tv_kaitong has no activity field; this reference exists only so unbind() can remove its
   * listener.
   */
  private View viewTvKaitong;

  public BuyMembersActivity_ViewBinding(final BuyMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mVipLevel'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_kaitong, "method 'onClick'");
    viewTvKaitong = view;
    // The listener is debounced, so a second tap is ignored until the main thread has finished
    // with the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyMembersActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHead = null;
    target.mNickName = null;
    target.mVipLevel = null;
    target.mEndTime = null;
    target.mRecyclerView = null;

    viewTvKaitong.setOnClickListener(null);
    viewTvKaitong = null;
  }
}
