/*
 * Shows customer-service contact details fetched through ServicePresenter: the WeChat id and QR
 * image, a phone number and a QQ entry. initData asks the presenter for data, and showServiceData
 * stores the result in mServiceBean, which the dial and QQ actions read later. Before that data
 * arrives the dial action does nothing and the QQ label has no click listener.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.ui.user.model.ServiceBean;
import com.rensaza.app.work.ui.user.presenter.ServicePresenter;
import com.rensaza.app.work.ui.user.view.ServiceView;

public class ServiceActivity extends BaseMvpActivity<ServiceView, ServicePresenter> implements ServiceView {
    @BindView(R.id.tv_weixin_id)
    TextView mTvWeChatId;
    @BindView(R.id.iv_weixin_qr)
    ImageView mIvWeChatQR;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_qq)
    TextView mTvQQ;

    /**
     * Null until showServiceData runs; the dial and QQ handlers read it.
     */
    private ServiceBean mServiceBean;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_service;
    }

    @Override
    protected ServicePresenter createPresenter() {
        return new ServicePresenter();
    }

    @Override
    public void onNetworkError() {

    }

    /**
     * Copies the text the WeChat id label currently shows, so before data arrives it copies the
     * layout's initial text.
     */
    public void copy(View view) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", mTvWeChatId.getText().toString());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        ToastHelper.getInstance().showSucceed("复制成功");
    }

    @Override
    public void showServiceData(ServiceBean bean) {
        mServiceBean = bean;
        mTvWeChatId.setText(bean.getWeChat());
        // Glide loads the QR image asynchronously into the ImageView, tied to this activity's
        // lifecycle.
        Glide.with(this).load(bean.getWeChatQR()).into(mIvWeChatQR);
        mTvTel.setText(bean.getTel());
        // The listener is attached only here, so tapping the QQ label does nothing until data is
        // shown; it reads mServiceBean at click time.
        mTvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQQ(mServiceBean.getQQ());
            }
        });
    }

    public void openQQ(String qq) {
        // A null or empty number shows a warning. Otherwise the QQ app must be installed, or a
        // different toast is shown and no intent is started.
        if (TextUtils.isEmpty(qq)) {
            Toast.makeText(this, "后台尚未配置QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkApkExist(this, "com.tencent.mobileqq")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkApkExist(Context context, String packageName) {
        if (null == packageName || "".equals(packageName))
            return false;
        try {
            // Existence is tested by asking for application info: the call succeeds for an
            // installed package, and when the package is absent it throws NameNotFoundException,
            // which is mapped to false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick(R.id.ll_dial)
    public void callServicePhone() {
        if (mServiceBean == null) {
            return;
        }

        if (TextUtils.isEmpty(mServiceBean.getTel())) {
            Toast.makeText(this, "后台尚未配置客服电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // 系统拨打电话intent
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:" + mServiceBean.getTel()));
        startActivity(intent);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showRequestError(String requestFailedString) {
        ToastHelper.getInstance().showWarn(requestFailedString);
    }
}
