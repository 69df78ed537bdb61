/*
 * Binds AudioCourseDetailActivity's three text tabs and title bar. Clicks on each of the three
 * text views go to the activity's one onClick(View), which has to tell them apart by the view
 * passed in. The constructor finds, casts and stores each clickable view, adds a debouncing
 * listener, and keeps the view in a private field for unbind(). unbind() works once: it nulls the
 * four activity fields, removes the three listeners and throws if the bindings are already
 * cleared.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the AudioCourseDetailActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class AudioCourseDetailActivity_ViewBinding implements Unbinder {
  private AudioCourseDetailActivity target;

  /**
   * Kept only so unbind() can remove the listener set in the constructor.
   */
  private View viewTvDetail;

  private View viewTvDirectory;

  private View viewTvRecommend;

  public AudioCourseDetailActivity_ViewBinding(final AudioCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mDetail' and method 'onClick'");
    target.mDetail = Utils.castView(view, R.id.tv_detail, "field 'mDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_directory, "field 'mDirectory' and method 'onClick'");
    target.mDirectory = Utils.castView(view, R.id.tv_directory, "field 'mDirectory'", TextView.class);
    viewTvDirectory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mRecommend' and method 'onClick'");
    target.mRecommend = Utils.castView(view, R.id.tv_recommend, "field 'mRecommend'", TextView.class);
    viewTvRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar gets only a field, with no click binding.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    AudioCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetail = null;
    target.mDirectory = null;
    target.mRecommend = null;
    target.mTitleBar = null;

    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvDirectory.setOnClickListener(null);
    viewTvDirectory = null;
    viewTvRecommend.setOnClickListener(null);
    viewTvRecommend = null;
  }
}
