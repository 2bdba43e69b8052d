/*
 * Stand-in for com.lbd.sdk.EnginSdk, the script engine that drives games. A plain stand-in:
 * it starts no engine and captures no screen.
 */
package com.lbd.sdk;

public class EnginSdk {
    private static final EnginSdk INSTANCE = new EnginSdk();

    public static EnginSdk getInstance() {
        return INSTANCE;
    }

    public void stopEngin() {
    }

    public void initScriptListener() {
    }

    public void KeepCapture(boolean keep) {
    }
}
