// Plain stand-in for the HotVision face SDK (com.hotvision), a native vendor library that no registry
// here serves: no face model, only brightness measures on the frame's luma plane.
package com.hotvision;

import android.graphics.Point;
import android.graphics.Rect;

import com.hotvision.utility.ImageBuffer;

public class FaceGrabber {

    /** The stand-in loads no model. */
    public void Create(int mode, String modelPath) {
    }

    /** The stand-in has no tuning. */
    public void SetGrabberParam(int param1, int param2, int param3) {
    }

    public void Release() {
    }

    /** Reports at most one face: the box around the pixels brighter than the frame's mean. */
    public int FaceDetection(ImageBuffer image, FaceEyesFeature[] faces, int maxCount) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width == 0 || maxCount < 1 || faces.length < 1) {
            return 0;
        }
        int mean = mean(image, new Rect(0, 0, width, height));
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (image.getLuma(x, y) > mean) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = y;
                }
            }
        }
        if (right < 0) {
            return 0;
        }
        faces[0].facert.set(left, top, right + 1, bottom + 1);
        return 1;
    }

    /** Puts the eyes at their usual places in the face box, if the box is big enough to hold them. */
    public boolean EyeDetection(ImageBuffer image, FaceEyesFeature face) {
        Rect r = face.facert;
        if (r.width() < 8 || r.height() < 8) {
            return false;
        }
        face.lefteye.set(r.left + r.width() * 3 / 10, r.top + r.height() * 2 / 5);
        face.righteye.set(r.left + r.width() * 7 / 10, r.top + r.height() * 2 / 5);
        return true;
    }

    /** 1 when both halves of the face are equally bright, less as they differ. */
    public float GetFrontalScore(ImageBuffer image, FaceEyesFeature face) {
        Rect r = face.facert;
        int left = mean(image, new Rect(r.left, r.top, r.centerX(), r.bottom));
        int right = mean(image, new Rect(r.centerX(), r.top, r.right, r.bottom));
        return 1f - Math.abs(left - right) / (float) Math.max(left + right, 1);
    }

    /** 0 (sharp) to 100 (flat): from the mean brightness step between neighbouring pixels of the face. */
    public int GetBlurScore(ImageBuffer image, FaceEyesFeature face) {
        Rect r = face.facert;
        long sum = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left + 1; x < r.right; x++) {
                sum += Math.abs(image.getLuma(x, y) - image.getLuma(x - 1, y));
            }
        }
        long steps = (long) r.height() * Math.max(r.width() - 1, 1);
        return (int) Math.max(0, 100 - sum * 10 / steps);
    }

    /** 1 when the eyes are closed (not darker than the face), else 0. */
    public int BlinkDetection(ImageBuffer image, FaceEyesFeature face) {
        int eyes = (luma(image, face.lefteye) + luma(image, face.righteye)) / 2;
        return eyes < mean(image, face.facert) ? 0 : 1;
    }

    /** 0 to 1: a frontal, sharp face with open eyes scores high. */
    public double IsQualifiedFace(float frontalScore, int blurScore, int blinkScore) {
        return blinkScore != 0 ? 0 : frontalScore * (100 - blurScore) / 100.0;
    }

    /** 0 to 100: the brightness contrast in the mouth area, where a smile shows teeth. */
    public int SmileDetection(ImageBuffer image, FaceEyesFeature face) {
        Rect r = face.facert;
        int min = 255;
        int max = 0;
        for (int y = r.top + r.height() * 2 / 3; y < r.top + r.height() * 5 / 6; y++) {
            for (int x = r.left + r.width() / 4; x < r.right - r.width() / 4; x++) {
                min = Math.min(min, image.getLuma(x, y));
                max = Math.max(max, image.getLuma(x, y));
            }
        }
        return max < min ? 0 : (max - min) * 100 / 255;
    }

    private static int luma(ImageBuffer image, Point p) {
        return image.getLuma(p.x, p.y);
    }

    private static int mean(ImageBuffer image, Rect r) {
        long sum = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                sum += image.getLuma(x, y);
            }
        }
        return (int) (sum / Math.max((long) r.width() * r.height(), 1));
    }
}
