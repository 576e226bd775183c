/*
 * Shows the user's certification items in two lists, required and optional, fetched through
 * MyCertPresenter whenever the screen resumes or is pulled to refresh. showCertList splits the
 * visible items into the two lists that the adapters share, and the click handlers read those same
 * lists to decide whether an item may be started. Most item codes start their own activity, mobile
 * opens a web page from mobileUrl, and alipay and taobao run an OctopusManager channel whose
 * result is posted back through the presenter. The presenter's answers arrive in the MyCertView
 * callbacks, where a successful post triggers a full reload.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.main.OctopusTaskCallBack;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.DataSPUtils;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.CertBean;
import com.rensaza.app.work.ui.user.presenter.MyCertPresenter;
import com.rensaza.app.work.ui.user.view.MyCertView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCertActivity extends BaseMvpActivity<MyCertView, MyCertPresenter> implements MyCertView {

    @BindView(R.id.recyclerView_kexuan)
    RecyclerView mRvKeXuan;
    @BindView(R.id.recyclerView_bibei)
    RecyclerView mRvBiBei;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.line_xuan)
    LinearLayout line_xuan;

    /**
     * Optional (mKXList) and required (mBBList) items; the adapters hold these exact lists, so
     * they are cleared and refilled in place rather than replaced.
     */
    private List<CertBean> mKXList;
    private List<CertBean> mBBList;
    private MyCertAdapter mKXAdapter;
    private MyCertAdapter mBBAdapter;
    /**
     * Web address for mobile verification, set in onGetMobileUrlSuccess; null until the first
     * successful reply.
     */
    String mobileUrl;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_cert;
    }

    @Override
    protected void initView() {
        mKXList = new ArrayList<>();
        mBBList = new ArrayList<>();
        mKXAdapter = new MyCertAdapter(R.layout.item_cert, mKXList);
        mBBAdapter = new MyCertAdapter(R.layout.item_cert, mBBList);
        // Vertical scrolling is switched off in both lists' layout managers.
        mRvKeXuan.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvKeXuan.setAdapter(mKXAdapter);
        mRvBiBei.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvBiBei.setAdapter(mBBAdapter);

        // Optional items open only when the card item is certified (checkIdCart false) and every
        // required item is certified; otherwise a warning is shown.
        mKXAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (checkIdCart()) {
                ToastHelper.getInstance().showWarn("必须先身份证认证");
            } else if (!checkBiBei()) {
                ToastHelper.getInstance().showWarn("必备认证必须先通过");
            } else {
                startCertActivityByCode(mKXList.get(i));
            }
        });
        mBBAdapter.setOnItemClickListener((adapter, view, i) -> {
            CertBean bean = mBBList.get(i);
            // The card item itself can always be attempted; any other required item needs the card
            // item certified first.
            if (bean.getCodes().equals("card") || !checkIdCart()) {
                startCertActivityByCode(bean);
            } else {
                ToastHelper.getInstance().showWarn("必须先身份证认证");
            }
        });
    }

    /**
     * Returns false only when a required item with code card has isTiJiao 1; with no such item, or
     * an empty list, it returns true, which the click handlers treat as card not yet certified.
     */
    private boolean checkIdCart() {
        for (int i = 0; i < mBBList.size(); i++) {
            if (mBBList.get(i).getCodes().equals("card")) {
                if (mBBList.get(i).getIsTiJiao() == 1) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * True when every required item has isTiJiao 1, and also for an empty list; for states 1 then
     * 0, the second item makes it false.
     */
    private boolean checkBiBei() {
        for (int i = 0; i < mBBList.size(); i++) {
            if ((mBBList.get(i).getIsTiJiao() != 1)) {
                return false;
            }
        }
        return true;
    }

    private void startCertActivityByCode(CertBean item) {
        // State 1 (certified) and 0 (under review) stop here; -1 and any other value, such as a
        // failed review, fall through and start the flow.
        if (item.getIsTiJiao() == 1) {
            ToastHelper.getInstance().showWarn("已经申请过，无需重复申请");
            return;
        } else if (item.getIsTiJiao() == 0) {
            ToastHelper.getInstance().showWarn("审核中，无需重复申请");
            return;
        }

        switch (item.getCodes()) {
            case "card":
                startActivity(new Intent(this, IDCardCertActivity.class));
                break;
            case "bank":
                startActivity(new Intent(this, BankCardCertActivity.class));
                break;
            case "memberinfo":
                startActivity(new Intent(this, MemberInfoActivity.class));
                break;
            case "mobile":
                // If no URL is held yet, a new fetch is requested; the page opens only if
                // mobileUrl is non-empty at the next check, otherwise this click does nothing
                // more.
                if (TextUtils.isEmpty(mobileUrl)) {
                    mPresenter.getMobileUrl();
                }
                if (!TextUtils.isEmpty(mobileUrl)) {
                    startActivity(MyWebViewActivity.getIntent(this, "手机验证", mobileUrl, 34));
                }
                break;
            case "social":
                startActivity(new Intent(this, SocialCertActivity.class));
                break;
            case "alipay":
                OctopusManager.getInstance().setNavImgResId(R.drawable.ic_back_black);
                // Code 0 from the channel passes its message to the presenter, whose reply arrives
                // in onPostAliPaySuccess; any other code shows a retry warning.
                OctopusManager.getInstance().getChannel(this, "005004", null,
                        new OctopusTaskCallBack() {
                            @Override
                            public void onCallBack(int code, String msg) {
                                if (code == 0) { // 任务「抓取」成功
                                    mPresenter.addAliPayInfo(msg);
                                } else {
                                    ToastHelper.getInstance().showWarn("失败，请重试");
                                }
                            }
                        });
                break;
            case "taobao":
                OctopusManager.getInstance().setNavImgResId(R.drawable.ic_back_black);
                // Same flow as alipay with another channel code; the presenter's reply arrives in
                // onPostTBSuccess.
                OctopusManager.getInstance().getChannel(this, "005003", null,
                        new OctopusTaskCallBack() {
                            @Override
                            public void onCallBack(int code, String msg) {
                                Log.e("zz", "onTaoBao: " + code + msg);
                                if (code == 0) { // 任务「抓取」成功
                                    mPresenter.addTaoBaoInfo(msg);
                                } else {
                                    ToastHelper.getInstance().showWarn("失败，请重试");
                                }
                            }
                        });
                break;
            default:
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the states after a certification activity or web
        // page returns.
        getData();
    }

    @Override
    protected void initData() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }

    private void getData() {
        // Requests the mobile URL and the certification list together; each answer arrives in its
        // own callback.
        mPresenter.getMobileUrl();
        mPresenter.getCertList();
    }

    @Override
    protected MyCertPresenter createPresenter() {
        return new MyCertPresenter();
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
        // Ends the pull-to-refresh spinner so a failed request does not leave it running.
        mRefreshLayout.finishRefresh();
        hideLoadingView();
    }

    // 获取认证信息
    @Override
    public void showCertList(HttpRespond<List<CertBean>> result) {
        mRefreshLayout.finishRefresh();
        mKXList.clear();
        mBBList.clear();
        // The idCerKey is stored before the result check, so it is saved even when result is not
        // 1.
        DataSPUtils.saveIdCerKey(result.idCerKey);
        if (result.result == 1) {
            for (CertBean item : result.data) {
                // Only items with isShow "1" are listed, and among them isMust "1" goes to the
                // required list. Example: items (isShow 1, isMust 1), (1, 0), (0, 1) give one
                // required item and one optional item, and the third is dropped.
                if (item.getIsShow().equals("1")) {
                    if (item.getIsMust().equals("1")) {
                        mBBList.add(item);
                    } else {
                        mKXList.add(item);
                    }
                }
            }
            mBBAdapter.notifyDataSetChanged();
            mKXAdapter.notifyDataSetChanged();
            // The optional section is hidden when no optional item is shown.
            line_xuan.setVisibility(mKXList.size() < 1 ? View.GONE : View.VISIBLE);
        } else {
            ToastHelper.getInstance().showWarn(result.message);
        }
    }


    @Override
    public void onPostAliPaySuccess(JSONObject jsonObject) { // 阿里
        // result is compared as a string, so a reply of "1" reloads everything and anything else
        // shows the reply's message.
        if (jsonObject.optString("result").equals("1")) {
            getData();
        } else {
            ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
        }
    }

    @Override
    public void onPostTBSuccess(JSONObject jsonObject) { // 淘宝
        if (jsonObject.optString("result").equals("1")) {
            getData();
        } else {
            ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
        }
    }

    @Override
    public void onGetMobileUrlSuccess(JSONObject jsonObject) { //手机验证
        if (jsonObject.optString("result").equals("1")) {
            // Reads data.urls from the reply; startCertActivityByCode uses it on the next mobile
            // click.
            mobileUrl = jsonObject.optJSONObject("data").optString("urls");
        } else {
            ToastHelper.getInstance().showWarn(jsonObject.optString("message"));
        }
    }

    class MyCertAdapter extends BaseQuickAdapter<CertBean, BaseViewHolder> {

        public MyCertAdapter(int layoutResId, @Nullable List<CertBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertBean item) {
            ImageView mImage = helper.getView(R.id.item_cert_img);
            helper.setText(R.id.item_cert_name, item.getName());
            helper.setText(R.id.item_cert_state, getStateString(item));

            // Uncertified states show imgUrl1 with grey state text; state 1 switches to imgUrl and
            // the primary colour.
            String url = item.getImgUrl1();
            if (item.getIsTiJiao() == 1) {
                helper.setTextColor(R.id.item_cert_state, getResources().getColor(R.color.colorPrimary));
                url = item.getImgUrl();
            } else {
                helper.setTextColor(R.id.item_cert_state, Color.parseColor("#888888"));
            }
            Glide.with(MyCertActivity.this).load(url).into(mImage);
        }

        String getStateString(CertBean item) {
            // Maps -1, 0 and 1 to not certified, under review and certified; any other value, for
            // example 2, reads as failed.
            switch (item.getIsTiJiao()) {
                case -1:
                    return "未认证";
                case 0:
                    return "审核中";
                case 1:
                    return "已认证";
                default:
                    return "认证失败";
            }
        }
    }
}
