/*
 * Binds GoodsDetailsActivity's annotated fields to views found under a root view and routes clicks
 * on the buy, specification and service views to the matching activity methods. unbind undoes both
 * steps and may run only once.
 */
package com.rensaza.app.work.ui.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.work.ui.widgets.CountdownTextView;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private GoodsDetailsActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view2131624184;

  private View view2131624178;

  private View view2131624157;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The buy view is looked up once, then cast for the field and kept for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'tv_buy_now'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", CountdownTextView.class);
    view2131624184 = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not run tv_buy_now twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_buy_now();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_specification, "field 'mTvSpecification' and method 'toggleSpecCheckState'");
    target.mTvSpecification = Utils.castView(view, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    view2131624178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSpecCheckState();
      }
    });
    target.mLlDelayService = Utils.findRequiredViewAsType(source, R.id.ll_delay_service, "field 'mLlDelayService'", LinearLayout.class);
    target.mSwDelayService = Utils.findRequiredViewAsType(source, R.id.sw_delay_service, "field 'mSwDelayService'", Switch.class);
    target.mVLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mVLine1'");
    target.mVLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mVLine2'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mScrollView'", ScrollView.class);
    // The service row gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'll_service'");
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_service();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind call hits the null check and
    // throws.
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no references to these views.
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvBuyNow = null;
    target.mWebView = null;
    target.mRefreshLayout = null;
    target.mTvSpecification = null;
    target.mLlDelayService = null;
    target.mSwDelayService = null;
    target.mVLine1 = null;
    target.mVLine2 = null;
    target.mScrollView = null;

    // Removing the listeners drops each view's reference back to the activity through the
    // anonymous handlers.
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624178.setOnClickListener(null);
    view2131624178 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
  }
}
