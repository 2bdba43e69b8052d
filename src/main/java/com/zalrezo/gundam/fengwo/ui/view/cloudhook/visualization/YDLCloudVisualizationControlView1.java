/*
 * A floating control panel that the user drags around the screen by its float icon, and that
 * toggles a holder view when the icon is tapped. Dragging moves the whole view by rewriting the
 * margins of mainLayoutParam. On release, the view is pushed back inside the screen. Button taps
 * either post CloudHookEvent messages through EventBus or send a "shot" command through
 * QCInterface. The float icon's tag, "run" or "normal", is the shared state that
 * showControlRunView and hideControlRunView set and that both the script button and a tap read.
 * The view listens on EventBus only while it is attached to a window, and there it hides the
 * guide, run or holder views on request.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garvalix.QCInterface;
import garvalix.SendMsgCallback;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.YDLCommandXYBRequestInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.ScreenUtil;
import com.beltato.core.utils.jsons.JsonUtil;

import de.greenrobot.event.EventBus;

public class YDLCloudVisualizationControlView1 extends RelativeLayout {

    private ImageView floatIcon;

    private View handleHolderView;
    private LinearLayout rootlayout;
    private TextView scriptList, shotImg;
    private View closeActivity;

    /**
     * Layout params whose margins place this view inside its RelativeLayout parent. Dragging and
     * snapping change them in place, while showControlRunView, repeatLocationLayout and
     * updateLayout replace them with fresh params.
     */
    private RelativeLayout.LayoutParams mainLayoutParam;

    private YDLCloudVisualizationControlGuiView controlGuiView;
    private YDLCloudVisualizationControlRunView controlRunView;

    /**
     * Fixed at construction and passed on to the run view when initView creates it.
     */
    private final boolean isBackVideo;

    public YDLCloudVisualizationControlView1(Context context, boolean isBackVideo) {
        this(context, null, isBackVideo);
    }

    public YDLCloudVisualizationControlView1(Context context, AttributeSet attrs, boolean isBackVideo) {
        super(context, attrs);
        this.isBackVideo = isBackVideo;
        // initView must run first, because initListener reads floatIcon and initData adds to
        // rootlayout.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // A missing key reads as 0. The guide appears only while the stored count is 0 or 1, and
        // this class never writes the count.
        int showTimes = SharepreferenceUtils.getSharedPreferencesToInt("ydl_visualization_know_show_times", 0);
        boolean isShowGui = showTimes < 2;
        if (isShowGui) {
            controlGuiView = new YDLCloudVisualizationControlGuiView(getContext());
            // Added after controlRunView, so in rootlayout it comes after the run view.
            rootlayout.addView(controlGuiView);
        }
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_control_layout1, this, true);

        rootlayout = (LinearLayout) findViewById(R.id.ll_root);
        floatIcon = (ImageView) findViewById(R.id.iv_vcvcl_floaticon);
        handleHolderView = findViewById(R.id.handleHolderView);
        scriptList = (TextView) findViewById(R.id.scriptList);
        shotImg = (TextView) findViewById(R.id.shotImg);
        shotImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendShotImgMsg();
            }
        });
        scriptList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tag is written by showControlRunView or hideControlRunView. A null tag or
                // any value other than "run" takes the show-script branch.
                String tag = (String) floatIcon.getTag();
                if ("run".equals(tag)) {
                    EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(1));
                } else {
                    EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationShowScriptEvent());
                }
            }
        });
        closeActivity = findViewById(R.id.closeActivity);
        closeActivity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is not an Activity, the tap does nothing.
                if (v.getContext() instanceof Activity) {
                    ((Activity) v.getContext()).finish();
                }
            }
        });
        // The run view is built hidden, and only showControlRunView makes it visible.
        controlRunView = new YDLCloudVisualizationControlRunView(getContext(), isBackVideo);
        rootlayout.addView(controlRunView);
        controlRunView.setVisibility(GONE);

        // Caches the screen size that the drag code uses to derive the right and bottom margins.
        setScreenXY();
        // Fresh WRAP_CONTENT params have zero margins, so the view starts at the parent's
        // top-left.
        mainLayoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mainLayoutParam);
    }

    private void sendShotImgMsg() {
        EventBus.getDefault().post(new CloudHookEvent.onShotTimeoutEvent(true));

        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "shot";
        String commandJson = JsonUtil.objectToString(requestInfo);
        CLog.i(YDLManager.class.getSimpleName(), "sendShotImgMsgResult:[" + commandJson + "]");
        // Logs the send to a file before the command goes out, and the callback logs the returned
        // code the same way.
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), requestInfo.command, "sender", "false", 0L);
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "shot-BACK[i=" + i + "]", "Receive", "false", 0L);
                // Only a non-zero code is also written to CLog.
                if (i != 0) {
                    CLog.i(YDLManager.class.getSimpleName(), "sendShotImgMsg --------- " + i);
                }
            }
        });
    }

    private boolean isMove;
    private float mLastX;
    private float mLastY;
    /**
     * tx and ty add up the absolute movement since the last ACTION_DOWN and decide whether a
     * gesture counts as a drag.
     */
    private float tx = 0;
    private float ty = 0;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * posX and posY keep a running sum of the applied offsets, which is only logged.
     */
    private int posX;
    private int posY;
    private long startTime = 0;
    private long endTime = 0;

    private void initListener() {
        floatIcon.setOnTouchListener(new OnTouchListener() {
            float downX;
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Per-gesture state is reset here, and the screen size is re-read in case
                        // it changed since the last gesture.
                        tx = 0;
                        ty = 0;
                        isMove = false;
                        startTime = System.currentTimeMillis();
                        setScreenXY();
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float mRawX = event.getRawX();
                        final float mRawY = event.getRawY();
                        final float mX = event.getX();
                        final float mY = event.getY();
                        Log.d("jason", "mainLayout location --- 1: " + getLeft() + "  " + getTop() + "   " + getRight() + "   " + getBottom());
                        // Offsets are measured from mLastX and mLastY, which stay at the down
                        // point until dragging starts. For example, moves to +10 and then +20
                        // pixels in x give tx = 10 and then 10 + 20 = 30. At 30 the threshold of
                        // 25 is crossed, so the full 20-pixel offset is applied in one step.
                        int movedx = (int) (event.getRawX() - mLastX);
                        int movedy = (int) (event.getRawY() - mLastY);
                        tx += Math.abs(movedx);
                        ty += Math.abs(movedy);
                        if (tx > 25 || ty > 25) {
                            isMove = true;
                        } else {
                            isMove = false;
                            // The event is consumed, but mLastX and mLastY are left unchanged, so
                            // the next offset is still measured from the down point.
                            return true;
                        }
                        mLastX = event.getRawX(); //注意这里记录的是上一次的位置，
                        mLastY = event.getRawY();

                        posX = posX + movedx;
                        posY = posY + movedy;

                        float left = mRawX - mX;
                        float top = mRawY - mY;
                        Log.d("jason", "mainLayout location --- 1: " + posX + "  " + posY);

                        // The view moves by the delta from its current laid-out position. The
                        // right and bottom margins fill the rest of the screen: a 1080-pixel
                        // screen with left 100 and width 300 gives right = 680.
                        mainLayoutParam.leftMargin = getLeft() + movedx;
                        mainLayoutParam.topMargin = getTop() + movedy;

                        mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
                        mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
                        setLayoutParams(mainLayoutParam);

                        // This overwrites the values set a few lines above with integer-truncated
                        // raw coordinates.
                        mLastX = (int) event.getRawX();
                        mLastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // A tap means no drag and less than 200 ms between down and up. A longer
                        // press without moving falls through to the snapping code below.
                        if (!isMove && (endTime - startTime) < 200) {
                            if (controlGuiView != null && controlGuiView.getVisibility() == VISIBLE) {
                                controlGuiView.setVisibility(GONE);
                            }
                            String tag = (String) floatIcon.getTag();
                            if ("run".equals(tag)) {
                                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideRunEvent());
                            }
                            if (handleHolderView != null) {
                                int visibility = handleHolderView.getVisibility();
                                if (visibility == VISIBLE) {
                                    handleHolderView.setVisibility(GONE);
                                } else {
                                    // Showing the holder calls updateLayout so the wider panel is
                                    // shifted left if it would run past the right edge.
                                    handleHolderView.setVisibility(VISIBLE);
                                    updateLayout();
                                }
                            }
                            // This break skips the snapping step for taps.
                            break;
                        }

                        // 超出屏幕时靠边
                        int leftMargin = mainLayoutParam.leftMargin;
                        int rightMargin = mainLayoutParam.rightMargin;
                        int topMargin = mainLayoutParam.topMargin;
                        int bottomMargin = mainLayoutParam.bottomMargin;
                        // The checks run left, right, bottom, top, so a later check overrides an
                        // earlier one. On a 1080-pixel screen with a 300-pixel view, left = -40
                        // becomes left 0 and right 780. If the view is wider than the screen, the
                        // right check runs last and sets left = screen width minus view width.
                        if (leftMargin < 0) {
                            leftMargin = 0;
                            rightMargin = mScreenWidth - getWidth();
                        }
                        if (rightMargin < 0) {
                            rightMargin = 0;
                            leftMargin = mScreenWidth - getWidth();
                        }
                        if (bottomMargin < 0) {
                            bottomMargin = 0;
                            topMargin = mScreenHeight - getHeight();
                        }
                        if (topMargin < 0) {
                            topMargin = 0;
                            bottomMargin = mScreenHeight - getHeight();
                        }

                        mainLayoutParam.leftMargin = leftMargin;
                        mainLayoutParam.rightMargin = rightMargin;
                        mainLayoutParam.bottomMargin = bottomMargin;
                        mainLayoutParam.topMargin = topMargin;

                        setLayoutParams(mainLayoutParam);
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration is paired with attach and detach, so the onEventMainThread handlers below
        // receive events only while the view is attached to a window.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * The guide is removed and the field cleared, so every later null check skips it.
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideGuiEvent event) {
        if (controlGuiView != null) {
            rootlayout.removeView(controlGuiView);
            controlGuiView = null;
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideRunEvent event) {
        if (controlRunView != null && controlRunView.getVisibility() == VISIBLE) {
            controlRunView.setVisibility(GONE);
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideHolderViewEvent event) {
        if (handleHolderView != null && handleHolderView.getVisibility() == VISIBLE) {
            handleHolderView.setVisibility(GONE);
        }
    }

    /**
     * Enters run mode: the guide and holder are hidden, the run view is shown, the tag becomes
     * "run", and the script button switches to the stop label and icon. New params move the view
     * back to the top-left.
     */
    public void showControlRunView() {
        if (controlGuiView != null) {
            controlGuiView.setVisibility(GONE);
        }
        if (controlRunView != null) {
            controlRunView.setVisibility(VISIBLE);
        }
        if (handleHolderView != null) {
            handleHolderView.setVisibility(GONE);
        }
        if (floatIcon != null) {
            floatIcon.setTag("run");
            scriptList.setText("停止脚本");
            scriptList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fw_ygj_float_stop_tool_icon, 0, 0);
        }
        mainLayoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mainLayoutParam);
    }

    /**
     * Leaves run mode and restores the "normal" tag with the list label and icon. The holder view
     * and the layout params are left as they are.
     */
    public void hideControlRunView() {
        if (controlGuiView != null) {
            controlGuiView.setVisibility(GONE);
        }
        if (controlRunView != null) {
            controlRunView.setVisibility(GONE);
        }
        if (floatIcon != null) {
            floatIcon.setTag("normal");
            scriptList.setText("脚本列表");
            scriptList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fw_ygj_float_tool_list_icon, 0, 0);
        }
    }

    /**
     * Sizes in pixels come from the resources' display metrics.
     */
    public void setScreenXY() {
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After any configuration change, the view is reset to the top-left, with the screen size
        // re-read.
        repeatLocationLayout();
    }

    //重新定位布局
    private void repeatLocationLayout() {
        setScreenXY();
        mainLayoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayoutParam.leftMargin = 0;
        mainLayoutParam.topMargin = 0;
        CLog.i(YDLManager.class.getSimpleName(), "leftMargin:" + mainLayoutParam.leftMargin + ",topMargin:" + mainLayoutParam.topMargin + ",mScreenWidth:" + mScreenWidth + ",mScreenHeight:" + mScreenHeight + ",getWidth():" + getWidth() + ",getHeight()：" + getHeight());
        setLayoutParams(mainLayoutParam);
    }

    /**
     * Keeps only the left and top margins. The right and bottom margins of the new params start at
     * zero.
     */
    private void updateLayout() {
        int left = mainLayoutParam.leftMargin;
        int top = mainLayoutParam.topMargin;
        // 右侧空间不足时左移
        int currentScreenWidth = ScreenUtil.getCurrentScreenWidth1(getContext());
        // The panel width is taken as a fixed 305 dp, not measured from the view.
        int containSize = ScreenUtil.dip2px(getContext(), 305);// 控件宽度
        int restWidth = currentScreenWidth - left - containSize;
        // If the panel would overflow the right edge, it shifts left by the overflow. On a
        // 1080-pixel screen at density 3, 305 dp is 915 pixels, so left 900 gives rest = -735 and
        // a new left of 165.
        if (restWidth < 0) {
            left += restWidth;
        }

        mainLayoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayoutParam.leftMargin = left;
        mainLayoutParam.topMargin = top;
        setLayoutParams(mainLayoutParam);
    }
}
