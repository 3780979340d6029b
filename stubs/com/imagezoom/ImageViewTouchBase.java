/*
 * Stand-in for com.imagezoom.ImageViewTouchBase, which no registry serves: it holds only the
 * DisplayType that the app names; com.imagezoom.ImageViewTouch hands it on to the real
 * it.sephiroth.android.library.imagezoom classes.
 */
package com.imagezoom;

public class ImageViewTouchBase {

    public enum DisplayType {
        FIT_TO_SCREEN
    }
}
