package com.zalrezo.gundam.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.manager.ADManager;

/**
 * The advert shown once before the first script run from the cracked-games list.
 */
public class CrackGamesAdView extends AlertDialog {

    public CrackGamesAdView(Context context) {
        super(context);
        SearchTopInfo ad = ADManager.getInstance().getCrackGamesAd();
        setTitle(ad != null ? ad.AdName : null);
        setMessage(ad != null ? ad.Title : null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.hook_ok), (OnClickListener) null);
    }
}
