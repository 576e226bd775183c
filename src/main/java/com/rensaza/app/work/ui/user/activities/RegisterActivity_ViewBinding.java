/*
 * Connects a RegisterActivity to its layout. The constructor looks up each required view under the
 * source view and stores it in the activity's fields. It also wires the register button and the
 * protocol link to the activity's click methods. unbind reverses all of that, once. Only the views
 * whose listeners must later be detached are also kept here.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View mBtnRegView;

  private View mProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'register'");
    target.mBtnReg = Utils.castView(view, R.id.btn_reg, "field 'mBtnReg'", Button.class);
    mBtnRegView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a double tap sends one register
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    target.mSwAgree = Utils.findRequiredViewAsType(source, R.id.sw_agree, "field 'mSwAgree'", Switch.class);
    target.mIvEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'getUserProtocol'");
    mProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on nulled fields; the
    // listeners are then removed so the views no longer call back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mBtnReg = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtSmsCode = null;
    target.mSwAgree = null;
    target.mIvEye = null;

    mBtnRegView.setOnClickListener(null);
    mBtnRegView = null;

    mProtocolView.setOnClickListener(null);
    mProtocolView = null;
  }
}
