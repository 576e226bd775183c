/*
 * Binds HomePage3Fragment's poster image, progress bar and swipe layout to views found by id. The
 * poster also gets a debounced click listener that calls openUrl. unbind clears the fields and
 * that listener.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class HomePage3Fragment_ViewBinding implements Unbinder {
  private HomePage3Fragment target;

  private View view2131624373;

  @UiThread
  public HomePage3Fragment_ViewBinding(final HomePage3Fragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvPoster field and the openUrl click. castView then checks that
    // the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'mIvPoster' and method 'openUrl'");
    target.mIvPoster = Utils.castView(view, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    view2131624373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUrl();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPoster = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;

    // The listener is removed from the kept view so that it no longer refers to the fragment.
    view2131624373.setOnClickListener(null);
    view2131624373 = null;
  }
}
