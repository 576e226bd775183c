/*
 * Shows one product: banner pictures, price, title, specification and HTML description, loaded
 * through the presenter on every resume and on pull-to-refresh. Alongside the details, it asks
 * whether delayed use is offered. If so, it reveals the delay switch and runs a fast-buy check,
 * whose status, message and jump code drive the buy button's text, color and click outcome. A buy
 * click passes through login, delay-block, specification and data checks, then asks the presenter
 * whether the goods still exist. On success it opens ConfirmOrderActivity with the delay or
 * immediate order type, chosen by the switch.
 */
package com.rensaza.app.work.ui.home.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.BuyStateBean;
import com.rensaza.app.work.model.DelaySwitchBean;
import com.rensaza.app.work.model.GoodsDetailsBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.adapter.BannerPagerAdapter;
import com.rensaza.app.work.ui.home.presenter.GoodsDetailsPresenter;
import com.rensaza.app.work.ui.home.view.GoodsDetailsView;
import com.rensaza.app.work.ui.loan.activities.ConfirmOrderActivity;
import com.rensaza.app.work.ui.user.activities.LoginActivity;
import com.rensaza.app.work.ui.user.activities.MyCertActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;
import com.rensaza.app.work.ui.user.activities.ServiceActivity;
import com.rensaza.app.work.ui.widgets.CountdownTextView;

/**
 * 商品详情页面
 * <p>
 * 分为立即下单和延时使用两种
 */
public class GoodsDetailsActivity extends BaseMvpActivity<GoodsDetailsView, GoodsDetailsPresenter>
        implements GoodsDetailsView, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent key for the goods id; start writes it and initData reads it.
     */
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    /**
     * Order type codes passed to ConfirmOrderActivity: 1 when the delay switch is on, 2 when it is
     * off.
     */
    public static final int TYPE_DELAY_PAY_ORDER = 1;
    public static final int TYPE_JUST_PAY_ORDER = 2;
    @BindView(R.id.vp_goods)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy_now)
    CountdownTextView mTvBuyNow;
    @BindView(R.id.wv_content)
    WebView mWebView;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.ll_delay_service)
    LinearLayout mLlDelayService;
    @BindView(R.id.sw_delay_service)
    Switch mSwDelayService;
    @BindView(R.id.v_line1)
    View mVLine1;
    @BindView(R.id.v_line2)
    View mVLine2;
    @BindView(R.id.sv_scroll)
    ScrollView mScrollView;

    /**
     * Sent with every presenter request; null if the activity was started without the extra.
     */
    private String mGoodsId;
    /**
     * Both stay null until their first responses arrive, and a buy click is refused while either
     * is missing.
     */
    private GoodsDetailsBean mGoodsBean;
    private DelaySwitchBean mDelaySwitchBean;

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        // 调整ViewPager的高度为宽度的长度的高度
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = mViewPager.getWidth();
                mViewPager.setLayoutParams(layoutParams);
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Pull-to-refresh reruns both requests; the spinner stops in onGetGoodsDetailsSucceed or
        // onNetworkError.
        mRefreshLayout.setOnRefreshListener(layout -> getDataFromServer());

        // 默认选择状态为false
        initSpecState();

        // 延时使用开关切换监听
        mSwDelayService.setOnCheckedChangeListener(this);
    }

    /**
     * The selection flag lives in the view's tag as a Boolean and must be set before
     * toggleSpecCheckState or tv_buy_now cast it, because unboxing a null tag would throw.
     */
    private void initSpecState() {
        mTvSpecification.setBackgroundResource(R.drawable.bg_goods_spec_round_gray);
        mTvSpecification.setTag(false);
    }

    @OnClick(R.id.tv_specification)
    void toggleSpecCheckState() {
        // Each click flips the tag and swaps between the gray and primary backgrounds.
        boolean oldValue = (boolean) mTvSpecification.getTag();
        if (!oldValue) {
            mTvSpecification.setBackgroundResource(R.drawable.bg_goods_spec_round_primary);
        } else {
            mTvSpecification.setBackgroundResource(R.drawable.bg_goods_spec_round_gray);
        }
        mTvSpecification.setTag(!oldValue);
    }

    @OnClick(R.id.ll_service)
    void ll_service() {
        if (Global.checkLogin(this))
            startActivity(new Intent(this, ServiceActivity.class));
    }

    @OnClick(R.id.tv_buy_now)
    void tv_buy_now() {
        if (!Global.checkLogin(this)) return;
        // A purchase is blocked only when delay is offered, the switch is on and the last fast-buy
        // status is not 1. The stored message is then shown and jumps selects a redirect: 1 goes
        // to orders, 2 to certification, and any other value only warns.
        if (mDelaySwitchBean != null && mDelaySwitchBean.isYanShi() && mSwDelayService.isChecked() && status != 1) {
            ToastHelper.getInstance().showWarn(message);
            if (jumps == 1) {
                // 跳转至我的订单
                startActivity(new Intent(this, MainActivity.class));
                // MainActivity is started first so the target page opens on top of it.
                startActivity(new Intent(this, MyOrderActivity.class));
            } else if (jumps == 2) {
                // 跳转至我的认证
                startActivity(new Intent(this, MainActivity.class));
                startActivity(new Intent(this, MyCertActivity.class));
            }
            return;
        }
        // A specification must be chosen first; the scroll goes to half the view's top offset,
        // e.g. a top of 800 scrolls to 400.
        boolean isSpecChecked = (boolean) mTvSpecification.getTag();
        if (!isSpecChecked) {
            mScrollView.smoothScrollTo(0, mTvSpecification.getTop() /2);
            ToastHelper.getInstance().showWarn("请选择规格");
            return;
        }
        if (mGoodsBean == null || mDelaySwitchBean == null) {
            ToastHelper.getInstance().showWarn("数据不完整，请下拉重新获取数据");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            ToastHelper.getInstance().showWarn("尚未登录!");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Ordering continues asynchronously in onCheckGoodsExistSucceed once the presenter
        // confirms the goods exist.
        mPresenter.checkGoodsIsExist(mGoodsId);
    }

    @Override
    protected void initData() {
        // Initial button look from login state; changeBtnState overrides it after each fast-buy
        // check or switch toggle.
        if (!UserManager.getInstance().isLogin()) {
            mTvBuyNow.setText("尚未登录");
            mTvBuyNow.setBackgroundColor(Color.GRAY);
        } else {
            mTvBuyNow.setText("立即购买");
            mTvBuyNow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra(EXTRA_GOODS_ID);
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refetched on every resume, e.g. after returning from login, so the button
        // reflects the current login state.
        getDataFromServer();
    }

    /**
     * The two requests are independent and their callbacks may arrive in either order.
     */
    private void getDataFromServer() {
        mPresenter.getGoodsDetails(mGoodsId);
        mPresenter.isYanShi();
    }

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    public void onGetGoodsDetailsSucceed(GoodsDetailsBean bean) {
        mGoodsBean = bean;
        updateDisplayInfo();
        resetRefresh();
    }

    private void resetRefresh() {
        mRefreshLayout.finishRefresh();
    }

    private void updateDisplayInfo() {
        // The price gets a ￥ prefix, e.g. a SalePrice of 99.00 shows as ￥99.00.
        mViewPager.setAdapter(new BannerPagerAdapter(mGoodsBean.getGoodsPicList(), this));
        mTvPrice.setText(String.format("￥%s", mGoodsBean.SalePrice));
        mTvTitle.setText(mGoodsBean.Name);
        mTvSpecification.setText(mGoodsBean.Guige);
        // The description is wrapped in a style that caps image width at the WebView width, and it
        // is loaded with no base URL.
        mWebView.loadDataWithBaseURL(null, getHtmlData(mGoodsBean.Contents), "text/html;charset=utf-8", null, null);
    }

    @Override
    public void onRequestFailed(String message) {
        ToastHelper.getInstance().showWarn(message);
    }

    @Override
    public void onGetIsYanSucceed(DelaySwitchBean bean) {
        mDelaySwitchBean = bean;
        // When delay is offered, the switch row and its dividers are shown and the fast-buy check
        // is requested; otherwise they are hidden and no check is made.
        if (mDelaySwitchBean.isYanShi()) {
            mLlDelayService.setVisibility(View.VISIBLE);
            mVLine1.setVisibility(View.VISIBLE);
            mVLine2.setVisibility(View.VISIBLE);
            // 请求是否可以立即购买
            mPresenter.fastBuyCheck(mGoodsId);
        } else {
            mLlDelayService.setVisibility(View.GONE);
            mVLine1.setVisibility(View.GONE);
            mVLine2.setVisibility(View.GONE);
        }
    }

    /**
     * Filled by the fast-buy check. A status other than 1 blocks buying while the switch is on,
     * message is what is shown, and jumps picks the redirect.
     */
    int status;
    String message;
    int jumps = 0;

    @Override
    public void onFastBuyCheckSucceed(BuyStateBean bean) {
        status = bean.status;
        message = bean.msg;
        jumps = bean.jumps;
        changeBtnState();
        // A positive ForbidTime disables the button and hands that value to the countdown view.
        if (bean.ForbidTime > 0) {
            mTvBuyNow.setEnabled(false);
            mTvBuyNow.init("%s", bean.ForbidTime);
            mTvBuyNow.start(0);
        }
    }

    /**
     * Checks run in priority order: not logged in gives gray "尚未登录"; switch on with status not 1
     * gives gray with the message; anything else gives primary "立即购买". For example, status 0 with
     * the switch on shows the message.
     */
    private void changeBtnState() {
        if (!UserManager.getInstance().isLogin()) {
            mTvBuyNow.setBackgroundColor(Color.GRAY);
            mTvBuyNow.setText("尚未登录");
            return;
        }
        if (mSwDelayService.isChecked() && status != 1) {
            mTvBuyNow.setBackgroundColor(Color.GRAY);
            mTvBuyNow.setText(message);
            return;
        }
        mTvBuyNow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mTvBuyNow.setText("立即购买");
    }

    @Override
    public void onFastBuyCheckFailed(String errMsg) {
        // Only the message changes and status keeps its earlier value (0 initially), so with the
        // switch on a buy click shows this error text.
        message = errMsg;
    }

    @Override
    public void onCheckGoodsExistSucceed(GoodsDetailsBean bean) {
        // The switch state at confirmation time, not at click time, decides the order type.
        if (mSwDelayService.isChecked()) {
            ConfirmOrderActivity.start(this, TYPE_DELAY_PAY_ORDER, mGoodsId);
        } else {
            ConfirmOrderActivity.start(this, TYPE_JUST_PAY_ORDER, mGoodsId);
        }
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>";
        String end = "</body><html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onNetworkError() {
        // Ends any pull-to-refresh in progress so the spinner does not stay visible.
        hideLoadingView();
        resetRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy event on to the countdown button.
        mTvBuyNow.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changeBtnState();
    }
}
