/*
 * Connects AddAddressActivity's annotated fields and click handlers to views in its layout, and
 * undoes that wiring in unbind. The constructor looks up each required view by id and assigns it
 * to the activity field. It also attaches click listeners for the address field and the save
 * button, keeping those two views so unbind can detach them. unbind may run only once; a second
 * call throws IllegalStateException.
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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131624116;

  private View view2131624118;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_zip = Utils.findRequiredViewAsType(source, R.id.edt_zip, "field 'edt_zip'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'tv_address'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view2131624116 = view;
    // The debouncing listener forwards a tap to the activity's tv_address handler while ignoring
    // repeats in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_address();
      }
    });
    target.edt_address_info = Utils.findRequiredViewAsType(source, R.id.edt_address_info, "field 'edt_address_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btn_save'");
    view2131624118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edt_name = null;
    target.edt_phone = null;
    target.edt_zip = null;
    target.tv_address = null;
    target.edt_address_info = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
  }
}
