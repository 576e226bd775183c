/*
 * Looks up the refresh layout, both certification lists and the optional-section container in the
 * given root view, assigns them to MyCertActivity's fields, and clears all four on unbind. The
 * one-argument constructor searches from the window's decor view, and findRequiredViewAsType fails
 * if an id is absent or has another view type.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;

public class MyCertActivity_ViewBinding implements Unbinder {
  private MyCertActivity target;

  @UiThread
  public MyCertActivity_ViewBinding(MyCertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertActivity_ViewBinding(MyCertActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvKeXuan = Utils.findRequiredViewAsType(source, R.id.recyclerView_kexuan, "field 'mRvKeXuan'", RecyclerView.class);
    target.mRvBiBei = Utils.findRequiredViewAsType(source, R.id.recyclerView_bibei, "field 'mRvBiBei'", RecyclerView.class);
    target.line_xuan = Utils.findRequiredViewAsType(source, R.id.line_xuan, "field 'line_xuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a repeated unbind
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvKeXuan = null;
    target.mRvBiBei = null;
    target.line_xuan = null;
  }
}
