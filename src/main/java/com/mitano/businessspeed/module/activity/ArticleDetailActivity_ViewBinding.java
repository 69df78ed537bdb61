/*
 * Connects ArticleDetailActivity's layout to its fields and click handling. The constructor looks
 * up each view by id in source, casts it to the field's type and assigns it. It also routes taps
 * on eleven views to the activity's single onClick(View). The click views are also held in private
 * fields so that unbind() can remove their listeners. unbind() may run once: it nulls every bound
 * field on the activity, detaches the listeners and drops the target.
 */
package com.mitano.businessspeed.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.widget.FlowLayout;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds the ArticleDetailActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value marks the bindings as already
   * cleared.
   */
  private ArticleDetailActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, only so unbind() can remove
   * it. Five of these views are also stored in activity fields, and six are bound for clicks only.
   */
  private View viewTvState;

  private View viewIvDianzan;

  private View viewIvShoucang;

  private View viewIvPinlun;

  private View viewVZuojiaLayout;

  private View viewTvShowAll;

  private View viewIvFenxiang;

  private View viewTvChongshi;

  private View viewVShareWx;

  private View viewVSharePyq;

  private View viewVShareWb;

  /**
   * target is final so the anonymous listeners can call its onClick; source is the root view
   * searched for every id.
   */
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mZuoJiaName = Utils.findRequiredViewAsType(source, R.id.tv_zuojia_name, "field 'mZuoJiaName'", TextView.class);
    // A view that is both a field and a click target is found once, then cast and assigned, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mZuoJiaGuanzhu' and method 'onClick'");
    target.mZuoJiaGuanzhu = Utils.castView(view, R.id.tv_state, "field 'mZuoJiaGuanzhu'", TextView.class);
    viewTvState = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // moved past the current one, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click views share one handler, so onClick must tell them apart by the view it
        // receives, here tv_state.
        target.onClick(p0);
      }
    });
    target.mZuoJiaDes = Utils.findRequiredViewAsType(source, R.id.tv_zuojia_des, "field 'mZuoJiaDes'", TextView.class);
    target.mZuoJiaHead = Utils.findRequiredViewAsType(source, R.id.iv_zuojia_head, "field 'mZuoJiaHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_dianzan, "field 'mDianZan' and method 'onClick'");
    target.mDianZan = Utils.castView(view, R.id.iv_dianzan, "field 'mDianZan'", ImageView.class);
    viewIvDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'mShouCang' and method 'onClick'");
    target.mShouCang = Utils.castView(view, R.id.iv_shoucang, "field 'mShouCang'", ImageView.class);
    viewIvShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pinlun, "field 'mPingLun' and method 'onClick'");
    target.mPingLun = Utils.castView(view, R.id.iv_pinlun, "field 'mPingLun'", ImageView.class);
    viewIvPinlun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_zuojia_layout, "field 'mZuoJiaLayout' and method 'onClick'");
    // v_zuojia_layout is stored as a plain View, so no cast is needed.
    target.mZuoJiaLayout = view;
    viewVZuojiaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three layout containers are bound as plain View, with no type check.
    target.mZuoJiaRecyclerViewLayout = Utils.findRequiredView(source, R.id.v_zuojia_recycler_view_layout, "field 'mZuoJiaRecyclerViewLayout'");
    target.mVideoLayout = Utils.findRequiredView(source, R.id.v_video_layout, "field 'mVideoLayout'");
    target.mVideoAdLayout = Utils.findRequiredView(source, R.id.v_video_ad_layout, "field 'mVideoAdLayout'");
    target.mZuoJiaRecyclerView = Utils.findRequiredViewAsType(source, R.id.zuojia_recycler_view, "field 'mZuoJiaRecyclerView'", RecyclerView.class);
    target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'mRecyclerViewNew'", RecyclerView.class);
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
    target.mKeyWord = Utils.findRequiredViewAsType(source, R.id.key_word, "field 'mKeyWord'", FlowLayout.class);
    target.mTopAdImg = Utils.findRequiredViewAsType(source, R.id.iv_top_ad_img, "field 'mTopAdImg'", ImageView.class);
    target.mBottomAdImg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad_img, "field 'mBottomAdImg'", ImageView.class);
    target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'mVideoImg'", ImageView.class);
    target.mVideoAd = Utils.findRequiredViewAsType(source, R.id.iv_video_ad, "field 'mVideoAd'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", StandardGSYVideoPlayer.class);
    target.mShareCacheImg = Utils.findRequiredViewAsType(source, R.id.iv_share_cache_img, "field 'mShareCacheImg'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", QMUIWebView.class);
    target.mNetErrorLayout = Utils.findRequiredViewAsType(source, R.id.v_net_error_layout, "field 'mNetErrorLayout'", LinearLayout.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImg'", ImageView.class);
    // From here on the views are click targets only: the activity keeps no field for them, and the
    // error text names just the method.
    view = Utils.findRequiredView(source, R.id.tv_show_all, "method 'onClick'");
    viewTvShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fenxiang, "method 'onClick'");
    viewIvFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongshi, "method 'onClick'");
    viewTvChongshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_share_wx, "method 'onClick'");
    viewVShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_share_pyq, "method 'onClick'");
    viewVSharePyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_share_wb, "method 'onClick'");
    viewVShareWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind() fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of the layout.
    target.mZuoJiaName = null;
    target.mZuoJiaGuanzhu = null;
    target.mZuoJiaDes = null;
    target.mZuoJiaHead = null;
    target.mDianZan = null;
    target.mShouCang = null;
    target.mPingLun = null;
    target.mZuoJiaLayout = null;
    target.mZuoJiaRecyclerViewLayout = null;
    target.mVideoLayout = null;
    target.mVideoAdLayout = null;
    target.mZuoJiaRecyclerView = null;
    target.mRecyclerViewNew = null;
    target.mRecyclerViewComment = null;
    target.mInput = null;
    target.mKeyWord = null;
    target.mTopAdImg = null;
    target.mBottomAdImg = null;
    target.mVideoImg = null;
    target.mVideoAd = null;
    target.mVideoView = null;
    target.mShareCacheImg = null;
    target.mRefreshLayout = null;
    target.mWebView = null;
    target.mNetErrorLayout = null;
    target.mBackImg = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners that call target.onClick.
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewIvDianzan.setOnClickListener(null);
    viewIvDianzan = null;
    viewIvShoucang.setOnClickListener(null);
    viewIvShoucang = null;
    viewIvPinlun.setOnClickListener(null);
    viewIvPinlun = null;
    viewVZuojiaLayout.setOnClickListener(null);
    viewVZuojiaLayout = null;
    viewTvShowAll.setOnClickListener(null);
    viewTvShowAll = null;
    viewIvFenxiang.setOnClickListener(null);
    viewIvFenxiang = null;
    viewTvChongshi.setOnClickListener(null);
    viewTvChongshi = null;
    viewVShareWx.setOnClickListener(null);
    viewVShareWx = null;
    viewVSharePyq.setOnClickListener(null);
    viewVSharePyq = null;
    viewVShareWb.setOnClickListener(null);
    viewVShareWb = null;
  }
}
