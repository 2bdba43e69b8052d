/*
 * A tap records the touch point in onTouchEvent; performClick then runs the click listeners and
 * starts mStep, which advances mElapsed one frame at a time and redraws. dispatchDraw paints a
 * translucent white circle over the children while mElapsed is at least 0. The last step resets
 * mElapsed to -1 and calls the listener.
 */
package com.zalrezo.gundam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that answers a tap with a ripple spreading from the touch point, then tells its
 * OnRippleCompleteListener. Plain click listeners are called as usual.
 */
public class RippleView extends RelativeLayout {
    private static final int DURATION = 200;
    private static final int FRAME = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener mListener;
    private float mX;
    private float mY;
    /**
     * -1 means no ripple is running; otherwise this is the number of milliseconds since the ripple
     * started.
     */
    private int mElapsed = -1;

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.argb(60, 255, 255, 255));
        setWillNotDraw(false);
        // Without being clickable, a layout with no click listener would not reach performClick.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A tap during a running ripple still clicks but does not restart the ripple.
        if (mElapsed < 0) {
            mElapsed = 0;
            postDelayed(mStep, FRAME);
        }
        return handled;
    }

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mElapsed += FRAME;
            invalidate();
            // The steps go 16, 32 ... 192, and 208 ends the ripple: 13 steps, about 208 ms before
            // the listener is called.
            if (mElapsed < DURATION) {
                postDelayed(this, FRAME);
            } else {
                mElapsed = -1;
                if (mListener != null) {
                    mListener.onComplete(RippleView.this);
                }
            }
        }
    };

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mElapsed >= 0) {
            // The radius grows to the larger side; e.g. in a 100 by 40 view at 96 ms it is 100 *
            // 96 / 200 = 48.
            float radius = Math.max(getWidth(), getHeight()) * mElapsed / (float) DURATION;
            canvas.drawCircle(mX, mY, radius, mPaint);
        }
    }
}
