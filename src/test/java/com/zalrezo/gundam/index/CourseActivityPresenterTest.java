/*
 * Loads the strategy list through CourseActivityPresenter with a view stub that records the name
 * of each state called and every strategy shown. With the backend running, start and then loadData
 * must report success first, deliver three strategies, and put 新手入门 first.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwo.index.contract.IcourseActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.CourseActivityPresenter;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * CourseActivity's onCreate is hidden, so its screen sets no layout; the list it joins is loaded
 * by its presenter, driven here through the view contract the screen implements.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityPresenterTest {

    @Test
    public void loadsTheWholeStrategyList() throws Exception {
        Backend.start();
        final List<String> states = new ArrayList<>();
        final List<StrategyInfo> shown = new ArrayList<>();
        IcourseActivityContract.IcourseActivityView view = new IcourseActivityContract.IcourseActivityView() {
            IcourseActivityContract.IcourseActivityPresenter presenter;

            // updateView appends, so a second delivery would push the count above three and fail
            // the size check.
            public void updateView(List<StrategyInfo> datas) { shown.addAll(datas); }
            public void setPresenter(IcourseActivityContract.IcourseActivityPresenter p) { presenter = p; }
            // hideLoading and showComplete are not recorded, so states holds only loading, err,
            // empty and success, in call order.
            public void showLoading() { states.add("loading"); }
            public void hideLoading() { }
            public void showErr() { states.add("err"); }
            public void showEmpty() { states.add("empty"); }
            public void showSuccess() { states.add("success"); }
            public void showComplete() { }
        };
        CourseActivityPresenter presenter = new CourseActivityPresenter(view);
        presenter.start();
        presenter.loadData();
        // Waits for the first recorded state. Because showLoading is recorded too, success in slot
        // 0 requires that no loading call came before it.
        assertTrue(Backend.await(() -> !states.isEmpty()));
        assertEquals("success", states.get(0));
        assertEquals(3, shown.size());
        assertEquals("新手入门", shown.get(0).Title);
    }
}
