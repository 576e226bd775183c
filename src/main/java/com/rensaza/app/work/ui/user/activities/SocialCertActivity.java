/*
 * Collects the insured city, social-security account and password, refuses to send if any is
 * empty, and passes them to the presenter. The presenter brackets the request with the loading
 * callbacks and answers through onSocialCertSucceed, which shows the message and closes the
 * screen, or onRequestFailed, which shows the server message and keeps the form open.
 */
package com.rensaza.app.work.ui.user.activities;

import android.widget.EditText;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.ui.user.presenter.SocialCertPresenter;
import com.rensaza.app.work.ui.user.view.SocialCertView;

/**
 * Description: 社保认证
 */
public class SocialCertActivity extends BaseMvpActivity<SocialCertView, SocialCertPresenter> implements SocialCertView {

    private EditText mEtCity;
    private EditText mEtAccount;
    private EditText mEtPwd;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_social_cert;
    }

    @Override
    protected SocialCertPresenter createPresenter() {
        return new SocialCertPresenter();
    }

    @Override
    protected void initView() {
        mEtCity = findViewById(R.id.et_social_city);
        mEtAccount = findViewById(R.id.et_social_account);
        mEtPwd = findViewById(R.id.et_social_pwd);
        // Views are found here rather than bound, so the fields stay null until initView has run.
        findViewById(R.id.btn_submit).setOnClickListener(v -> commitInfo());
    }

    @Override
    protected void initData() {
    }

    private void commitInfo() {
        // length() counts raw characters, so a field holding only spaces passes and is sent
        // unchanged.
        if (mEtCity.length() == 0 || mEtAccount.length() == 0 || mEtPwd.length() == 0) {
            ToastHelper.getInstance().showWarn("请将信息填写完整");
            return;
        }
        mPresenter.saveSocialCert(mEtCity.getText().toString(), mEtAccount.getText().toString(),
                mEtPwd.getText().toString());
    }

    @Override
    public void onSocialCertSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onNetworkError() {
        hideLoadingView();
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
