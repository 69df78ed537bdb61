/*
 * Assigns BindMobilePhoneActivity's phone and password inputs and the get-code text view, and
 * sends clicks on get-code and confirm to the activity's one onClick(View). That handler must tell
 * the two apart by the view it receives. Both click views are kept in private fields so unbind()
 * can clear their listeners. unbind() also nulls the three activity fields and throws on a second
 * call.
 */
package com.mitano.businessspeed.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.businessspeed.R;

/**
 * Binds the BindMobilePhoneActivity views by id and their clicks to onClick; unbind() clears them.
 */
public class BindMobilePhoneActivity_ViewBinding implements Unbinder {
  private BindMobilePhoneActivity target;

  private View viewTvGetCode;

  private View viewTvConfirm;

  public BindMobilePhoneActivity_ViewBinding(final BindMobilePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mPsw'", EditText.class);
    // Found once, then cast into the field and given the debouncing click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm is a click target only, and the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobilePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPsw = null;
    target.mGetCode = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
