package com.zalrezo.gundam.fengwo.ydl.inf;

import android.content.Context;

/**
 * The view shown when a game search finds nothing (hot search words instead).
 */
public class YDLSearchGameNotDataViewContract {

    public interface IModel {
        /** Requests the hot search words. */
        void sendGetRequest(Context context);
    }
}
