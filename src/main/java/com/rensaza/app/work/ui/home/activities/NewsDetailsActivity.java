/*
 * Shows a news item's title and HTML body, fetched by NewsDetailsPresenter with the string ID
 * given to start; only a failed request with a server message gives feedback, as a warning toast.
 */
package com.rensaza.app.work.ui.home.activities;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.NewsModel;
import com.rensaza.app.work.ui.home.presenter.NewsDetailsPresenter;
import com.rensaza.app.work.ui.home.view.NewsDetailsView;

/**
 * 新闻详情：标题和 HTML 正文
 */
public class NewsDetailsActivity extends BaseMvpActivity<NewsDetailsView, NewsDetailsPresenter> implements NewsDetailsView {
    private static final String EXTRA_NEWS_ID = "extra_news_id";

    private TextView mTvTitle;
    private WebView mWvContent;

    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, NewsDetailsActivity.class).putExtra(EXTRA_NEWS_ID, id));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_news_details;
    }

    @Override
    protected NewsDetailsPresenter createPresenter() {
        return new NewsDetailsPresenter();
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mWvContent = findViewById(R.id.wv_content);
    }

    @Override
    protected void initData() {
        // A missing extra gives a null ID, which is passed on as it is.
        mPresenter.getNewsDetails(getIntent().getStringExtra(EXTRA_NEWS_ID));
    }

    @Override
    public void onGetNewsDetailsSucceed(NewsModel data) {
        mTvTitle.setText(data.getTitle());
        // getContents is loaded as UTF-8 text/html with no base URL.
        mWvContent.loadDataWithBaseURL(null, data.getContents(), "text/html", "utf-8", null);
    }

    @Override
    public void onRequestFailed(String message) {
        ToastHelper.getInstance().showWarn(message);
    }

    /**
     * Network errors and the loading hooks have no effect on this screen.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }
}
