/*
 * Lists the scripts of one game for hook type ABX, under a header that names the current script
 * and tells whether it runs. The constructor does not load; the owner calls loadData. updateState
 * and switchLayout change the kept state, setSzScriptInfo changes the named script, and each of
 * them redraws the header. A tap on a row posts a details event with that script, and a tap on the
 * header posts a close event, both on the default EventBus.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookListView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The scripts of the game on the remote screen: choosing one sends its settings down
 * (CloudVisualizationDetailsEvent); the head shows the current script and closes the list.
 */
public class YDLCloudVisualizationControlScriptView extends CloudHookListView<SZScriptInfo> {
    /**
     * The state value that means running. Only this value selects the running header text.
     */
    private static final int CODE_SCRIPT_START = 273;

    private final long mGameId;
    private final TextView mHead;
    /**
     * The script named in the header. Null until set.
     */
    private SZScriptInfo mSzScriptInfo;
    /**
     * Starts at 0, so the header first shows the not-running text.
     */
    private int mState;

    public YDLCloudVisualizationControlScriptView(Context context, int type, long gameId, long orderId, boolean isTTY,
                                                  YGJOrderInfo orderInfo) {
        super(context);
        mGameId = gameId;
        setBackgroundColor(0xffffffff);
        mHead = new TextView(context);
        mHead.setId(R.id.vcs_head);
        mHead.setPadding(30, 30, 30, 30);
        mHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptCloseEvent());
            }
        });
        // Index 0 puts the header above the state line and list that the base constructor added.
        addView(mHead, 0);
        // Draws the header at once, with an empty name and the not-running text.
        showHead();
    }

    /**
     * Each call sends a new request, which the base view keeps for a retry tap.
     */
    public void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("GameID", String.valueOf(mGameId));
        params.put("HookType", "ABX");
        load(HttpConstants.CLOUD_HOOK_SCRIPT_LIST, params, new TypeToken<ResultWrapper<List<SZScriptInfo>>>() {
        });
    }

    public void setSzScriptInfo(SZScriptInfo info) {
        mSzScriptInfo = info;
        showHead();
    }

    /** The script's state on the cloud phone (273 runs) and the script. */
    public void updateState(int state, SZScriptInfo info) {
        // The state is set first because setSzScriptInfo redraws the header from it.
        mState = state;
        setSzScriptInfo(info);
    }

    /** 2: the script stopped, so the list to choose from shows. */
    public void switchLayout(int layout) {
        // Other values leave mState as it is. The header is redrawn either way.
        if (layout == 2) {
            mState = 0;
        }
        showHead();
    }

    private void showHead() {
        // Without a script the header gets an empty name instead of null.
        String name = mSzScriptInfo == null ? "" : mSzScriptInfo.ScriptName;
        mHead.setText(getContext().getString(mState == CODE_SCRIPT_START ? R.string.cloud_script_head_running
                : R.string.cloud_script_head, name));
    }

    @Override
    protected String label(SZScriptInfo item) {
        return item.ScriptName;
    }

    @Override
    protected void onItemClick(SZScriptInfo item) {
        // Only the event is posted. This view keeps no record of the chosen script until
        // setSzScriptInfo is called.
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationDetailsEvent(item));
    }
}
