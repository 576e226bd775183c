/*
 * Wires BankCardCertActivity's fields and click handlers to its layout. The constructor finds each
 * input and the region label by id in the root view and assigns them to the activity. It then
 * attaches click listeners: tv_count_down calls getCode, ll_kaihu_shengshi calls chooseBankArea
 * and btn_submit calls commitInfo. The clicked views are kept in fields only so unbind can remove
 * their listeners; unbind also nulls every assigned field and fails if called a second time.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;
import com.rensaza.app.common.widgets.CountDownTextView;

public class BankCardCertActivity_ViewBinding implements Unbinder {
  private BankCardCertActivity target;

  private View view2131624133;

  private View view2131624127;

  private View view2131624134;

  @UiThread
  public BankCardCertActivity_ViewBinding(BankCardCertActivity target) {
    // With no explicit root, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardCertActivity_ViewBinding(final BankCardCertActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvKaiHuArea = Utils.findRequiredViewAsType(source, R.id.tv_kaihu_shengshi, "field 'mTvKaiHuArea'", TextView.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'", EditText.class);
    // The countdown view is both a bound field and a click target, so it is found once, cast to
    // CountDownTextView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'getCode'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", CountDownTextView.class);
    view2131624133 = view;
    // A DebouncingOnClickListener filters out rapid repeat clicks before it forwards a click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaihu_shengshi, "method 'chooseBankArea'");
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBankArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'commitInfo'");
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardCertActivity target = this.target;
    // Clearing target first makes any later unbind call fail this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvKaiHuArea = null;
    target.mEtBankName = null;
    target.mEtCode = null;
    target.mEtPhoneNum = null;
    target.mEtBankCardNum = null;
    target.mTvCountDown = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
