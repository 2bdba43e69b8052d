package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.FansActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in user's fans, a page at a time from the backend. The screen's hidden onCreate
 * lays out its list; the test hands it one with the id that initView looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    @Test
    public void listsTheUsersFansPageByPage() throws Exception {
        Backend.start();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 1001;
        LoginManager.getInstance().registerSuccess(null, user);

        FansActivity activity = Robolectric.buildActivity(FansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)).create().get();
        final RefreshListView list = new RefreshListView(activity);
        list.setId(R.id.comm_refresh_lv);
        activity.setContentView(list);
        activity.firstdata();
        // two a page: Ada and Brook, then the last page with Cyan
        assertTrue(Backend.await(() -> rows(list) == 2));
        ListAdapter adapter = list.getAdapter();
        assertEquals("Brook", ((TextView) adapter.getView(1, null, list)).getText().toString());
        activity.loadData(2);
        assertTrue(Backend.await(() -> rows(list) == 3));
        assertEquals("Cyan", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
    }

    private static int rows(RefreshListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
