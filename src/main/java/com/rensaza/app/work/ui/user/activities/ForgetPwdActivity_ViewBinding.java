/*
 * Binds ForgetPwdActivity's views and clicks: the two-argument constructor looks up each view
 * under the given root, stores it in the activity's fields and wires the SMS-code text and next
 * button to getSmsCode and validCode, and unbind reverses all of it.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131624161;

  private View view2131624165;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; findRequiredView throws if the id is
    // absent, and castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'getSmsCode'");
    target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    view2131624161 = view;
    // Debounced, so a rapid second tap does not call getSmsCode again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    target.mEtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'validCode'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetSmsCode = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mEtNewPwdConfirm = null;
    target.mEtNewPwd = null;
    target.mBtnNext = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity.
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
  }
}
