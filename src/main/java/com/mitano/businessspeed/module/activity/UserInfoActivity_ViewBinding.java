/*
 * Connects a UserInfoActivity to its layout. Eleven views are looked up by id into the activity's
 * fields, and ten row layouts get click listeners that all forward to the activity's single
 * onClick(View), which must tell the rows apart by the view it receives. The row views are kept in
 * private fields only so that unbind() can detach their listeners. unbind() clears both the fields
 * and the listeners, and a second call throws.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.TitleBar;

/**
 * Binds the UserInfoActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); nulling it is what makes a repeated unbind() throw.
   */
  private UserInfoActivity target;

  /**
   * Kept so that unbind() can remove this row's listener; each of the nine row fields below serves
   * the same purpose.
   */
  private View viewVTouxiangLayout;

  private View viewVNichengLayout;

  private View viewVXingbieLayout;

  private View viewVDiquLayout;

  private View viewVJianjieLayout;

  private View viewVEmailLayout;

  private View viewVAddressLayout;

  private View viewVZipCodeLayout;

  private View viewVEducationLayout;

  private View viewVShengrLayout;

  /**
   * target is final because every anonymous listener below captures it, so each listener keeps
   * calling the activity until unbind() removes it.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each row in turn: the row is looked up, stored in its own field, and then given
    // its listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGender'", TextView.class);
    target.mDiQu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'mDiQu'", TextView.class);
    target.mJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'mJianJie'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mZipCode = Utils.findRequiredViewAsType(source, R.id.tv_zip_code, "field 'mZipCode'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mEducation'", TextView.class);
    target.mShengr = Utils.findRequiredViewAsType(source, R.id.tv_shengr, "field 'mShengr'", TextView.class);
    // Looked up as a plain View because only its click is needed; the description names the
    // method, so a missing id is reported against onClick.
    view = Utils.findRequiredView(source, R.id.v_touxiang_layout, "method 'onClick'");
    viewVTouxiangLayout = view;
    // A DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // a reset posted to the main thread runs, so a quick double tap on a row reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row itself, so the activity can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_nicheng_layout, "method 'onClick'");
    viewVNichengLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_xingbie_layout, "method 'onClick'");
    viewVXingbieLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_diqu_layout, "method 'onClick'");
    viewVDiquLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_jianjie_layout, "method 'onClick'");
    viewVJianjieLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_email_layout, "method 'onClick'");
    viewVEmailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_address_layout, "method 'onClick'");
    viewVAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_zip_code_layout, "method 'onClick'");
    viewVZipCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_education_layout, "method 'onClick'");
    viewVEducationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_shengr_layout, "method 'onClick'");
    viewVShengrLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer keeps its views alive, and its code must not touch these
    // fields again.
    target.mTitleBar = null;
    target.mHead = null;
    target.mNickName = null;
    target.mGender = null;
    target.mDiQu = null;
    target.mJianJie = null;
    target.mEmail = null;
    target.mAddress = null;
    target.mZipCode = null;
    target.mEducation = null;
    target.mShengr = null;

    // Detaching each listener drops the anonymous class's hold on the activity, so a row view that
    // outlives the activity cannot call back into it.
    viewVTouxiangLayout.setOnClickListener(null);
    viewVTouxiangLayout = null;
    viewVNichengLayout.setOnClickListener(null);
    viewVNichengLayout = null;
    viewVXingbieLayout.setOnClickListener(null);
    viewVXingbieLayout = null;
    viewVDiquLayout.setOnClickListener(null);
    viewVDiquLayout = null;
    viewVJianjieLayout.setOnClickListener(null);
    viewVJianjieLayout = null;
    viewVEmailLayout.setOnClickListener(null);
    viewVEmailLayout = null;
    viewVAddressLayout.setOnClickListener(null);
    viewVAddressLayout = null;
    viewVZipCodeLayout.setOnClickListener(null);
    viewVZipCodeLayout = null;
    viewVEducationLayout.setOnClickListener(null);
    viewVEducationLayout = null;
    viewVShengrLayout.setOnClickListener(null);
    viewVShengrLayout = null;
  }
}
