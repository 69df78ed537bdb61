/*
 * Connects AdvertisementActivity to its layout. It stores the countdown TextView and the ImageView
 * in the activity's fields. It routes clicks on the skip area to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the source. unbind clears both fields
 * and the click listener; a second call fails because target is already null.
 */
package com.mitano.businessspeed.module.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View skipLayView;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_skip_time, "field 'mTime'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_skip_lay, "method 'onClick'");
    skipLayView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mImage = null;

    skipLayView.setOnClickListener(null);
    skipLayView = null;
  }
}
