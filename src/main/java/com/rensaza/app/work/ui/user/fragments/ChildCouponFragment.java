/*
 * Shows one paged list of coupons for a single status (type) and kind (ftype), both read from the
 * fragment arguments, and lets each row be deleted by a swipe. initView sets up the adapter and
 * the use button, and initData sets up pull-to-refresh and load-more. Every load goes through
 * getCouponList with pageIndex, and the result returns through showCouponList or showTieList.
 * Those two callbacks only append decrypted pages to mList, which the adapter shares, so refresh,
 * delete and use-tie clear mList before asking for page 0 again. Successful deletes and uses post
 * a DeleteEvent so the parent can re-read its counts.
 */
package com.rensaza.app.work.ui.user.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpFragment;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.widgets.CustomDialog2;
import com.rensaza.app.work.event.DeleteEvent;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.CouponBean;
import com.rensaza.app.work.ui.user.presenter.CouponPresenter;
import com.rensaza.app.work.ui.user.view.CouponView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 优惠卷子Fragment
 */
public class ChildCouponFragment extends BaseMvpFragment<CouponView, CouponPresenter> implements CouponView, SwipeMenuCreator, SwipeMenuItemClickListener {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Empty-state view; the list callbacks make it visible whenever mList holds no items after a
     * successful encrypted response.
     */
    @BindView(R.id.no_coupon)
    LinearLayout no_coupon;

    private CouponAdapter mCouponAdapter;
    /**
     * Same list instance handed to CouponAdapter, so the list on screen changes by clearing or
     * appending here and then calling notifyDataSetChanged.
     */
    private List<CouponBean> mList;

    private int type;//1 未使用 2 已使用 3 已过期
    private int ftype;//1 优惠券  2 提现卷

    /**
     * Index of the next page to request. It is reset to 0 before each full reload and advanced by
     * one only when a response adds at least one item.
     */
    private int pageIndex = 0;
    private int deletePos;

    /**
     * First load when the fragment is shown: requests page 0 for this status and kind.
     */
    @Override
    protected void lazyLoadData() {
        pageIndex = 0;
        getPresenter().getCouponList(pageIndex, type, ftype);
    }

    @Override
    protected void initView() {
        Bundle mBundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so without arguments type and ftype stay 0.
        // convert then matches no status case, and every item takes the ftype != 1 path.
        if (mBundle != null) {
            type = mBundle.getInt("type");
            ftype = mBundle.getInt("ftype");
        }

        mList = new ArrayList<>();
        mCouponAdapter = new CouponAdapter(R.layout.item_coupon, mList);

        mSwipeMenuRecyclerView.setSwipeMenuCreator(this);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(this);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeMenuRecyclerView.setAdapter(mCouponAdapter);

        // Handles taps on the use button registered in CouponAdapter.convert; position indexes
        // mList directly.
        mCouponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_use) {
                if (ftype == 1) {//去消费
                    ToastHelper.getInstance().showSucceed("使用优惠券" + mList.get(position).getID());
                } else {//增加提现提额
                    showTie(mList.get(position).getID(), mList.get(position).getMoney());
                }
            }
        });
    }

    /**
     * Asks for confirmation before calling useTie with the item ID; money only appears in the
     * dialog text. Cancel just dismisses, so nothing is sent.
     */
    private void showTie(final String id, String money) {
        new CustomDialog2.Builder(getActivity())
                .setContent("您将增加" + money + "提额")
                .setListener(new CustomDialog2.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        getPresenter().useTie(id);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    protected void initData() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh clears the list first because the callbacks only append. Without
            // this, page 0 would be added after the old items.
            pageIndex = 0;
            mList.clear();
            mCouponAdapter.notifyDataSetChanged();
            getPresenter().getCouponList(pageIndex, type, ftype);
        });

        // Load-more asks for the current pageIndex. Example: after pages 0 and 1 each returned
        // items, pageIndex is 2. If page 2 comes back empty it stays 2, so the next load-more
        // requests page 2 again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().getCouponList(pageIndex, type, ftype);
        });
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_child_coupon;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void showCouponNumber(HttpRespond<String> httpRespond) {

    }

    @Override
    public void showTieNumber(HttpRespond<String> httpRespond) {

    }

    @Override
    public void showCouponList(HttpRespond<String> httpRespond) {
        // Both indicators are stopped first so the header or footer never stays spinning, whatever
        // the result.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (httpRespond.result == 1) {
            // Only encrypted responses (isaes == 1) are parsed. Any other value leaves the list
            // and the empty-state view as they were.
            if (httpRespond.isaes == 1) {
                Gson gson = new Gson();
                // The decrypted text is read as a JSON array of CouponBean; the TypeToken keeps
                // the element type for Gson.
                List<CouponBean> couponBeanList = gson.fromJson(SafeUtils.decrypt(httpRespond.data), new TypeToken<List<CouponBean>>() {
                }.getType());
                if (couponBeanList != null && couponBeanList.size() > 0) {
                    pageIndex++;
                    mList.addAll(couponBeanList);
                    mCouponAdapter.notifyDataSetChanged();
                }
                no_coupon.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            ToastHelper.getInstance().showWarn(httpRespond.message);
        }
    }

    /**
     * Handles the result exactly like showCouponList, appending to the same mList and advancing
     * the same pageIndex.
     */
    @Override
    public void showTieList(HttpRespond<String> httpRespond) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (httpRespond.result == 1) {
            if (httpRespond.isaes == 1) {
                Gson gson = new Gson();
                List<CouponBean> couponBeanList = gson.fromJson(SafeUtils.decrypt(httpRespond.data), new TypeToken<List<CouponBean>>() {
                }.getType());
                if (couponBeanList != null && couponBeanList.size() > 0) {
                    pageIndex++;
                    mList.addAll(couponBeanList);
                    mCouponAdapter.notifyDataSetChanged();
                }
                no_coupon.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            ToastHelper.getInstance().showWarn(httpRespond.message);
        }
    }

    @Override
    public void showDeleteRes(HttpRespond<String> httpRespond) {
        // On success it posts DeleteEvent so FatherCouponFragment re-fetches its tab counts, then
        // reloads this list from page 0. The server message is toasted in both the success and the
        // failure case.
        if (httpRespond.result == 1) {
            EventBus.getDefault().post(new DeleteEvent(false));

            pageIndex = 0;
            mList.clear();
            mCouponAdapter.notifyDataSetChanged();
            getPresenter().getCouponList(pageIndex, type, ftype);
        }
        ToastHelper.getInstance().showWarn(httpRespond.message);
    }

    @Override
    public void showUseTieRes(HttpRespond httpRespond) {
        if (httpRespond.result == 1) {
            EventBus.getDefault().post(new DeleteEvent(false));

            pageIndex = 0;
            mList.clear();
            mCouponAdapter.notifyDataSetChanged();
            getPresenter().getCouponList(pageIndex, type, ftype);
        }
        ToastHelper.getInstance().showWarn(httpRespond.message);
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    /**
     * Only stops the indicators. mList and pageIndex are left untouched, so a retry asks for the
     * same page.
     */
    @Override
    public void onNetworkError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Every row gets the same single red delete item in its right menu, dp_70 wide and as tall as
     * the row; the left menu stays empty.
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        int width = (int) getResources().getDimension(R.dimen.dp_70);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackgroundColor(Color.RED)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * Closes the swiped menu, then deletes that row's coupon, together with ftype, only for
     * right-menu taps. The row is not removed here; it goes away when showDeleteRes reloads the
     * list.
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
        deletePos = adapterPosition;
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            getPresenter().deleteCoupon(mList.get(adapterPosition).getID(), ftype);
        }
    }

    /**
     * Binds each CouponBean to item_coupon. The status look comes from the fragment's type, not
     * from the item, so all rows in one tab share it.
     */
    class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
        public CouponAdapter(int layoutResId, @Nullable List<CouponBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean item) {

            // Only status 1 shows the use button and hides the status stamp. Statuses 2 and 3
            // switch to coupon_bg02 and show the used or expired stamp. Any other value leaves
            // these views as the layout defines them.
            switch (type) {
                case 1://未使用
                    helper.setImageResource(R.id.item_img, R.mipmap.coupon_bg);
                    helper.setVisible(R.id.item_use, true);
                    helper.setVisible(R.id.item_img_status, false);
                    break;
                case 2://已使用
                    helper.setImageResource(R.id.item_img, R.mipmap.coupon_bg02);
                    helper.setVisible(R.id.item_img_status, true);
                    helper.setImageResource(R.id.item_img_status, R.mipmap.coupon_used);
                    break;
                case 3://已过期
                    helper.setImageResource(R.id.item_img, R.mipmap.coupon_bg02);
                    helper.setVisible(R.id.item_img_status, true);
                    helper.setImageResource(R.id.item_img_status, R.mipmap.coupon_expired);
                    break;
            }

            // Only coupons (ftype 1) show the minimum-spend line; a start money of 100 renders as
            // 满100元可用.
            if (ftype == 1) {//优惠券
                helper.setVisible(R.id.item_start_money, true);
                helper.setText(R.id.item_start_money, "满" + item.getStartMoney() + "元可用");
            } else {//提现卷
                helper.setVisible(R.id.item_start_money, false);
            }
            helper.setText(R.id.item_money, item.getMoney());
            helper.setText(R.id.item_time, "有效期：" + item.getStartTime() + "-" + item.getEndTime());
            // Registers item_use so its taps reach the child click listener set in initView.
            helper.addOnClickListener(R.id.item_use);
        }
    }
}
