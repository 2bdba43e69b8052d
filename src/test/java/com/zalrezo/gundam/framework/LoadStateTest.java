/*
 * Checks that HttpHelper, driven through LocalLoadHelper, puts a loading view in the content's
 * slot in its parent, then a failure view, and on success puts the content back at the same index.
 * The retry listener calls firstdata again, and it needs the helper before the helper exists, so
 * the helper sits in a one-element array that the anonymous listener reads at click time.
 * ILoadData only records each page index it is asked for, so the requests can be counted.
 */
package com.zalrezo.gundam.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** HttpHelper swaps a screen's content for its load views in place and back. */
@RunWith(RobolectricTestRunner.class)
public class LoadStateTest {

    @Test
    public void loadViewsTakeTheContentsPlaceAndRetryLoadsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        View above = new View(activity);
        TextView content = new TextView(activity);
        content.setLayoutParams(new LinearLayout.LayoutParams(100, 200));
        parent.addView(above);
        parent.addView(content);
        activity.setContentView(new FrameLayout(activity));
        final List<Integer> pages = new ArrayList<Integer>();
        final HttpHelper[] helper = new HttpHelper[1];
        helper[0] = new HttpHelper(new LocalLoadHelper(activity, content, null, null, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper[0].firstdata();
                    }
                }), new ILoadData() {
            @Override
            public void loadData(int pageIndex) {
                pages.add(pageIndex);
            }
        });

        // firstdata asks for page 1 and puts a new loading view at index 1, leaving the view at
        // index 0 alone; the loading view takes the content's 200-pixel height.
        helper[0].firstdata();
        View loading = parent.getChildAt(1);
        assertNotSame(content, loading);
        assertEquals(2, parent.getChildCount());
        assertEquals(200, loading.getLayoutParams().height);
        assertEquals(1, (int) pages.get(0));

        // Failure swaps the loading view for a different view, which carries the retry listener.
        helper[0].onLoadFailed();
        View failed = parent.getChildAt(1);
        assertNotSame(loading, failed);
        // The click runs the retry listener, so a second page request is recorded and the same
        // loading view instance comes back, not a new one.
        failed.performClick();
        assertEquals(2, pages.size());
        assertSame(loading, parent.getChildAt(1));

        // Success brings back the original content object at index 1, with the view above it still
        // at index 0.
        helper[0].onLoadSuccess();
        assertSame(content, parent.getChildAt(1));
        assertSame(above, parent.getChildAt(0));
    }
}
