/*
 * Wires SaleToExchangeMoneyActivity's layout to its fields and click handlers, and undoes that
 * wiring on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required view by id, casts it into a target field, and
 * attaches debouncing listeners that call tv_confirm_order and tv_protocol. The target and the two
 * clickable views are kept so unbind can clear the fields and detach the listeners; a second
 * unbind throws.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;

public class SaleToExchangeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private SaleToExchangeMoneyActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131624159;

  private View view2131624156;

  @UiThread
  public SaleToExchangeMoneyActivity_ViewBinding(SaleToExchangeMoneyActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleToExchangeMoneyActivity_ViewBinding(final SaleToExchangeMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sw_agree, "field 'mSwitch'", Switch.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'mTvGoodsSpec'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'tv_confirm_order'");
    view2131624159 = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs, so a quick
    // double tap calls tv_confirm_order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_confirm_order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'tv_protocol'");
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_protocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleToExchangeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;
    target.mRefreshLayout = null;
    target.mIvCover = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsNum = null;
    target.mTvGoodsSpec = null;
    target.mTvGoodsPrice = null;
    target.mTvCompanyName = null;
    target.mTvSalePrice = null;

    // Detaching the listeners releases the anonymous classes, which still reference the activity
    // through the captured target.
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
  }
}
