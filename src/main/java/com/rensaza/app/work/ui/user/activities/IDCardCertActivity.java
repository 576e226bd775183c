/*
 * Shows a name and ID number passed in by the caller and, on submit, runs a face check through the
 * AuthBuilder SDK before sending the result to IdCardCertPresenter. getIntent builds the launch
 * intent, onCreate reads its extras into fields, and onResume copies them to the text views. A
 * successful face result is parsed with Gson, kept in mFaceModel and posted with the user's token.
 * The presenter then reports back through the success, failure or network callbacks.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritor.api.AuthBuilder;
import com.lorritor.api.OnResultListener;
import com.google.gson.Gson;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.utils.ToastUtils;
import com.rensaza.app.work.common.DataSPUtils;
import com.rensaza.app.work.ui.user.model.FaceModel;
import com.rensaza.app.work.ui.user.presenter.IdCardCertPresenter;
import com.rensaza.app.work.ui.user.view.IdCardCertView;

import java.util.Date;

public class IDCardCertActivity extends BaseMvpActivity<IdCardCertView, IdCardCertPresenter>
        implements IdCardCertView {
    /**
     * getIntent and onCreate must use the same keys; if only one side changes, the fields read as
     * null.
     */
    private static final String EXTRA_TRUE_NAME = "truename";
    private static final String EXTRA_CARD_ID = "cardid";
    @BindView(R.id.tv_true_name)
    TextView mTvTrueName;
    @BindView(R.id.tv_card_id)
    TextView mTvCardId;
    String mCardID;
    String mTrueName;
    /**
     * Set only after a successful face check and read by startIdCardCert, so it must be assigned
     * before that call.
     */
    private FaceModel mFaceModel;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_idcard_cert;
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
    }

    @Override
    protected void initData() {
    }

    public static Intent getIntent(Context context, String truename, String cardid) {
        Intent intent = new Intent(context, IDCardCertActivity.class);
        intent.putExtra(EXTRA_TRUE_NAME, truename);
        intent.putExtra(EXTRA_CARD_ID, cardid);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, "非法进入", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A missing extra comes back as null, and onResume then shows empty text.
            mCardID = intent.getStringExtra(EXTRA_CARD_ID);
            mTrueName = intent.getStringExtra(EXTRA_TRUE_NAME);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate, so the fields read there are already set.
        mTvTrueName.setText(mTrueName);
        mTvCardId.setText(mCardID);
    }

    @Override
    protected IdCardCertPresenter createPresenter() {
        return new IdCardCertPresenter();
    }

    @OnClick(R.id.btn_submit)
    public void startCertIDCard() {
        // A fixed prefix plus the current time in milliseconds, so each attempt gets a different
        // business number.
        String bizNo = "xyjt_" + new Date().getTime();
        String userId = DataSPUtils.getIdCerKey();
        AuthBuilder authBuilder =
                new AuthBuilder(bizNo, userId, "", new OnResultListener() {
                    @Override
                    public void onResult(String s) {
                        // The SDK's result string is JSON mapped onto FaceModel; a failed check
                        // leaves mFaceModel unchanged and only shows a toast, so the user can tap
                        // again.
                        FaceModel model = new Gson().fromJson(s, FaceModel.class);
                        if (model.isAuthSucceed()) {
                            mFaceModel = model;
                            startIdCardCert();
                        } else
                            Toast.makeText(
                                    IDCardCertActivity.this, "验证失败，你可以点击按钮重新验证", Toast.LENGTH_SHORT)
                                    .show();
                    }
                });
        authBuilder.faceAuth(this);
    }

    private void startIdCardCert() {
        ToastUtils.showShort(this, "认证资料提交中，请稍后");
        mPresenter.IdCardCert(UserManager.getInstance().getToken(), mFaceModel);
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
        Toast.makeText(this, "请稍等", Toast.LENGTH_SHORT).show();
        // A network error closes the screen instead of leaving it open for another try.
        finish();
    }

    @Override
    public void onIdCardCertSucceed(String message) {
        hideLoadingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Success closes the screen; the failure callback below keeps it open so the user can
        // submit again.
        finish();
    }

    @Override
    public void onIdCardCertFailed(String message) {
        hideLoadingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
