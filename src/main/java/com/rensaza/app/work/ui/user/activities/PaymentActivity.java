/*
 * Shows what a user must repay on an order and submits the repayment by the chosen method. It runs
 * in one of two modes fixed at start: a plain repayment whose amount arrives as a string extra, or
 * a term repayment (termId above zero) whose fee is fetched through the presenter. Loading is
 * chained. initData requests the pay types, that callback builds the chooser dialog and requests
 * account info, and that callback selects the first pay type and fills the display. Paytype 3
 * submits at once and may hand off to RongBaoPayActivity, while other types first ask the user to
 * confirm a transfer and enter a remark.
 */
package com.rensaza.app.work.ui.user.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ArrayUtil;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.RenewDataBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.loan.activities.RongBaoPayActivity;
import com.rensaza.app.work.ui.user.model.PayTypeBean;
import com.rensaza.app.work.ui.user.presenter.OfficialAccountInfo;
import com.rensaza.app.work.ui.user.presenter.PaymentPresenter;
import com.rensaza.app.work.ui.user.view.PaymentView;
import com.rensaza.app.work.ui.widgets.PaymentConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseMvpActivity<PaymentView, PaymentPresenter> implements PaymentView {


    /**
     * Intent extra keys shared by the two start overloads and initView.
     */
    private static String EXTRA_ORDER_ID = "extra_order_id";
    private static String EXTRA_ORDER_SN = "extra_order_sn";
    private static String EXTRA_TERM_ID = "extra_term_id";
    private static String EXTRA_BACK_MONEY = "extra_order_back_money";

    private String mOrderId, mOrderSn, mBackMoney;

    /**
     * True in plain mode, false in term mode. It decides between commitRepayment and
     * commitXjRepayment, and whether RongBaoPayActivity receives 1 or 2.
     */
    private boolean mIsBackMoney = true;

    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.ll_pay_info)
    LinearLayout mLlPayInfo;
    @BindView(R.id.tv_official_account)
    TextView mTvOfficialAccount;
    @BindView(R.id.tv_need_pay_money)
    TextView mTvNeedPayMoney;
    @BindView(R.id.tv_pay_money_mark)
    TextView mTvPayMoneyMark;

    /**
     * Stays null until onGetOfficialAccountInfoSucceed picks the first pay type. confirmPayment
     * and the commit callbacks read it, so they depend on that load having finished.
     */
    private PayTypeBean mCurPayType;

    private List<PayTypeBean> mPayTypeList = new ArrayList<>();
    /**
     * Created only in onGetPayTypeSucceed, so it is null until the pay-type list has loaded.
     */
    private BottomSheetDialog mDialogChoosePayType;
    private OfficialAccountInfo mAccountInfo;

    /**
     * -1 is the default read when the extra is absent, and it marks plain mode.
     */
    private int mTermId = -1;


    @Override
    protected void initView() {
        // When started through start, each overload sets only one of term id and back money, so
        // one of these reads yields its default.
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mOrderSn = getIntent().getStringExtra(EXTRA_ORDER_SN);
        mTermId = getIntent().getIntExtra(EXTRA_TERM_ID, -1);
        mBackMoney = getIntent().getStringExtra(EXTRA_BACK_MONEY);
        // A termId of 0 or below, including the -1 default, selects plain mode. For example, back
        // money "300.00" shows as "300.00元" in both amount views. Otherwise the amount is filled
        // in later by onGetXjFeeSucceed.
        if (mTermId <= 0) {
            mIsBackMoney = true;
            mTvNeedPayMoney.setText(String.format("%s元", mBackMoney));
            mTvPayMoney.setText(String.format("%s元", mBackMoney));
        } else {
            mIsBackMoney = false;
            mPresenter.getXjFee(mOrderId, mOrderSn, mTermId);
        }
    }

    /**
     * Starts plain mode. backMoney is shown as passed with only the currency suffix added, and no
     * number formatting is applied.
     */
    public static void start(Context context, String orderId, String sn, String backMoney) {
        context.startActivity(new Intent(context, PaymentActivity.class)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_ORDER_SN, sn)
                .putExtra(EXTRA_BACK_MONEY, backMoney));
    }

    /**
     * Starts term mode. termId must be above zero, or initView falls back to plain mode with no
     * amount extra set.
     */
    public static void start(Context context, String orderId, String sn, int termId) {
        context.startActivity(new Intent(context, PaymentActivity.class)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_ORDER_SN, sn)
                .putExtra(EXTRA_TERM_ID, termId));
    }

    @Override
    protected void initData() {
        // First step of the load chain; every later step follows from onGetPayTypeSucceed.
        mPresenter.getPaymentStyle();
    }

    @OnClick(R.id.ll_choose_pay_type)
    public void choosePayType() {
        // 支付方式返回前没有可选项
        if (mDialogChoosePayType == null) {
            return;
        }
        mDialogChoosePayType.show();
    }

    @OnClick(R.id.ll_copy_account)
    public void copyOfficialAccount() {
        // getSystemService may return null, and that case shows a failure toast instead of
        // copying.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Copies whatever text the account view currently shows, which updateDisplay sets once
            // account info and a transfer pay type are known.
            ClipData clip = ClipData.newPlainText("copy", mTvOfficialAccount.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "复制失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void confirmPayment() {
        // Paytype 3 commits directly with a fixed remark. Every other type first shows a
        // confirmation dialog. Nothing is committed before a pay type is known.
        if (mCurPayType == null) {
            return;
        }
        if (mCurPayType.paytype == 3) {
            if (mIsBackMoney) {
                mPresenter.commitRepayment(mOrderId, mOrderSn, mCurPayType.paytype, "银联支付");
            } else {
                mPresenter.commitXjRepayment(mOrderId, mOrderSn, mCurPayType.paytype, mTermId, "银联支付");
            }
        } else {
            new PaymentConfirmDialog.Builder(PaymentActivity.this)
                    .setTitle(String.format("%s还款确认", mCurPayType.name))
                    .setContent("请确认您已经转账成功")
                    .setHintText("请输入转账备注")
                    .setListener(new PaymentConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String message) {
                            dialog.dismiss();
                            if (mIsBackMoney) {
                                mPresenter.commitRepayment(mOrderId, mOrderSn, mCurPayType.paytype, message);
                            } else {
                                mPresenter.commitXjRepayment(mOrderId, mOrderSn, mCurPayType.paytype, mTermId, message);
                            }
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }

    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_payment;
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onRequestFailed(String message) {
        // Shows the presenter's failure message as a warning toast, and the screen stays open.
        ToastHelper.getInstance().showWarn(message);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onGetPayTypeSucceed(List<PayTypeBean> beans) {
        // Replaces rather than appends, so a repeated callback does not duplicate entries. Dialog
        // positions map one to one onto this list.
        mPayTypeList.clear();
        mPayTypeList.addAll(beans);
        mDialogChoosePayType = Global.generateBottomDialog(PaymentActivity.this, "请选择支付方式",
                ArrayUtil.listConvertToStringList(mPayTypeList, payTypeBean -> payTypeBean.name), new Global.DialogListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mDialogChoosePayType.dismiss();
                        mCurPayType = mPayTypeList.get(position);
                        updateDisplay();
                    }
                });
        // Account info is requested only after the list is stored, because its callback reads the
        // first entry.
        mPresenter.getOfficialAccountInfo();
    }

    private void updateDisplay() {
        mTvPayType.setText(mCurPayType.name);
        // Types 1 and 2 show the transfer panel with different account fields but the same remark;
        // without account info the texts stay unchanged. Types 3 and 4 need no transfer and hide it.
        if (mCurPayType.paytype == 1) {
            mLlPayInfo.setVisibility(View.VISIBLE);
            if (mAccountInfo != null) {
                mTvOfficialAccount.setText(mAccountInfo.Gfaccount);
                mTvPayMoneyMark.setText(mAccountInfo.Remarkgs);
            }
        }
        if (mCurPayType.paytype == 2) {
            mLlPayInfo.setVisibility(View.VISIBLE);
            if (mAccountInfo != null) {
                mTvOfficialAccount.setText(mAccountInfo.Gfaccountw);
                mTvPayMoneyMark.setText(mAccountInfo.Remarkgs);
            }
        }
        if (mCurPayType.paytype == 3) {
            mLlPayInfo.setVisibility(View.GONE);
        }
        if (mCurPayType.paytype == 4) {
            mLlPayInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetOfficialAccountInfoSucceed(OfficialAccountInfo info) {
        mAccountInfo = info;
        // Requires a non-empty pay-type list, since get(0) throws on an empty one.
        mCurPayType = mPayTypeList.get(0);
        updateDisplay();
    }

    @Override
    public void onCommitRepaymentSucceed(RenewDataBean bean, String message) {
        // Only a non-null result for paytype 3 opens RongBaoPayActivity, passing 1 in plain mode
        // and 2 in term mode. Anything else shows the message and starts MainActivity and then
        // MyOrderActivity, leaving the order list on top.
        if (bean != null && mCurPayType.paytype == 3) {
            RongBaoPayActivity.start(PaymentActivity.this, bean.getId(), bean.getOrdersn(), mIsBackMoney ? RongBaoPayActivity.TYPE_BACK_MONEY : RongBaoPayActivity.TYPE_BACK_RENEW);
        } else {
            ToastHelper.getInstance().showSucceed(message);
            startActivity(new Intent(PaymentActivity.this, MainActivity.class));
            startActivity(new Intent(PaymentActivity.this, MyOrderActivity.class));
        }
    }

    @Override
    public void onGetXjFeeSucceed(double fee) {
        // %s renders the double through Double.toString, so 150.5 shows as "150.5元" and 100 as
        // "100.0元".
        mTvNeedPayMoney.setText(String.format("%s元", fee));
        mTvPayMoney.setText(String.format("%s元", fee));
    }

    @Override
    public void onCommitXjRepaymentSucceed(RenewDataBean bean, String message) {
        // Same hand-off as onCommitRepaymentSucceed. This commit is only sent in term mode, where
        // mIsBackMoney is false, so RongBaoPayActivity receives 2.
        if (bean != null && mCurPayType.paytype == 3) {
            RongBaoPayActivity.start(PaymentActivity.this, bean.getId(), bean.getOrdersn(), mIsBackMoney ? RongBaoPayActivity.TYPE_BACK_MONEY : RongBaoPayActivity.TYPE_BACK_RENEW);
        } else {
            ToastHelper.getInstance().showSucceed(message);
            startActivity(new Intent(PaymentActivity.this, MainActivity.class));
            startActivity(new Intent(PaymentActivity.this, MyOrderActivity.class));
        }
    }
}
