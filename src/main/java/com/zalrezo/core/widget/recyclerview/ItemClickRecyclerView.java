/*
 * Detects single taps on list items through a GestureDetector. An item touch listener feeds the
 * detector every event but never intercepts, so scrolling and the children's own touch handling go
 * on as usual. On tap-up the child under the finger is found, and its adapter position is passed
 * to the listener set with setOnItemClick.
 */
package com.zalrezo.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A RecyclerView that reports taps on its items with the item's adapter position. */
public class ItemClickRecyclerView extends RecyclerView {
    private IOnItemCilick mOnItemClick;

    public interface IOnItemCilick {
        void onItemClick(View view, int position);
    }

    public ItemClickRecyclerView(Context context) {
        this(context, null);
    }

    public ItemClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mOnItemClick != null) {
                    // NO_POSITION comes back for an item being removed or while a layout is
                    // pending after an adapter change. Such taps are ignored.
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        mOnItemClick.onItemClick(child, position);
                        return true;
                    }
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false leaves the gesture to the RecyclerView and its children; the
                // detector only watches.
                return false;
            }
        });
    }

    public void setOnItemClick(IOnItemCilick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
