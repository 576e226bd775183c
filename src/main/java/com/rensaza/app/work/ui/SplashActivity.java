/*
 * Shows the splash layout for a fixed delay, then opens MainActivity and finishes itself so that
 * back navigation does not return here.
 */
package com.rensaza.app.work.ui;

import android.content.Intent;
import android.os.Handler;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseActivity;
import com.rensaza.app.work.ui.home.activities.MainActivity;

public class SplashActivity extends BaseActivity {

    private static final int VALUE_DELAYED_TIME = 3000;

    private final Handler mHandler = new Handler();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // VALUE_DELAYED_TIME is in milliseconds, so 3000 gives a three-second wait before
        // startMain runs.
        mHandler.postDelayed(this::startMain, VALUE_DELAYED_TIME);
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // 启动页关闭 (如按返回) 后不再打开主页
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_splash;
    }
}
