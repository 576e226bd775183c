/*
 * Shows goods in a two-column grid with pull-to-refresh and load-more. getData(boolean) is the
 * single entry point: it either resets currentPage to 0 or raises it, then asks the presenter for
 * that page. The presenter answers through the Home2View callbacks. On success the page number
 * decides whether the list is replaced or added to; on failure both refresh animations are
 * finished and the page is stepped back.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpFragment;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.ui.home.adapter.GoodsAdapter;
import com.rensaza.app.work.ui.home.presenter.Home2Presenter;
import com.rensaza.app.work.ui.home.view.Home2View;
import com.rensaza.app.work.ui.user.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class HomePage2Fragment extends BaseMvpFragment<Home2View, Home2Presenter> implements Home2View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_home_goods)
    RecyclerView mRvGoods;
    private GoodsAdapter mGoodsAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    List<GoodsBean> mGoodsList = new ArrayList<>();

    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home_page2;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void initView() {
        mGoodsAdapter = new GoodsAdapter(getContext(), mGoodsList);
        mRvGoods.setAdapter(mGoodsAdapter);
        mRvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData(false);
    }

    @Override
    protected Home2Presenter createPresenter() {
        return new Home2Presenter();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Page 0 clears the old goods before the new ones are added. For example, a refresh returning
     * 10 items leaves 10, and a following page 1 returning 10 leaves 20.
     */
    @Override
    public void onGetGoodsListSucceed(List<GoodsBean> data) {
        resetRefreshLayout();
        if (currentPage == 0) {
            mGoodsList.clear();
        }
        mGoodsList.addAll(data);
        mGoodsAdapter.notifyDataSetChanged();
    }

    private void resetRefreshLayout() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * For example, if loading page 3 fails, currentPage falls back to 2 and the next load-more
     * asks for page 3 again. Page 0 is never lowered below zero.
     */
    @Override
    public void onRequestFailed(String msg) {
        resetRefreshLayout();
        // 加载更多失败时回退页码, 下次重新请求这一页
        if (currentPage > 0) currentPage--;
        ToastHelper.getInstance().showWarn(msg);
    }

    /**
     * Zero-based index of the goods page most recently requested, shared between getData and the
     * result callbacks.
     */
    int currentPage = 0;

    /**
     * Pass false to start again from page 0, which clears the list when the result arrives. Pass
     * true to request the next page, for example page 1 to 2.
     */
    private void getData(boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 0;
        }
        getPresenter().getGoodsList(currentPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    /**
     * Works like onRequestFailed, but shows no warning message.
     */
    @Override
    public void onNetworkError() {
        resetRefreshLayout();
        if (currentPage > 0) currentPage--;
    }
}
