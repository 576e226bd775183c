/*
 * Connects LoginActivity's layout views to its fields and click methods, and undoes that link in
 * unbind. The constructor looks up each required view by id and casts it into the activity's
 * field. It then attaches a debounced listener that calls the matching method. It keeps its own
 * references to the clickable views so unbind can detach their listeners. unbind may run only
 * once; a second call throws.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View btnLoginView;
  private View togglePwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_toggle_pwd_display, "field 'mIvTogglePwdDisplay' and method 'togglePwdDisplay'");
    target.mIvTogglePwdDisplay = Utils.castView(view, R.id.iv_toggle_pwd_display, "field 'mIvTogglePwdDisplay'", ImageView.class);
    togglePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePwdDisplay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared right after this check, any second unbind trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mEtUser = null;
    target.mEtPwd = null;
    target.mIvTogglePwdDisplay = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    togglePwdView.setOnClickListener(null);
    togglePwdView = null;
  }
}
