/*
 * Dialog that asks for a picture captcha before an SMS code is sent. Builder collects the phone
 * number, the captcha type and a success listener. build then inflates the layout, checks that
 * input, attaches a PicCodePresenter to the Builder and requests the first captcha image. A click
 * on the image fetches a new captcha, and OK sends the typed code to the presenter. The presenter
 * answers through the PicCodeView callbacks that Builder implements. setPhoneNum and setType must
 * be called before build.
 */
package com.rensaza.app.work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.dialog.presenter.PicCodePresenter;
import com.rensaza.app.work.dialog.view.PicCodeView;
import com.rensaza.app.work.model.PicCodeBean;

public class PicCodeDialog extends Dialog {

    /**
     * Both constructors are private, so instances can only come from Builder.build.
     */
    private PicCodeDialog(@NonNull Context context) {
        super(context);
    }

    private PicCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnSendSmsSuccessListener {
        void onSuccess(Dialog dialog);
    }

    public static class Builder implements View.OnClickListener, PicCodeView {

        public static final int TYPE_RESET = 1;//验证码类型:1为忘记密码
        public static final int TYPE_REGISTER = 2;//2为注册
        private String mPhoneNum;
        private Context mContext;

        private Button mBtnCancel;
        private Button mBtnConfirm;

        private EditText mEtCode;
        private EditText mEtPhone;
        private ImageView mIvPicCode;

        /**
         * Starts at -1, so build throws unless setType has supplied TYPE_RESET or TYPE_REGISTER.
         */
        private int type = -1;
        //短信验证码发送成功后的监听器
        private OnSendSmsSuccessListener mListener;
        /**
         * Set by build and used by the click handlers and presenter callbacks, which therefore
         * rely on build having run.
         */
        private PicCodeDialog mDialog;
        private PicCodePresenter mPresenter;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setPhoneNum(String phoneNum) {
            this.mPhoneNum = phoneNum;
            return this;
        }

        public Builder setListener(OnSendSmsSuccessListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each call creates a new dialog and presenter and rebinds the views, so the Builder's
         * fields always point at the most recent dialog.
         */
        public PicCodeDialog build() {
            mDialog = new PicCodeDialog(mContext, R.style.CustomDialog);
            mPresenter = new PicCodePresenter();
            mPresenter.attach(this);

            View view = View.inflate(mContext, R.layout.dialog_verify_captcha, null);

            mBtnCancel = view.findViewById(R.id.btn_cancel);
            mBtnConfirm = view.findViewById(R.id.btn_ok);
            mEtCode = view.findViewById(R.id.et_code);
            mEtPhone = view.findViewById(R.id.cet_phone_num);
            mIvPicCode = view.findViewById(R.id.iv_code);

            // Checks run after inflating but before any listener is set or request sent. A number
            // made only of spaces trims to length 0 and is rejected.
            if (mPhoneNum == null || mPhoneNum.trim().length() == 0) {
                throw new IllegalArgumentException("号码参数不能为空");
            }
            // Only the values 1 and 2 pass. The phone field is filled here so getNewPicCode can
            // read the number back.
            if (type == TYPE_REGISTER || type == TYPE_RESET) {
                mEtPhone.setText(mPhoneNum);
            } else {
                throw new IllegalArgumentException("验证码类型(TYPE)设置不正确!!");
            }

            mIvPicCode.setOnClickListener(this);
            mBtnConfirm.setOnClickListener(this);
            mBtnCancel.setOnClickListener(this);

            mDialog.setContentView(view);

            // The first captcha is requested before the dialog is returned, so the image may
            // already be loading when the caller shows it.
            getNewPicCode();

            return mDialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_code:
                    getNewPicCode();
                    break;

                case R.id.btn_cancel:
                    mDialog.dismiss();
                    break;

                case R.id.btn_ok:
                    // Four characters is the minimum; a three-character entry shows a toast and
                    // sends nothing.
                    if (mEtCode.length() < 4) {
                        Toast.makeText(mContext, "验证码长度不对", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The number sent here is the builder's mPhoneNum, not the current text of the
                    // phone field.
                    mPresenter.getSmsCode(type, mEtCode.getText().toString(), mPhoneNum);
                    break;
            }
        }

        /**
         * 获取图形验证码
         */
        private void getNewPicCode() {
            // Reads the number from the phone field, which build filled with mPhoneNum.
            mPresenter.getPicCode(mEtPhone.getText().toString());
        }

        /**
         * The loading and network-error callbacks are empty, so the dialog shows nothing for those
         * states.
         */
        @Override
        public void showLoadingView() {

        }

        @Override
        public void hideLoadingView() {

        }

        @Override
        public void onNetworkError() {

        }

        @Override
        public void onGetPicCodeSucceed(PicCodeBean bean) {
            // The random query value makes every URL different, so Glide fetches a fresh image
            // instead of reusing its cached copy for the same path.
            Glide.with(mContext).load(bean.Path + "?rand=" + Math.random()).into(mIvPicCode);
        }

        @Override
        public void onRequestFailed(String message) {
            ToastHelper.getInstance().showWarn(message);
        }

        @Override
        public void onSmsCodeSucceed(String message) {
            ToastHelper.getInstance().showWarn(message);
            if (mListener != null) {
                mListener.onSuccess(mDialog);
            }
        }
    }

}
