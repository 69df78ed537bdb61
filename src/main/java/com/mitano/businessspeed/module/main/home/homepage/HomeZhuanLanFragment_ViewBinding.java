/*
 * Binds HomeZhuanLanFragment's banner, writer ViewPager, page counter TextView and news
 * RecyclerView to their layout ids after the base binding, each lookup required and cast to its
 * type. unbind nulls the same four fields and then calls the base unbind.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeZhuanLanFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; it serves as the bound flag, so a second unbind
   * throws IllegalStateException.
   */
  private HomeZhuanLanFragment target;

  public HomeZhuanLanFragment_ViewBinding(HomeZhuanLanFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
    target.mZuojiaList = Utils.findRequiredViewAsType(source, R.id.zuojia_viewpager, "field 'mZuojiaList'", ViewPager.class);
    target.mPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'mPageNum'", TextView.class);
    target.mZhuanLanList = Utils.findRequiredViewAsType(source, R.id.rv_zhuanlan, "field 'mZhuanLanList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeZhuanLanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mZuojiaList = null;
    target.mPageNum = null;
    target.mZhuanLanList = null;

    super.unbind();
  }
}
