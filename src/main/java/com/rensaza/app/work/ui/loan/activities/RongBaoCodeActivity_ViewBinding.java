/*
 * Binds RongBaoCodeActivity's annotated fields to views found under a source view. It also routes
 * clicks on the countdown view and the next button to the activity's two handler methods. The
 * one-argument constructor uses the activity window's decor view as that source. unbind clears the
 * fields and listeners and works only once; a second call throws IllegalStateException.
 */
package com.rensaza.app.work.ui.loan.activities;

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
import com.rensaza.app.common.widgets.CountDownTextView;

public class RongBaoCodeActivity_ViewBinding implements Unbinder {
    private RongBaoCodeActivity target;

    /**
     * Kept so unbind can remove the click listeners from the two clickable views.
     */
    private View view2131624296;
    private View view2131624165;

    @UiThread
    public RongBaoCodeActivity_ViewBinding(RongBaoCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RongBaoCodeActivity_ViewBinding(final RongBaoCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout missing either view fails at bind time.
        target.ordermoneyTv = Utils.findRequiredViewAsType(source, R.id.ordermoney_tv, "field 'ordermoneyTv'", TextView.class);
        target.phonecodeEt = Utils.findRequiredViewAsType(source, R.id.phonecode_et, "field 'phonecodeEt'", EditText.class);
        // One lookup serves both the field and the click listener; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.cdt_countdown, "field 'cdtCountdown' and method 'onCdtCountdownClicked'");
        target.cdtCountdown = Utils.castView(view, R.id.cdt_countdown, "field 'cdtCountdown'", CountDownTextView.class);
        view2131624296 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
        // handled, so a quick double tap does not resend twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCdtCountdownClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view2131624165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnNextClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RongBaoCodeActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ordermoneyTv = null;
        target.phonecodeEt = null;
        target.cdtCountdown = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131624296.setOnClickListener(null);
        view2131624296 = null;
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
    }
}
