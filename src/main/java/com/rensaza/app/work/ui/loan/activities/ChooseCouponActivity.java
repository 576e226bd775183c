/*
 * Lists coupons page by page and returns the one tapped to the caller. A tap checks the current
 * time against the coupon's start and end seconds, and the caller's "money" amount against its
 * minimum. Only a coupon that passes is put in the "data" extra with RESULT_OK before the screen
 * closes. Refresh and load-more both go through ChooseCouponPresenter, and showCouponList merges
 * each page into mList while pageIndex tracks the next page.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.loan.presenter.ChooseCouponPresenter;
import com.rensaza.app.work.ui.loan.view.ChooseCouponView;
import com.rensaza.app.work.ui.user.model.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponActivity extends BaseMvpActivity<ChooseCouponView, ChooseCouponPresenter> implements ChooseCouponView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<CouponBean> mList;
    private CouponAdapter mCouponAdapter;
    /**
     * Next page to request. It is reset to 0 on refresh and advanced only after a page parses to a
     * non-null list, so after a failed response load-more asks for the same page again.
     */
    private int pageIndex = 0;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_coupon)
    LinearLayout no_coupon;
    /**
     * Comes from the caller's "money" extra and is 0 when the extra is absent; a coupon whose
     * start money is above it cannot be picked.
     */
    private double mGoodsMoney;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected ChooseCouponPresenter createPresenter() {
        return new ChooseCouponPresenter();
    }

    @Override
    protected void initView() {
        mGoodsMoney = getIntent().getDoubleExtra("money", 0);
    }

    @Override
    protected void initData() {
        mPresenter.getCouponList(pageIndex);
        mList = new ArrayList<>();
        mCouponAdapter = new CouponAdapter(R.layout.item_coupon, mList);
        mCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item_view) {
                    CouponBean bean = mList.get(position);
                    // Times are compared in whole seconds, so 1,700,000,000,500 ms becomes
                    // 1,700,000,000. With money 80 and a start money of 100, 80 < 100, so the tap
                    // only shows a warning toast.
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    if (nowSeconds > bean.getEndTime2() || nowSeconds < bean.getStartTime2() || mGoodsMoney < bean.getStartMoney()) {
                        ToastHelper.getInstance().showWarn("此优惠券不符合使用条件");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCouponAdapter);
        // A refresh restarts at page 0, so showCouponList clears old entries first. Load-more asks
        // for pageIndex, which already points past the last page loaded.
        mRefreshLayout.setOnRefreshListener(r -> {
            pageIndex = 0;
            mPresenter.getCouponList(pageIndex);
        });
        mRefreshLayout.setOnLoadMoreListener(r -> mPresenter.getCouponList(pageIndex));
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onNetworkError() {

    }

    /**
     * Both gestures land here, so their spinners stop whatever the result. Coupons are read only
     * when result and isaes are both 1, and a non-1 result shows the server message. The empty
     * view follows mList's final size.
     */
    @Override
    public void showCouponList(HttpRespond<String> respond) {
        resetRefreshLayout();
        if (respond.result == 1) {
            if (respond.isaes == 1) {
                List<CouponBean> list = new Gson().fromJson(SafeUtils.decrypt(respond.data), new TypeToken<List<CouponBean>>() {
                }.getType());
                if (list != null) {
                    // Page 0 replaces the list and later pages append, so after two pages of 10
                    // coupons each, mList holds 20 and pageIndex is 2.
                    if (pageIndex == 0) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mCouponAdapter.notifyDataSetChanged();
                    pageIndex++;
                }
            }
        } else {
            ToastHelper.getInstance().showWarn(respond.message);
        }
        if (mList.size() > 0) {
            no_coupon.setVisibility(View.GONE);
        } else {
            no_coupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both animations, since showCouponList does not track which gesture started the
     * request.
     */
    private void resetRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Binds a coupon to each row and registers ll_item_view for clicks, which routes taps to the
     * item-child listener set in initData.
     */
    class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

        public CouponAdapter(int layoutResId, @Nullable List<CouponBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CouponBean bean) {
            holder.setImageResource(R.id.item_img, R.mipmap.coupon_bg);
            holder.setVisible(R.id.item_use, true);
            holder.setVisible(R.id.item_img_status, false);
            holder.setVisible(R.id.item_start_money, true);
            holder.setText(R.id.item_start_money, "满" + bean.getStartMoney() + "元可用");
            holder.setText(R.id.item_money, bean.getMoney());
            holder.setText(R.id.item_time, "有效期：" + bean.getStartTime() + "-" + bean.getEndTime());
            holder.addOnClickListener(R.id.ll_item_view);
        }
    }
}
