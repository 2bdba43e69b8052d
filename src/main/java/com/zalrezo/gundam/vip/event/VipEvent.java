package com.zalrezo.gundam.vip.event;

import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

/** Events of the account and VIP screens, sent through EventBus. */
public class VipEvent {

    /**
     * The login state changed. mType: 1 signed in, 2 signed out, 3 sign-in failed, 4/7/8 the
     * account is signed in elsewhere (the server's ReturnType 1/-1/-2), 9 close the verify screen.
     */
    public static class LoginStatueEvent {
        public LoginResultV1Info data;
        public int mType;
        /** True when the sign-in was made by the app itself, not by the user. */
        public boolean isAutoLogin;

        public LoginStatueEvent(LoginResultV1Info data, int type) {
            this.data = data;
            this.mType = type;
        }
    }

    /** The signed-in user's details were fetched again. */
    public static class VipViewRefreshEvent {
        public LoginResultV1Info info;

        public VipViewRefreshEvent(LoginResultV1Info info) {
            this.info = info;
        }
    }

    /** The home pages should load their data again. */
    public static class HomeRefreshData {
    }

    /** The home title's red dot should be shown or hidden again. */
    public static class HomeTitleReceiveRedEvent {
    }

    /** An ad was clicked; jumpType says how it opened. */
    public static class ClickAd {
        public int jumpType;

        public ClickAd(int jumpType) {
            this.jumpType = jumpType;
        }
    }

    /** An ad's state changed. */
    public static class AdStatue {
    }
}
