/*
 * Checks the beauty list presenter with a hand-made view, which supplies a plain activity, a bare
 * ViewPager and an Intent asking for topic 102, and records each selected position. After start
 * and requestData, the pager must get two topic pages, the first titled 王者峡谷, and position 1 must
 * be the first one selected. Sharing is then refused on that page, and it succeeds with a popup
 * once page 0's share info has loaded.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwo.index.contract.IBeautityListActivity;
import com.zalrezo.gundam.fengwo.index.presenter.BeautityListActivityPresenter;
import com.zalrezo.gundam.fengwo.index.ui.view.BeautityPagerItemView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * BeautityListActivity's onCreate is hidden, so its screen sets no layout; the tabs it joins are
 * built by its presenter, driven here through the view contract the screen implements, with the
 * Intent its own toBeautityListActivity builds.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautityListActivityPresenterTest {

    @Test
    public void opensOnTheAskedTopicsTabAndSharesOnlyWhatThePageOffers() throws Exception {
        Backend.start();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager pager = new ViewPager(activity);
        final List<Integer> selected = new ArrayList<>();
        // The topic id is put as a long (102L), so the presenter receives a long extra.
        final Intent intent = new Intent().putExtra("topicID", 102L);
        IBeautityListActivity.IBeautityListActivityView view = new IBeautityListActivity.IBeautityListActivityView() {
            public Context getCurrentContext() { return activity; }
            public Intent getCurrentIntent() { return intent; }
            public ViewPager getViewPager() { return pager; }
            // Each call is kept in order, so the first selection can be told apart from any later
            // ones.
            public void setSelectPosition(int position) { selected.add(position); }
            public void setPresenter(IBeautityListActivity.IBeautityListActivityPresenter p) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showErr() { }
            public void showEmpty() { }
            public void showSuccess() { }
            public void showComplete() { }
        };
        BeautityListActivityPresenter presenter = new BeautityListActivityPresenter(view);
        presenter.start();
        presenter.requestData();
        assertTrue(Backend.await(() -> pager.getAdapter() != null));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("王者峡谷", pager.getAdapter().getPageTitle(0).toString());
        // Topic 102 sits on the second of the two pages, so the first selection is position 1.
        assertEquals(1, (int) selected.get(0));

        // topic 102 has nothing to share; topic 101 shares once its skins are in
        presenter.onSkipShareEvent();
        // The refusal toast is matched as a whole, including its " - 1" ending.
        assertEquals("当前不支持分享 - 1", ShadowToast.getTextOfLatestToast());
        // instantiateItem builds page 0's view without any layout pass. Moving the presenter to
        // position 0 then ties the share to that page, whose share info is awaited before the
        // second attempt.
        BeautityPagerItemView first = (BeautityPagerItemView) pager.getAdapter().instantiateItem(pager, 0);
        presenter.setCurrentPosition(0);
        assertTrue(Backend.await(() -> first.getAppShareInfo() != null));
        presenter.onSkipShareEvent();
        // A successful share shows a popup window instead of a toast; the popup is found through
        // the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
