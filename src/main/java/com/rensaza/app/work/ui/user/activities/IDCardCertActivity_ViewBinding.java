/*
 * Looks up the name and card-number text views into IDCardCertActivity's fields and sends
 * debounced submit clicks to startCertIDCard; unbind clears the fields and the listener and throws
 * if run twice.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class IDCardCertActivity_ViewBinding implements Unbinder {
  private IDCardCertActivity target;

  private View view2131624134;

  @UiThread
  public IDCardCertActivity_ViewBinding(IDCardCertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardCertActivity_ViewBinding(final IDCardCertActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'mTvTrueName'", TextView.class);
    target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'mTvCardId'", TextView.class);
    // Submit is bound by method only, so its view is kept here just to remove the listener later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'startCertIDCard'");
    view2131624134 = view;
    // Debouncing keeps a fast double tap from starting two face checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCertIDCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTrueName = null;
    target.mTvCardId = null;

    // Clearing the listener releases the anonymous class that holds the activity.
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
