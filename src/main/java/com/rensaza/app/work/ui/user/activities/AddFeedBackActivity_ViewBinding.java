/*
 * Binds AddFeedBackActivity's text box and commit button from the layout, routes commit taps to
 * tv_commit, and releases both in unbind. The button view serves both as the mBtnCommit field and
 * as the click target, so one lookup covers both.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class AddFeedBackActivity_ViewBinding implements Unbinder {
  private AddFeedBackActivity target;

  private View view2131624120;

  @UiThread
  public AddFeedBackActivity_ViewBinding(AddFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedBackActivity_ViewBinding(final AddFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mBtnCommit' and method 'tv_commit'");
    target.mBtnCommit = Utils.castView(view, R.id.tv_commit, "field 'mBtnCommit'", Button.class);
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFeedBackActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.mBtnCommit = null;

    // Removing the listener releases the activity it captured.
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
  }
}
