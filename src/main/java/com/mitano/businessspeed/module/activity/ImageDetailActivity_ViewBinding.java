/*
 * Wires the activity's views and clicks. The constructor finds each required view under a root
 * view, the window's decor view by default, and stores it in the activity's fields. It also
 * attaches debouncing click listeners that forward to onClick for the collect, back, comment and
 * share views. Those four views are kept here so unbind can detach their listeners, and unbind
 * also nulls the activity's view fields.
 */
package com.mitano.businessspeed.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.youth.banner.Banner;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  private View shoucangView;
  private View backView;
  private View pinlunView;
  private View fenxiangView;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // With no explicit root, lookups search the whole window, so the layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another type; the quoted text names the
    // field in that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", Banner.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mIndex'", TextView.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mArticleTitle'", TextView.class);
    target.mArticleDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mArticleDes'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
    // mShouCang is both a field and a click target, so it is found once and then cast, with one
    // View serving both uses.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'mShouCang' and method 'onClick'");
    target.mShouCang = Utils.castView(view, R.id.iv_shoucang, "field 'mShouCang'", ImageView.class);
    shoucangView = view;
    // Debouncing listeners filter rapid repeat clicks before passing the clicked view to onClick,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareCacheImg = Utils.findRequiredViewAsType(source, R.id.iv_share_cache_img, "field 'mShareCacheImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pinlun, "method 'onClick'");
    pinlunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fenxiang, "method 'onClick'");
    fenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mIndex = null;
    target.mArticleTitle = null;
    target.mArticleDes = null;
    target.mInput = null;
    target.mShouCang = null;
    target.mShareCacheImg = null;

    // Clearing the listeners drops their references to target.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    backView.setOnClickListener(null);
    backView = null;
    pinlunView.setOnClickListener(null);
    pinlunView = null;
    fenxiangView.setOnClickListener(null);
    fenxiangView = null;
  }
}
