/*
 * Lists the user's orders page by page through MyOrderPresenter and passes cancel and
 * confirm-receipt actions from OrderAdapter back to it. mCurrentPage is the shared paging state. A
 * refresh, onResume or a successful cancel or confirm resets it to 0, and load-more increments it.
 * The list callback clears the list only on page 0 before appending. onGetOrderListSucceed,
 * onRequestFailed and onNetworkError finish both indicators.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.OrderBean;
import com.rensaza.app.work.ui.user.adapter.OrderAdapter;
import com.rensaza.app.work.ui.user.presenter.MyOrderPresenter;
import com.rensaza.app.work.ui.user.view.MyOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseMvpActivity<MyOrderView, MyOrderPresenter> implements MyOrderView,
        OnRefreshListener, OrderAdapter.OnOrderOperateListener, OnLoadMoreListener {

    @BindView(R.id.rv_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;

    private OrderAdapter mOrderAdapter;
    /**
     * Owned by the activity and handed to OrderAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<OrderBean> mOrderBeanList = new ArrayList<>();
    /**
     * Page index of the latest request, starting at 0.
     */
    private int mCurrentPage = 0;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter(this, mOrderBeanList);
        mRecyclerView.setAdapter(mOrderAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getDataFromServer(false);
    }

    /**
     * Example: after a refresh the page is 0; two load-more pulls request pages 1 then 2; the next
     * refresh goes back to 0.
     */
    private void getDataFromServer(boolean needLoadMore) {
        if (needLoadMore) { // 需要加载更多
            mCurrentPage += 1;
        } else {
            mCurrentPage = 0;
        }
        mPresenter.getOrderList(mCurrentPage);
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onNetworkError() {
        resetRefreshLayout();
    }

    @Override
    public void onGetOrderListSucceed(List<OrderBean> orderBeanList) {
        // Page 0 replaces the list and later pages append, which relies on mCurrentPage still
        // matching the request that produced this result.
        if (mCurrentPage == 0) {
            mOrderBeanList.clear();
        }
        mOrderBeanList.addAll(orderBeanList);
        mOrderAdapter.notifyDataSetChanged();
        resetRefreshLayout();
    }

    @Override
    public void onCancelOrderSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        // 取消订单成功后，从新获取一下订单列表
        getDataFromServer(false);
    }

    @Override
    public void onConfirmReceiveSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        // 更新订单列表
        getDataFromServer(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataFromServer(false);
    }

    /**
     * Finishes both indicators because the caller may have started either a refresh or a
     * load-more.
     */
    private void resetRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRequestFailed(String msg) {
        resetRefreshLayout();
        ToastHelper.getInstance().showWarn(msg);
    }

    /**
     * Called from OrderAdapter; on success the list reloads from page 0 in onCancelOrderSucceed.
     */
    @Override
    public void cancelOrder(String orderId, String orderSn) {
        mPresenter.cancelOrder(orderId, orderSn);
    }

    @Override
    public void confirmReceiveGoods(String orderId, String orderSn) {
        mPresenter.confirmReceiveGoods(orderId, orderSn);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getDataFromServer(true);
    }
}
