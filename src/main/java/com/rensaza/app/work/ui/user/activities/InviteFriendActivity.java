/*
 * Shows an invite image and a bottom sheet of share targets; tapping the image opens the sheet,
 * and tapping a target shares shareUrl as a web link through the UMeng share SDK. Every resume
 * asks InviteFriendPresenter for the ad image and the share content, which come back through
 * onGetAdImageSucceed and showShareContent. The activity is its own click listener for the sheet
 * rows, and onActivityResult passes results on to UMShareAPI.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.LogUtil;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.user.model.ShareBean;
import com.rensaza.app.work.ui.user.presenter.InviteFriendPresenter;
import com.rensaza.app.work.ui.user.view.InviteFriendView;

public class InviteFriendActivity extends BaseMvpActivity<InviteFriendView, InviteFriendPresenter> implements InviteFriendView, View.OnClickListener {
    @BindView(R.id.iv_invite)
    ImageView iv_invite;

    private BottomSheetDialog mSheetDialog;
    /**
     * Set by showShareContent; share reads whatever value it holds when a row is tapped.
     */
    private String shareUrl;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);

        // Built once here and reused; show and dismiss toggle it without inflating it again.
        mSheetDialog = new BottomSheetDialog(this);
        //为底部弹出框设置内容
        View dialogView = View.inflate(this, R.layout.bottom_dialog_invite, null);
        // All four rows go to this activity's onClick, which tells them apart by id.
        dialogView.findViewById(R.id.ll_wechat).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_qq).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_qqzone).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_circle).setOnClickListener(this);
        mSheetDialog.setContentView(dialogView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the image and link are fetched again each time the screen
        // returns to the front.
        mPresenter.getAdImage();
        mPresenter.getShareContent();
    }

    @Override
    protected InviteFriendPresenter createPresenter() {
        return new InviteFriendPresenter();
    }

    @OnClick(R.id.iv_invite)
    void iv_invite() {
        mSheetDialog.show();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onGetAdImageSucceed(SingleAdsBean adsBean) {
        Glide.with(this).load(adsBean.getPic()).into(iv_invite);
    }

    @Override
    public void onRequestFailed(String message) {
        ToastHelper.getInstance().showWarn(message);
    }

    @Override
    public void showShareContent(ShareBean bean) {
        shareUrl = bean.getShareurl();
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one platform, e.g. ll_circle to WEIXIN_CIRCLE; an unlisted id shares
        // nothing.
        switch (v.getId()) {
            case R.id.ll_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_qqzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
        // The sheet closes after any row click, whether or not a share started.
        mSheetDialog.dismiss();
    }

    public void share(SHARE_MEDIA media) {
        // The link is wrapped as web media, and start, result, error and cancel are reported to
        // shareListener.
        UMWeb web = new UMWeb(shareUrl);
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only logs the outcome; the user sees nothing on success, failure or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.e("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.e("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.e("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
