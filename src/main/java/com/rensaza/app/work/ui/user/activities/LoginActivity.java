/*
 * Drives the login screen: the user and password fields enable the login button only once their
 * lengths pass a check, and a click hands both strings to LoginPresenter. The presenter answers
 * through the LoginView callbacks. These show or hide a loading dialog, toast a failure, or toast
 * success and close the screen. An eye icon switches the password between masked and plain text.
 * Two more handlers open the register and forgotten-password screens.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.ui.user.presenter.LoginPresenter;
import com.rensaza.app.work.ui.user.view.LoginView;

/**
 * <p>登录界面</p>
 */

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, TextWatcher {

    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_toggle_pwd_display)
    ImageView mIvTogglePwdDisplay;
    /**
     * Starts true to match the masked field. Each togglePwdDisplay call flips it together with the
     * icon and the transformation, so the three must stay in step.
     */
    private boolean isPwdHide = true;  // 密码是否不可见

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        // Both fields share this listener, so an edit to either one re-runs the button check.
        mEtPwd.addTextChangedListener(this);
        mEtUser.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Sends the raw field text to the presenter, without trimming.
        mPresenter.doLogin(mEtUser.getText().toString(), mEtPwd.getText().toString());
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in either field and re-derives the button state from the current
        // lengths.
        setLoginBtnState();
    }

    /**
     * 根据用户输入情况 修改登录按钮状态
     */
    public void setLoginBtnState() {
        if (checkUserInput()) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * 比对用户的输入情况 必须是手机号，并且密码长度至少为6位,才能够登录
     */
    public boolean checkUserInput() {
        // Counts characters, not digits. An 11-character user entry with a 6-character password
        // such as "abc123" enables the button, while 10 characters or a 5-character password leave
        // it disabled.
        return mEtUser.length() == 11 && mEtPwd.length() >= 6;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.iv_toggle_pwd_display)
    public void togglePwdDisplay() {
        if (isPwdHide) {
            mIvTogglePwdDisplay.setImageResource(R.drawable.ic_eye);
            // Plain text is shown from here until the next toggle puts
            // PasswordTransformationMethod back.
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor after the last character so it stays at the end once the display
            // mode changes.
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = false;
        } else {
            mIvTogglePwdDisplay.setImageResource(R.drawable.ic_eye_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = true;
        }
    }

    /**
     * 注册
     */
    public void register(View view) {
        // Not bound in LoginActivity_ViewBinding. Its View parameter gives it the shape of a click
        // handler.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 忘记密码
     */
    public void forgetPwd(View view) {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        ToastHelper.getInstance().showWarn(errorMsg);
    }

    @Override
    public void onLoginSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        // Closes the login screen after the success toast has been shown.
        finish();
    }
}
