/*
 * Binds the web view of a ChuJiaoDetailFragment on top of the views its parent binding handles,
 * and clears it again in unbind().
 */
package com.mitano.businessspeed.module.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

/**
 * Binds ChuJiaoDetailFragment's web view; unbind() clears it again.
 */
public class ChuJiaoDetailFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private ChuJiaoDetailFragment target;

  @UiThread
  public ChuJiaoDetailFragment_ViewBinding(ChuJiaoDetailFragment target, View source) {
    // The parent binds its own views first, so a view missing from the parent's set fails before
    // this one is looked up.
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", QMUIWebView.class);
  }

  @Override
  public void unbind() {
    ChuJiaoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Runs last, after this class's own field is cleared; a second unbind() throws above and never
    // reaches it.
    super.unbind();
  }
}
