/*
 * Handler tied to a GunDamMainActivity kept in its final field; handleMessage passes each message,
 * with this handler and a fixed number, to JniLib.
 */
package com.zalrezo.gundam.activity;

import android.os.Handler;
import android.os.Message;

import com.bangcle.andjni.JniLib;

class GunDamMainHandler extends Handler {
    final GunDamMainActivity activity;

    GunDamMainHandler(GunDamMainActivity gunDamMainActivity) {
        this.activity = gunDamMainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        JniLib.cV(this, msg, 97);
    }
}
