// Plain stand-in for the HotVision face SDK (com.hotvision), a native vendor library that no registry
// here serves: a frame size.
package com.hotvision.utility;

public class Size {
    public int width;
    public int height;
}
