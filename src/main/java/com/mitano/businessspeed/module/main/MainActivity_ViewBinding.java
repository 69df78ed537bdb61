/*
 * Assigns MainActivity's tab layout from the view tree passed in and clears it on unbind(); a
 * second unbind() throws.
 */
package com.mitano.businessspeed.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.widget.smoothtablayout.SmoothTabLayout;

/**
 * Binds the MainActivity views by id; unbind() clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a SmoothTabLayout, so a layout that drops the
    // tab bar fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmoothTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
