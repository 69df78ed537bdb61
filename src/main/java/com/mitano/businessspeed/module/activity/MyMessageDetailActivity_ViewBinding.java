/*
 * Fills MyMessageDetailActivity's title bar and its type, time and content TextViews from a root
 * view, and unbind() nulls them. Only fields are bound; no listeners are attached.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the MyMessageDetailActivity views by id; unbind() clears them.
 */
public class MyMessageDetailActivity_ViewBinding implements Unbinder {
  private MyMessageDetailActivity target;

  public MyMessageDetailActivity_ViewBinding(MyMessageDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // tv_type, tv_time and tv_content must each be a TextView, or construction throws before the
    // remaining fields are set.
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMessageDetailActivity target = this.target;
    // Makes a second unbind() fail rather than silently re-clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mType = null;
    target.mTime = null;
    target.mContent = null;
  }
}
