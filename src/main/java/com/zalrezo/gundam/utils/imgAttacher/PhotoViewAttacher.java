/*
 * The constructor makes a GestureDetector and installs the attacher as the view's touch listener,
 * replacing any listener set before. Every touch then goes through onTouch to the detector. A
 * confirmed single tap is scaled by the view's size and passed to the listener given to
 * setOnPhotoTapListener.
 */
package com.zalrezo.gundam.utils.imgAttacher;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches an image view for single taps and reports where the photo was tapped, as fractions of
 * the view's width and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    private final GestureDetector mDetector;
    private OnPhotoTapListener mListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Claiming the down event makes onTouch return true, so the view keeps
                        // getting the rest of the gesture.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // The tap is skipped before layout, when a zero size would divide by zero;
                        // e.g. a tap at (150, 50) in a 300 by 200 view reports 0.5, 0.25.
                        if (mListener != null && mImageView.getWidth() > 0
                                && mImageView.getHeight() > 0) {
                            mListener.onPhotoTap(mImageView, e.getX() / mImageView.getWidth(),
                                    e.getY() / mImageView.getHeight());
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
