/*
 * Connects HomePagerFragment to its layout. The constructor looks up each bound view by id in the
 * source view, casts it to the field's type and stores it on the fragment. It then routes
 * iv_top_img clicks to the fragment's onClick. unbind reverses this by nulling every field and
 * removing the click listener, and it may run only once per binding.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zhouwei.mzbanner.MZBannerView;

public class HomePagerFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private HomePagerFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View mTopImgView;

  @UiThread
  public HomePagerFragment_ViewBinding(final HomePagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type. The
    // description string names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", AdvancedRefreshLayout.class);
    target.mTopLayout = Utils.findRequiredView(source, R.id.ll_top_layout, "field 'mTopLayout'");
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'mTopText'", VerticalTextview.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mZhiDingList = Utils.findRequiredViewAsType(source, R.id.rv_zhiding, "field 'mZhiDingList'", RecyclerView.class);
    target.mJingYingShuJuList = Utils.findRequiredViewAsType(source, R.id.rv_jingying_shuju, "field 'mJingYingShuJuList'", RecyclerView.class);
    target.mJingYingJiaoDianList = Utils.findRequiredViewAsType(source, R.id.rv_jingying_jiaodian, "field 'mJingYingJiaoDianList'", RecyclerView.class);
    target.mGuangGao = Utils.findRequiredViewAsType(source, R.id.iv_guanggao, "field 'mGuangGao'", ImageView.class);
    target.mXinWenList = Utils.findRequiredViewAsType(source, R.id.rv_xinwen, "field 'mXinWenList'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.iv_top_img, "method 'onClick'");
    mTopImgView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePagerFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTopLayout = null;
    target.mTopText = null;
    target.mBannerView = null;
    target.mZhiDingList = null;
    target.mJingYingShuJuList = null;
    target.mJingYingJiaoDianList = null;
    target.mGuangGao = null;
    target.mXinWenList = null;

    mTopImgView.setOnClickListener(null);
    mTopImgView = null;

    // The base binding is released last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
