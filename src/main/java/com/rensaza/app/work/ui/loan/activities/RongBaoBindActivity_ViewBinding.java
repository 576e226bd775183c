/*
 * Connects RongBaoBindActivity's fields to the views of its layout and routes two debounced clicks
 * to it. The countdown view calls sendCode and the next button calls onViewClicked. Both clickable
 * views are also kept here so unbind can remove their listeners. unbind clears every field and
 * throws if it is called a second time.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;
import com.rensaza.app.common.widgets.CountDownTextView;

public class RongBaoBindActivity_ViewBinding implements Unbinder {
  private RongBaoBindActivity target;

  /**
   * Countdown view, kept only so unbind can remove its listener.
   */
  private View view2131624296;

  /**
   * Next button view, kept only so unbind can remove its listener.
   */
  private View view2131624165;

  @UiThread
  public RongBaoBindActivity_ViewBinding(RongBaoBindActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongBaoBindActivity_ViewBinding(final RongBaoBindActivity target, View source) {
    this.target = target;

    View view;
    target.phonecodeEt = Utils.findRequiredViewAsType(source, R.id.phonecode_et, "field 'phonecodeEt'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a CountDownTextView.
    view = Utils.findRequiredView(source, R.id.cdt_countdown, "field 'cdtCountdown' and method 'sendCode'");
    target.cdtCountdown = Utils.castView(view, R.id.cdt_countdown, "field 'cdtCountdown'", CountDownTextView.class);
    view2131624296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.bankcodeEt = Utils.findRequiredViewAsType(source, R.id.bankcode_et, "field 'bankcodeEt'", EditText.class);
    target.turenameEt = Utils.findRequiredViewAsType(source, R.id.turename_et, "field 'turenameEt'", EditText.class);
    target.persioncodeEt = Utils.findRequiredViewAsType(source, R.id.persioncode_et, "field 'persioncodeEt'", EditText.class);
    target.bankphoneEt = Utils.findRequiredViewAsType(source, R.id.bankphone_et, "field 'bankphoneEt'", EditText.class);
    // Same pattern: the next button is both a field and a click source, so it is looked up once
    // and cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RongBaoBindActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonecodeEt = null;
    target.cdtCountdown = null;
    target.bankcodeEt = null;
    target.turenameEt = null;
    target.persioncodeEt = null;
    target.bankphoneEt = null;
    target.btnNext = null;

    // Detaching the listeners stops the views from forwarding clicks to the released activity.
    view2131624296.setOnClickListener(null);
    view2131624296 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
  }
}
