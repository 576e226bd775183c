/*
 * Shows the goods of an order offered for resale, with the resale price and provider, and lets the
 * user read the resale contract and confirm the sale. The order id and sn come from the intent,
 * and the presenter loads the goods info on start and on every pull-to-refresh. The loaded bean is
 * kept because both the contract and the confirm requests need its companid. Success callbacks
 * refresh the display, open the contract in a web page or close the screen with a message.
 * Failures stop the refresh animation and, for request errors, show the message.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.SaleContractBean;
import com.rensaza.app.work.model.SaleGoodsInfoBean;
import com.rensaza.app.work.ui.loan.presenter.SaleToExchangeMoneyPresenter;
import com.rensaza.app.work.ui.loan.view.SaleToExchangeMoneyView;

/**
 * 转卖换现金页面
 */
public class SaleToExchangeMoneyActivity extends BaseMvpActivity<SaleToExchangeMoneyView, SaleToExchangeMoneyPresenter> implements
        SaleToExchangeMoneyView, OnRefreshListener {

    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;

    @BindView(R.id.tv_goods_specification)
    TextView mTvGoodsSpec;

    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;

    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;

    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    @BindView(R.id.sw_agree)
    Switch mSwitch;

    /**
     * Intent keys; they are only read, never reassigned.
     */
    private static String EXTRA_ORDER_ID = "extra_order_id";
    private static String EXTRA_ORDER_SN = "extra_order_sn";

    /**
     * Taken from the intent without a check and passed to every presenter call unchanged.
     */
    private String mOrderId;
    private String mOrderSn;

    /**
     * Null until the first successful load; both taps refuse to act while it is null and ask the
     * user to pull to refresh.
     */
    private SaleGoodsInfoBean mSaleGoodsInfoBean;

    /**
     * 启动用函数
     */
    public static void start(Context context, String orderId, String orderSn) {
        Intent starter = new Intent(context, SaleToExchangeMoneyActivity.class);
        starter.putExtra(EXTRA_ORDER_ID, orderId);
        starter.putExtra(EXTRA_ORDER_SN, orderSn);
        context.startActivity(starter);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mOrderSn = getIntent().getStringExtra(EXTRA_ORDER_SN);
        // Each pull calls onRefresh, which repeats the same load as initData.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getDataServer();
    }

    /**
     * 从服务器获取数据
     */
    private void getDataServer() {
        mPresenter.getConfirmSaleGoodsInfo(mOrderId, mOrderSn);
    }

    @Override
    protected SaleToExchangeMoneyPresenter createPresenter() {
        return new SaleToExchangeMoneyPresenter();
    }

    @OnClick(R.id.tv_confirm_order)
    void tv_confirm_order() {
        if (mSaleGoodsInfoBean == null) {
            ToastHelper.getInstance().showWarn("请下拉重新获取数据");
            return;
        }
        // The agreement switch must be on before the sale request is sent.
        if (!mSwitch.isChecked()) {
            ToastHelper.getInstance().showWarn("须得同意协议");
            return;
        }
        // companid from the last loaded bean goes with the order id and sn; the reply arrives in
        // onConfirmSaleSucceed.
        mPresenter.confirmSale(mOrderId, mOrderSn, mSaleGoodsInfoBean.companid);
    }

    @OnClick(R.id.tv_protocol)
    void tv_protocol() {
        if (mSaleGoodsInfoBean == null) {
            ToastHelper.getInstance().showWarn("请下拉重新获取数据");
            return;
        }
        mPresenter.getSaleContract(mOrderId, mOrderSn, mSaleGoodsInfoBean.companid);
    }

    @Override
    public void onNetworkError() {
        // Stops both refresh animations so a failed pull does not keep spinning.
        resetRefreshLayout();
        hideLoadingView();
    }

    @Override
    public void onGetConfirmSaleInfoSucceed(SaleGoodsInfoBean bean) {
        resetRefreshLayout();
        // Stored before updateDisplay, which reads only this field.
        mSaleGoodsInfoBean = bean;
        updateDisplay();
    }

    @Override
    public void onGetSaleContractSucceed(SaleContractBean bean) {
        // The contract's Contents are opened in MyWebViewActivity under the given title.
        startActivity(MyWebViewActivity.getIntent(this, "转卖协议", bean.Contents));
    }

    @Override
    public void onConfirmSaleSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        finish();
    }

    /**
     * 将服务器获取的数据更新到页面
     */
    private void updateDisplay() {
        Glide.with(this)
                .load(mSaleGoodsInfoBean.MainPic)
                .into(mIvCover);
        mTvGoodsTitle.setText(mSaleGoodsInfoBean.ProName);
        // Example: Num 2 shows as x2 and SalePrice 99 as ￥99; the format adds only the prefix.
        mTvGoodsNum.setText(String.format("x%s", mSaleGoodsInfoBean.Num));
        mTvGoodsSpec.setText(String.format("规格：%s", mSaleGoodsInfoBean.Guige));
        mTvGoodsPrice.setText(String.format("￥%s", mSaleGoodsInfoBean.SalePrice));
        mTvSalePrice.setText(String.format("￥%s", mSaleGoodsInfoBean.SgPrice));
        mTvCompanyName.setText(String.format("转卖服务由%s提供", mSaleGoodsInfoBean.CompanyName));
    }

    /**
     * 将刷新或加载更多重置
     */
    private void resetRefreshLayout() {
        // Both finish calls are made, so whichever animation is running stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataServer();
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void onRequestFailed(String msg) {
        // Also stops any refresh animation before showing the server's message.
        resetRefreshLayout();
        ToastHelper.getInstance().showWarn(msg);
    }
}
