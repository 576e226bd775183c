/*
 * Binds MyBankCardActivity's list field to the rv_bank_card view and clears it again on unbind;
 * the one-argument constructor searches from the window's decor view.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
    this.target = target;

    target.mRvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'mRvBankCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first one before the field was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBankCard = null;
  }
}
