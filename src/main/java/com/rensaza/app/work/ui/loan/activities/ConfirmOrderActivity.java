/*
 * Shows an order confirmation screen for one goods item and submits the order. The goods id and
 * type arrive as intent extras read in initData. Every onResume and every pull-to-refresh calls
 * getData, which asks the presenter for the default address and the confirmation info, and the
 * presenter answers through the ConfirmOrderView callbacks. Address and coupon picks come back
 * through onActivityResult into mAddressBean and mCouponBean, which the total display and the
 * final commit read. After a successful commit the screen opens either the order list or
 * RongBaoPayActivity, then finishes.
 */
package com.rensaza.app.work.ui.loan.activities;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.OrderConfirmBean;
import com.rensaza.app.work.model.OrderResultBean;
import com.rensaza.app.work.ui.home.activities.GoodsDetailsActivity;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.loan.presenter.ConfirmOrderPresenter;
import com.rensaza.app.work.ui.loan.view.ConfirmOrderView;
import com.rensaza.app.work.ui.user.activities.AddressActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;
import com.rensaza.app.work.ui.user.model.AddressBean;
import com.rensaza.app.work.ui.user.model.CouponBean;

public class ConfirmOrderActivity extends BaseMvpActivity<ConfirmOrderView, ConfirmOrderPresenter> implements ConfirmOrderView {

    /**
     * Intent extra keys written by start and read back in initData; both sides must use the same
     * constants for the goods id and type to arrive.
     */
    private static final String EXTRA_S_TYPE = "extra_s_type";
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    /**
     * Request codes that let onActivityResult tell an address pick from a coupon pick; they only
     * need to differ from each other.
     */
    private static final int CODE_CHOOSE_RECEIVER = 0x1123;
    private static final int CODE_CHOOSE_COUPON = 0x9904;

    /**
     * Agreement switch; tv_confirm_order refuses to submit while it is off.
     */
    @BindView(R.id.sw_agree)
    Switch mSwitch;

    /**
     * Shown instead of mLlChooseReceiver while no address is held; updateAddressDisplay switches
     * between the two.
     */
    @BindView(R.id.ll_add_receiver)
    LinearLayout mLlAddReceiver;
    // 图片封面
    @BindView(R.id.iv_goods_cover)
    ImageView mIvGoodsCover;
    // 选择收件人布局
    @BindView(R.id.ll_choose_receiver)
    LinearLayout mLlChooseReceiver;
    // 收件人姓名
    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    // 收件人电话
    @BindView(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    // 收件人地址
    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    // 代金券描述
    @BindView(R.id.tv_coupon_money_text)
    TextView mTvCouponMoneyText;
    // 商品标题
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    // 商品规格
    @BindView(R.id.tv_goods_specification)
    TextView mTvGoodsSpecification;
    // 商品价格
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    // 延期时间
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    // 服务费
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    // 总金额
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    // 刷新布局
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;

    // 选择优惠券布局
    @BindView(R.id.ll_choose_coupon)
    LinearLayout mLlChooseCoupon;
    /**
     * Divider that hideChooseCoupon hides together with the coupon row.
     */
    @BindView(R.id.v_line_coupon)
    View mVLineCoupon;

    // 延期服务费
    @BindView(R.id.ll_delay_service_fee)
    LinearLayout mLlDelayServiceFee;
    /**
     * Divider hidden along with the delay service fee row for the just-pay type.
     */
    @BindView(R.id.v_line_delay_service_fee)
    View mVLineDelayServiceFee;

    // 延期时间
    @BindView(R.id.ll_delay_time)
    LinearLayout mLlDelayTime;
    /**
     * Divider hidden along with the delay time row for the just-pay type.
     */
    @BindView(R.id.v_line_delay_time)
    View mVLineDelayTime;

    // 订单确认数据
    private OrderConfirmBean mOrderConfirmBean;
    // 收货地址
    AddressBean mAddressBean;
    // 优惠券
    CouponBean mCouponBean;
    // 商品 id
    private String mGoodsId;
    // 商品类型
    private int mSType;

    /**
     * Set once an address comes back from AddressActivity and never cleared, so later
     * default-address replies from onResume or refresh leave the picked address in place.
     */
    private boolean mIsChooseAddressMode = false;

    /**
     * Entry point for other screens: sType decides the commit path and whether the delay rows are
     * shown, and goodsId is what getData sends to the presenter.
     */
    public static void start(Context context, int sType, String goodsId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_S_TYPE, sType);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh reloads both address and order info; onGetOrderConfirmInfoSucceed and
        // onNetworkError end the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }

    @Override
    protected void initData() {
        mGoodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        // A missing type extra falls back to the delay-pay type, so the delay rows stay visible
        // unless the just-pay type is passed.
        mSType = getIntent().getIntExtra(EXTRA_S_TYPE, GoodsDetailsActivity.TYPE_DELAY_PAY_ORDER);
        // 类型 2 隐藏延期相关项
        if (mSType == GoodsDetailsActivity.TYPE_JUST_PAY_ORDER) {
            hideDelayTime();
            hideDelayServiceFee();
        }
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @OnClick(R.id.ll_add_receiver)
    void ll_add_receiver() {
        ll_choose_receiver();
    }

    // 选择收货人
    @OnClick(R.id.ll_choose_receiver)
    void ll_choose_receiver() {
        // Opens AddressActivity with type 1 under CODE_CHOOSE_RECEIVER; the chosen AddressBean
        // comes back in the "data" extra.
        startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", 1), CODE_CHOOSE_RECEIVER);
    }

    // 选择代金券
    @OnClick(R.id.ll_choose_coupon)
    void ll_choose_coupon() {
        // Choosing a coupon needs the sale price, so taps are ignored until confirmation info has
        // loaded.
        if (mOrderConfirmBean == null) {
            return;
        }
        Intent intent = new Intent(this, ChooseCouponActivity.class);
        intent.putExtra("money", mOrderConfirmBean.SalePrice);
        startActivityForResult(intent, CODE_CHOOSE_COUPON);
    }

    // 协议
    @OnClick(R.id.tv_protocol)
    void tv_protocol() {
        startActivity(MyWebViewActivity.getIntent(this, 68, 17));
    }

    // 疑问
    @OnClick(R.id.iv_question)
    void iv_question() {
        generateToast("延时期限，以下单时间未开始计时日期");
    }

    // 确认下单
    @OnClick(R.id.tv_confirm_order)
    void tv_confirm_order() {
        // Checks run in order, agreement first and then address; each failure shows a warning and
        // sends nothing.
        if (!mSwitch.isChecked()) {
            ToastHelper.getInstance().showWarn("须得同意协议");
            return;
        }
        if (mAddressBean == null) {
            ToastHelper.getInstance().showWarn("请选择收货地址");
            return;
        }
        // When no coupon is held, the id "0" is sent in its place.
        mPresenter.commitOrder(mSType, mAddressBean.getID(), mGoodsId, mCouponBean != null ? mCouponBean.getID() : "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddressActivity or ChooseCouponActivity;
        // onActivityResult runs first, which is why mIsChooseAddressMode is already set when the
        // default address reply arrives.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current address and coupon unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_CHOOSE_RECEIVER:
                    mIsChooseAddressMode = true;
                    mAddressBean = (AddressBean) data.getSerializableExtra("data");
                    updateAddressDisplay();
                    break;
                case CODE_CHOOSE_COUPON:
                    mCouponBean = (CouponBean) data.getSerializableExtra("data");
                    updateCouponDisplay();
                    break;
            }
        }
    }

    /**
     * Total is SalePrice minus the coupon money, e.g. a price of 100.0 and a coupon of "20" shows
     * "80.0元"; with no coupon it is just SalePrice. Does nothing until confirmation info has
     * loaded, and onGetOrderConfirmInfoSucceed calls it again so the held coupon is applied to
     * fresh data.
     */
    private void updateCouponDisplay() {
        if (mOrderConfirmBean != null) {
            double totalMoney = mOrderConfirmBean.SalePrice;
            if (mCouponBean != null) {
                mTvCouponMoneyText.setText(String.format("%s元", mCouponBean.getMoney()));
                totalMoney -= Double.parseDouble(mCouponBean.getMoney());
            }
            mTvTotalMoney.setText(String.format("%s元", totalMoney));
        }
    }

    /**
     * Switches between the add-address prompt and the filled receiver row; a null address shows
     * the prompt and hides the row.
     */
    private void updateAddressDisplay() {
        if (mAddressBean != null) {
            mLlAddReceiver.setVisibility(View.GONE);
            mLlChooseReceiver.setVisibility(View.VISIBLE);
            mTvReceiverAddress.setText(mAddressBean.getAddress());
            mTvReceiverName.setText(String.format("收件人：%s", mAddressBean.getUname()));
            mTvReceiverPhone.setText(mAddressBean.getMobile());
        } else {
            mLlAddReceiver.setVisibility(View.VISIBLE);
            mLlChooseReceiver.setVisibility(View.GONE);
        }
    }

    /**
     * Both requests go out together, and their replies arrive independently through the view
     * callbacks.
     */
    private void getData() {
        // 获取默认收货地址
        mPresenter.getDefaultAddress();
        // 获取下单信息
        mPresenter.getOrderConfirmInfo(mGoodsId);
    }

    // 展示加载提示
    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    // 取消提示
    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    // 网络错误
    @Override
    public void onNetworkError() {
        // Ends both the refresh animation and the loading dialog so neither is left running after
        // a failed request.
        resetRefreshLayout();
        hideLoadingView();
    }

    // 获取默认地址成功
    @Override
    public void onGetDefaultAddressSucceed(AddressBean addressBean) {
        // 选过地址后不用默认地址覆盖已选的地址
        if (!mIsChooseAddressMode) {
            this.mAddressBean = addressBean;
            updateAddressDisplay();
        }
    }

    // 请求失败
    @Override
    public void onRequestFailed(String errMsg) {
        ToastHelper.getInstance().showWarn(errMsg);
    }

    // 订单确认数据获取成功
    @Override
    public void onGetOrderConfirmInfoSucceed(OrderConfirmBean orderConfirmBean) {
        // Each reply replaces the held confirmation data, so coupon choice and the total always
        // use the latest SalePrice.
        resetRefreshLayout();
        this.mOrderConfirmBean = orderConfirmBean;

        Glide.with(this).load(orderConfirmBean.MainPic).into(mIvGoodsCover);
        mTvGoodsTitle.setText(orderConfirmBean.Name);
        mTvGoodsSpecification.setText(String.format("规格：%s", orderConfirmBean.Guige));
        mTvGoodsPrice.setText(String.format("￥%s", orderConfirmBean.SalePrice));
        mTvServiceMoney.setText(String.format("￥%s", orderConfirmBean.ChPrice));
        mTvDelayTime.setText(String.format("%s天", orderConfirmBean.NumDays));
        // Both branches recompute the total; the only difference is that the coupon row and its
        // divider are hidden when coupons cannot be used.
        if (!orderConfirmBean.canUseCashCoupon()) {
            // 不能使用代金券
            hideChooseCoupon();
            updateCouponDisplay();
        } else {
            // 可以使用代金券
            updateCouponDisplay();
        }
    }

    // 下单成功
    @Override
    public void onCommitOrderSucceed(OrderResultBean data, String msg) {
        // stype 1 opens MainActivity and then MyOrderActivity on top of it before finishing; any
        // other stype starts RongBaoPayActivity with the order id as a string and the order
        // number.
        if (data.stype == 1) {
            ToastHelper.getInstance().showSucceed(msg);
            startActivity(new Intent(this, MainActivity.class));
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        } else {
            RongBaoPayActivity.start(this, String.valueOf(data.oid), data.ordersn);
            finish();
        }
    }

    /**
     * Each hide helper removes a row together with its divider line.
     */
    private void hideChooseCoupon() {
        mLlChooseCoupon.setVisibility(View.GONE);
        mVLineCoupon.setVisibility(View.GONE);
    }

    private void hideDelayTime() {
        mLlDelayTime.setVisibility(View.GONE);
        mVLineDelayTime.setVisibility(View.GONE);
    }

    private void hideDelayServiceFee() {
        mLlDelayServiceFee.setVisibility(View.GONE);
        mVLineDelayServiceFee.setVisibility(View.GONE);
    }

    private void resetRefreshLayout() {
        // Ends the pull-to-refresh animation started by a swipe.
        mRefreshLayout.finishRefresh();
    }

    // 生成提示
    private void generateToast(String text) {
        // Builds a centred long toast from toast_layout_2, putting the text into its tv_title view
        // instead of using the default toast look.
        Toast toastCenter = new Toast(this);
        View viewCenter = getLayoutInflater().inflate(R.layout.toast_layout_2, null);
        TextView message = viewCenter.findViewById(R.id.tv_title);
        message.setText(text);
        toastCenter.setGravity(Gravity.CENTER, 0, 0);
        toastCenter.setView(viewCenter);
        toastCenter.setDuration(Toast.LENGTH_LONG);
        toastCenter.show();
    }

}
