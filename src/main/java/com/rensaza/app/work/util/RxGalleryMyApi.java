/*
 * Lets the user pick one gallery image, reports its URI to the RxBus disposable, crops it square
 * with uCrop and passes the cropped file to the crop listener. Each getInstance call makes a new
 * object; openGalleryRadioImgDefault stores the disposable and starts the pick from a
 * ResultFragment that forwards both the pick and crop results to onResult. onCropImageResult has
 * to be set before the crop finishes, or its result is not delivered.
 */
package com.rensaza.app.work.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 相册单选并裁剪：选图后通知 RxBusResultDisposable，裁剪（uCrop）完成后把文件交给 IRadioImageCheckedListener。
 * 结果由挂在宿主 Activity 上的无界面 Fragment 接收，宿主无需转发 onActivityResult
 */
public class RxGalleryMyApi {
    private static final int REQUEST_PICK = 0x1202;
    private static final String TAG = "RxGalleryMyApi";

    private final FragmentActivity mActivity;
    private RxBusResultDisposable<ImageRadioResultEvent> mDisposable;
    private IRadioImageCheckedListener mCropListener;

    private RxGalleryMyApi(Activity activity) {
        // The cast needs a FragmentActivity such as AppCompatActivity; a plain Activity throws
        // ClassCastException here.
        mActivity = (FragmentActivity) activity;
    }

    public static RxGalleryMyApi getInstance(Activity activity) {
        return new RxGalleryMyApi(activity);
    }

    public RxGalleryMyApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> disposable) {
        mDisposable = disposable;
        FragmentManager manager = mActivity.getSupportFragmentManager();
        Fragment old = manager.findFragmentByTag(TAG);
        ResultFragment fragment = new ResultFragment();
        fragment.mApi = this;
        // A fragment left from an earlier pick is removed so only this instance receives results;
        // commitNow attaches the new one before startActivityForResult, which an unattached
        // fragment can't call.
        if (old != null) {
            manager.beginTransaction().remove(old).commitNow();
        }
        manager.beginTransaction().add(fragment, TAG).commitNow();
        try {
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            disposable.onError(e);
        }
        return this;
    }

    public void onCropImageResult(IRadioImageCheckedListener listener) {
        mCropListener = listener;
    }

    private void onResult(ResultFragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri picked = data.getData();
            mDisposable.onNext(new ImageRadioResultEvent(picked.toString()));
            File crop = new File(mActivity.getCacheDir(), "gallery_crop_" + System.currentTimeMillis() + ".jpg");
            // Starting uCrop from the fragment sends the crop result back to that fragment's
            // onActivityResult.
            UCrop.of(picked, Uri.fromFile(crop)).withAspectRatio(1, 1).start(mActivity, fragment);
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && mCropListener != null) {
            mCropListener.cropAfter(new File(UCrop.getOutput(data).getPath()));
            // If isActivityFinish returns false the fragment stays attached; otherwise it is
            // removed below.
            if (!mCropListener.isActivityFinish()) {
                return;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            mDisposable.onError(UCrop.getError(data));
        }
        // Reached after a cancelled or empty pick, a crop error, or a successful crop with no
        // listener; commitAllowingStateLoss lets the removal happen after the activity saved its
        // state.
        mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static class ResultFragment extends Fragment {
        RxGalleryMyApi mApi;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (mApi != null) {
                mApi.onResult(this, requestCode, resultCode, data);
            }
        }
    }
}
