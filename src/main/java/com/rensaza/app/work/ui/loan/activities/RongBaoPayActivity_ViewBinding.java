/*
 * Binds RongBaoPayActivity's annotated fields to views found under a source view. It also routes
 * clicks on the pay and bind buttons to onViewClicked and onQianYue. The one-argument constructor
 * uses the activity window's decor view as that source. unbind nulls the fields and removes both
 * listeners and works only once; a second call throws IllegalStateException.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class RongBaoPayActivity_ViewBinding implements Unbinder {
    private RongBaoPayActivity target;

    /**
     * The two clickable views are kept so unbind can clear their listeners.
     */
    private View view2131624301;
    private View view2131624302;

    @UiThread
    public RongBaoPayActivity_ViewBinding(RongBaoPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RongBaoPayActivity_ViewBinding(final RongBaoPayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout error surfaces at bind time, not at first use.
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
        target.ordermoneyTv = Utils.findRequiredViewAsType(source, R.id.ordermoney_tv, "field 'ordermoneyTv'", TextView.class);
        target.banklistRv = Utils.findRequiredViewAsType(source, R.id.banklist_rv, "field 'banklistRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        view2131624301 = view;
        // DebouncingOnClickListener ignores a repeat click arriving before the first is handled,
        // so one quick double tap opens the code screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qianyue, "field 'btnQianyue' and method 'onQianYue'");
        target.btnQianyue = Utils.castView(view, R.id.btn_qianyue, "field 'btnQianyue'", Button.class);
        view2131624302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQianYue();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RongBaoPayActivity target = this.target;
        // A null target means unbind already ran; the field is cleared first so the check holds on
        // the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTv = null;
        target.ordermoneyTv = null;
        target.banklistRv = null;
        target.btnDone = null;
        target.btnQianyue = null;

        // Clearing the listeners drops the anonymous classes' hold on the activity.
        view2131624301.setOnClickListener(null);
        view2131624301 = null;
        view2131624302.setOnClickListener(null);
        view2131624302 = null;
    }
}
