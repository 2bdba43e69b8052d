package com.zalrezo.gundam.tools.event;

/** Events of the hook page, sent through EventBus. */
public class UpdateHookEvent {

    /** Show the hook page, loading url. */
    public static class UpdateHookInfoEvent {
        public String url;
        public boolean isUpdate;

        public UpdateHookInfoEvent(String url, boolean isUpdate) {
            this.url = url;
            this.isUpdate = isUpdate;
        }
    }
}
