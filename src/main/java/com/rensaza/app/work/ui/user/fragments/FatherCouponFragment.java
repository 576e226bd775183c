/*
 * Hosts three ChildCouponFragment tabs for the unused, used and expired states of one kind of
 * voucher. That kind is taken from the "type" argument and handed to each child as "ftype". Counts
 * for each state are fetched on first load and again whenever a child posts a DeleteEvent. They
 * arrive through showCouponNumber or showTieNumber and are written into the tab titles, so
 * mPagerAdapter must already have been built by initData by then.
 */
package com.rensaza.app.work.ui.user.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rensaza.app.R;
import com.rensaza.app.common.adapter.GeneralFragmentPagerAdapter;
import com.rensaza.app.common.base.BaseMvpFragment;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.ViewUtil;
import com.rensaza.app.work.event.DeleteEvent;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.model.CouponNumBean;
import com.rensaza.app.work.ui.user.presenter.CouponPresenter;
import com.rensaza.app.work.ui.user.view.CouponView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 优惠卷父Fragment
 */
public class FatherCouponFragment extends BaseMvpFragment<CouponView, CouponPresenter> implements CouponView {
    @BindView(R.id.tb_type)
    TabLayout mTabLayout;
    @BindView(R.id.vp_type)
    ViewPager mVpType;
    GeneralFragmentPagerAdapter mPagerAdapter;

    /**
     * Status codes for the three tabs, in the same order as the titles added in initData.
     */
    private int[] mTypes = new int[]{1, 2, 3};
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> stringList = new ArrayList<>();

    private int type;//1 优惠券 2 提现卷

    /**
     * Fetches the counts, then subscribes to DeleteEvent; onDestroy undoes the registration.
     */
    @Override
    protected void lazyLoadData() {
        getPresenter().getNumber(type);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by a child after a delete or use succeeds; re-fetching keeps the tab counts in step
     * with the lists. It runs on the main thread because it ends in tab-title updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteEvent event) {
        getPresenter().getNumber(type);
    }

    @Override
    protected void initView() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            type = mBundle.getInt("type");
        }
    }

    @Override
    protected void initData() {
        stringList.add("未使用");
        stringList.add("已使用");
        stringList.add("已过期");

        // Each child gets the parent's type as its ftype and its tab's status as its type; the
        // second tab, for example, gets type 2.
        for (int i = 0; i < 3; i++) {
            ChildCouponFragment mChildCouponFragment = new ChildCouponFragment();
            Bundle mBundle = new Bundle();
            mBundle.putInt("ftype", type);
            mBundle.putInt("type", mTypes[i]);
            mChildCouponFragment.setArguments(mBundle);
            fragmentList.add(mChildCouponFragment);
        }
        mPagerAdapter = new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragmentList, stringList);

        mVpType.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mVpType);
        ViewUtil.reflex(mTabLayout, 20);

        // A limit of 3 covers both other pages, so all three children stay alive while switching
        // tabs and keep their loaded lists.
        mVpType.setOffscreenPageLimit(3);
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_father_coupon;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    /**
     * Titles become the label plus a count; a nouse of 4 makes the first tab read 未使用(4). A
     * successful response that is not encrypted leaves the titles unchanged.
     */
    @Override
    public void showCouponNumber(HttpRespond<String> httpRespond) {
        if (httpRespond.result == 1) {
            if (httpRespond.isaes == 1) {
                CouponNumBean mCouponNumBean = Global.convertTextToObject(SafeUtils.decrypt(httpRespond.data), CouponNumBean.class);

                mPagerAdapter.setPageTitle(0, "未使用(" + mCouponNumBean.getNouse() + ")");
                mPagerAdapter.setPageTitle(1, "已使用(" + mCouponNumBean.getUses() + ")");
                mPagerAdapter.setPageTitle(2, "已过期(" + mCouponNumBean.getIsover() + ")");
            }
        } else {
            ToastHelper.getInstance().showWarn(httpRespond.message);
        }
    }

    /**
     * Same title update as showCouponNumber, for the voucher counts.
     */
    @Override
    public void showTieNumber(HttpRespond<String> httpRespond) {
        if (httpRespond.result == 1) {
            if (httpRespond.isaes == 1) {
                CouponNumBean mCouponNumBean = Global.convertTextToObject(SafeUtils.decrypt(httpRespond.data), CouponNumBean.class);

                mPagerAdapter.setPageTitle(0, "未使用(" + mCouponNumBean.getNouse() + ")");
                mPagerAdapter.setPageTitle(1, "已使用(" + mCouponNumBean.getUses() + ")");
                mPagerAdapter.setPageTitle(2, "已过期(" + mCouponNumBean.getIsover() + ")");
            }
        } else {
            ToastHelper.getInstance().showWarn(httpRespond.message);
        }
    }

    /**
     * Left empty because this fragment shows only counts; the children handle lists, deletes and
     * uses.
     */
    @Override
    public void showCouponList(HttpRespond<String> httpRespond) {

    }

    @Override
    public void showTieList(HttpRespond<String> httpRespond) {

    }

    @Override
    public void showDeleteRes(HttpRespond<String> httpRespond) {

    }

    @Override
    public void showUseTieRes(HttpRespond httpRespond) {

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
}
