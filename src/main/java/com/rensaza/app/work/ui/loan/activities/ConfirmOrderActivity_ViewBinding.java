/*
 * Connects ConfirmOrderActivity's annotated fields and click methods to the views of its layout,
 * and undoes that link on unbind. The constructor looks up each required id in the source view,
 * casts it to the field's type, stores it on the target and, for clickable ids, installs a
 * debouncing listener that calls the matching activity method. Views that carry a listener are
 * also kept in this object's own fields so unbind can detach the listeners later. unbind may run
 * only once: it clears the target reference first, then nulls every bound field and removes each
 * listener.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks that the bindings were already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Views with click listeners, kept only so unbind can remove those listeners; each field is
   * paired with one clickable id.
   */
  private View view2131624136;

  private View view2131624137;

  private View view2131624153;

  private View view2131624156;

  private View view2131624150;

  private View view2131624159;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has the wrong type, so binding stops at the first such id.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sw_agree, "field 'mSwitch'", Switch.class);
    // For ids with both a field and a click method, the view is found once, cast for the field,
    // and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_receiver, "field 'mLlAddReceiver' and method 'll_add_receiver'");
    target.mLlAddReceiver = Utils.castView(view, R.id.ll_add_receiver, "field 'mLlAddReceiver'", LinearLayout.class);
    view2131624136 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs ll_add_receiver once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_add_receiver();
      }
    });
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'mIvGoodsCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_receiver, "field 'mLlChooseReceiver' and method 'll_choose_receiver'");
    target.mLlChooseReceiver = Utils.castView(view, R.id.ll_choose_receiver, "field 'mLlChooseReceiver'", LinearLayout.class);
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_receiver();
      }
    });
    target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mTvReceiverName'", TextView.class);
    target.mTvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'", TextView.class);
    target.mTvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mTvReceiverAddress'", TextView.class);
    target.mTvCouponMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_text, "field 'mTvCouponMoneyText'", TextView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'mTvGoodsSpecification'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_coupon, "field 'mLlChooseCoupon' and method 'll_choose_coupon'");
    target.mLlChooseCoupon = Utils.castView(view, R.id.ll_choose_coupon, "field 'mLlChooseCoupon'", LinearLayout.class);
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_coupon();
      }
    });
    // Divider lines are bound as plain View, so no cast is needed.
    target.mVLineCoupon = Utils.findRequiredView(source, R.id.v_line_coupon, "field 'mVLineCoupon'");
    target.mLlDelayServiceFee = Utils.findRequiredViewAsType(source, R.id.ll_delay_service_fee, "field 'mLlDelayServiceFee'", LinearLayout.class);
    target.mVLineDelayServiceFee = Utils.findRequiredView(source, R.id.v_line_delay_service_fee, "field 'mVLineDelayServiceFee'");
    target.mLlDelayTime = Utils.findRequiredViewAsType(source, R.id.ll_delay_time, "field 'mLlDelayTime'", LinearLayout.class);
    target.mVLineDelayTime = Utils.findRequiredView(source, R.id.v_line_delay_time, "field 'mVLineDelayTime'");
    // tv_protocol, iv_question and tv_confirm_order have click methods but no fields, so their
    // views are kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'tv_protocol'");
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'iv_question'");
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_question();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'tv_confirm_order'");
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_confirm_order();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated call.
    this.target = null;

    // Nulling the fields stops the activity from holding its old views.
    target.mSwitch = null;
    target.mLlAddReceiver = null;
    target.mIvGoodsCover = null;
    target.mLlChooseReceiver = null;
    target.mTvReceiverName = null;
    target.mTvReceiverPhone = null;
    target.mTvReceiverAddress = null;
    target.mTvCouponMoneyText = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsSpecification = null;
    target.mTvGoodsPrice = null;
    target.mTvDelayTime = null;
    target.mTvServiceMoney = null;
    target.mTvTotalMoney = null;
    target.mRefreshLayout = null;
    target.mLlChooseCoupon = null;
    target.mVLineCoupon = null;
    target.mLlDelayServiceFee = null;
    target.mVLineDelayServiceFee = null;
    target.mLlDelayTime = null;
    target.mVLineDelayTime = null;

    // Listeners are removed from the stored views because each anonymous listener holds the target
    // activity.
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
  }
}
