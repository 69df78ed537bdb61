/*
 * Assigns BrowserActivity's web view and title bar from source by id; each must exist and is cast
 * to its declared class. unbind() nulls both fields once and throws if called again.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.widget.webview.AdvancedWebView;

/**
 * Binds the BrowserActivity views by id; unbind() clears them.
 */
public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  /**
   * All binding happens in the constructor, so the fields are usable as soon as it returns.
   */
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", AdvancedWebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitleBar = null;
  }
}
