/*
 * Drives the phone sign-up screen. A picture-code dialog guards the SMS-code request, and a
 * one-second Handler tick runs a 60-step countdown on the get-code label. One TextWatcher, plus
 * the agreement switch, re-checks the inputs to enable the register button. Registration goes to
 * RegisterPresenter, which reports back through the RegisterView callbacks for loading, success
 * and failure. The countdown fields are shared by the handler and the activity, so startCountDown
 * relies on initData having created the handler first.
 */
package com.rensaza.app.work.ui.user.activities;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.dialog.PicCodeDialog;
import com.rensaza.app.work.ui.user.presenter.RegisterPresenter;
import com.rensaza.app.work.ui.user.view.RegisterView;

import java.lang.ref.WeakReference;

public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements TextWatcher, RegisterView {
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_reg)
    Button mBtnReg;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.sw_agree)
    Switch mSwAgree;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;

    /**
     * Holds the activity only weakly, so a delayed tick still queued after the screen is gone
     * finds null and ends the chain instead of keeping the activity reachable.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<RegisterActivity> mWeakReference;

        public CountdownHandler(RegisterActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterActivity activity = mWeakReference.get();

            if (activity == null) {
                return;
            }

            // Each tick either shows the next value and schedules one more tick a second later, or
            // restores the label; the chain continues only by re-posting itself here.
            if (!activity.isCountDownFinished()) {
                activity.displayCountDownInfo();
                sendEmptyMessageDelayed(0, 1000);
            } else {
                activity.stopCountDown();
            }
        }
    }

    private boolean isPwdHide = true;
    private CountdownHandler mCountdownHandler;
    String mCountDownDisplayText;
    int mCountDownTime = 60;

    @Override
    protected void initView() {
        mTvGetCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The phone check is by length only: exactly 11 characters opens the dialog,
                // anything else shows a toast and no code is requested.
                if (mEtPhone.length() == 11) {
                    // 显示一个图片验证窗
                    new PicCodeDialog.Builder(RegisterActivity.this)
                            .setPhoneNum(mEtPhone.getText().toString())
                            .setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    dialog.dismiss();
                                    // The countdown starts only after the dialog reports a
                                    // finished check, not when the label is tapped.
                                    startCountDown();
                                }
                            })
                            .setType(PicCodeDialog.Builder.TYPE_REGISTER)
                            .build().show();

                } else {
                    Toast.makeText(RegisterActivity.this, "手机号长度不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEtPwd.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);

        mSwAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setRegBtnState();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, false);
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.btn_reg)
    public void register() {
        mPresenter.register(mEtPhone.getText().toString(), mEtPwd.getText().toString(), mEtSmsCode.getText().toString());
    }

    @OnClick(R.id.tv_user_protocol)
    public void getUserProtocol() {
        startActivity(MyWebViewActivity.getIntent(this, 68, 8));
    }

    private void setRegBtnState() {
        if (isUserInputDataIsValid()) {
            mBtnReg.setEnabled(true);
        } else {
            mBtnReg.setEnabled(false);
        }
    }

    /**
     * All four conditions must hold: password at least 6 characters, phone exactly 11, SMS code at
     * least 4, and the agreement switch on; an 11-digit phone, 6-character password and 4-digit
     * code still give false while the switch is off.
     */
    public boolean isUserInputDataIsValid() {
        if (mEtPwd.length() >= 6
                && mEtPhone.length() == 11
                && mEtSmsCode.length() >= 4
                && mSwAgree.isChecked()) {
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every change in any of the three watched fields, keeping the button's enabled
        // state in step with isUserInputDataIsValid.
        setRegBtnState();
    }

    public void toggleState(View view) {
        if (isPwdHide) {  //密码处于隐藏状态
            //设置为明文
            mIvEye.setImageResource(R.drawable.ic_eye);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation method can move the caret, so both branches put it back
            // at the end of the text.
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = false;
        } else {
            //设置为密文
            mIvEye.setImageResource(R.drawable.ic_eye_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = true;
        }
    }

    public void startCountDown() {
        mTvGetCode.setEnabled(false);
        // Saves the label's current text so stopCountDown can restore it; the label is disabled
        // first, so a second countdown cannot start while one runs.
        mCountDownDisplayText = mTvGetCode.getText().toString();
        displayCountDownInfo();
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void displayCountDownInfo() {
        // Trace: startCountDown shows 60s and leaves 59; the ticks then show 59s down to 1s, the
        // last one leaving 0. The following tick sees isCountDownFinished true and restores the
        // label, so each value from 60s to 1s appears for about a second.
        mTvGetCode.setText(mCountDownTime + "s");
        mCountDownTime--;
    }

    public boolean isCountDownFinished() {
        return mCountDownTime <= 0;
    }

    /**
     * Re-enables the label and resets the counter to 60, so the next successful picture check
     * begins a full countdown again.
     */
    public void stopCountDown() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(mCountDownDisplayText);
        // 重置倒计时，以便再次获取验证码
        mCountDownTime = 60;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onRegisterSucceed(String requestSucceedString) {
        ToastHelper.getInstance().showSucceed(requestSucceedString);
        // Closes the screen after the success toast; failures only toast and leave the inputs in
        // place for another try.
        finish();
    }

    @Override
    public void onRequestFailed(String requestFailedString) {
        ToastHelper.getInstance().showWarn(requestFailedString);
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

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
