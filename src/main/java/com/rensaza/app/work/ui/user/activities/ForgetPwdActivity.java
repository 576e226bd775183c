/*
 * Resets a forgotten password: the user enters an 11-digit phone number, passes a picture-code
 * dialog to get an SMS code, and types the new password twice. A TextWatcher on all four inputs
 * re-checks whether the next button is enabled after every edit. A confirmed SMS send starts a
 * 60-second countdown, driven by a Handler that ticks once a second and restores the code button
 * when it ends. Submitting checks that the two passwords match before calling the presenter, and a
 * successful reset closes the screen.
 */
package com.rensaza.app.work.ui.user.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.dialog.PicCodeDialog;
import com.rensaza.app.work.ui.user.presenter.ForgetPwdPresenter;
import com.rensaza.app.work.ui.user.view.ForgetPwdView;

import java.lang.ref.WeakReference;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdView, ForgetPwdPresenter> implements ForgetPwdView, TextWatcher {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;

    private String mPhone;
    private String mSmsCode;
    private String mNewPwd;
    private String mNewPwdConfirm;

    /**
     * Created in initData; startCountTime posts messages to it.
     */
    private CountdownHandler mCountdownHandler;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
        mEtNewPwd.addTextChangedListener(this);
        mEtNewPwdConfirm.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.tv_get_sms_code)
    public void getSmsCode() {
        // Only the length is checked; exactly 11 characters opens a reset-type picture-code
        // dialog, and the countdown starts only when that dialog reports a successful send.
        if (mEtPhone.length() == 11) {
            new PicCodeDialog.Builder(this).setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
                @Override
                public void onSuccess(Dialog dialog) {
                    dialog.dismiss();
                    startCountTime();
                }
            }).setType(PicCodeDialog.Builder.TYPE_RESET).setPhoneNum(mEtPhone.getText().toString()).build().show();
        } else {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_next)
    public void validCode() {
        mSmsCode = mEtSmsCode.getText().toString();
        mPhone = mEtPhone.getText().toString();
        mNewPwd = mEtNewPwd.getText().toString();
        mNewPwdConfirm = mEtNewPwdConfirm.getText().toString();
        // Phone and code are not checked again here; the button is only enabled after
        // changeBtnState's length rules pass.
        if (mNewPwd.equals(mNewPwdConfirm)) {
            mPresenter.resetPwd(mPhone, mSmsCode, mNewPwd);
        } else {
            ToastHelper.getInstance().showWarn("两次输入的密码不一致");
        }
    }

    private void changeBtnState() {
        // Enabled only when the code has at least 4 characters, the phone exactly 11 and both
        // passwords at least 6; e.g. a 10-digit phone keeps it disabled whatever else is typed.
        if (mEtSmsCode.length() >= 4 && mEtPhone.length() == 11 && mEtNewPwd.length() >= 6 && mEtNewPwdConfirm.length() >= 6) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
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

    @Override
    public void onResetPwdSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Seconds left; displayTimeInfo shows the value and then decrements it.
     */
    int time = 60;//倒计时的秒数
    String displayText;

    public void startCountTime() {
        //禁用验证码按钮
        mTvGetSmsCode.setEnabled(false);
        // The current label is saved before the countdown overwrites it, so stopCountTime can put
        // it back.
        displayText = mTvGetSmsCode.getText().toString();
        time = 60;
        displayTimeInfo();
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void displayTimeInfo() {
        mTvGetSmsCode.setText(time + "s");
        // Trace: the start shows "60s" and leaves 59; each tick shows the value and then
        // decrements it, so "1s" appears after 59 seconds, time becomes 0, and the next tick ends
        // the countdown.
        time--;
    }

    public boolean isCountFinish() {
        return time <= 0;
    }

    public void stopCountTime() {
        mTvGetSmsCode.setEnabled(true);
        mTvGetSmsCode.setText(displayText);
    }

    /**
     * Static and holding only a weak reference, so pending delayed messages do not keep the
     * activity alive; if the activity has been collected, the tick is dropped and the chain stops.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<ForgetPwdActivity> mWeakReference;

        public CountdownHandler(ForgetPwdActivity forgetPwdActivity) {
            this.mWeakReference = new WeakReference<>(forgetPwdActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForgetPwdActivity activity = mWeakReference.get();
            if (activity != null) {
                // Each tick either schedules one more tick a second later or restores the button,
                // so only one message is pending while the countdown runs.
                if (!activity.isCountFinish()) {
                    activity.displayTimeInfo();
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountTime();
                }
            }
        }
    }
}
