/*
 * Looks up the sixteen views of one order row by resource id and stores them in the fields of an
 * OrderAdapter.Holder, then sets those fields back to null on unbind. The constructor runs when
 * Holder's constructor calls ButterKnife.bind, so every field is filled before the adapter sets
 * click listeners on them. The binding keeps its target only until unbind. Calling unbind a second
 * time throws.
 */
package com.rensaza.app.work.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class OrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. A null value marks the bindings as already cleared,
   * which the check in unbind relies on.
   */
  private OrderAdapter.Holder target;

  @UiThread
  public OrderAdapter$Holder_ViewBinding(OrderAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row or the view has another type. The
    // quoted field name is used in that error message.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvOrderSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_order_serial_num, "field 'tvOrderSerialNum'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvOverdueTag = Utils.findRequiredViewAsType(source, R.id.tv_overdue_tag, "field 'tvOverdueTag'", TextView.class);
    target.tvSaleExMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_exchange_money, "field 'tvSaleExMoney'", TextView.class);
    target.tvConfirmReceive = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receive, "field 'tvConfirmReceive'", TextView.class);
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    target.tvDelayTag = Utils.findRequiredViewAsType(source, R.id.tv_delay_tag, "field 'tvDelayTag'", TextView.class);
    target.tvStateText = Utils.findRequiredViewAsType(source, R.id.tv_state_text, "field 'tvStateText'", TextView.class);
    // This is a plain View field, so the lookup needs no type cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // repeated unbind hits the state check instead of clearing twice.
    OrderAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder stop holding on to the row's views after
    // unbinding.
    target.tvCancelOrder = null;
    target.tvOrderSerialNum = null;
    target.ivCover = null;
    target.tvGoodsTitle = null;
    target.tvGoodsNum = null;
    target.tvGoodsSpec = null;
    target.tvGoodsPrice = null;
    target.tvGoodsTotalPrice = null;
    target.tvOverdueTag = null;
    target.tvSaleExMoney = null;
    target.tvConfirmReceive = null;
    target.tvPayNow = null;
    target.tvDelayTag = null;
    target.tvStateText = null;
    target.vLine = null;
    target.llBtnContainer = null;
  }
}
