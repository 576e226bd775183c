/*
 * Web screen that shows a URL, a literal HTML string, or a page fetched from the server by kind
 * and id, under a title bar with a back button. The getIntent overloads choose the path: without
 * content, initData asks MyWebPresenter for the page, which answers through onGetSinglePageSucceed
 * or onRequestFailed. Kind 34 changes how the screen is left: back sends mobilezr2 and the
 * activity closes only when onMobileZr2CallBack or onNetworkError arrives.
 */
package com.rensaza.app.work.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.presenter.MyWebPresenter;
import com.rensaza.app.work.common.view.MyWebView;
import com.rensaza.app.work.model.SinglePageBean;

/**
 * 网页：显示网址或给定的HTML，或按id从服务器取单页内容
 */
public class MyWebViewActivity extends BaseMvpActivity<MyWebView, MyWebPresenter> implements MyWebView {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_KIND = "extra_kind";
    private static final String EXTRA_ID = "extra_id";
    private static final int KIND_MOBILE = 34;

    private TextView mTvTitle;
    private WebView mWebView;
    private int mKind;

    public static Intent getIntent(Context context, String title, String urlOrHtml) {
        return new Intent(context, MyWebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTENT, urlOrHtml);
    }

    /**
     * No content extra, so initData fetches the page and the title comes from the response.
     */
    public static Intent getIntent(Context context, int kind, int id) {
        return new Intent(context, MyWebViewActivity.class)
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_ID, id);
    }

    /**
     * Same as the URL form plus a kind, which decides the back behaviour, for example 34.
     */
    public static Intent getIntent(Context context, String title, String url, int kind) {
        return getIntent(context, title, url).putExtra(EXTRA_KIND, kind);
    }

    @Override
    protected MyWebPresenter createPresenter() {
        return new MyWebPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.wv_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // Goes through onBackPressed so the toolbar button gets the same kind check as the system
        // back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // Read before branching because onBackPressed and onNetworkError depend on it on both
        // paths.
        mKind = getIntent().getIntExtra(EXTRA_KIND, 0);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (content == null) {
            mPresenter.getSinglePage(mKind, getIntent().getIntExtra(EXTRA_ID, 0));
            return;
        }
        mTvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        if (content.startsWith("http://") || content.startsWith("https://")) {
            mWebView.loadUrl(content);
        } else {
            showHtml(content);
        }
    }

    private void showHtml(String html) {
        // Loaded as UTF-8 text/html with no base URL.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        // For kind 34, back does not close the screen directly; it waits for the server call to
        // answer.
        if (mKind == KIND_MOBILE) {
            mPresenter.mobilezr2();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMobileZr2CallBack() {
        finish();
    }

    @Override
    public void onGetSinglePageSucceed(SinglePageBean bean) {
        mTvTitle.setText(bean.Title);
        showHtml(bean.Contents);
    }

    @Override
    public void onRequestFailed(String msg) {
        // The screen stays open after a failed request, including on kind 34.
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onNetworkError() {
        hideLoadingDialog();
        // On kind 34 a network failure closes the screen, the same end a successful back request
        // would reach.
        if (mKind == KIND_MOBILE) {
            finish();
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }
}
