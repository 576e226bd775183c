/*
 * Scores a smile in one camera frame. execute wraps the NV21 bytes in a reusable image buffer and
 * finds at most one face. It then checks that both eyes were found at positive coordinates and
 * rates pose, blur and blinking. Only when the combined quality reaches the threshold does it
 * report the face location and then the smile score to the callback, in that order. release frees
 * the grabber and the buffer.
 */
package com.evvemex.bsdk.util;

import android.graphics.Point;
import android.graphics.Rect;

import com.hotvision.FaceEyesFeature;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;
import com.hotvision.utility.Size;

class ModuleSmile {
	// ---****************--- Variable ---****************---
	private FaceGrabber faceGrabber;
	private ImageBuffer faceBuffer;
	private FVSmileCallback callback;

	// ---****************--- Interface ---****************---
	/**
	 * 微笑检测回调
	 */
	public interface FVSmileCallback {
		void onSmileScore(int smile_score);
		void onFaceLocation(Rect facert, Point lefteye, Point righteye);
	}

	// ---****************--- Construction ---****************---
	public ModuleSmile() {
		this(null);
	}

	/**
	 * The grabber and the buffer are created once here and reused for every frame until release.
	 */
	public ModuleSmile(FVSmileCallback callback) {
		this.callback = callback;
		this.faceBuffer = new ImageBuffer();
		this.faceGrabber = getFaceGrabber();
	}

	public void setCallback(FVSmileCallback callback) {
		this.callback = callback;
	}

	/**
	 * 释放所有相关资源
	 */
	public void release() {
		// The null checks make a second release harmless. execute must not be called after
		// release, because both fields are then null.
		if (faceGrabber != null)
			faceGrabber.Release();
		if (faceBuffer != null)
			faceBuffer.Release();
		faceGrabber = null;
		faceBuffer = null;
	}

	/**
	 * 扫描一帧
	 *
	 * @param nv21Bytes
	 *            摄像头数据
	 * @param nv21Size
	 *            帧图片尺寸
	 * @param cameraId
	 *            摄像头ID
	 * @param cameraRotation
	 *            摄像头角度
	 */
	public void execute(byte[] nv21Bytes, Size nv21Size, int cameraId, int cameraRotation) {
		// 校验 并将 摄像头数据 读取
		faceBuffer.AttachByteArray(nv21Bytes, ImageBuffer.HVII_NV21, nv21Size.width, nv21Size.height, 0);

		// faceCount <= 追踪出的人脸数 <= maxgetFaceCount
		FaceEyesFeature[] faceFeatures = new FaceEyesFeature[1];
		faceFeatures[0] = new FaceEyesFeature();
		// Asks for at most one face; the single pre-allocated feature in the array is filled in by
		// detection.
		int faceCount = faceGrabber.FaceDetection(faceBuffer, faceFeatures, 1);

		if (faceCount == 1) {
			// 遍历 人脸位置
			FaceEyesFeature faceFeature = faceFeatures[0];

			// 眼睛是否存在，如果存在，才进行以下权重的计算
			boolean isEyePresent = faceGrabber.EyeDetection(faceBuffer, faceFeature);

			boolean result = true;
			// A face is dropped without any callback if eye detection fails or if either eye has a
			// zero or negative coordinate.
			if (!isEyePresent || faceFeature.lefteye.x <= 0 || faceFeature.lefteye.y <= 0 || faceFeature.righteye.x <= 0
					|| faceFeature.righteye.y <= 0) {
				result = false;
			}

			if (result) {
				// 计算正脸、模糊、眨眼分数
				float frontal_score = faceGrabber.GetFrontalScore(faceBuffer, faceFeature);
				int blur_score = faceGrabber.GetBlurScore(faceBuffer, faceFeature);
				int blink_score = faceGrabber.BlinkDetection(faceBuffer, faceFeature);
				// 质量控制:odeon pose blur，阈值取0.6
				double quality = faceGrabber.IsQualifiedFace(frontal_score, blur_score, blink_score);
				// A frame below the threshold, for example with quality 0.55, produces no
				// callbacks at all.
				if (quality >= 0.6) {

					callback.onFaceLocation(faceFeature.facert, faceFeature.lefteye, faceFeature.righteye);
					// 读取微笑权重
					int smile_score = faceGrabber.SmileDetection(faceBuffer, faceFeature);
					callback.onSmileScore(smile_score);
					
				}
			}

		}
		// Runs on every path, including when no face or no qualified face is found, so each
		// AttachByteArray is paired with a detach.
		faceBuffer.DetachByteArray(nv21Bytes);
	}

	// ---****************--- InnerFunction ---****************---
	/**
	 * 生成脸部追踪器
	 */
	private static FaceGrabber getFaceGrabber() {
		FaceGrabber facegrabber = new FaceGrabber();
		facegrabber.Create(0, "");
		facegrabber.SetGrabberParam(8, 2, 2);
		return facegrabber;
	}
}
