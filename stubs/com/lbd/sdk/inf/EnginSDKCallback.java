/*
 * Stand-in for com.lbd.sdk.inf.EnginSDKCallback, the script engine's calls into the app
 * (the engine itself is not available).
 */
package com.lbd.sdk.inf;

public interface EnginSDKCallback {
    void onStopScript(int source, String remark);

    void onStartScript();

    void onScriptIsRunning();

    void onRootProgress(String apkPath, int errorCode);

    void onResume();

    void onPause();

    void onKeyEvent(int keyCode);

    void onCallback(int type, String callback);

    String getRunningPackages();

    String getForegroundPackage();

    void launchApp(String packageName);

    void killApp(String packageName);

    void inputText(String text);

    void keyPress(int keyCode);

    void onUpdateControlBarPos(float x, int y);

    void onEngineStart(int what);
}
