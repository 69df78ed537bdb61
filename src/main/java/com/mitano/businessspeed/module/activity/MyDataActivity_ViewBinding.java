/*
 * Binds MyDataActivity's eight view fields. The constructor looks each field's view up by id under
 * a root view and assigns it. unbind clears the target and every field, and a second unbind call
 * throws.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.widget.piechart.PieChartView;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * With no root given, the activity's window decor view is the root for every lookup.
   */
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChartView.class);
    target.mAllData = Utils.findRequiredViewAsType(source, R.id.tv_all_data, "field 'mAllData'", TextView.class);
    target.mFaGaoNum = Utils.findRequiredViewAsType(source, R.id.tv_fagao_num, "field 'mFaGaoNum'", TextView.class);
    target.mYueDuNum = Utils.findRequiredViewAsType(source, R.id.tv_yuedu_num, "field 'mYueDuNum'", TextView.class);
    target.mDianZanNum = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_num, "field 'mDianZanNum'", TextView.class);
    target.mPinLunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinlun_num, "field 'mPinLunNum'", TextView.class);
    target.mZhuanFaNum = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa_num, "field 'mZhuanFaNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this activity's references to its views.
    target.mTitleBar = null;
    target.mPieChart = null;
    target.mAllData = null;
    target.mFaGaoNum = null;
    target.mYueDuNum = null;
    target.mDianZanNum = null;
    target.mPinLunNum = null;
    target.mZhuanFaNum = null;
  }
}
