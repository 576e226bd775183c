/*
 * Binds the payment screen's six display views to PaymentActivity's fields and attaches debounced
 * click handlers for choosing a pay type, copying the account and confirming payment. Every lookup
 * is required, so the activity's layout must be in place first. unbind clears the fields and
 * listeners, and throws if called twice.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;
    /**
     * Kept only so unbind can detach the listener from the pay-type row. The next two fields do
     * the same for the copy and confirm views.
     */
    private View view2131624266;
    private View view2131624269;
    private View view2131624273;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
        target.mTvOfficialAccount = Utils.findRequiredViewAsType(source, R.id.tv_official_account, "field 'mTvOfficialAccount'", TextView.class);
        target.mTvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'", TextView.class);
        target.mTvPayMoneyMark = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_mark, "field 'mTvPayMoneyMark'", TextView.class);
        // These three views are bound for clicks only and have no field on the activity, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.ll_choose_pay_type, "method 'choosePayType'");
        view2131624266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePayType();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_copy_account, "method 'copyOfficialAccount'");
        view2131624269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyOfficialAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmPayment'");
        view2131624273 = view;
        // Debouncing means a quick double tap on confirm calls confirmPayment once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmPayment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // target is cleared before anything else, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayType = null;
        target.mTvPayMoney = null;
        target.mLlPayInfo = null;
        target.mTvOfficialAccount = null;
        target.mTvNeedPayMoney = null;
        target.mTvPayMoneyMark = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        view2131624266.setOnClickListener(null);
        view2131624266 = null;
        view2131624269.setOnClickListener(null);
        view2131624269 = null;
        view2131624273.setOnClickListener(null);
        view2131624273 = null;
    }
}
