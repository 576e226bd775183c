/*
 * Shows the settings screen with the app version, the size of the cache directory, and two
 * sections shown only when logged in. The logout button calls the presenter, which answers through
 * the SettingView callbacks: onLogOut clears local login data and closes the screen, while a
 * network error only hides the loading dialog.
 */
package com.rensaza.app.work.ui.user.activities;

import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.utils.AppUtils;
import com.rensaza.app.work.ui.user.presenter.SettingPresenter;
import com.rensaza.app.work.ui.user.view.SettingView;

import java.io.File;

/**
 * <p>设置界面：版本号、缓存大小，登录后显示的部分和退出登录</p>
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView {
    @BindView(R.id.ll_need_login)
    LinearLayout mLlNeedLogin;
    @BindView(R.id.ll_need_login2)
    LinearLayout mLlNeedLogin2;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        // Login state is read once here, and both login-only sections take the same visibility.
        int visibility = UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE;
        mLlNeedLogin.setVisibility(visibility);
        mLlNeedLogin2.setVisibility(visibility);
    }

    @Override
    protected void initData() {
        mTvVersion.setText("V" + AppUtils.getVersionName(this));
        // Only the internal cache directory is counted, summed recursively by sizeOf before
        // formatting.
        mTvCacheSize.setText(Formatter.formatFileSize(this, sizeOf(getCacheDir())));
    }

    /**
     * Recursive size: listFiles returns null for a plain file, so the file's own length is used; a
     * directory adds up its children, and an empty one gives 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * 退出登录（布局中android:onClick）
     */
    public void logOut(View view) {
        mPresenter.logOut();
    }

    @Override
    public void onLogOut() {
        hideLoadingDialog();
        // Local login data is dropped only after the presenter reports the logout, then the screen
        // closes.
        UserManager.getInstance().clearLoginData();
        finish();
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void onNetworkError() {
        hideLoadingDialog();
    }
}
