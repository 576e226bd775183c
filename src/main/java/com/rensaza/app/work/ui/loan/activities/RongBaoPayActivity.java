/*
 * Lists the cards already bound for an order and lets the user pick one to pay with or go bind
 * another. Every onResume asks the presenter for the list, so it is refreshed whenever the screen
 * returns to the front, for example after RongBaoBindActivity. The JSON reply sets the amount text
 * and then shows either the card list with a pay button or the server message. Choosing a card and
 * tapping pay opens RongBaoCodeActivity with id, the card's ID and the shown amount. An s_type of
 * 1 or 2 switches to the typed presenter calls, the total money field and the typed start methods.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.RongBaoModel;
import com.rensaza.app.work.ui.loan.adapter.MyBankListAdapter;
import com.rensaza.app.work.ui.loan.presenter.RongBaoPayPresenter;
import com.rensaza.app.work.ui.loan.view.RongBaoPayView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoPayActivity extends BaseMvpActivity<RongBaoPayView, RongBaoPayPresenter> implements RongBaoPayView {
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.ordermoney_tv)
    TextView ordermoneyTv;
    @BindView(R.id.banklist_rv)
    RecyclerView banklistRv;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_qianyue)
    Button btnQianyue;
    /**
     * Both come from the intent; oid is sent only with the list request, while the next screen
     * receives id and the chosen card's ID.
     */
    private String id, oid;
    // 还款方式常量
    public static final int TYPE_BACK_MONEY = 1;
    public static final int TYPE_BACK_RENEW = 2;
    // 还款方式
    private int mSType = -1;

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_OID = "oid";
    private static final String EXTRA_S_TYPE = "s_type";

    /**
     * True only for s_type 1 or 2, with the default -1 when the extra is missing; it selects the
     * typed list request, the total money text and the typed starts of the next screens.
     */
    private boolean mIsLoanPay;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_rong_bao_pay;
    }

    public static void start(Context context, String id, String oid) {
        Intent intent = new Intent(context, RongBaoPayActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_OID, oid);
        context.startActivity(intent);
    }

    /**
     * Only sType 1 or 2 changes behaviour; other values act like the three-argument start.
     */
    public static void start(Context context, String id, String oid, int sType) {
        Intent intent = new Intent(context, RongBaoPayActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_OID, oid);
        intent.putExtra(EXTRA_S_TYPE, sType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        id = getIntent().getStringExtra(EXTRA_ID);
        oid = getIntent().getStringExtra(EXTRA_OID);
        mSType = getIntent().getIntExtra(EXTRA_S_TYPE, -1);
        if (mSType == TYPE_BACK_MONEY ||
                mSType == TYPE_BACK_RENEW) {
            mIsLoanPay = true;
        }
        // Without both ids no list request can be made, so the screen closes; the adapter is built
        // only after this check.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(oid)) {
            finish();
            return;
        }
        // The adapter shares mCreditCards, so onGetBankList updates it by changing that list in
        // place and calling notifyDataSetChanged.
        myBankListAdapter = new MyBankListAdapter(this, mCreditCards);
        banklistRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        banklistRv.setAdapter(myBankListAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Sends nothing while the presenter is null or an id is missing, so a refresh never goes
        // out with an empty id.
        if (mPresenter != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(oid)) {
            if (mIsLoanPay) {
                mPresenter.getRBPayBankList2(id, oid, mSType);
            } else {
                mPresenter.getRBPayBankList(id, oid);
            }
        }
    }

    @Override
    protected RongBaoPayPresenter createPresenter() {
        return new RongBaoPayPresenter();
    }

    @Override
    public void onNetworkError() {
        hideLoadingDialog();
    }

    @Override
    public void onGetBankList(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int result = jsonObject.optInt("result");
            if (result == 1) {
                Gson gson = new Gson();
                // optString gives an empty string for a missing data key, and Gson turns empty
                // input into null, which shows the failure text.
                RongBaoModel rongBaoModel = gson.fromJson(jsonObject.optString("data"), RongBaoModel.class);
                // Typed payments show the order's total money, plain ones its order amount. This
                // text is later passed on as the amount to RongBaoCodeActivity.
                if (mIsLoanPay) {
                    ordermoneyTv.setText(rongBaoModel == null ? "获取失败" : rongBaoModel.getOrder().getTotalMoney());
                } else {
                    ordermoneyTv.setText(rongBaoModel == null ? "获取失败" : rongBaoModel.getOrder().getOrderAmount());
                }
                // With at least one bound card, the list and pay button show and the bind button
                // reads as continuing; with none, they hide and the server message appears
                // instead.
                if (rongBaoModel != null && rongBaoModel.getAgreeList() != null && rongBaoModel.getAgreeList().size() != 0) {
                    btnQianyue.setText("继续签约");
                    banklistRv.setVisibility(View.VISIBLE);
                    btnDone.setVisibility(View.VISIBLE);
                    messageTv.setVisibility(View.GONE);
                    // Clearing before addAll makes each refresh replace the list rather than
                    // append duplicates.
                    mCreditCards.clear();
                    mCreditCards.addAll(rongBaoModel.getAgreeList());
                    myBankListAdapter.notifyDataSetChanged();
                } else {
                    btnQianyue.setText("立即签约");
                    banklistRv.setVisibility(View.GONE);
                    btnDone.setVisibility(View.GONE);
                    messageTv.setText(jsonObject.optString("message"));
                    messageTv.setVisibility(View.VISIBLE);
                }
            } else {
                // A result other than 1 leaves the current list and visibility as they were and
                // only shows the message.
                ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
            }

        } catch (JSONException e) {
        }
    }

    @Override
    public void onPrepareFinish(String data) {
        Log.e("data---预支付", data);
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    /**
     * Built in initView after the id check; the click handlers call it, so they rely on that step
     * having run.
     */
    private MyBankListAdapter myBankListAdapter;
    private List<RongBaoModel.AgreeListBean> mCreditCards = new ArrayList<>();

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        // Nothing is opened until the adapter reports a selected card.
        RongBaoModel.AgreeListBean agreeListBean = myBankListAdapter.getSeleted();
        if (agreeListBean == null) {
            ToastHelper.getInstance().showWarn("请先选择一张银行卡");
            return;
        }
        if (mIsLoanPay) {
            // The amount passed on is the text onGetBankList put on screen.
            RongBaoCodeActivity.start(RongBaoPayActivity.this, id, agreeListBean.getID(), ordermoneyTv.getText().toString(), mSType);
        } else {
            RongBaoCodeActivity.start(RongBaoPayActivity.this, id, agreeListBean.getID(), ordermoneyTv.getText().toString());
        }
    }

    @OnClick(R.id.btn_qianyue)
    public void onQianYue() {
        // Typed payments open the bind screen with mSType as well, so the binding follows the same
        // payment kind.
        if (mIsLoanPay) {
            RongBaoBindActivity.start(RongBaoPayActivity.this, id, mSType);
        } else {
            RongBaoBindActivity.start(RongBaoPayActivity.this, id);
        }
    }
}
