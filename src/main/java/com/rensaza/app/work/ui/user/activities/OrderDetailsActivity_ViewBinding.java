/*
 * Looks up the views of an order-details screen inside a given root view, assigns them to the
 * activity's fields, and wires three of them to click handlers on the activity. The constructor
 * must run after the activity's layout is in place, because every lookup is required and fails
 * otherwise. unbind reverses this: it nulls each field, detaches the three listeners, and may be
 * called only once. The three View fields keep the clickable views reachable after the target's
 * fields are cleared, so unbind can still remove their listeners.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, and that null is also how a second
     * unbind is detected.
     */
    private OrderDetailsActivity target;
    /**
     * Holds the view found for ll_browse_contract so unbind can remove its listener. The next two
     * fields do the same for tv_pay_now and tv_renew_apply.
     */
    private View view2131624261;
    private View view2131624263;
    private View view2131624264;

    /**
     * Uses the window's decor view as the search root, so the whole activity hierarchy is
     * searched. The activity must already have its content set.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. A lookup that finds no view, or a view of the wrong
     * class, throws with the quoted field description, and any fields assigned before the failure
     * stay set.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a click listener, so one found view is
        // cast into the field and also given the listener.
        View view;
        // Plain field bindings come first. Their order only decides which missing view is reported
        // first.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLLAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'mLLAddressContainer'", LinearLayout.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mTvStatusName'", TextView.class);
        target.mTvDelayTag = Utils.findRequiredViewAsType(source, R.id.tv_delay_tag, "field 'mTvDelayTag'", TextView.class);
        target.mTvOverdueTag = Utils.findRequiredViewAsType(source, R.id.tv_overdue_tag, "field 'mTvOverdueTag'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mLlTopTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_time_container, "field 'mLlTopTimeContainer'", LinearLayout.class);
        // The field mTvTimeTips is bound to the id tv_top_time_tips, so a search by either name
        // alone will not find the other.
        target.mTvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_top_time_tips, "field 'mTvTimeTips'", TextView.class);
        target.mTvTopTimeText = Utils.findRequiredViewAsType(source, R.id.tv_top_time_text, "field 'mTvTopTimeText'", TextView.class);
        target.mTvGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale_price, "field 'mTvGoodsSalePrice'", TextView.class);
        target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
        target.mTvDelayServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_delay_service_fee, "field 'mTvDelayServiceFee'", TextView.class);
        target.mLlDelayServiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_delay_service_container, "field 'mLlDelayServiceContainer'", LinearLayout.class);
        target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
        target.mLlInterestContainer = Utils.findRequiredViewAsType(source, R.id.ll_interest_container, "field 'mLlInterestContainer'", LinearLayout.class);
        target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mTvReceiverName'", TextView.class);
        target.mTvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'", TextView.class);
        target.mTvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mTvReceiverAddress'", TextView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
        target.mTvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'mTvGoodsSpec'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mLlSaleStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_sale_status_container, "field 'mLlSaleStatusContainer'", LinearLayout.class);
        target.mIvSaleStatus = Utils.findRequiredViewAsType(source, R.id.iv_sale_status, "field 'mIvSaleStatus'", ImageView.class);
        target.mTvSaleStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_sale_status_title, "field 'mTvSaleStatusTitle'", TextView.class);
        target.mTvSaleStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_status_tips, "field 'mTvSaleStatusTips'", TextView.class);
        target.mLlSaleSuccessContainer = Utils.findRequiredViewAsType(source, R.id.ll_sale_success_container, "field 'mLlSaleSuccessContainer'", LinearLayout.class);
        target.mTvSaleSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_success_money, "field 'mTvSaleSuccessMoney'", TextView.class);
        target.mTvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'mTvBuyer'", TextView.class);
        target.mTvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mTvBankNo'", TextView.class);
        target.mTvReceiveMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_time, "field 'mTvReceiveMoneyTime'", TextView.class);
        target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
        target.mTvConfirmOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_time, "field 'mTvConfirmOrderTime'", TextView.class);
        target.mTvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'mTvExpressInfo'", TextView.class);
        // Found once as a plain View and then cast to LinearLayout, so a single lookup serves both
        // the field and the listener. The description names both in case the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_browse_contract, "field 'mLlBrowseContract' and method 'll_browse_contract'");
        target.mLlBrowseContract = Utils.castView(view, R.id.ll_browse_contract, "field 'mLlBrowseContract'", LinearLayout.class);
        view2131624261 = view;
        // After a click, DebouncingOnClickListener ignores further clicks on any such listener
        // until a posted task re-enables them, so a fast double tap calls ll_browse_contract only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_browse_contract();
            }
        });
        // Same pattern for the pay-now view, which calls tv_pay_now on the activity.
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'mTvPayNow' and method 'tv_pay_now'");
        target.mTvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
        view2131624263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_pay_now();
            }
        });
        // Same pattern for the renew-apply view, which calls tv_renew_apply on the activity.
        view = Utils.findRequiredView(source, R.id.tv_renew_apply, "field 'mTvRenewApply' and method 'tv_renew_apply'");
        target.mTvRenewApply = Utils.castView(view, R.id.tv_renew_apply, "field 'mTvRenewApply'", TextView.class);
        view2131624264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_renew_apply();
            }
        });
        // mLLPayContainer is bound after the clickable views and gets no listener.
        target.mLLPayContainer = Utils.findRequiredViewAsType(source, R.id.ll_pay_container, "field 'mLLPayContainer'", LinearLayout.class);
    }

    /**
     * Clears in the order target, fields, listeners. Because target is nulled first, a second call
     * throws IllegalStateException instead of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references into the view tree, so the views can
        // be released even if the activity object lives on.
        target.mRefreshLayout = null;
        target.mLLAddressContainer = null;
        target.mLlRootView = null;
        target.mTvStatusName = null;
        target.mTvDelayTag = null;
        target.mTvOverdueTag = null;
        target.mTvTotalMoney = null;
        target.mLlTopTimeContainer = null;
        target.mTvTimeTips = null;
        target.mTvTopTimeText = null;
        target.mTvGoodsSalePrice = null;
        target.mTvCouponMoney = null;
        target.mTvDelayServiceFee = null;
        target.mLlDelayServiceContainer = null;
        target.mTvInterest = null;
        target.mLlInterestContainer = null;
        target.mTvReceiverName = null;
        target.mTvReceiverPhone = null;
        target.mTvReceiverAddress = null;
        target.mIvCover = null;
        target.mTvGoodsTitle = null;
        target.mTvGoodsNum = null;
        target.mTvGoodsSpec = null;
        target.mTvGoodsPrice = null;
        target.mLlSaleStatusContainer = null;
        target.mIvSaleStatus = null;
        target.mTvSaleStatusTitle = null;
        target.mTvSaleStatusTips = null;
        target.mLlSaleSuccessContainer = null;
        target.mTvSaleSuccessMoney = null;
        target.mTvBuyer = null;
        target.mTvBankNo = null;
        target.mTvReceiveMoneyTime = null;
        target.mTvOrderSn = null;
        target.mTvConfirmOrderTime = null;
        target.mTvExpressInfo = null;
        target.mLlBrowseContract = null;
        target.mTvPayNow = null;
        target.mTvRenewApply = null;
        target.mLLPayContainer = null;

        // The listeners are anonymous classes that capture the activity, so setting them to null
        // breaks the link from these views back to it.
        view2131624261.setOnClickListener(null);
        view2131624261 = null;
        view2131624263.setOnClickListener(null);
        view2131624263 = null;
        view2131624264.setOnClickListener(null);
        view2131624264 = null;
    }
}
