/*
 * Feeds a ViewPager one page per image URL in the list. instantiateItem inflates a page, attaches
 * it to the container and has Glide load the URL into its ImageView. The returned key is the page
 * view itself, so isViewFromObject compares identity and destroyItem can cast the key back to a
 * View to detach it.
 */
package com.rensaza.app.work.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;

import java.util.List;

/**
 * ViewPager 适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Kept as passed in, not copied, so adding or removing URLs requires notifyDataSetChanged for
     * the page count to follow.
     */
    private List<String> mBannerList;
    private Context mContext;

    public BannerPagerAdapter(List<String> bannerList, Context context) {
        mBannerList = bannerList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mBannerList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_banner, null);
        ImageView iv;
        iv = view.findViewById(R.id.iv_picture);
        // The page must be attached to the container before it is returned, because the pager
        // expects instantiateItem to add it.
        container.addView(view);
        // Loading is asynchronous; the page appears at once and the picture fills in when Glide
        // finishes.
        Glide.with(mContext).load(mBannerList.get(position)).into(iv);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the view as its own key.
        return view == object;
    }
}
