package com.obsalor.lib;

public final class R {
    public static final class drawable {
        public static final int ic_richpush_actionbar_back = 2130838681;
        public static final int ic_richpush_actionbar_divider = 2130838682;
        public static final int richpush_btn_selector = 2130838975;
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131756584;
        public static final int fullWebView = 2131756589;
        public static final int imgRichpushBtnBack = 2131756586;
        public static final int imgView = 2131756587;
        public static final int popLayoutId = 2131756582;
        public static final int rlRichpushTitleBar = 2131756585;
        public static final int tvRichpushTitle = 2131756588;
        public static final int wvPopwin = 2131756583;
    }

    public static final class layout {
        public static final int jpush_popwin_layout = 2130969012;
        public static final int jpush_webview_layout = 2130969013;
    }

    public static final class raw {
        public static final int keep = 2131230725;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131427553;
    }
}
