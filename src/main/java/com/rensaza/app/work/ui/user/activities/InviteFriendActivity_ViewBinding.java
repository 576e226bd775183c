/*
 * Binds iv_invite into InviteFriendActivity's field and sends debounced clicks on it to
 * iv_invite(); unbind undoes both and throws if called again.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View view2131624192;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; it throws if the id is missing, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'iv_invite' and method 'iv_invite'");
    target.iv_invite = Utils.castView(view, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
    view2131624192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_invite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_invite = null;

    // Removing the listener releases the anonymous class that holds the activity.
    view2131624192.setOnClickListener(null);
    view2131624192 = null;
  }
}
