/*
 * Walks a view tree depth first, checking the root, then each child subtree in index order, and
 * stops at the first TextView whose whole shown text equals the given one.
 */
package com.zalrezo.gundam.hook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds shown texts in a view tree. */
final class Views {
    private Views() {
    }

    static boolean hasText(View view, String text) {
        // Uses equals on the full text, so a substring or a change of case does not match; a null
        // text argument would throw here.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
