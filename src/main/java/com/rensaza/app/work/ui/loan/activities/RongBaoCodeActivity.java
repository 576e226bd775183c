/*
 * Runs the SMS-code step of a card payment. It reads the order id, aid and amount from the
 * launching intent, asks the presenter to prepare the payment, and then submits the code the user
 * types. An s_type extra of 1 or 2 switches every presenter call to its "2" variant, which also
 * carries that type. Replies arrive as JSON strings in the view callbacks, where result 1 means
 * success. On success these either start a 60-second resend countdown or, after payment, open the
 * main and order screens and close this one.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.widgets.CountDownTextView;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.loan.presenter.RongBaoCodePresenter;
import com.rensaza.app.work.ui.loan.view.RongBaoCodeView;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoCodeActivity extends BaseMvpActivity<RongBaoCodeView, RongBaoCodePresenter> implements RongBaoCodeView {
    @BindView(R.id.ordermoney_tv)
    TextView ordermoneyTv;
    @BindView(R.id.phonecode_et)
    EditText phonecodeEt;
    @BindView(R.id.cdt_countdown)
    CountDownTextView cdtCountdown;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Filled from the intent extras in initView; all three must be non-empty or the screen closes,
     * and each presenter call passes id and, where needed, aid along unchanged.
     */
    private String id, aid, money;

    // 还款方式常量
    public static final int TYPE_BACK_MONEY = 1;
    public static final int TYPE_BACK_RENEW = 2;
    // 还款方式
    private int mSType = -1;

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_AID = "aid";
    private static final String EXTRA_MONEY = "money";
    private static final String EXTRA_S_TYPE = "s_type";

    /**
     * True only when mSType is 1 or 2, and it selects the presenter methods ending in 2 that also
     * send mSType. Example: the four-argument start sets no s_type, getIntExtra returns the
     * default -1, and the flag stays false.
     */
    private boolean mIsLoanPay;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_rong_bao_code;
    }

    /**
     * Plain payment entry; without an s_type extra the screen reads -1 and uses the untyped
     * presenter calls.
     */
    public static void start(Context context, String id, String aid, String money) {
        Intent intent = new Intent(context, RongBaoCodeActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_MONEY, money);
        context.startActivity(intent);
    }

    /**
     * Only sType 1 or 2 changes behaviour; any other value acts like the four-argument start.
     */
    public static void start(Context context, String id, String aid, String money, int sType) {
        Intent intent = new Intent(context, RongBaoCodeActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_MONEY, money);
        intent.putExtra(EXTRA_S_TYPE, sType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        id = getIntent().getStringExtra(EXTRA_ID);
        aid = getIntent().getStringExtra(EXTRA_AID);
        mSType = getIntent().getIntExtra(EXTRA_S_TYPE, -1);
        if (mSType == TYPE_BACK_MONEY ||
                mSType == TYPE_BACK_RENEW) {
            mIsLoanPay = true;
        }
        money = getIntent().getStringExtra(EXTRA_MONEY);
        // The payment cannot go on without all three values, so the screen closes; finish() does
        // not end this method, hence the return before the amount is shown.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(aid) || TextUtils.isEmpty(money)) {
            finish();
            return;
        }
        ordermoneyTv.setText(money);
    }

    @Override
    protected void initData() {
        // The prepare reply comes back in onPrepareFinish, which starts the countdown when result
        // is 1.
        if (mIsLoanPay) {
            mPresenter.preparePay2(id, aid, mSType);
        } else {
            mPresenter.preparePay(id, aid);
        }
    }

    @Override
    protected RongBaoCodePresenter createPresenter() {
        return new RongBaoCodePresenter();
    }

    @Override
    public void onNetworkError() {
        // Only the loading dialog is dismissed; no message is shown and the countdown is not
        // touched.
        hideLoadingDialog();
    }

    @Override
    public void onSendCode(String data) {
        Log.e("data---重发验证码", data);
        try {
            // The server message is shown whatever the result, but only result 1 restarts the
            // 60-second countdown; optInt gives 0 for a missing key, which counts as failure. If
            // data is not a JSON object, nothing is shown.
            JSONObject jsonObject = new JSONObject(data);
            ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
            int result = jsonObject.optInt("result");
            if (result == 1) {
                cdtCountdown.startCountDown(60);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onPrepareFinish(String data) {
        Log.e("data---预支付", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Same result rule as onSendCode, but the message is shown as a warning on failure and
            // as a success toast otherwise.
            int result = jsonObject.optInt("result");
            if (result != 1) {
                ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
            } else {
                ToastHelper.getInstance().showSucceed(jsonObject.optString("message"));
                cdtCountdown.startCountDown(60);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onPayFinish(String data) {
        Log.e("data---支付结果", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            int result = jsonObject.optInt("result");
            // On result 1 it starts MainActivity and then MyOrderActivity, so the order list opens
            // above the main screen, then closes this one. Any other result only shows the
            // message, and the user stays here to retry.
            if (result != 1) {
                ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
            } else {
                ToastHelper.getInstance().showSucceed(jsonObject.optString("message"));
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                Intent intent1 = new Intent(this, MyOrderActivity.class);
                startActivity(intent1);
                finish();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @OnClick(R.id.cdt_countdown)
    public void onCdtCountdownClicked() {
        // The typed resend needs mSType but no aid.
        if (mIsLoanPay) {
            mPresenter.sendPayCode2(id, mSType);
        } else {
            mPresenter.sendPayCode(id);
        }
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        // trim() makes a code of only spaces count as empty, so it is rejected before any request.
        String phoneCode = phonecodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastHelper.getInstance().showWarn("请输入短信验证码");
            return;
        }
        // The payment reply is handled in onPayFinish.
        if (mIsLoanPay) {
            mPresenter.rongBaoPay2(id, aid, phoneCode, mSType);
        } else {
            mPresenter.rongBaoPay(id, aid, phoneCode);
        }
    }
}
