/*
 * Wires MineFragment to its profile views and sends clicks on twenty entries to the fragment's
 * single onClick(View), which tells them apart by view id. The constructor lets the base binding
 * run, fills the view fields, then attaches one shared listener to each id in CLICK_IDS and keeps
 * the found views in clickViews. unbind() reverses this: it nulls the fields, detaches every
 * listener and then calls the base unbind.
 */
package com.mitano.businessspeed.module.main.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment_ViewBinding;

/**
 * Binds MineFragment's profile views and the twenty entries that its onClick handles.
 */
public class MineFragment_ViewBinding extends BaseMultiStateFragment_ViewBinding {
  /**
   * The order matters only as the index into clickViews. The good, comment and collection counters
   * and the VIP image are also bound as fields, so the same view both shows data and takes clicks.
   */
  private static final int[] CLICK_IDS = {R.id.iv_banner, R.id.v_user_info_layouy, R.id.tv_good_num,
      R.id.tv_comment_num, R.id.tv_collection_num, R.id.iv_vip, R.id.v_wode_guanzhu, R.id.v_wode_dingyue,
      R.id.v_wode_bodan, R.id.v_liulan_lishi, R.id.tv_paihang, R.id.v_my_data_layout, R.id.v_wenzhang_layout,
      R.id.v_lianxi_jizhe, R.id.v_xiaoxi_zhongxin, R.id.v_my_msg_layout, R.id.v_shangcheng_dingdan,
      R.id.v_jingyingbao_dingyue, R.id.v_bangzhu_zhongxin, R.id.v_shezhi};

  private MineFragment target;

  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mGoodNum'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNum'", TextView.class);
    target.mCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'mCollectionNum'", TextView.class);
    target.mDingYueNum = Utils.findRequiredViewAsType(source, R.id.tv_dingyue_num, "field 'mDingYueNum'", TextView.class);
    target.mFaGao = Utils.findRequiredViewAsType(source, R.id.tv_fagao, "field 'mFaGao'", TextView.class);
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mVipImg'", ImageView.class);

    // One debounced listener serves all twenty views, so a rapid second tap is ignored even when
    // it lands on another entry.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mNickName = null;
    target.mGoodNum = null;
    target.mCommentNum = null;
    target.mCollectionNum = null;
    target.mDingYueNum = null;
    target.mFaGao = null;
    target.mVipImg = null;

    // Detaching the listeners stops a view that outlives the binding from calling back into the
    // unbound fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    super.unbind();
  }
}
