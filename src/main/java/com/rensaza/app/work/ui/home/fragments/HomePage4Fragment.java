/*
 * Runs an account screen that fills a header from presenter callbacks, fades its title background
 * as the page scrolls, opens other activities on taps, and lets the user replace the avatar.
 * getData runs on resume, when the page becomes visible, on pull-to-refresh and after an avatar
 * update, and the presenter answers through onGetHeadInfoSucceed, onGetEduInfoSucceed or
 * onTokenInvalid. The header callback stores status, which tv_active_now later reads, and clears
 * the refresh flag that the swipe listener set. For an avatar, a picture from the gallery or
 * camera is cropped, recompressed into head.jpg and sent to the presenter, and the host activity
 * must forward activity results to onHostActivityResult for the camera path to finish.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.util.FileUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpFragment;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.utils.AppUtils;
import com.rensaza.app.common.utils.BitmapHelper;
import com.rensaza.app.common.utils.LogUtil;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.utils.ToastUtils;
import com.rensaza.app.common.widgets.CustomScrollView;
import com.rensaza.app.work.MyApplication;
import com.rensaza.app.work.model.EduInfo;
import com.rensaza.app.work.model.HeadInfoBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.activities.MainActivity;
import com.rensaza.app.work.ui.home.presenter.Home4Presenter;
import com.rensaza.app.work.ui.home.view.Home4View;
import com.rensaza.app.work.ui.user.activities.AddressActivity;
import com.rensaza.app.work.ui.user.activities.HelpFeedBackActivity;
import com.rensaza.app.work.ui.user.activities.InviteFriendActivity;
import com.rensaza.app.work.ui.user.activities.MyBankCardActivity;
import com.rensaza.app.work.ui.user.activities.MyCertActivity;
import com.rensaza.app.work.ui.user.activities.MyCouponActivity;
import com.rensaza.app.work.ui.user.activities.MyOrderActivity;
import com.rensaza.app.work.ui.user.activities.ServiceActivity;
import com.rensaza.app.work.ui.user.activities.SettingActivity;
import com.rensaza.app.work.util.RxGalleryMyApi;
import com.rensaza.app.work.util.SimpleRxGalleryFinal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class HomePage4Fragment extends BaseMvpFragment<Home4View, Home4Presenter> implements Home4View, ValueAnimator.AnimatorUpdateListener, View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Copied from the header data in onGetHeadInfoSucceed and read by tv_active_now: 1 opens
     * certification, 2 opens orders, 3 switches MainActivity to module 1. It stays 0 until the
     * first header load, so the action button does nothing before then.
     */
    int status;

    @BindView(R.id.fl_title_bg)
    FrameLayout mFlTitleBg;//标题背景
    @BindView(R.id.tv_version)
    TextView mTvAppVersion;//软件版本
    @BindView(R.id.tv_header_tips)
    TextView mTvHeaderTips;// 页面最大额度提示
    @BindView(R.id.tv_max_money)
    TextView mTvMaxMoney;//最大额度
    @BindView(R.id.tv_header_date)
    TextView mTvHeaderDate;//时间
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;//头像
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_active_now)
    TextView mTvActiveNow;//立即操作
    @BindView(R.id.sv_custom)
    CustomScrollView mScrollView;//scrollView
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mSrRefresh;//刷新控件

    /**
     * Set while the scroll offset is below the threshold, so that crossing back above it sets
     * alpha to 1 once instead of on every later scroll event.
     */
    private boolean mIsTitleBgTranslucent;//半透明标记
    /**
     * A third of the title background's height, measured after the first layout pass; it is 0
     * until then, so every scroll offset takes the fully opaque branch.
     */
    private int mTitleBarHeight;//标题高度
    /**
     * Converts the 40dp lift in doRootViewAnimation into pixels; it is read in onAttach, which
     * runs before the view exists.
     */
    private float density;  //屏幕密度
    private BottomSheetDialog mDialogChoosePicture;  //上传头像Dialog
    /**
     * Set only by the swipe listener and cleared by the first successful header load that follows,
     * so the refresh animation plays for refresh-driven loads alone.
     */
    private boolean mIsGetDataFromRefresh = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home_page4;
    }

    @Override
    protected Home4Presenter createPresenter() {
        return new Home4Presenter();
    }

    @Override
    protected void initView() {
        // The flag is set before the request is made, so the callback can tell this load apart
        // from resume or visibility loads.
        mSrRefresh.setOnRefreshListener(() -> {
            mIsGetDataFromRefresh = true;
            getData();
        });
        //app Version
        mTvAppVersion.setText(String.format("- 软件版本:%s -", AppUtils.getVersionName(MyApplication.getContext())));
        //ScrollView scroll method
        initScrollEffect();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        // Visibility can change before the view is created, so the request waits until a view
        // exists; each time the page becomes visible it reloads.
        if (getView() != null && isVisible) {
            getData();
        }
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * get data
     */
    private void getData() {
        // The quota info is always requested, while the header info is requested only when logged
        // in; otherwise the screen is put straight into its logged-out state and the spinner is
        // stopped, without a server round trip.
        getPresenter().getEduInfo();
        if (UserManager.getInstance().isLogin()) {
            getPresenter().getHeadInfo();
        } else {
            onTokenInvalid();
        }
    }


    /**
     * reset refreshLayout
     */
    private void resetRefreshLayout() {
        mSrRefresh.setRefreshing(false);
    }

    /**
     * ScrollView scroll method
     */
    private void initScrollEffect() {
        mFlTitleBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a 300px background gives a 100px threshold. The listener removes
                // itself, so the measurement runs only on the first layout.
                mTitleBarHeight = mFlTitleBg.getHeight() / 3;
                mFlTitleBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Below the threshold, alpha grows linearly with the offset: with a 100px threshold, y=50
        // gives 0.5, and y at or under 0 gives 0. At or above the threshold, alpha is pinned to 1
        // the first time only.
        mScrollView.setScrollOffsetChangedListener((x, y, oldX, oldY) -> {
            //滑动高度较小
            if (y < mTitleBarHeight) {
                mIsTitleBgTranslucent = true;
                //小于0->作用顶部
                if (y <= 0) {
                    mFlTitleBg.setAlpha(0);
                } else {
                    //透明度计算
                    float bgAlpha = ((y * 1.0f) / (mTitleBarHeight * 1.0f));
                    mFlTitleBg.setAlpha(bgAlpha);
                }
                //滑动高度大
            } else {
                if (!mIsTitleBgTranslucent) {
                    return;
                }
                mFlTitleBg.setAlpha(1);
                mIsTitleBgTranslucent = false;
            }
        });
    }

    /**
     * click ivAvatar
     */
    @OnClick(R.id.iv_avatar)
    void iv_avatar() {
        // The dialog path runs only when checkLogin returns true; the dialog is built once and
        // reused on later taps.
        if (Global.checkLogin(getContext())) {
            //lazy init choose picture dialog
            if (mDialogChoosePicture == null) {
                generateChoosePictureDialog();
            }
            if (getActivity() == null) {
                return;
            }
            //request permissions
            AndPermission.with(getActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            //show dialog
                            mDialogChoosePicture.show();
                        }
                    }).start();
        }
    }

    /**
     * click iv_setting
     */
    @OnClick(R.id.iv_setting)
    void iv_setting() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    /**
     * click tv_nickname
     */
    @OnClick(R.id.tv_nickname)
    void tv_nickname() {
        // The result is ignored; the tap only triggers whatever checkLogin itself does.
        Global.checkLogin(getContext());
    }

    /**
     * click tv_active_now
     */
    @OnClick(R.id.tv_active_now)
    void tv_active_now() {
        if (Global.checkLogin(getContext())) {
            // Values other than 1, 2 and 3 fall through with no action; case 3 assumes the host
            // activity is a MainActivity.
            switch (status) {
                case 1://认证
                    startActivity(new Intent(getContext(), MyCertActivity.class));
                    break;
                case 2://逾期
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                    break;
                case 3: {//完成
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.checkMoudle(1);
                }
            }
        }
    }


    /**
     * click ll_my_order_list
     */
    @OnClick(R.id.ll_my_order_list)
    void ll_my_order_list() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), MyOrderActivity.class));
        }
    }

    /**
     * click on ll_my_coupon
     */
    @OnClick(R.id.ll_my_coupon)
    void ll_my_coupon() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), MyCouponActivity.class));
        }
    }

    /**
     * click on ll_my_address
     */
    @OnClick(R.id.ll_my_address)
    void ll_my_address() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), AddressActivity.class));
        }
    }

    /**
     * click on ll_invite_friend
     */
    @OnClick(R.id.ll_invite_friend)
    void ll_invite_friend() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), InviteFriendActivity.class));
        }
    }

    /**
     * click on ll_my_cert
     */
    @OnClick(R.id.ll_my_cert)
    void ll_my_cert() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), MyCertActivity.class));
        }
    }

    /**
     * click on ll_my_bank_card
     */
    @OnClick(R.id.ll_my_bank_card)
    void ll_my_bank_card() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), MyBankCardActivity.class));
        }
    }

    /**
     * click on ll_help_and_feedback
     */
    @OnClick(R.id.ll_help_and_feedback)
    void ll_help_and_feedback() {
        startActivity(new Intent(getContext(), HelpFeedBackActivity.class));
    }

    /**
     * click on ll_service
     */
    @OnClick(R.id.ll_service)
    void ll_service() {
        if (Global.checkLogin(getContext())) {
            startActivity(new Intent(getContext(), ServiceActivity.class));
        }
    }


    @Override
    public void hideLoadingView() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onRequestFailed(String msg) {
        // The server message is shown as a warning toast.
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onGetHeadInfoSucceed(HeadInfoBean headInfoBean) {
        //reset Refresh
        resetRefreshLayout();
        // Passing false clears only the amount, tips and date fields, keeping nickname and avatar
        // until the new values below replace them.
        resetViewStyle(false);
        //set nickname -> phone
        mTvNickname.setText(headInfoBean.Mobile);
        //set head picture
        Glide.with(getContext())
                .load(headInfoBean.HeadImg)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.img_deafault_head))
                .into(mIvAvatar);
        //set remain amount
        mTvMaxMoney.setText(String.valueOf(headInfoBean.showmoney));

        status = headInfoBean.status;
        // Status 2 shows the amount still to pay and reveals the date line, and when IsYQ is 1 the
        // date is rendered through Html.fromHtml with an orange overdue marker. Status 3 shows the
        // service limit and a shopping label. Any other status keeps the default tips from
        // resetViewStyle and whatever action label was set before.
        switch (status) {
            case 2: {
                mTvHeaderTips.setText("当前剩余应付(元)");
                mTvHeaderDate.setVisibility(View.VISIBLE);
                String reminder = null;
                if (headInfoBean.IsYQ == 1) {
                    reminder = String.format("%s <font color='#ff5100'>已逾期</font>", headInfoBean.YyFkTime);
                    mTvHeaderDate.setText(Html.fromHtml(reminder));
                } else {
                    mTvHeaderDate.setText(String.format("最后付款时间：%s", headInfoBean.YyFkTime));
                }
                mTvActiveNow.setText("去支付");
                break;
            }
            case 3: {
                mTvHeaderTips.setText("当前服务限额(元)");
                mTvActiveNow.setText("去购物");
                break;
            }
        }

        //if Refresh reget data ,then do animation
        if (mIsGetDataFromRefresh) {
            mIsGetDataFromRefresh = false;
            doRefreshSucceedAnimation();
        }
    }

    @Override
    public void onGetEduInfoSucceed(EduInfo eduInfo) {
        // When logged in, the amount comes from the header data instead, so this callback and the
        // header callback never write the amount in the same state, whichever arrives first.
        if (!UserManager.getInstance().isLogin()) {
            mTvMaxMoney.setText(eduInfo.getShowEduNolog());
        }
    }

    @Override
    public void onUploadImageSucceed(String urlPath) {
        //update head picture add return head image url
        getPresenter().updateHeadImg(urlPath);
    }

    @Override
    public void onTokenInvalid() {
        //if TokenInvalid display
        resetViewStyle(true);
        resetRefreshLayout();

    }

    @Override
    public void onUpdateHeadImgSucceed() {
        //update head picture success add redownload data
        getData();
    }

    /**
     * true gives the full logged-out look, with the login prompt, default label and default
     * avatar; both modes blank the amount, restore the default tips and hide the date line.
     */
    private void resetViewStyle(boolean isTokenInvalid) {
        if (isTokenInvalid) {
            mTvNickname.setText(getString(R.string.str_login_text));
            mTvActiveNow.setText(getString(R.string.str_active_now));
            mIvAvatar.setImageResource(R.mipmap.img_deafault_head);
        }
        mTvMaxMoney.setText("");
        mTvHeaderTips.setText(R.string.str_header_tips);
        mTvHeaderDate.setVisibility(View.GONE);
    }

    /**
     * do animation
     */
    private void doRefreshSucceedAnimation() {
        // The value goes 1 → 1.05 → 1 over 300ms, and onAnimationUpdate turns it into scale and
        // alpha.
        ValueAnimator valueAnim = ValueAnimator.ofFloat(1.f, 1.05f, 1.f);
        valueAnim.addUpdateListener(this);
        valueAnim.setDuration(300).setInterpolator(new DecelerateInterpolator());
        valueAnim.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float val = (Float) valueAnimator.getAnimatedValue();
        if (getView() == null) {
            return;
        }
        // The alpha drops as the scale rises: at 1.05 it is 1 + (−0.05 × 4) = 0.8, and at 1 it is
        // back to 1, so the page pulses slightly larger and dimmer.
        getView().setAlpha(1.f + (1.f - val) * 4);
        getView().setScaleX(val);
        getView().setScaleY(val);
    }

    /**
     * If there is no context, the field stays null; if there is no window, the dialog exists but
     * its three buttons get no listeners.
     */
    private void generateChoosePictureDialog() {
        if (getContext() == null) {
            return;
        }
        mDialogChoosePicture = new BottomSheetDialog(getContext());
        mDialogChoosePicture.setContentView(R.layout.layout_choose_picture_dialog);
        Window window = mDialogChoosePicture.getWindow();
        if (window == null) {
            return;
        }
        // Clears the default background of the bottom sheet container, leaving only the inflated
        // layout visible.
        window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        window.findViewById(R.id.tv_cancel).setOnClickListener(this);
        window.findViewById(R.id.tv_gallery).setOnClickListener(this);
        window.findViewById(R.id.tv_capture).setOnClickListener(this);
        // Showing and dismissing the dialog drive doRootViewAnimation through onShow and
        // onDismiss.
        mDialogChoosePicture.setOnShowListener(this);
        mDialogChoosePicture.setOnDismissListener(this);
    }

    /**
     * lift and fade the root view while the dialog is shown, restore it otherwise
     */
    void doRootViewAnimation(boolean toLeave) {
        if (getView() != null) {
            getView().animate()
                    .translationY(toLeave ? -density * 40 : 0)
                    .alpha(toLeave ? 0.8f : 1.f)
                    .setDuration(200)
                    .start();
        }
    }

    @Override
    public void onClick(View view) {
        // Each option dismisses the dialog first, which fires onDismiss and restores the root view
        // before the next screen opens.
        switch (view.getId()) {
            case R.id.tv_cancel: {
                //取消按钮
                mDialogChoosePicture.dismiss();
                break;
            }
            case R.id.tv_gallery: {
                //从相册中选取图片
                mDialogChoosePicture.dismiss();
                //choosePicture
                chooseFromAlbum();
                break;
            }
            case R.id.tv_capture: {
                //拍照
                mDialogChoosePicture.dismiss();
                // Permission is checked again here because the camera flow starts separately from
                // the dialog; a denial shows a warning instead of opening the camera.
                AndPermission.with(getActivity())
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(permissions ->
                                takePhoto()
                        )
                        .onDenied(permissions -> {
                            ToastHelper.getInstance().showWarn("权限被拒绝");
                        }).start();
                break;
            }

        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        //show dialog ->do Animation
        doRootViewAnimation(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //dismiss dialog ->do Animation
        doRootViewAnimation(false);
    }

    private void chooseFromAlbum() {
        // Opens a single-image picker; onEvent only logs, and the actual result arrives through
        // cropAfter after cropping.
        RxGalleryMyApi.getInstance(getActivity()).openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                LogUtil.i("只要选择图片就会触发");
            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                // The cropped result is delivered as an Object and cast to File to get its path.
                File file = (File) t;
                //获取裁剪后的图片
                compressAndUploadHeadImg(file.getAbsolutePath());
                LogUtil.i("裁剪完成");
            }

            @Override
            public boolean isActivityFinish() {
                LogUtil.i("返回false不关闭，返回true则为关闭");
                return true;
            }
        });
    }

    private void takePhoto() {
        //take photo then crop then upload head picture
        SimpleRxGalleryFinal.get().init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
            @Override
            @NonNull
            public Activity getSimpleActivity() {
                return getActivity();
            }

            @Override
            public void onCropCancel() {
                //用户取消裁剪
                ToastUtils.showShort(getSimpleActivity(), "操作被取消");
            }

            @Override
            public void onCropSuccess(@Nullable Uri uri) {
                if (uri != null) {
                    // The content Uri from the crop is turned into a file path, because
                    // compressAndUploadHeadImg works on paths.
                    String path = FileUtils.getPath(getSimpleActivity(), uri);
                    compressAndUploadHeadImg(path);
                } else {
                    ToastUtils.showShort(getSimpleActivity(), "图片不存在");
                }
            }

            @Override
            public void onCropError(@NonNull String errorMessage) {
                ToastUtils.showShort(getSimpleActivity(), errorMessage);
            }
        }).openCamera();
    }

    /**
     * Decodes the image, shrinks it through BitmapHelper and writes it as JPEG at quality 60 into
     * head.jpg, in the same folder as the source. An IOException is only printed, and the upload
     * call still runs with whatever head.jpg exists.
     */
    private void compressAndUploadHeadImg(String imageFileUrl) {
        File file = new File(imageFileUrl);
        Bitmap bitmap = BitmapHelper.compressImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
        LogUtil.e(file.getParent());
        //make head.jpg file
        File compressFile = new File(file.getParent());
        compressFile = new File(compressFile, "head.jpg");
        // Any earlier head.jpg is removed, so each upload writes into a freshly created file.
        if (compressFile.exists()) {
            compressFile.delete();
        }
        try {
            compressFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(compressFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.e(compressFile.getAbsolutePath());
        //upload head picture
        getPresenter().updateHeadImg(compressFile);
    }

    /**
     * Hands every result from the host activity to SimpleRxGalleryFinal, which completes the
     * camera and crop flow started in takePhoto.
     */
    public void onHostActivityResult(int requestCode, int resultCode, Intent data) {
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }

}
