/*
 * Binds a bank card in two steps. First, the card number, real name, ID card number and reserved
 * mobile are encrypted together and sent to request an SMS code. Then that code is submitted with
 * the aid returned by the first step. The launching intent supplies an id and an optional type,
 * and types 1 and 2 switch both requests to the presenter's second variant. The presenter returns
 * raw JSON strings to onSendCode and onSaveBank, and the screen closes after a successful bind.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.widgets.CountDownTextView;
import com.rensaza.app.work.ui.loan.presenter.RongBaoBindPresenter;
import com.rensaza.app.work.ui.loan.view.RongBaoBindView;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoBindActivity extends BaseMvpActivity<RongBaoBindView, RongBaoBindPresenter>
    implements RongBaoBindView {

  @BindView(R.id.phonecode_et)
  EditText phonecodeEt;
  @BindView(R.id.cdt_countdown)
  CountDownTextView cdtCountdown;
  @BindView(R.id.bankcode_et)
  EditText bankcodeEt;
  @BindView(R.id.turename_et)
  EditText turenameEt;
  @BindView(R.id.persioncode_et)
  EditText persioncodeEt;
  @BindView(R.id.bankphone_et)
  EditText bankphoneEt;
  @BindView(R.id.btn_next)
  Button btnNext;
  /**
   * Identifier from the launching intent; the screen finishes at once when it is empty.
   */
  private String id;
  /**
   * Filled in only by a successful code request; onViewClicked refuses to submit while it is
   * empty.
   */
  private String aid;
  private static final String EXTRA_ID = "id";
  private static final String EXTRA_S_TYPE = "s_type";
  /**
   * Launch types that select the second presenter variant; any other value, including the default
   * of -1, uses the first.
   */
  public static final int TYPE_BACK_MONEY = 1;
  public static final int TYPE_BACK_RENEW = 2;

  /**
   * Launches without a type, so mSType stays -1 and the first variant is used.
   */
  public static void start(Context ctx, String id) {
    Intent intent = new Intent(ctx, RongBaoBindActivity.class);
    intent.putExtra(EXTRA_ID, id);
    ctx.startActivity(intent);
  }
  public static void start(Context ctx, String id, int sType) {
    Intent intent = new Intent(ctx, RongBaoBindActivity.class);
    intent.putExtra(EXTRA_S_TYPE, sType);
    intent.putExtra(EXTRA_ID, id);
    ctx.startActivity(intent);
  }

  @Override protected void initView() {
    requestTranslucentStatusBar(0, false);
    id = getIntent().getStringExtra(EXTRA_ID);
    // getIntExtra returns -1 when the extra is absent.
    mSType = getIntent().getIntExtra(EXTRA_S_TYPE, -1);
    if (mSType == TYPE_BACK_MONEY || mSType == TYPE_BACK_RENEW)
      mIsLoanPay = true;
    // finish does not return from this method; the screen closes after the current lifecycle step
    // ends.
    if (TextUtils.isEmpty(id)) {
      finish();
    }
  }

  @Override protected void initData() {
  }

  @Override protected RongBaoBindPresenter createPresenter() {
    return new RongBaoBindPresenter();
  }

  @Override protected int setContentLayoutRes() {
    return R.layout.activity_rong_bao_bind;
  }

  @Override public void showLoadingView() {
    showLoadingDialog();
  }

  @Override public void hideLoadingView() {
    hideLoadingDialog();
  }

  @Override public void onNetworkError() {
    hideLoadingDialog();
  }

  /**
   * The response carries message, result and data fields, and the message is shown whatever the
   * result. Only result 1 starts the 60-second resend countdown and stores data.aid for the bind
   * step.
   */
  @Override public void onSendCode(String result) {
    try {
      JSONObject jsonObject = new JSONObject(result);
      ToastHelper.getInstance().showNormal(jsonObject.optString("message"));
      if (jsonObject.optInt("result") == 1) {
        cdtCountdown.startCountDown(60);
        aid = jsonObject.optJSONObject("data").optString("aid");
      }
    } catch (JSONException e) {
    }
  }

  /**
   * Closes the screen only when result is 1; otherwise the user stays, sees the message and can
   * retry.
   */
  @Override public void onSaveBank(String result) {
    try {
      JSONObject jsonObject = new JSONObject(result);
      ToastHelper.getInstance().showNormal(jsonObject.optString("message"));
      if (jsonObject.optInt("result") == 1) {
        jsonObject.optJSONObject("data").optString("AgreeNo");
        finish();
      }
    } catch (JSONException e) {
    }
  }
  /**
   * Initialized at declaration, so it holds -1 until initView reads the intent.
   */
  private int mSType = -1;
  /**
   * True for types 1 and 2; decided once in initView and used by both the code request and the
   * bind request.
   */
  private boolean mIsLoanPay;

  /**
   * Checks run in order: the typed code, then the aid from sendCode, then the id. The first empty
   * value shows a warning and stops the method.
   */
  @OnClick(R.id.btn_next) public void onViewClicked() {
    String phoneCode = phonecodeEt.getText().toString().trim();
    if (TextUtils.isEmpty(phoneCode)) {
      ToastHelper.getInstance().showWarn("请输入手机验证码");
      return;
    }
    if (TextUtils.isEmpty(aid)) {
      ToastHelper.getInstance().showWarn("网络异常，请重试");
      return;
    }
    if (TextUtils.isEmpty(id)) {
      ToastHelper.getInstance().showWarn("网络异常，请重试");
      return;
    }

    // Only the second variant receives the type.
    if (mIsLoanPay)
      mPresenter.saveBank2(id, aid, phoneCode, mSType);
    else
      mPresenter.saveBank(id, aid, phoneCode);
  }

  /**
   * Validates the four inputs in field order and stops at the first empty one; nothing is sent in
   * that case.
   */
  @OnClick(R.id.cdt_countdown) public void sendCode() {
    String bankCode = bankcodeEt.getText().toString().trim();
    String realName = turenameEt.getText().toString().trim();
    String idCard = persioncodeEt.getText().toString().trim();
    String mobile = bankphoneEt.getText().toString().trim();
    if (TextUtils.isEmpty(bankCode)) {
      ToastHelper.getInstance().showWarn("请输入您的银行卡号");
      return;
    }
    if (TextUtils.isEmpty(realName)) {
      ToastHelper.getInstance().showWarn("请输入您的真实姓名");
      return;
    }
    if (TextUtils.isEmpty(idCard)) {
      ToastHelper.getInstance().showWarn("请输入您的身份证号");
      return;
    }
    if (TextUtils.isEmpty(mobile)) {
      ToastHelper.getInstance().showWarn("请输入您的预留手机号");
      return;
    }

    try {
      // All fields go into one JSON object that is encrypted as a single string; stype is added
      // only for types 1 and 2.
      JSONObject param = new JSONObject();
      param.put("bankcode", bankCode);
      param.put("realname", realName);
      param.put("card", idCard);
      param.put("mobile", mobile);
      param.put("id", id);
      if (mIsLoanPay)
        param.put("stype", mSType);
      String encrypt = SafeUtils.encrypt(param.toString());
      if (mIsLoanPay)
        mPresenter.sendBankCode2(encrypt);
      else
        mPresenter.sendBankCode(encrypt);
    } catch (JSONException e) {
    }
  }
}
