/*
 * Connects RenewApplyActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up six display views and three clickable views under a root view and
 * assigns the display views to the activity's fields. It attaches debounced listeners to the three
 * clickable views that forward to submit, tv_user_service_protocol and ll_tequan_time. Those three
 * views are kept so unbind can detach their listeners, and unbind clears every reference and may
 * run only once.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class RenewApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared.
   */
  private RenewApplyActivity target;

  /**
   * Submit button view, kept only so unbind can remove its listener.
   */
  private View view2131624134;

  /**
   * Protocol text view, kept only so unbind can remove its listener.
   */
  private View view2131624285;

  /**
   * Term row view, kept only so unbind can remove its listener.
   */
  private View view2131624279;

  @UiThread
  public RenewApplyActivity_ViewBinding(RenewApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewApplyActivity_ViewBinding(final RenewApplyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is missing or has another type, so a field is never
    // silently left null.
    target.mTvRenewDate = Utils.findRequiredViewAsType(source, R.id.tv_renew_date, "field 'mTvRenewDate'", TextView.class);
    target.mTvRenewDays = Utils.findRequiredViewAsType(source, R.id.tv_renew_days, "field 'mTvRenewDays'", TextView.class);
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    target.mTvRenewPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_renew_pack_price, "field 'mTvRenewPackPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131624134 = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // does not open the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service_protocol, "method 'tv_user_service_protocol'");
    view2131624285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_service_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tequan_time, "method 'll_tequan_time'");
    view2131624279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tequan_time();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRenewDate = null;
    target.mTvRenewDays = null;
    target.mTvExpireTime = null;
    target.mTvRenewPackPrice = null;
    target.mTvTotalPrice = null;
    target.mCbProtocol = null;

    // Removing the listeners drops the views' references to the activity, so they no longer call
    // into it after unbinding.
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624285.setOnClickListener(null);
    view2131624285 = null;
    view2131624279.setOnClickListener(null);
    view2131624279 = null;
  }
}
