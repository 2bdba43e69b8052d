/*
 * Failure handler for a jdeferred promise: onFail forwards the Throwable, along with this
 * callback, to JniLib.cV for handling.
 */
package com.zalrezo.gundam.fengwoscript.script.model.manager;

import com.bangcle.andjni.JniLib;

import org.jdeferred.FailCallback;

class ScriptFailCallback implements FailCallback<Throwable> {
    final ScriptManager scriptManager;

    ScriptFailCallback(ScriptManager scriptManager) {
        this.scriptManager = scriptManager;
    }

    @Override
    public void onFail(final Throwable result) {
		JniLib.cV(this, result, 678);
    }
}
