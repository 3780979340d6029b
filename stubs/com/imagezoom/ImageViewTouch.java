/*
 * Stand-in for com.imagezoom.ImageViewTouch, which no registry serves: a thin replacement that
 * hands on to the real ImageViewTouch of it.sephiroth.android.library.imagezoom.
 */
package com.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(ImageViewTouchBase.DisplayType type) {
        setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.valueOf(type.name()));
    }
}
