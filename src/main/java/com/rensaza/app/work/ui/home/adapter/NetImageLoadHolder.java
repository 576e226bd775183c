/*
 * Provides one banner page that shows a network image: createView builds a center-cropped
 * ImageView, and UpdateUI loads the given URL into that same view through Glide.
 */
package com.rensaza.app.work.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner的网络图片页
 */
public class NetImageLoadHolder implements Holder<String> {
    /**
     * Set only in createView, so UpdateUI needs createView to have run first.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        Glide.with(context).load(url).into(mImageView);
    }
}
