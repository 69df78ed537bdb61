/*
 * Binds SearchActivity's result list and refresh layout, the keyword, author and column inputs
 * with their container layouts, the classify icon and the start and end time texts. Taps on six
 * views are routed to the activity's one onClick. Three of the tapped views are also fields, so
 * each is found once and then cast; the cancel, search and author-search views are held only here.
 * unbind() nulls all eleven fields and detaches all six listeners, and it throws on a second call.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;

/**
 * Binds the SearchActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each of these six references lets unbind() remove the matching listener, in the same order as
   * the constructor binds them.
   */
  private View viewIvClassify;

  private View viewTvStart;

  private View viewTvEnd;

  private View viewTvCancel;

  private View viewTvSearch;

  private View viewTvZuozheSearch;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The list id is re_listview and the refresh id is refreshLayout, not the recycler_view and
    // refresh_layout ids that other screens use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    // findRequiredView throws IllegalStateException if iv_classify is missing, and castView then
    // throws if it is not an ImageView, so mClassify is never assigned a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_classify, "field 'mClassify' and method 'onClick'");
    target.mClassify = Utils.castView(view, R.id.iv_classify, "field 'mClassify'", ImageView.class);
    viewIvClassify = view;
    // The debounce flag in DebouncingOnClickListener is shared by every debounced view, so a tap
    // here also blocks a tap on another bound view until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInput = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mInput'", EditText.class);
    // The three container layouts are stored as plain View, so no type check is made;
    // findRequiredView only guarantees that they exist.
    target.mTimeLayout = Utils.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mZuoZheLayout = Utils.findRequiredView(source, R.id.zuozhe_layout, "field 'mZuoZheLayout'");
    target.mInputZuoZhe = Utils.findRequiredViewAsType(source, R.id.et_zuozhe_key, "field 'mInputZuoZhe'", EditText.class);
    target.mLanMuLayout = Utils.findRequiredView(source, R.id.lanmu_layout, "field 'mLanMuLayout'");
    target.mInputLanMu = Utils.findRequiredViewAsType(source, R.id.et_lanmu_key, "field 'mInputLanMu'", EditText.class);
    // tv_start and tv_end feed both a TextView field and onClick, so onClick must distinguish them
    // by the id of the view it is given.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = Utils.castView(view, R.id.tv_start, "field 'mStartTime'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mEndTime' and method 'onClick'");
    target.mEndTime = Utils.castView(view, R.id.tv_end, "field 'mEndTime'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, search and author search get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuozhe_search, "method 'onClick'");
    viewTvZuozheSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mClassify = null;
    target.mInput = null;
    target.mTimeLayout = null;
    target.mZuoZheLayout = null;
    target.mInputZuoZhe = null;
    target.mLanMuLayout = null;
    target.mInputLanMu = null;
    target.mStartTime = null;
    target.mEndTime = null;

    // Listeners are cleared after the fields; each wrapper captures target, so leaving one
    // attached keeps the activity reachable from its view.
    viewIvClassify.setOnClickListener(null);
    viewIvClassify = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvZuozheSearch.setOnClickListener(null);
    viewTvZuozheSearch = null;
  }
}
