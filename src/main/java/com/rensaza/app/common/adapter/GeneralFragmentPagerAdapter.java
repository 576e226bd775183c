/*
 * Supplies a ViewPager with a fixed list of fragments, with optional page titles that can be
 * renamed later.
 */
package com.rensaza.app.common.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GeneralFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mBaseFragmentList;
    private List<String> mTitles;

    /**
     * Without titles, getPageTitle returns an empty string for every page.
     */
    public GeneralFragmentPagerAdapter(FragmentManager fm, @NonNull List<Fragment> baseFragmentList) {
        super(fm);
        mBaseFragmentList = baseFragmentList;
    }

    public GeneralFragmentPagerAdapter(FragmentManager fm, @NonNull List<Fragment> baseFragmentList, @NonNull List<String> titles) {
        super(fm);
        mBaseFragmentList = baseFragmentList;
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null) {
            return "";
        }
        // The title list needs at least as many entries as there are fragments, or this throws for
        // the later pages.
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return mBaseFragmentList.size();
    }

    public void setPageTitle(int position, String title) {
        // A null title list and out-of-range positions are ignored. A valid change needs a list
        // that allows set, and it calls notifyDataSetChanged so the pager refreshes its titles.
        if (mTitles != null && position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
