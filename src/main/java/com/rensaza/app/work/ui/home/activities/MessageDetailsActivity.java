/*
 * Shows one message's title, send time and HTML body, fetched by MessageDetailsPresenter with the
 * string ID given to start. Going back to MessageActivity runs its onResume reload, so the list is
 * fetched again after this screen closes.
 */
package com.rensaza.app.work.ui.home.activities;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.ui.home.presenter.MessageDetailsPresenter;
import com.rensaza.app.work.ui.home.view.MessageDetailsView;
import com.rensaza.app.work.ui.user.model.MessageDetailsBean;

/**
 * 消息详情；服务器在返回详情时把该消息记为已读
 */
public class MessageDetailsActivity extends BaseMvpActivity<MessageDetailsView, MessageDetailsPresenter> implements MessageDetailsView {
    private static final String EXTRA_MESSAGE_ID = "extra_message_id";

    private TextView mTvTitle;
    private TextView mTvTime;
    private WebView mWvContent;

    /**
     * The ID travels as a string extra that initData reads back and sends to the presenter.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, MessageDetailsActivity.class).putExtra(EXTRA_MESSAGE_ID, id));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_message_details;
    }

    @Override
    protected MessageDetailsPresenter createPresenter() {
        return new MessageDetailsPresenter();
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mWvContent = findViewById(R.id.wv_content);
    }

    @Override
    protected void initData() {
        mPresenter.getMessageDetails(getIntent().getStringExtra(EXTRA_MESSAGE_ID));
    }

    @Override
    public void onGetMessageDetailsSucceed(MessageDetailsBean bean) {
        mTvTitle.setText(bean.Title);
        mTvTime.setText(bean.SendTime);
        // The body is loaded as UTF-8 text/html with no base URL.
        mWvContent.loadDataWithBaseURL(null, bean.Contents, "text/html", "utf-8", null);
    }

    @Override
    public void onRequestFailed(String message) {
        // Server-side failures show as a warning toast; network errors and the loading hooks show
        // nothing here.
        ToastHelper.getInstance().showWarn(message);
    }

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
