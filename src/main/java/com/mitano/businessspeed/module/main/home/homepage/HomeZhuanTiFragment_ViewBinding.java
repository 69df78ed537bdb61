/*
 * Connects HomeZhuanTiFragment to its layout. The constructor finds R.id.rv_zhuanti in the source
 * view as a RecyclerView and stores it in the fragment's mZhuanTiList. unbind clears that field
 * before the base binding releases its own views.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;

public class HomeZhuanTiFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  private HomeZhuanTiFragment target;

  public HomeZhuanTiFragment_ViewBinding(HomeZhuanTiFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mZhuanTiList = Utils.findRequiredViewAsType(source, R.id.rv_zhuanti, "field 'mZhuanTiList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeZhuanTiFragment target = this.target;
    // A second call to unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZhuanTiList = null;

    super.unbind();
  }
}
