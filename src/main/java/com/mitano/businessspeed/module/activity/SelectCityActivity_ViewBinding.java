/*
 * Looks up five views of a SelectCityActivity inside a given root view and writes them into the
 * activity's fields, then in unbind() nulls those fields so the activity stops holding the views;
 * unbind() works once, after construction.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the SelectCityActivity views by id; unbind() clears them.
 */
public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); nulling it there is how a second unbind() call is
   * detected and refused.
   */
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is absent from the root or the
    // view is of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLocLayout = Utils.findRequiredViewAsType(source, R.id.v_loc_layout, "field 'mLocLayout'", LinearLayout.class);
    target.mAllText = Utils.findRequiredViewAsType(source, R.id.tv_all_text, "field 'mAllText'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mLocLayout = null;
    target.mAllText = null;
    target.mAddress = null;
  }
}
