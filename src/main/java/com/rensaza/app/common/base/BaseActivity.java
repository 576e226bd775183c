/*
 * Base for the app's activities: onCreate sets the subclass's layout, binds views with
 * ButterKnife, then calls initView and initData in that order, so both hooks see bound views. It
 * also owns one lazily created, blocking loading dialog and a helper for status bar color and icon
 * style.
 */
package com.rensaza.app.common.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog mLoadingDialog;

    @LayoutRes
    protected abstract int setContentLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentLayoutRes());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The bindings stay: subclasses such as GoodsDetailsActivity use their views after super.onDestroy().
        hideLoadingDialog();
        super.onDestroy();
    }

    protected void showLoadingDialog() {
        // Created once per activity and made non-cancelable, so back cannot dismiss it while
        // loading.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        // Skipped when the dialog is already showing or the activity is finishing, since showing a
        // dialog on a finishing window can fail.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 状态栏着色，color为0时透明且布局延伸到状态栏下；darkIcons请求深色状态栏图标
     */
    protected void requestTranslucentStatusBar(int color, boolean darkIcons) {
        // setStatusBarColor does not exist below API 21, so nothing changes there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (color == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // Dark icons need API 23, so darkIcons has no effect on 21 and 22. For example, color 0
        // with darkIcons on API 23 gives STABLE, FULLSCREEN and LIGHT_STATUS_BAR with a
        // transparent bar.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces any system UI flags set before.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color == 0 ? Color.TRANSPARENT : color);
    }
}
