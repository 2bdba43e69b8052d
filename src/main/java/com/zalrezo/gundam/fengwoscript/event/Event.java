package com.zalrezo.gundam.fengwoscript.event;

/** Events of the script screens and the cloud hook, sent through EventBus. */
public class Event {

    /** The cloud hook page's title (type 1) or state after paying (type 2) changed. */
    public static class CloudHookUpdate {
        public int type;
        public String title;

        public CloudHookUpdate(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /** The remark of the cloud hook order orderId was changed to RemarkContent. */
    public static class YDLAmendRemarkEvent {
        public String RemarkContent;
        public long orderId;

        public YDLAmendRemarkEvent(String remarkContent, long orderId) {
            this.RemarkContent = remarkContent;
            this.orderId = orderId;
        }
    }

    /** Go back to the script page targetClassName, showing it (isShow) and updating it (isUpdate). */
    public static class ScriptFuncCallBack {
        public String targetClassName;
        public boolean isShow;
        public boolean isUpdate;
    }

    /** The resource of the shooting helper of kind type was checked or unchecked. */
    public static class ShootSelectResourceEvent {
        public int type;
        public boolean isCheck;
    }

    /** The shooting helper's resource mode changed to type. */
    public static class ShootResourceModeEvent {
        public int type;
    }

    /** The pay page's title changed. */
    public static class VipPayTitleUpdate {
        public String title;
    }

    /** The running script was left. */
    public static class ScriptExit {
    }

    public static class AdClose {
    }

    public static class AdUpdate {
    }

    public static class LoginStatueEvent {
    }

    public static class NewEnginCallbackEvent {
    }

    public static class PermStatueEvent {
    }

    public static class ReloadGameEvent {
    }

    public static class RootCallBackEvent {
    }

    public static class RunPermModelCallBackEvent {
    }

    public static class ScriptFuncClose {
    }

    public static class ScriptFuncView {
    }

    public static class ScriptOnUiUpdateCallBack {
    }

    public static class ScriptStartDecodeUI {
    }

    public static class ScriptStatueCallBack {
    }

    public static class ShootAimedEvent {
    }

    public static class onConfigurationChangedEvent {
    }
}
