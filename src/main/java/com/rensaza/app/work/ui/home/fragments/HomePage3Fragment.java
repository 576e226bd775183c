/*
 * Shows one poster image from the ad request under a SwipeRefreshLayout. initData and each swipe
 * both call getData, which asks the presenter for the ad. The presenter reports through Home3View:
 * the result is loaded into the image with Glide, and showLoadingView/hideLoadingView switch the
 * progress bar. Tapping the poster opens its link in the web view.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpFragment;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.home.presenter.Home3Presenter;
import com.rensaza.app.work.ui.home.view.Home3View;

public class HomePage3Fragment extends BaseMvpFragment<Home3View, Home3Presenter> implements Home3View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_poster)
    ImageView mIvPoster;

    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    /**
     * Stays null until the first ad result arrives, so taps before that do nothing.
     */
    SingleAdsBean mSingleAdsBean;

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home_page3;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        getPresenter().getAdImage();
    }

    @Override
    protected Home3Presenter createPresenter() {
        return new Home3Presenter();
    }

    @Override
    public void showLoadingView() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        // Also ends the swipe spinner, so the same call finishes both the first load and a
        // pull-to-refresh.
        mRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * A URL that is null, blank or just "#" is treated as no link and the tap is ignored.
     */
    @OnClick(R.id.iv_poster)
    void openUrl() {
        if (mSingleAdsBean != null) {
            String url = mSingleAdsBean.getUrl();
            if (url != null && url.trim().length() != 0 && !url.equals("#")) {
                startActivity(MyWebViewActivity.getIntent(getContext(), mSingleAdsBean.getName(), mSingleAdsBean.getUrl()));
            }
        }
    }

    /**
     * Clears both loading indicators and shows no message.
     */
    @Override
    public void onNetworkError() {
        hideLoadingView();
    }

    @Override
    public void onGetAdImageSucceed(SingleAdsBean singleAdsBean) {
        mSingleAdsBean = singleAdsBean;
        Glide.with(getContext()).load(mSingleAdsBean.getPic()).into(mIvPoster);
    }

    /**
     * Only shows the warning; the swipe spinner and progress bar are cleared only through
     * hideLoadingView.
     */
    @Override
    public void onRequestFailed(String msg) {
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
