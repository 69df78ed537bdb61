/*
 * ButterKnife binding that fills mMultiStateLayout from a view tree and clears it again on unbind.
 */
package com.mitano.businessspeed.component.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.mitano.businessspeed.R;

public class BaseMultiStateActivity_ViewBinding implements Unbinder {
  private BaseMultiStateActivity target;

  @UiThread
  public BaseMultiStateActivity_ViewBinding(BaseMultiStateActivity target) {
    // Searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMultiStateActivity_ViewBinding(BaseMultiStateActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, naming the field in the message.
    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_layout, "field 'mMultiStateLayout'", MultiStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMultiStateActivity target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateLayout = null;
  }
}
