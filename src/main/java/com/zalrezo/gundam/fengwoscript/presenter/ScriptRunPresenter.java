/*
 * Presenter for a floating script window. It holds the window's LayoutParams and forwards touch
 * down, move and up, clicks, and script start, stop, status and configuration events to JniLib.
 * mSideHandler's messages are also processed natively. That handler code calls back into the
 * presenter through the static access methods to run isSide, side and welt and to read the params,
 * the handler itself and the view. Only the ScriptFuncClose handler does its dispatch in Java, by
 * calling showScriptHide.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRunView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptRun;

/***
 * 浮窗界面
 * Most method bodies run in native code through JniLib; the trailing number selects the native method.
 */
public class ScriptRunPresenter {
    /**
     * Unit assumed to be milliseconds, as with the other long constants here.
     */
    public static final long HINT_HIDE = 3500L;// 隐藏提示信息时间

    /**
     * The tag is taken from ScriptRunView, not from this class.
     */
    private static final String TAG = ScriptRunView.class.getSimpleName();
    private IScriptRun iszScriptRun;
    private WindowManager.LayoutParams mParams;
    public static final long SIDE_HALF_TIME = 1000L;
    public static final long SIDE_TIME = 2000L;
    private boolean isMoveActionUp = false;
    private int viewRadius;//view半径

    /**
     * The no-argument Handler binds to the Looper of the constructing thread. The presenter must
     * therefore be created on a thread that has a Looper, such as the main thread, or construction
     * throws.
     */
    private Handler mSideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib.cV(this, msg, 640);
        }
    };

    // Accessors used by the native code of the inner handler; looked up by name.
    static boolean access$000(ScriptRunPresenter presenter) {
        // The access methods map as follows: 0 runs isSide, 2 runs side, and 4 runs welt with its
        // flag, while 1, 3 and 5 return mParams, the handler and the view.
        return presenter.isSide();
    }

    static WindowManager.LayoutParams access$100(ScriptRunPresenter presenter) {
        return presenter.mParams;
    }

    static void access$200(ScriptRunPresenter presenter) {
        presenter.side();
    }

    static Handler access$300(ScriptRunPresenter presenter) {
        // Exposing the handler lets the native message code post follow-up messages to the same
        // queue.
        return presenter.mSideHandler;
    }

    static void access$400(ScriptRunPresenter presenter, boolean isHalf) {
        presenter.welt(isHalf);
    }

    static IScriptRun access$500(ScriptRunPresenter presenter) {
        return presenter.iszScriptRun;
    }

    public ScriptRunPresenter(IScriptRun iszScriptRun) {
        // Only stores the view callback; nothing is registered or initialised until the other
        // methods run.
        this.iszScriptRun = iszScriptRun;
    }

    public void initData() {
        JniLib.cV(this, 645);
    }

    public void unregister() {
        JniLib.cV(this, 656);
    }

    public void register() {
        JniLib.cV(this, 653);
    }

    public void initParams(WindowManager.LayoutParams params) {
        // initParams and moveWidgetUpdateParams both hand the window's LayoutParams to native
        // code, once for set-up and again as the widget moves.
        JniLib.cV(this, params, 646);
    }

    public void moveWidgetUpdateParams(WindowManager.LayoutParams params) {
        JniLib.cV(this, params, 647);
    }

    /*** 脚本开始执行 */
    public void startScriptCallBack() {
        JniLib.cV(this, 654);
    }

    /*** 脚本停止执行 */
    public void stopScriptCallBack() {
        JniLib.cV(this, 655);
    }

    public void onEventMainThread(Event.ScriptStatueCallBack event) {
        JniLib.cV(this, event, 650);
    }

    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        JniLib.cV(this, event, 651);
    }

    public void onEventMainThread(Event.ScriptFuncClose event) {
        // A ScriptFuncClose event hides the window through showScriptHide, which itself runs
        // natively.
        showScriptHide();
    }

    private void showScriptHide() {
        JniLib.cV(this, 658);
    }

    private void side() {
        JniLib.cV(this, 659);
    }

    public void reduction() {
        JniLib.cV(this, 652);
    }

    private boolean isSide() {
        return JniLib.cZ(this, 657);
    }

    private void welt(boolean isHalf) {
        JniLib.cV(this, isHalf, 660);
    }

    public void actionMove1(MotionEvent event) {
        JniLib.cV(this, event, 642);
    }

    public void actionUp1(MotionEvent event) {
        // The down, move and up touch events each carry the MotionEvent under their own selector,
        // so the native side sees the whole gesture in order.
        JniLib.cV(this, event, 643);
    }

    public void actionDown1(MotionEvent event) {
        JniLib.cV(this, event, 641);
    }

    public void click() {
        JniLib.cV(this, 644);
    }

    public void onEventMainThread(Event.ScriptOnUiUpdateCallBack event) {
        JniLib.cV(this, event, 649);
    }

    public void onEventMainThread(Event.RootCallBackEvent event) {
        JniLib.cV(this, event, 648);
    }
}
