/*
 * Each public field that is not null is sent by BaseRequestInfo.fields() under its own name, after
 * the channel that the base class sets.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;

/** An application for account protection: the game account and why, and who applies from where. */
public class CheckInsureRequestInfo extends BaseRequestInfo {
    public String GameName;
    public String ChannelName;
    public String GameAccount;
    public String MonthlyConsumeMoney;
    public String GameVIPLevel;
    public String MobilePhone;
    public String Email;
    public String Reasons;
    public String ScreenshotImgs;
    public String DeviceType = "android";
    public String VersionName = "";
    public String ProposerUCID = LoginManager.getInstance().getUCID();
    public String IMEI = "";
    /**
     * Field initializers run after the base constructor, so Channel is already set here and
     * ProductChannelKey repeats it.
     */
    public String ProductChannelKey = Channel;

    public CheckInsureRequestInfo() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            // If there is no application instance, the NullPointerException lands in the catch and
            // VersionName stays empty.
            VersionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A package's versionName may be null, and fields() drops null fields; an empty string
        // keeps the parameter sent.
        if (VersionName == null) {
            VersionName = "";
        }
    }
}
