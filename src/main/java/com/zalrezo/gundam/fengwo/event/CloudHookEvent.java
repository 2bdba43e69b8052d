package com.zalrezo.gundam.fengwo.event;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.model.HookInfo;

/**
 * EventBus events of the cloud hook pages and the cloud phone's remote screen.
 */
public class CloudHookEvent {

    /** An order at this list position was deleted. */
    public static class DelOrderEvent {
        public int position;

        public DelOrderEvent(int position) {
            this.position = position;
        }
    }

    /** The side menu was opened on the page of this order. */
    public static class OpenedLeftMenu {
        public String OrderId;
    }

    /** An order was chosen in the top order list. */
    public static class SelectOrderEvent {
        public CloudHookManageGameInfo gameInfo;

        public SelectOrderEvent(CloudHookManageGameInfo gameInfo) {
            this.gameInfo = gameInfo;
        }
    }

    /** An order was deleted; item is the order to show next, isEmpty when none is left. */
    public static class LoadOrderByDelEvent {
        public boolean isEmpty;
        public int gameID;
        public Object item;

        public LoadOrderByDelEvent(boolean isEmpty, int gameID, Object item) {
            this.isEmpty = isEmpty;
            this.gameID = gameID;
            this.item = item;
        }
    }

    public static class UpdateHookLogEvent {
    }

    public static class UpdateHookLogForOrderId {
        public long orderId;
    }

    public static class PushEvent {
        public HookInfo hookInfo;

        public PushEvent(HookInfo hookInfo) {
            this.hookInfo = hookInfo;
        }
    }

    /** isAdd starts the wait for a screenshot, false cancels it. */
    public static class onShotTimeoutEvent {
        public boolean isAdd;

        public onShotTimeoutEvent(boolean isAdd) {
            this.isAdd = isAdd;
        }
    }

    public static class onAutoShotScreen {
    }

    public static class HomePageEnableView {
        public boolean show;
        public String success;
    }

    public static class CloudHookScriptReloadEvent {
    }

    public static class CloudHookScriptDialogShow {
        public boolean show;
        public int curIndex;

        public CloudHookScriptDialogShow(boolean show, int curIndex) {
            this.show = show;
            this.curIndex = curIndex;
        }
    }

    public static class CloudHookHomeActivityFinish {
    }

    /** The game account chosen for the order, and the order it was saved on. */
    public static class ShowAccountInfo {
        public UserGameInfoBean userGameInfoBean;
        public YGJOrderInfo ygjOrderInfo;
    }

    public static class BackgroundEvent {
    }

    public static class CancleOrderEvent {
    }

    public static class TTYStartWhereasEvent {
    }

    public static class TimerFinishEvent {
    }

    /** A button of the remote screen's float control: 1 back, 2 login done. */
    public static class CloudVisualizationControlViewEvent {
        public int type;

        public CloudVisualizationControlViewEvent(int type) {
            this.type = type;
        }
    }

    /** The remote screen is to close; from 1 is the load timeout. */
    public static class CloudVisualizationActivityCloseEvent {
        public int from;

        public CloudVisualizationActivityCloseEvent(int from) {
            this.from = from;
        }
    }

    public static class CloudVisualizationScriptConfigSetEvent {
        private final String scriptConfigInfo;
        private final SZScriptInfo szScriptInfo;

        public CloudVisualizationScriptConfigSetEvent(String scriptConfigInfo, SZScriptInfo szScriptInfo) {
            this.scriptConfigInfo = scriptConfigInfo;
            this.szScriptInfo = szScriptInfo;
        }

        public String getScriptConfigInfo() {
            return scriptConfigInfo;
        }

        public SZScriptInfo getSzScriptInfo() {
            return szScriptInfo;
        }
    }

    public static class CloudVisualizationShowScriptEvent {
    }

    /** A script was chosen on the remote screen; its settings are to be sent down. */
    public static class CloudVisualizationDetailsEvent {
        private final SZScriptInfo szScriptInfo;

        public CloudVisualizationDetailsEvent(SZScriptInfo szScriptInfo) {
            this.szScriptInfo = szScriptInfo;
        }

        public SZScriptInfo getSzScriptInfo() {
            return szScriptInfo;
        }
    }

    public static class CloudVisualizationStartRunScriptEvent {
    }

    public static class CloudVisualizationScriptStopEvent {
        private final int viewType;

        public CloudVisualizationScriptStopEvent(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    public static class CloudVisualizationScriptCloseEvent {
    }

    public static class CloudVisualizationFeedbackEvent {
    }

    public static class CloudVisualizationFeedbackCloseEvent {
    }

    public static class CloudVisualizationScriptSetBackEvent {
    }

    /** 1: the remote screen failed to load; msg is the error code shown. */
    public static class AnboxHandleEvent {
        public int eventType;
        public String msg;
    }

    public static class CloudVisualizationHideGuiEvent {
    }

    public static class CloudVisualizationHideRunEvent {
    }

    public static class CloudVisualizationHideHolderViewEvent {
    }
}
