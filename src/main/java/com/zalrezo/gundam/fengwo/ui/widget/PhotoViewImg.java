/*
 * An ImageView that attaches a PhotoViewAttacher to itself when it is built and hands tap
 * listeners on to it.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalrezo.gundam.utils.imgAttacher.PhotoViewAttacher;

/**
 * An image view that reports taps on the photo.
 */
public class PhotoViewImg extends ImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoViewImg(Context context) {
        // The one-argument constructor delegates, so both constructors create the attacher.
        this(context, null);
    }

    public PhotoViewImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }
}
