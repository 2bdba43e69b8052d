package com.zalrezo.gundam.fengwo.contract;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** The welcome screen: it shows the start ad, then goes on to the main screen. */
public interface WelcomeActivityContract {
    interface IView {
        ImageView getWelcomeIv();

        void closeActivity();

        Context getCurrentContext();

        void showAdView(String bgImgUrl);
    }

    interface IPresenter {
        void onStart();

        void handleJumpInfo(View view);

        void onDestory();
    }
}
