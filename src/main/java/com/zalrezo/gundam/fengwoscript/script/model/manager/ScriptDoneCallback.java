/*
 * Success handler for a jdeferred promise of String: onDone forwards the result, along with this
 * callback, to JniLib.cV for handling.
 */
package com.zalrezo.gundam.fengwoscript.script.model.manager;

import com.bangcle.andjni.JniLib;

import org.jdeferred.DoneCallback;

class ScriptDoneCallback implements DoneCallback<String> {
    final ScriptManager scriptManager;

    ScriptDoneCallback(ScriptManager scriptManager) {
        this.scriptManager = scriptManager;
    }

    @Override
    public void onDone(final String result) {
    	JniLib.cV(this, result, 677);
    }
}
