/*
 * Assigns ChuJiaoMuLuActivity's title bar from source, throwing if R.id.title_bar is missing or
 * not a TitleBar. unbind() nulls it once and throws if called again.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the ChuJiaoMuLuActivity views by id; unbind() clears them.
 */
public class ChuJiaoMuLuActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeat call is detected.
   */
  private ChuJiaoMuLuActivity target;

  public ChuJiaoMuLuActivity_ViewBinding(ChuJiaoMuLuActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChuJiaoMuLuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
