/*
 * ButterKnife binding that looks up mMultiStateLayout in a given view tree and nulls it on unbind.
 * It has only a constructor that takes an explicit source view, since the fragment binds against
 * its own content view.
 */
package com.mitano.businessspeed.component.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.mitano.businessspeed.R;

public class BaseMultiStateFragment_ViewBinding implements Unbinder {
  private BaseMultiStateFragment target;

  @UiThread
  public BaseMultiStateFragment_ViewBinding(BaseMultiStateFragment target, View source) {
    this.target = target;

    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_layout, "field 'mMultiStateLayout'", MultiStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMultiStateFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateLayout = null;
  }
}
