/*
 * Builds the first home page: a turning image banner, a single poster image, a looping line of
 * news titles, an unread-message dot and a paged goods list under a pull-to-refresh layout.
 * getData sends the banner, poster, news and page-0 goods requests, plus the unread check when
 * logged in, through the presenter, which answers through the Home1View callbacks. It runs once
 * from initData and again on each pull-to-refresh, while load-more only requests the next goods
 * page. currentPage is shared by these calls and callbacks: success callbacks use it to choose
 * between replacing and appending goods, and failure callbacks step it back. The banner starts
 * turning on resume and when its pages arrive, and stops on pause.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpFragment;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.utils.ArrayUtil;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.widgets.LooperTextView;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.BannerBean;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.activities.MessageActivity;
import com.rensaza.app.work.ui.home.activities.NewsListActivity;
import com.rensaza.app.work.ui.home.adapter.GoodsAdapter2;
import com.rensaza.app.work.ui.home.adapter.NetImageLoadHolder;
import com.rensaza.app.work.ui.home.presenter.Home1Presenter;
import com.rensaza.app.work.ui.home.view.Home1View;
import com.rensaza.app.work.ui.user.model.GoodsBean;
import com.rensaza.app.work.ui.user.model.HelpFeedBackBean;
import com.rensaza.app.work.ui.user.model.ReadBean;

import java.util.ArrayList;
import java.util.List;

public class HomePage1Fragment extends BaseMvpFragment<Home1View, Home1Presenter> implements Home1View, OnRefreshListener, OnLoadMoreListener {
    /**
     * Kept in the same order as the banner pages, so a clicked page position indexes straight back
     * to the bean holding its link and title.
     */
    List<BannerBean> mBannerBeanList = new ArrayList<>();

    @BindView(R.id.cb_banner)
    ConvenientBanner<String> mBanner;

    @BindView(R.id.rv_home_goods)
    RecyclerView mRvGoods;
    /**
     * The adapter is built over mGoodsList itself, so the list is changed in place and the adapter
     * is then told to redraw.
     */
    private GoodsAdapter2 mGoodsAdapter;
    private List<GoodsBean> mGoodsList = new ArrayList<>();

    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.view_new_msg)
    View mVNewMsg;

    @BindView(R.id.loopv_show)
    LooperTextView mLooperTextView;

    /**
     * Stays null until the first poster result arrives, and openUrl ignores taps until then.
     */
    private SingleAdsBean mSingleAdsBean;
    /**
     * Delay in milliseconds between banner page turns, passed to every startTurning call.
     */
    private static final long TIME_BANNER_LOOPER = 4000;

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home_page1;
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * The dot is only updated when the view exists and the page has become visible, because getMsg
     * may write to mVNewMsg directly.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (getView() != null && isVisibleToUser) {
            getMsg();
        }
    }

    /**
     * When logged in, the dot's state comes back later through onGetIsNoReadSucceed. When logged
     * out, the dot is hidden at once and no request is made.
     */
    private void getMsg() {
        if (UserManager.getInstance().isLogin()) {
            getPresenter().isNoRead();
        } else {
            mVNewMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        mGoodsAdapter = new GoodsAdapter2(getContext(), mGoodsList);
        mRvGoods.setAdapter(mGoodsAdapter);
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView never
        // scrolls on its own and leaves scroll gestures to the views around it.
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The first drawable marks pages that are not shown and the second marks the current page.
        mBanner.setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_selected});

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * currentPage is reset before the goods request, so onGetGoodsListSucceed sees page 0 and
     * replaces the old list instead of adding to it.
     */
    private void getData() {
        getPresenter().getBannerList();
        getPresenter().getAdImage();
        getPresenter().getNewsList();
        currentPage = 0;
        getPresenter().getGoodsList(currentPage);
        if (UserManager.getInstance().isLogin()) {
            getPresenter().isNoRead();
        }
    }

    @Override
    protected Home1Presenter createPresenter() {
        return new Home1Presenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        mBanner.stopTurning();
    }

    @OnClick(R.id.fl_msg)
    void fl_msg() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), MessageActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMsg();
        //Banner表示开始翻页
        mBanner.startTurning(TIME_BANNER_LOOPER);
    }

    @Override
    public void onGetAdImageSucceed(SingleAdsBean singleAdsBean) {
        mSingleAdsBean = singleAdsBean;
        Glide.with(this).load(singleAdsBean.getPic()).into((ImageView) getView().findViewById(R.id.iv_poster));
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Both the refresh and load-more animations are finished because this fragment cannot tell
     * which one started the request. For example, if loading page 2 fails, currentPage drops to 1
     * and the next load-more asks for page 2 again; at page 0 it stays 0.
     */
    @Override
    public void onRequestFailed(String msg) {
        resetRefreshLayout();
        // 加载更多失败时回退页码, 下次重新请求这一页
        if (currentPage > 0) currentPage--;
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onGetBannerListSucceed(List<BannerBean> bannerBeans) {
        mBannerBeanList.clear();
        mBannerBeanList.addAll(bannerBeans);
        mBanner.setPages(NetImageLoadHolder::new, ArrayUtil.listConvertToStringList(bannerBeans, BannerBean::getPic));
        mBanner.setOnItemClickListener(this::openBannerUrl);
        mBanner.startTurning(TIME_BANNER_LOOPER);
    }

    /**
     * The page decides replace or append. A refresh sets page 0, which clears the list before
     * filling it; load-more at page 1 appends the new items after the first page.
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

    @Override
    public void onGetIsNoReadSucceed(ReadBean bean) {
        if (bean.isNoRead()) {
            mVNewMsg.setVisibility(View.VISIBLE);
        } else {
            mVNewMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNewsListSucceed(List<HelpFeedBackBean> data) {
        mLooperTextView.setTipList(ArrayUtil.listConvertToStringList(data, HelpFeedBackBean::getTitle));
    }

    /**
     * A URL that is null, blank or just "#" counts as no link. Any other URL opens the web view,
     * titled with the ad's name.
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
     * Applies the same no-link rule as openUrl, but takes the bean from the banner list at the
     * clicked position.
     */
    private void openBannerUrl(int position) {
        BannerBean bean = mBannerBeanList.get(position);
        String url = bean.getUrl();
        if (url != null && url.trim().length() != 0 && !url.equals("#")) {
            startActivity(MyWebViewActivity.getIntent(getContext(), bean.getName(), bean.getUrl()));
        }
    }

    /**
     * Handles the page the same way as onRequestFailed, but shows no warning.
     */
    @Override
    public void onNetworkError() {
        resetRefreshLayout();
        if (currentPage > 0) currentPage--;
    }

    /**
     * Both stop calls are made because one set of result handlers serves both refresh and
     * load-more.
     */
    private void resetRefreshLayout() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Zero-based index of the goods page most recently requested.
     */
    int currentPage = 0;

    /**
     * The page is raised before the request; if the request fails, the failure callbacks lower it
     * again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        currentPage++;
        getPresenter().getGoodsList(currentPage);
    }

    @OnClick(R.id.ll_news_list)
    void ll_news_list() {
        startActivity(new Intent(getContext(), NewsListActivity.class));
    }
}
