/*
 * Lists what the cloud hook home page's presenter can ask of its screen: switching tabs and the
 * settings panel, the script dialog, the order and price details, the shot image and its buttons,
 * the login prompts, and the load states from start to success, failure or empty. The presenter
 * reaches the screen only through these methods, so a new page state needs a method here and in
 * every class that implements it.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * The cloud hook home page as its presenter drives it.
 */
public interface CloudHookHomePageView {
    int getCurIndex();
    void setHookTryTime(boolean isShow, String s);
    void setHeadImg(String gameImage, int display);
    void setImageHolderSize(int display);
    /**
     * Returns the image view itself, so the presenter can load the screenshot into it directly.
     */
    ImageView getShotImageView();
    void hookTitleClick(boolean click, String manageName);
    void setEnableView(boolean show);
    void showShotBtnEnabled(boolean b);
    void loadCloudHomeData();
    void setHookBtnText(String s);
    void setTabSetting();
    void addViewOnSettingView();
    void removeViewOnSettingView();
    void setTabState();
    void changeTab(int index);
    void hideScriptDialog();
    void showScriptDialog();
    boolean isShowScriptDialog();
    void initTabViews();
    void refreshSettingView();
    void setScriptInfo(SZScriptInfo info, String ui, long OrderID, boolean isTry);
    void setHookLogs(List<HookLogInfo> data);
    void initPricePayAccountView();
    void priceView();
    void pricePayView();
    void pricePayAccountView();
    /**
     * setPrice has a String and an int overload; Java picks one at compile time by the argument's
     * type, so an int or Integer argument goes to the int form.
     */
    void setPrice(String price);
    void setPrice(int price);
    void setSGBNum(int num, int FMNum);
    void setAccountAndChannel(String account, String chanle);
    void setCountDown(String text);
    void showLoginGameView(boolean isShow);
    void showNoShotView(boolean isShow);
    void setShotBtnEnable(boolean b);
    void isShowHeadLoginBtn(int visibility);
    void setTabStateText(String text);
    void setHookBtnDisable();
    void setHookBtnClick();
    void showLoginTipLayout();
    void hideLoginTipLayout();
    /**
     * getAgreeSGBPay returns an int while setAgreeCheck takes a boolean, so callers convert
     * between the two.
     */
    int getAgreeSGBPay();
    void setAgreeCheck(boolean isAgreeSGBPay);
    /**
     * These take an int visibility rather than the boolean flag that most setters here use.
     */
    void showOrHideAgreeCheck(int visibility);
    void showOrHideTabSettingView(int visibility);
    void showBackVideoBtn(boolean show);
    void setShowGrayView(boolean show);
    void setTopStopBtnShow(boolean show, boolean enable);
    void setOrderNum(String orderNum, String mOrderType);
    void setRemarkContent(String remark);
    /**
     * Returns the view itself, so the presenter can set or style the order status text directly.
     */
    TextView getOrderStatusTextView();
    void setGameChannel(String channel);
    void setBottomStopOrderShow(boolean show);
    void setEnterGameBtnShow(boolean show);
    void setCardOrder(boolean show);
    void showShotScreenBtn(boolean show);
    void onLoadStart();
    void onLoadFailed();
    void onLoadEmpty();
    void onLoadSuccess();
    View getTitleView();
    void setNoticeMsgNum(Notices notices);
    void isShowNoUseView(boolean isShow);
}
