// Plain stand-in for the HotVision face SDK (com.hotvision), a native vendor library that no registry
// here serves: where a face and its eyes are in the frame.
package com.hotvision;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceEyesFeature {
    public Rect facert = new Rect();
    public Point lefteye = new Point();
    public Point righteye = new Point();
}
