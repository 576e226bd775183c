/*
 * Builds a two-tab coupon screen in which each title gets one FatherCouponFragment carrying a
 * "type" argument, placed in a ViewPager that the TabLayout mirrors.
 */
package com.rensaza.app.work.ui.user.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rensaza.app.R;
import com.rensaza.app.common.adapter.GeneralFragmentPagerAdapter;
import com.rensaza.app.common.base.BaseActivity;
import com.rensaza.app.work.ui.user.fragments.FatherCouponFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.tb_type)
    TabLayout mTabLayout;
    @BindView(R.id.vp_type)
    ViewPager mVpType;
    /**
     * Paired with titles by index, so the first tab gets type 1 and the second type 2; this array
     * must have at least as many entries as there are titles.
     */
    private int[] mTypes = new int[]{1, 2};
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("优惠券");
        titles.add("提额券");
        for (int i = 0; i < titles.size(); i++) {
            FatherCouponFragment fragment = new FatherCouponFragment();
            Bundle args = new Bundle();
            args.putInt("type", mTypes[i]);
            fragment.setArguments(args);
            fragmentList.add(fragment);
        }
        GeneralFragmentPagerAdapter adapter = new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mVpType.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpType);
        // A limit of 2 keeps both pages alive when switching tabs, so neither fragment is rebuilt.
        mVpType.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {

    }
}
