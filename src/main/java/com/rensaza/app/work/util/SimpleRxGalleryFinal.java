/*
 * Takes a photo with the camera app, crops it square with uCrop and reports success, cancel or
 * error to one listener. A single shared instance keeps the listener, the photo file and a
 * crop-in-progress flag; init must run before openCamera, and onActivityResult moves from the
 * camera step to the crop step and then to the listener.
 */
package com.rensaza.app.work.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 拍照后裁剪（uCrop），结果通过 RxGalleryFinalCropListener 返回；宿主 Activity 须把 onActivityResult 转给本类
 */
public class SimpleRxGalleryFinal {
    private static final int REQUEST_CAMERA = 0x1201;
    private static final SimpleRxGalleryFinal INSTANCE = new SimpleRxGalleryFinal();

    private RxGalleryFinalCropListener mListener;
    private File mPhotoFile;
    private boolean mCropping;

    public static SimpleRxGalleryFinal get() {
        return INSTANCE;
    }

    public SimpleRxGalleryFinal init(RxGalleryFinalCropListener listener) {
        mListener = listener;
        return this;
    }

    public void openCamera() {
        Activity activity = mListener.getSimpleActivity();
        // Uses the external cache directory when available, else the internal one.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        mPhotoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the directory; the write grant lets the camera app fill the file.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            mListener.onCropError("未找到相机应用");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before init are dropped.
        if (mListener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                mListener.onCropCancel();
                return;
            }
            // Set only when this class starts a crop, so a UCrop.REQUEST_CROP result started
            // elsewhere is ignored.
            mCropping = true;
            // The crop file sits beside the photo, e.g. photo_123.jpg becomes crop_photo_123.jpg.
            File cropFile = new File(mPhotoFile.getParent(), "crop_" + mPhotoFile.getName());
            UCrop.of(Uri.fromFile(mPhotoFile), Uri.fromFile(cropFile))
                    .withAspectRatio(1, 1)
                    .start(mListener.getSimpleActivity());
        } else if (requestCode == UCrop.REQUEST_CROP && mCropping) {
            mCropping = false;
            if (resultCode == Activity.RESULT_OK) {
                mListener.onCropSuccess(UCrop.getOutput(data));
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable error = UCrop.getError(data);
                mListener.onCropError(error != null ? error.getMessage() : "裁剪失败");
            } else {
                mListener.onCropCancel();
            }
        }
    }

    public interface RxGalleryFinalCropListener {
        @NonNull
        Activity getSimpleActivity();

        void onCropCancel();

        void onCropSuccess(@Nullable Uri uri);

        void onCropError(@NonNull String errorMessage);
    }
}
