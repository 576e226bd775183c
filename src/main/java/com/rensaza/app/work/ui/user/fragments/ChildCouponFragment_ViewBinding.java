/*
 * Attaches ChildCouponFragment's three ButterKnife-bound views from the inflated layout and clears
 * them again on unbind.
 */
package com.rensaza.app.work.ui.user.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensaza.app.R;

public class ChildCouponFragment_ViewBinding implements Unbinder {
  private ChildCouponFragment target;

  @UiThread
  public ChildCouponFragment_ViewBinding(ChildCouponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // layout must contain all three ids.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.no_coupon = Utils.findRequiredViewAsType(source, R.id.no_coupon, "field 'no_coupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCouponFragment target = this.target;
    // A second unbind throws. Dropping the target reference first keeps this object from holding
    // the fragment after release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mSwipeMenuRecyclerView = null;
    target.no_coupon = null;
  }
}
