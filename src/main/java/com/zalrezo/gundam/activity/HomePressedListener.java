/*
 * Home-key callback for the main activity: it keeps the activity it was built with and passes both
 * the press and the long press to JniLib with itself and a separate fixed number for each.
 */
package com.zalrezo.gundam.activity;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.loadstate.HomeListener;

/**
 * Home点击
 *
 */
class HomePressedListener implements HomeListener.OnHomePressedListener {
    final GunDamMainActivity activity;

    HomePressedListener(GunDamMainActivity gunDamMainActivity) {
        this.activity = gunDamMainActivity;
    }

    @Override
    public void onHomePressed() {
        JniLib.cV(this, 96);
    }

    @Override
    public void onHomeLongPressed() {
        JniLib.cV(this, 95);
    }
}
