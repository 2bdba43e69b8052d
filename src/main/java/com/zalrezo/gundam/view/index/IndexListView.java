/*
 * Inflates the home layout into this vertical layout and looks up its title bar, scroll view and
 * header. Construction starts two loads: the header's shortcuts, through the header's own method,
 * and the headlines. The headlines come through one kept ActivityHttpHelper, whose parsed reply is
 * handed to the header. The view registers on the default EventBus when attached and unregisters
 * when detached. At the same times it tells the header to register or unregister, and on detach it
 * stops the headline request.
 */
package com.zalrezo.gundam.view.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.index.ui.view.HomeHeaderView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.AbIndexListView;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The home page of the main screen: the title bar (AbIndexListView) over the home header
 * (HomeHeaderView: shortcuts, banner, topics, headlines, ads). It loads the shortcuts and the
 * headlines when made, and the headlines again on IndexListViewEvent.UpdateData("TouTiao").
 */
public class IndexListView extends LinearLayout implements SmoothToIndexCallBack {

    /** The home page's data: its headlines. */
    public static class HomePageInfo {
        /**
         * The field name matches the JSON key that Gson fills it from.
         */
        public List<TouTiao> TouTiao;
    }

    private final AbIndexListView mTitleView;
    private final ScrollView mScrollView;
    private final HomeHeaderView mHeaderView;
    /**
     * One helper is reused for every headline load, so a new load can stop the one before it.
     */
    private final ActivityHttpHelper mTouTiaoHttp;

    public IndexListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.index_list_view, this);
        mTitleView = (AbIndexListView) findViewById(R.id.index_title_view);
        mScrollView = (ScrollView) findViewById(R.id.index_scroll_view);
        mHeaderView = (HomeHeaderView) findViewById(R.id.index_header_view);
        mTouTiaoHttp = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                // Unchecked cast of the parser's output. A null result, a code other than 1, or
                // missing data leaves the header as it was.
                ResultWrapper<HomePageInfo> result = (ResultWrapper<HomePageInfo>) obj;
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    mHeaderView.setTouTiaoData(result.getData().TouTiao);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Errors are only printed, and the header keeps what it showed before.
                error.printStackTrace();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                // Builds a new Gson for each parse. The TypeToken subclass carries the generic
                // type.
                return new Gson().fromJson(result, new TypeToken<ResultWrapper<HomePageInfo>>() {
                }.getType());
            }
        });
        // Both loads start in the constructor, before the view is attached or registered for
        // events.
        mHeaderView.loadGetHomeShortcutsData();
        loadTouTiao();
    }

    /** Shows the signed-in user's avatar in the title bar. */
    public void setTitle() {
        mTitleView.setTitle();
    }

    @Override
    public void smoothScrollToIndex() {
        mScrollView.smoothScrollTo(0, 0);
    }

    private void loadTouTiao() {
        // Stops any earlier headline request first, so repeated UpdateData events do not leave
        // several requests running through this helper.
        mTouTiaoHttp.stopRequest();
        // The query string from BaseRequestInfo.toPrames is appended directly to the endpoint.
        mTouTiaoHttp.sendGetRequest(this, HttpConstants.API_DEFAULTPAGEV7 + new BaseRequestInfo().toPrames(),
                MyValues.getInstance().TIME_OUT);
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread, so it must stay
     * public with this name and parameter. Events whose from is not "TouTiao" are ignored.
     */
    public void onEventMainThread(IndexListViewEvent.UpdateData event) {
        if ("TouTiao".equals(event.from)) {
            loadTouTiao();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked because the view can be attached again; registering the same subscriber twice
        // makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHeaderView.registerEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mHeaderView.unRegisterEvent();
        // Stops a headline request that is still running once the view leaves the window.
        mTouTiaoHttp.stopRequest();
    }
}
