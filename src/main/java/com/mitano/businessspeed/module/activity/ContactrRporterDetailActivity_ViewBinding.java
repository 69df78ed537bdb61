/*
 * Looks up ContactrRporterDetailActivity's title bar, message list, message input and refresh
 * layout in a given root view and stores them in the activity's fields. It also forwards taps on
 * the send icon to the activity's onClick. unbind() reverses both steps and may run only once.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

/**
 * Binds the ContactrRporterDetailActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class ContactrRporterDetailActivity_ViewBinding implements Unbinder {
  private ContactrRporterDetailActivity target;

  /**
   * Kept only so unbind() can detach the send icon's listener, since the icon has no field in the
   * activity.
   */
  private View viewIvSendMsg;

  public ContactrRporterDetailActivity_ViewBinding(final ContactrRporterDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputMsg = Utils.findRequiredViewAsType(source, R.id.et_input_msg, "field 'mInputMsg'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_send_msg, "method 'onClick'");
    viewIvSendMsg = view;
    // DebouncingOnClickListener ignores further taps until the re-enable it posts after a tap has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactrRporterDetailActivity target = this.target;
    // Because this.target is nulled on the first call, a second unbind() stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mInputMsg = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the wrapper that captures target, so the icon no longer
    // references the activity.
    viewIvSendMsg.setOnClickListener(null);
    viewIvSendMsg = null;
  }
}
