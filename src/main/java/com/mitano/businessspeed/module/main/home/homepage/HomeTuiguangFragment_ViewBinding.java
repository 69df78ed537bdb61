/*
 * Binds HomeTuiguangFragment's four view fields to their ids in the inflated layout and releases
 * them on unbind. The constructor runs the base binding first, then looks up the banner and the
 * three RecyclerViews, each lookup required and cast to its type. unbind clears the fields before
 * calling the base unbind.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeTuiguangFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; a second unbind finds it null and throws.
   */
  private HomeTuiguangFragment target;

  public HomeTuiguangFragment_ViewBinding(HomeTuiguangFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mAnLiList = Utils.findRequiredViewAsType(source, R.id.rv_anli, "field 'mAnLiList'", RecyclerView.class);
    target.mHuiYiList = Utils.findRequiredViewAsType(source, R.id.rv_huiyi, "field 'mHuiYiList'", RecyclerView.class);
    target.mZiXunList = Utils.findRequiredViewAsType(source, R.id.rv_zixun, "field 'mZiXunList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeTuiguangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mAnLiList = null;
    target.mHuiYiList = null;
    target.mZiXunList = null;

    super.unbind();
  }
}
