/*
 * Shows the details of one order, loaded by the presenter from the order id and serial number
 * passed in the launching intent. Every onResume and every pull-to-refresh calls
 * getDataFromServer, and the presenter answers through the view callbacks. On success the bean is
 * stored, the toggled sections are reset to defaults, the text is filled in, and sections are then
 * hidden or shown by otypes and Status. The stored bean then drives the pay button and renew
 * actions. Confirming receipt and viewing the contract also go through the presenter: confirmation
 * triggers a reload, and the contract opens in a web view.
 */
package com.rensaza.app.work.ui.user.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.widgets.CustomDialog2;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.OrderDetailsBean;
import com.rensaza.app.work.model.SaleContractBean;
import com.rensaza.app.work.ui.loan.activities.RenewApplyActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoPayActivity;
import com.rensaza.app.work.ui.loan.activities.SaleToExchangeMoneyActivity;
import com.rensaza.app.work.ui.user.presenter.OrderDetailsPresenter;
import com.rensaza.app.work.ui.user.view.OrderDetailsView;

/**
 * <p>
 * 功能:订单详情
 * </p>
 */
public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsView, OrderDetailsPresenter> implements OrderDetailsView, View.OnClickListener {
    /**
     * Intent extra keys shared by start, which writes them, and initView, which reads them back.
     */
    private static String EXTRA_ORDER_ID = "extra_order_id";
    private static String EXTRA_ORDER_SN = "extra_order_sn";

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_top_time_text)
    TextView mTvTopTimeText;
    @BindView(R.id.tv_top_time_tips)
    TextView mTvTimeTips;
    @BindView(R.id.tv_pay_now)
    TextView mTvPayNow;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_status_name)
    TextView mTvStatusName;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.tv_delay_service_fee)
    TextView mTvDelayServiceFee;
    @BindView(R.id.tv_goods_sale_price)
    TextView mTvGoodsSalePrice;
    @BindView(R.id.tv_overdue_tag)
    TextView mTvOverdueTag;
    @BindView(R.id.tv_delay_tag)
    TextView mTvDelayTag;
    @BindView(R.id.ll_top_time_container)
    LinearLayout mLlTopTimeContainer;
    @BindView(R.id.ll_interest_container)
    LinearLayout mLlInterestContainer;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.ll_delay_service_container)
    LinearLayout mLlDelayServiceContainer;
    @BindView(R.id.ll_pay_container)
    LinearLayout mLLPayContainer;
    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_goods_specification)
    TextView mTvGoodsSpec;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.ll_sale_status_container)
    LinearLayout mLlSaleStatusContainer;
    @BindView(R.id.iv_sale_status)
    ImageView mIvSaleStatus;
    @BindView(R.id.tv_sale_status_title)
    TextView mTvSaleStatusTitle;
    @BindView(R.id.tv_sale_success_money)
    TextView mTvSaleSuccessMoney;
    @BindView(R.id.tv_buyer)
    TextView mTvBuyer;
    @BindView(R.id.tv_bank_no)
    TextView mTvBankNo;
    @BindView(R.id.tv_receive_money_time)
    TextView mTvReceiveMoneyTime;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_confirm_order_time)
    TextView mTvConfirmOrderTime;
    @BindView(R.id.tv_express_info)
    TextView mTvExpressInfo;
    @BindView(R.id.ll_sale_success_container)
    LinearLayout mLlSaleSuccessContainer;
    @BindView(R.id.ll_browse_contract)
    LinearLayout mLlBrowseContract;
    @BindView(R.id.ll_address_container)
    LinearLayout mLLAddressContainer;
    @BindView(R.id.tv_sale_status_tips)
    TextView mTvSaleStatusTips;
    @BindView(R.id.tv_renew_apply)
    TextView mTvRenewApply;

    /**
     * Read once in initView and passed unchanged to every presenter call and every screen launched
     * from here.
     */
    private String mOrderId;
    private String mOrderSn;
    /**
     * Null until the first successful load, then replaced by each later success; the click
     * handlers read otypes, Status and IsYQ from it.
     */
    private OrderDetailsBean mOrderDetailsBean;
    /**
     * Created only by generateChoosePictureDialog; onClick dismisses it on each of its three
     * buttons.
     */
    private BottomSheetDialog mDialogBrowseProtocol;

    /**
     * Entry point that packs both extras; a launch without them leaves mOrderId and mOrderSn null,
     * and those nulls go on to the presenter.
     */
    public static void start(Context context, String orderId, String orderSn) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_SN, orderSn);
        context.startActivity(intent);
    }

    /**
     * 初始化presenter
     */
    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mOrderSn = getIntent().getStringExtra(EXTRA_ORDER_SN);

        // The root stays hidden until the first successful load, so empty placeholder fields are
        // never shown.
        mLlRootView.setVisibility(View.GONE);
        // The pay bar starts hidden, so tv_pay_now cannot be clicked before mOrderDetailsBean has
        // been set.
        mLLPayContainer.setVisibility(View.GONE);

        // A pull reloads the details; every outcome (success, failure, network error) ends the
        // spinner through resetRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getDataFromServer());
    }

    @Override
    protected void initData() {

    }

    /**
     * 查看协议
     */
    @OnClick(R.id.ll_browse_contract)
    void ll_browse_contract() {
        // The contract text arrives asynchronously in onGetSaleContractSucceed.
        mPresenter.broseSaleContract(mOrderId, mOrderSn);
    }

    /**
     * 立即支付
     */
    @OnClick(R.id.tv_pay_now)
    void tv_pay_now() {
        // The cases here match the ones in which updateShow makes the pay bar visible. With otypes
        // 1 they are status 1, labelled 卖了换钱, and status 7, which keeps the default label.
        // Otherwise they are status 1 (pay) and status 3, labelled 确认收货. Any other status does
        // nothing on click.
        if (mOrderDetailsBean.otypes == 1) {
            switch (mOrderDetailsBean.Status) {
                case 1: // 卖了换钱
                    SaleToExchangeMoneyActivity.start(this, mOrderId, mOrderSn);
                    break;
                case 7: // 延期服务
                    // Passes the raw showtotalmoney string, while the on-screen total substitutes
                    // "0.00" when it is null.
                    PaymentActivity.start(this, mOrderId, mOrderSn, mOrderDetailsBean.showtotalmoney);
                    break;
            }
        } else {
            switch (mOrderDetailsBean.Status) {
                case 1: // 立即支付
                    RongBaoPayActivity.start(this, String.valueOf(mOrderId), mOrderSn);
                    break;
                case 3: // 确认收货
                    // Both buttons dismiss the dialog, and only confirm calls the presenter; its
                    // success arrives in onConfirmReceiveSucceed.
                    new CustomDialog2.Builder(this)
                            .setContent("确认收货?")
                            .setListener(new CustomDialog2.OnButtonClickListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();

                                    // 确认收货
                                    mPresenter.confirmReceiveGoods(mOrderId, mOrderSn);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the three buttons of the bottom sheet built in generateChoosePictureDialog,
        // dismissing the sheet on every path.
        switch (view.getId()) {
            case R.id.tv_gallery:
                Toast.makeText(this, "商品购买协议", Toast.LENGTH_SHORT).show();

                mDialogBrowseProtocol.dismiss();
                break;
            case R.id.tv_capture:
                Toast.makeText(this, "商品转卖协议", Toast.LENGTH_SHORT).show();

                mDialogBrowseProtocol.dismiss();
                break;
            case R.id.tv_cancel:
                mDialogBrowseProtocol.dismiss();
                break;
        }
    }

    @OnClick(R.id.tv_renew_apply)
    void tv_renew_apply() {
        // The renew button is visible only for otypes 1 with Status 7. An IsYQ of 1 stops the
        // apply screen from opening and shows a warning instead.
        if (mOrderDetailsBean.IsYQ == 1) {
            ToastHelper.getInstance().showWarn("您已逾期，请支付");
        } else {
            RenewApplyActivity.start(this, mOrderId, mOrderSn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, which also covers the first load (initData is empty). Returning
        // from the payment, renew or sale screens therefore shows the updated status.
        getDataFromServer();
    }

    /**
     * 从服务器拿数据
     */
    private void getDataFromServer() {
        // 获取订单详情
        mPresenter.getOrderDetails(mOrderId, mOrderSn);
    }

    @Override
    public void onGetOrderDetailsSucceed(OrderDetailsBean mOrderDetailsBean) {
        // The spinner is stopped first, so a pull-to-refresh ends even before the views are
        // rebuilt.
        resetRefresh();

        this.mOrderDetailsBean = mOrderDetailsBean;
        // The root is hidden while sections are toggled, then shown again at the end.
        mLlRootView.setVisibility(View.GONE);
        // Must run before updateShow. updateShow only changes some views from their defaults, so
        // without this reset a section hidden for an earlier status would stay hidden after the
        // status changes. The reset also restores the default pay label, which updateShow may then
        // overwrite.
        resetViewStyle();

        // Text is filled before visibility is decided, so hidden sections also hold current
        // values.
        updateDisplayInfo(mOrderDetailsBean);
        updateShow();

        mLlRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes every text field from the bean, whatever its status. String.format prints a null
     * field as "null", so SalePrice "99.00" gives "99.00元" and a null SalePrice gives "null元".
     * Only showtotalmoney and accounttime are given substitutes for null. SalePrice feeds both the
     * sale price row and the goods price.
     */
    private void updateDisplayInfo(OrderDetailsBean bean) {
        // 订单状态
        mTvStatusName.setText(bean.Statusname);
        // 是否为延期服务
        mTvDelayTag.setVisibility(bean.otypes == 1 ? View.VISIBLE : View.GONE);
        // 是否逾期
        mTvOverdueTag.setVisibility(bean.IsYQ == 1 ? View.VISIBLE : View.GONE);
        // 支付的总金额
        mTvTotalMoney.setText(bean.showtotalmoney == null ? "0.00" : bean.showtotalmoney);
        // 几日内支付
        mTvTopTimeText.setText(bean.lastpaytime);
        // 卖出商品的价格
        mTvGoodsSalePrice.setText(String.format("%s元", bean.SalePrice));
        // 延期服务费
        mTvDelayServiceFee.setText(String.format("%s元", bean.ChPrice));
        // 优惠券
        mTvCouponMoney.setText(String.format("%s元", bean.Discount));
        // 服务费
        mTvInterest.setText(String.format("%s元", bean.Interest));
        // 收货人和地址
        mTvReceiverAddress.setText(bean.Address);
        mTvReceiverName.setText(String.format("收件人：%s", bean.FullName));
        mTvReceiverPhone.setText(bean.Mobile);
        // 商品封面
        Glide.with(this).load(bean.mainpic).into(mIvCover);
        // 商品信息
        mTvGoodsTitle.setText(bean.ProName);
        mTvGoodsNum.setText(String.format("x%s", bean.Num));
        mTvGoodsSpec.setText(String.format("规格：%s", bean.Guige));
        mTvGoodsPrice.setText(String.format("￥%s", bean.SalePrice));
        // 成交信息
        mTvSaleSuccessMoney.setText(String.format("转卖成交价格￥%s", bean.SgPrice));
        mTvBuyer.setText(String.format("购买人：%s", bean.CompanyName));
        mTvBankNo.setText(String.format("收款银行卡：%s", bean.BankNo));
        mTvReceiveMoneyTime.setText(String.format("到账时间：%s", bean.accounttime == null ? "" : bean.accounttime));
        mTvOrderSn.setText(String.format("订单号：%s", bean.OrderSn));
        mTvConfirmOrderTime.setText(String.format("下单时间：%s", bean.OrderTime));
        mTvExpressInfo.setText(String.format("物流信息：%s", bean.Express));
    }

    @Override
    public void onGetSaleContractSucceed(SaleContractBean bean) {
        // Opens the contract contents in a web view titled 转卖协议.
        startActivity(MyWebViewActivity.getIntent(this, "转卖协议", bean.Contents));
    }

    /**
     * 确认收货成功
     */
    @Override
    public void onConfirmReceiveSucceed(String message) {
        // Reloads after the success message so the pay bar leaves the confirm-receipt state shown
        // for Status 3.
        ToastHelper.getInstance().showSucceed(message);

        // 刷新
        getDataFromServer();
    }

    /**
     * 根据订单状态显示隐藏相应的view
     */
    private void updateShow() {
        // Each case only departs from the defaults set by resetViewStyle: top time, contract, sale
        // status, address, sale success and tips visible, pay bar and renew hidden. A status with
        // no case keeps all of these defaults. For example, otypes 0 with Status 2 hides four
        // sections but keeps the address, with the pay bar still hidden.
        if (mOrderDetailsBean.otypes == 1) {
            // 服务费和延期费显示
            mLlInterestContainer.setVisibility(View.VISIBLE);
            mLlDelayServiceContainer.setVisibility(View.VISIBLE);

            switch (mOrderDetailsBean.Status) {
                case 1: // 待支付
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    // Shows the pay bar and relabels its button for the sale flow that tv_pay_now
                    // opens for this status.
                    mLLPayContainer.setVisibility(View.VISIBLE);
                    mTvPayNow.setText("卖了换钱");
                    break;
                case 5: // 转卖撮合中
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    // Keeps the sale status card and the contract link visible, but without the
                    // tips line, and shows a waiting icon.
                    mTvSaleStatusTips.setVisibility(View.GONE);
                    mTvSaleStatusTitle.setText("转卖撮合中");
                    mIvSaleStatus.setImageResource(R.mipmap.ic_order_waiting);
                    break;
                case 6: // 转卖成功
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLLAddressContainer.setVisibility(View.GONE);
                    mTvSaleStatusTitle.setText("转卖成功");
                    // Keeps both the sale status card and the sale success details visible, as
                    // left by the reset.
                    mTvSaleStatusTips.setText("转卖撮合成功由第三方购买人支付转卖金额，预计2小时内转卖金额到账成功，请耐心等待！");
                    mIvSaleStatus.setImageResource(R.mipmap.ic_order_succeed);
                    break;
                case 7: // 延期
                    // Already visible after the reset; this case shows the pay bar with the
                    // default label, plus the renew button handled by tv_renew_apply.
                    mLlTopTimeContainer.setVisibility(View.VISIBLE);
                    mLLAddressContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLLPayContainer.setVisibility(View.VISIBLE);
                    mTvRenewApply.setVisibility(View.VISIBLE);
                    break;
                case 8: // 已逾期
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLLAddressContainer.setVisibility(View.GONE);
                    break;
                case 9: // 转卖失败
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    // Shows only the status card with its failure icon; the tips, success details,
                    // address and contract are hidden.
                    mTvSaleStatusTips.setVisibility(View.GONE);
                    mLLAddressContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    mTvSaleStatusTitle.setText("转卖失败");
                    mIvSaleStatus.setImageResource(R.mipmap.ic_order_failed);
                    break;
                case 11: // 待买家支付
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    break;
                case 12: // 保证金退还
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLLAddressContainer.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Orders with otypes other than 1 never show the interest or delay fee rows.
            mLlInterestContainer.setVisibility(View.GONE);
            mLlDelayServiceContainer.setVisibility(View.GONE);

            switch (mOrderDetailsBean.Status) {
                case 1: // 待支付
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    // The pay bar keeps the default label from resetViewStyle; tv_pay_now opens
                    // the pay screen for this case.
                    mLLPayContainer.setVisibility(View.VISIBLE);
                    break;
                case 2: // 待发货
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    break;
                case 3: // 待收货
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    // The button becomes the confirm-receipt action that tv_pay_now handles for
                    // Status 3.
                    mLLPayContainer.setVisibility(View.VISIBLE);
                    mTvPayNow.setText("确认收货");
                    break;
                case 4: // 已完成
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    mLlBrowseContract.setVisibility(View.GONE);
                    break;
                case 11: // 待买家支付
                    mLlBrowseContract.setVisibility(View.GONE);
                    mLlTopTimeContainer.setVisibility(View.GONE);
                    mLlSaleStatusContainer.setVisibility(View.GONE);
                    mLlSaleSuccessContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 重置视图
     */
    private void resetViewStyle() {
        // Restores every view whose visibility or label updateShow can change, apart from the two
        // fee rows, which updateShow sets on every call.
        mTvPayNow.setText(R.string.str_pay_now);
        mLLPayContainer.setVisibility(View.GONE);
        mTvRenewApply.setVisibility(View.GONE);
        mTvSaleStatusTips.setVisibility(View.VISIBLE);

        mLlTopTimeContainer.setVisibility(View.VISIBLE);
        mLlBrowseContract.setVisibility(View.VISIBLE);
        mLlSaleStatusContainer.setVisibility(View.VISIBLE);
        mLLAddressContainer.setVisibility(View.VISIBLE);
        mLlSaleSuccessContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Called on success, failure and network error, so the refresh spinner never stays running
     * after a reply.
     */
    private void resetRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRequestFailed(String message) {
        // The root keeps its previous visibility, so a failure on the first load leaves the screen
        // hidden with only the warning shown.
        resetRefresh();
        ToastHelper.getInstance().showWarn(message);
    }

    @Override
    public void onNetworkError() {
        // Stops the spinner only; no message is shown for a network error.
        resetRefresh();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 生成选择协议的 bottom sheet
     */
    private void generateChoosePictureDialog() {
        // Builds a bottom sheet from the choose-picture layout, relabels its two options as the
        // purchase and resale agreements, and routes all three buttons to onClick.
        mDialogBrowseProtocol = new BottomSheetDialog(this);
        mDialogBrowseProtocol.setContentView(R.layout.layout_choose_picture_dialog);

        Window window = mDialogBrowseProtocol.getWindow();
        // Without a window the sheet is left with no listeners attached.
        if (window == null) {
            return;
        }

        View bottomSheetView = window.findViewById(R.id.design_bottom_sheet);
        // Clears the design sheet's background so the layout's own background shows.
        bottomSheetView.setBackgroundResource(android.R.color.transparent);

        // 取消
        TextView cancelView = window.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        // 商品购买协议
        TextView galleryView = window.findViewById(R.id.tv_gallery);
        galleryView.setText("商品购买协议");
        galleryView.setOnClickListener(this);

        // 商品转卖协议
        TextView captureView = window.findViewById(R.id.tv_capture);
        captureView.setText("商品转卖协议");
        captureView.setOnClickListener(this);
    }
}
