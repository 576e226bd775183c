/*
 * Shows a renewal application screen for one order. The order id and serial number come from the
 * launching intent and go to the presenter's details request. When the details arrive, the screen
 * fills in the arrival time, builds the term chooser and preselects the first term. Picking a term
 * recomputes the term price, the expiry time and the total. Submitting needs the protocol checkbox
 * ticked and the details loaded, then opens the payment screen with the chosen term's id. getData
 * reads the ids that initView sets, so initView must have run before initData.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ArrayUtil;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.RenewBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.loan.presenter.RenewApplyPresenter;
import com.rensaza.app.work.ui.loan.view.RenewApplyView;
import com.rensaza.app.work.ui.user.activities.PaymentActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RenewApplyActivity extends BaseMvpActivity<RenewApplyView, RenewApplyPresenter> implements RenewApplyView, Global.DialogListAdapter.OnItemClickListener {

    /**
     * Intent extra keys shared by start and initView; if the two sides used different keys, the
     * ids would arrive as null.
     */
    private static String EXTRA_ORDER_ID = "extra_order_id";
    private static String EXTRA_ORDER_SN = "extra_order_sn";
    /**
     * Used both to parse the arrival time and to format the computed expiry, so an arrival time in
     * any other layout fails to parse.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.tv_renew_date)
    TextView mTvRenewDate;
    @BindView(R.id.tv_renew_days)
    TextView mTvRenewDays;
    @BindView(R.id.tv_expire_time)
    TextView mTvExpireTime;
    @BindView(R.id.tv_renew_pack_price)
    TextView mTvRenewPackPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    /**
     * Set once from the intent in initView and passed unchanged to the details request and to the
     * payment screen.
     */
    private String mOrderId, mOrderSn;
    /**
     * Null until onGetXjDetailsSucceed runs; submit checks it so payment cannot start before the
     * details have loaded.
     */
    private RenewBean mRenewBean;
    /**
     * Always renders two decimals, e.g. 12.5 is shown as 12.50.
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * The term currently displayed, replaced on each updateTermDisplay call; submit passes its id
     * to the payment screen.
     */
    private RenewBean.TermlistBean mCurTermBean;
    /**
     * Built only when the details arrive; before that, tapping the term row does nothing.
     */
    private BottomSheetDialog mBottomSheetDialog;

    public static void start(Context context, String orderId, String orderSn) {
        Intent intent = new Intent(context, RenewApplyActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_SN, orderSn);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_renew_apply;
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mOrderSn = getIntent().getStringExtra(EXTRA_ORDER_SN);
    }



    @Override
    protected void initData() {
        getData();
    }

    /**
     * The result comes back through onGetXjDetailsSucceed, or through onRequestFailed with a
     * message.
     */
    private void getData() {
        mPresenter.getXjDetails(mOrderId, mOrderSn);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The checkbox is tested first, so with the box unticked the generic toast shows even when
        // the details are missing.
        if (checkWorkDone()) {
            if (mRenewBean == null) {
                ToastHelper.getInstance().showWarn("请刷新重新获取数据");
                return;
            }
            PaymentActivity.start(this, mOrderId, mOrderSn, mCurTermBean.getID());
        } else {
            Toast.makeText(this, "请检查选项是否选择完整并且已同意协议", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_user_service_protocol)
    public void tv_user_service_protocol() {
        startActivity(MyWebViewActivity.getIntent(this, 68, 21));
    }

    /**
     * 持续时间
     */
    @OnClick(R.id.ll_tequan_time)
    public void ll_tequan_time() {
        // Guards against a tap before the details callback has created the dialog.
        if (mBottomSheetDialog != null)
            mBottomSheetDialog.show();
    }

    /**
     * Only the checkbox is checked, because a term is already selected once the details load:
     * updateTermDisplay(0) preselects it.
     */
    public boolean checkWorkDone() {
        return mCbProtocol.isChecked();
    }

    @Override
    protected RenewApplyPresenter createPresenter() {
        return new RenewApplyPresenter();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void onRequestFailed(String msg) {
        // Shows the presenter's message as a warning and leaves any previously loaded values on
        // screen.
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onGetXjDetailsSucceed(RenewBean data) {
        mRenewBean = data;
        mTvRenewDate.setText(mRenewBean.getArrivetime());
        // Each list label is a term's day count, in term-list order, so a clicked position indexes
        // getTermlist directly.
        mBottomSheetDialog = Global.generateBottomDialog(this, "请选择", ArrayUtil.listConvertToStringList(mRenewBean.getTermlist(), RenewBean.TermlistBean::getNumDays), this);
        // Preselects the first term, so the prices and the expiry are filled in without user
        // input.
        updateTermDisplay(0);
    }

    /**
     * Recomputes every value that depends on the term at position. Expiry is the arrival time
     * moved forward by the term's day count in calendar days, keeping the time of day and rolling
     * over month ends. For example, a 7-day term adds 7 to the date.
     */
    private void updateTermDisplay(int position) {
        mCurTermBean = mRenewBean.getTermlist().get(position);
        mTvRenewPackPrice.setText(mDecimalFormat.format(mCurTermBean.getApplyfee()));
        mTvRenewDays.setText(mCurTermBean.getNumDays());
        try {
            Date parse = mSimpleDateFormat.parse(mRenewBean.getArrivetime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            calendar.add(Calendar.DATE, Integer.parseInt(mCurTermBean.getNumDays()));
            mTvExpireTime.setText(mSimpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Total is the renewal fee plus the term's pack fee, e.g. 30 + 15.5 is shown as 45.50.
        mTvTotalPrice.setText(mDecimalFormat.format(mRenewBean.getXjfee() + mCurTermBean.getApplyfee()));
    }

    @Override
    public void onItemClick(int position) {
        // The sheet is closed first, then the chosen position is applied, so the new values appear
        // behind it.
        mBottomSheetDialog.dismiss();
        updateTermDisplay(position);
    }
}
