/*
 * Butter Knife binding for a ChooseDialog. The constructor finds the title, the divider line and
 * three text views inside a source view, stores them in the dialog's fields, and connects the
 * three text views to the dialog's click handlers through debounced listeners. unbind reverses all
 * of this and may run only once after construction, because a second call throws once the target
 * has been cleared.
 */
package com.rensaza.app.work.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class ChooseDialog_ViewBinding implements Unbinder {
  private ChooseDialog target;

  /**
   * Keeps the first choice view so unbind can remove its click listener; the next two fields do
   * the same for the second choice view and the cancel view.
   */
  private View view2131624354;

  private View view2131624355;

  private View view2131624356;

  @UiThread
  public ChooseDialog_ViewBinding(final ChooseDialog target, View source) {
    this.target = target;

    View view;
    // If an id is missing from source, each lookup throws with the quoted field text, so the
    // layout must contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.tv_choice_one, "field 'tvChoiceOne' and method 'onFirstClicked'");
    target.tvChoiceOne = Utils.castView(view, R.id.tv_choice_one, "field 'tvChoiceOne'", TextView.class);
    view2131624354 = view;
    // A debounced listener calls the dialog's own handler, so a quick double tap does not call
    // onFirstClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_two, "field 'tvChoiceTwo' and method 'onSecondClicked'");
    target.tvChoiceTwo = Utils.castView(view, R.id.tv_choice_two, "field 'tvChoiceTwo'", TextView.class);
    view2131624355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131624356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind fails at the check above rather than clearing the
    // fields a second time.
    this.target = null;

    target.tvTitle = null;
    target.titleLine = null;
    target.tvChoiceOne = null;
    target.tvChoiceTwo = null;
    target.tvCancel = null;

    // Removing the listeners stops the held views from keeping a reference to the dialog after
    // unbinding.
    view2131624354.setOnClickListener(null);
    view2131624354 = null;
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
  }
}
