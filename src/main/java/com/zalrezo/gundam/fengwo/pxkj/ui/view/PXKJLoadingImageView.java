/*
 * An ImageView that spins endlessly while attached to a window. The rotation starts on attach and
 * is cleared on detach, so each time the view is shown again it restarts from 0 degrees.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading image that keeps turning while it is on screen.
 */
public class PXKJLoadingImageView extends ImageView {

    public PXKJLoadingImageView(Context context) {
        super(context);
    }

    public PXKJLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pivots at 0.5 relative to the view itself turn it around its own center, one full turn
        // every 1000 ms. The linear interpolator keeps the speed even, with no easing at the end
        // of each turn.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is cleared before super so it does not keep running after the view leaves
        // the window.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
