/*
 * Shows a non-cancelable loading dialog that makes sure the game described by a TopicInfo is
 * installed in the VirtualCore virtual space, then launches it. initData turns the topic into a
 * GameInfo and calls startRunCheck, which checks installation off the UI thread. If the game is
 * missing, the APK is either read from its saved file (isExist) or first downloaded through
 * RunDownLoadView; addApp installs it, handleOptApp optimises it and pads the wait, and runApp
 * starts the launch intent. If the game is installed, runPXKJVirtualApp loads its stored data,
 * deleting and reinstalling from the alternate path when that data is flagged as an error. A
 * single static instance is tracked, failures show a toast and close it, and addType records
 * whether the current install came from that error-reinstall path.
 */
package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.ui.view.RunDownLoadView;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadingAppDialog;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.PXKJLoadingImageView;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class TopicCollLoadingAppDialog extends CommonDialog {

    /**
     * The dialog most recently created through showDialog; dismissDialog nulls it, so the static
     * methods track at most one instance, and it holds the Activity context until cleared.
     */
    private static TopicCollLoadingAppDialog dialog;

    private PXKJLoadingImageView loadingImageView;
    private TextView tvCancle;
    private TextView tvRetry;
    private LinearLayout llLoadingTips;
    LinearLayout llTips;
    LinearLayout llBtn;
    /**
     * Download view that startRunCheck configures with setInfo and a callback and then triggers
     * through its own onClick; its callbacks report download completion or failure.
     */
    private RunDownLoadView tvLoadingProcess;
    private TopicInfo mTopicInfo;
    GameInfo mGameInfo;
    /**
     * Stored package data for the local game package; runApp reads its fastOpen flag and
     * packageName, and acquires it again if it was still null from initData.
     */
    private PackageAppData appModel;
    private Activity mParentActivity;
    /**
     * When true, the APK is expected to already exist at the save dir plus save name of
     * defaultApkDownloadInfo, so no download is started.
     */
    private boolean isExist;
    /**
     * Gives the APK path (save dir and save name joined with no separator added) and is also the
     * input handed to the download view.
     */
    ApkDownloadInfo defaultApkDownloadInfo;

    AppRepository mRepo;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * constructor only stores inputs and the work starts in initData.
     */
    public TopicCollLoadingAppDialog(Context context, TopicInfo topicInfo,boolean isExist1,ApkDownloadInfo defaultApkDownloadInfo1) {
        super(context, R.style.NoTitleDialog);
        mParentActivity = (Activity) context;
        this.mTopicInfo = topicInfo;
        isExist = isExist1;
        this.defaultApkDownloadInfo = defaultApkDownloadInfo1;

    }

    /**
     * Any earlier dialog is dismissed before the new one replaces it. A freshly built dialog is
     * not yet showing, so show() runs on every call.
     */
    public static void showDialog(Context context, TopicInfo topicInfo,boolean isExist,ApkDownloadInfo defaultApkDownloadInfo) {
        if (dialog == null) {
            dialog = new TopicCollLoadingAppDialog(context, topicInfo,isExist,defaultApkDownloadInfo);
        } else {
            dismissDialog();
            dialog = new TopicCollLoadingAppDialog(context, topicInfo,isExist,defaultApkDownloadInfo);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The static reference is cleared even when the overridden dismiss skipped closing because the
     * activity was finishing, so later calls become no-ops.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * No dismissal is attempted when the parent activity is null or already finishing; the window
     * is then left to go away with the activity.
     */
    @Override
    public void dismiss() {
        if (mParentActivity == null || mParentActivity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close it; only the cancel button or the end of
        // the flow (success or failure) closes it.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_dialog_loading_app_layout);
        tvLoadingProcess = (RunDownLoadView) findViewById(R.id.tv_loading_process);
        llTips = (LinearLayout) findViewById(R.id.ll_tips);
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        tvRetry = (TextView) findViewById(R.id.tv_retry);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        loadingImageView = (PXKJLoadingImageView) findViewById(R.id.id_progress1);
        llLoadingTips = (LinearLayout) findViewById(R.id.ll_loading_tips);
        // The loading tips block stays hidden for this dialog; only llTips and llBtn are toggled
        // later.
        llLoadingTips.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Repository used to parse the APK file, load stored virtual app data, and add or remove
        // virtual apps.
        mRepo = new AppRepository(BaseApplication.getInstance());
        mGameInfo = topicConverToGame(mTopicInfo);
        // acquire may return null when no data is stored for the package; the log then prints
        // true.
        appModel = PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage);
        CLog.i(LoadingAppDialog.class.getSimpleName(), "appModel:" + (appModel == null));
        startRunCheck();
    }

    @Override
    public void initListener() {
        // Cancel only closes the dialog; background work already started keeps running, and its
        // later dismissDialog calls find the static reference null and do nothing.
        tvCancle.setOnClickListener(v -> dismissDialog());

        tvRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry runs only when the network is available. It restores the loading state
                // (buttons hidden, tips and spinner shown) and reruns the whole check from the
                // install test onward.
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    llBtn.setVisibility(View.GONE);
                    llTips.setVisibility(View.VISIBLE);
                    loadingImageView.setVisibility(View.VISIBLE);
                    startRunCheck();
                } else ToastUtil.showToast(BaseApplication.getInstance(), "当前没有网络，请联网后重试");
            }
        });
    }

    /**
     * 1 for a normal install, 2 while the error path is replacing a broken install; failure and
     * completion handlers set it back to 1. It is volatile because background tasks and callbacks
     * both write it.
     */
    private volatile int addType = 1;

    /**
     * The installation check runs in the background, and its done callback chooses the branch:
     * reinstall from the existing file, download and then install, or launch the installed copy.
     */
    protected void startRunCheck() {

        VUiKit.defer().when(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 1");
                return VirtualCore.get().isAppInstalled(mGameInfo.localGamePackage);
            }
        }).done(new DoneCallback<Boolean>() {
            @Override
            public void onDone(Boolean result) {
                if (!result){

                    if (isExist){

                        // Example: save dir "/sdcard/dl/" and save name "game.apk" give
                        // "/sdcard/dl/game.apk"; a save dir without a trailing slash would be
                        // joined directly to the name.
                        mRepo.getStorageApp(VirtualCore.get().getContext() , defaultApkDownloadInfo.getSaveDir() + defaultApkDownloadInfo.getSaveName()).done(new DoneCallback<AppInfo>() {
                            @Override
                            public void onDone(AppInfo appInfo) {
                                if (appInfo != null) {
                                    LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 2");
                                    // AppInfoLite carries the package name, APK path, fastOpen
                                    // flag and game info into addApp.
                                    AppInfoLite appInfoLite = new AppInfoLite(appInfo.packageName, appInfo.path, appInfo.fastOpen, mGameInfo);
                                    addApp(appInfoLite);
                                } else {
                                    LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 3");
                                    ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                    dismissDialog();
                                }
                            }
                        }).fail(new FailCallback<Throwable>() {
                            @Override
                            public void onFail(Throwable throwable) {
                                throwable.printStackTrace();
                                ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                dismissDialog();
                            }
                        });
                    }else {
                        // In the download branch, callBack runs after the download and parses the
                        // file exactly as the isExist branch does. fail does not close the dialog;
                        // it swaps the tips for the retry and cancel buttons.
                        tvLoadingProcess.setInfo(defaultApkDownloadInfo, new RunDownLoadView.CollRunCallback() {
                            @Override
                            public void callBack() {
                                CLog.i(TopicCollLoadingAppDialog.class.getSimpleName(), "TopicCollLoadingAppDialog - 16:[" + defaultApkDownloadInfo.getSaveDir() + defaultApkDownloadInfo.getSaveName() + "]");
                                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 16:[" + defaultApkDownloadInfo.getSaveDir() + defaultApkDownloadInfo.getSaveName()+"]");
                                mRepo.getStorageApp(BaseApplication.getInstance() , defaultApkDownloadInfo.getSaveDir() + defaultApkDownloadInfo.getSaveName()).done(new DoneCallback<AppInfo>() {
                                    @Override
                                    public void onDone(AppInfo appInfo) {
                                        if (appInfo != null) {
                                            LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 17");
                                            AppInfoLite appInfoLite = new AppInfoLite(appInfo.packageName, appInfo.path, appInfo.fastOpen, mGameInfo);
                                            addApp(appInfoLite);
                                        } else {
                                            LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 18");
                                            ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                            dismissDialog();
                                        }
                                    }
                                }).fail(new FailCallback<Throwable>() {
                                    @Override
                                    public void onFail(Throwable throwable) {
                                        throwable.printStackTrace();
                                        LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 161:"+throwable.getMessage());
                                        ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                        dismissDialog();
                                    }
                                });
                            }

                            @Override
                            public void fail() {
                                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 下载失败");
                                llBtn.setVisibility(View.VISIBLE);
                                llTips.setVisibility(View.GONE);
                            }
                        });
                        // The click is issued after setInfo so the download starts with the
                        // callback already registered.
                        tvLoadingProcess.onClick(tvLoadingProcess);
                    }

                }else {
                    // The game is already installed, so installation is skipped and the stored
                    // data goes straight to launching.
                    runPXKJVirtualApp(mGameInfo.localGamePackage);
                }
            }
        });

    }

    /**
     * Loads the stored AppData for pkg, then either launches it or, when it is flagged as an
     * error, removes it and reinstalls it through addApp.
     */
    private void runPXKJVirtualApp(String pkg) {
        mRepo.getVirtualApp(pkg).done(new DoneCallback<AppData>() {
            @Override
            public void onDone(final AppData result) {
                // This is captured before the background work so the final done callback knows to
                // leave the dialog open; on the error path the addApp chain closes it instead.
                final boolean errorPath = result != null && result.isErrorMsg();
                VUiKit.defer().when(new Runnable() {
                    @Override
                    public void run() {
                        LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 19");
                        if (result == null) {
                            // A null result throws, so control goes to the fail callback below,
                            // which shows the toast and closes the dialog.
                            throw new IllegalStateException();
                        }
                        if (result.isErrorMsg()) {
                            LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 20");//错误情况下，需要删除VA
                            // The deletion runs as its own deferred task, and this runnable
                            // returns as soon as it is scheduled, so the outer done fires without
                            // waiting for the delete or the reinstall.
                            VUiKit.defer().when(new Callable<Boolean>() {
                                @Override
                                public Boolean call() throws Exception {
                                    LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 21");
                                    addType = 2;
                                    return vaDeleteApp(result);
                                }
                            }).done(new DoneCallback<Boolean>() {
                                @Override
                                public void onDone(Boolean result2) {
                                    LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 22");
                                    if (result2) {
                                        LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 23");
                                        //原来的VA已删除，切换路径后通过addApp重新添加
                                        String appPath = result.getAppPath();
                                        // The APK path is swapped between the two install slots:
                                        // ".../com.game-1/base.apk" becomes
                                        // ".../com.game-2/base.apk" and the reverse. A path
                                        // containing neither marker is reused unchanged.
                                        if (appPath.contains("-1/")) {
                                            appPath = appPath.replace("-1/", "-2/");
                                        } else if (appPath.contains("-2/")) {
                                            appPath = appPath.replace("-2/", "-1/");
                                        }

                                        result.setAppPath(appPath);
                                        result.setIsErrorMsg(false);
                                        // fastOpen is passed as true for this reinstall,
                                        // regardless of the original app's flag.
                                        AppInfoLite appInfoLite = new AppInfoLite(result.getPackageName(), appPath, true, result.getGameInfo());
                                        addApp(appInfoLite);
                                    } else {
                                        LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 24");
                                        ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                        dismissDialog();
                                    }
                                }
                            }).fail(new FailCallback<Throwable>() {
                                @Override
                                public void onFail(Throwable throwable) {
                                    addType = 1;
                                    ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                    dismissDialog();
                                }
                            });

                        } else {
                            LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 25");
                            result.setGameInfo(mGameInfo);
                            // runApp runs inside this background runnable; the outer done callback
                            // then closes the dialog because errorPath is false.
                            runApp(result);
                        }
                    }
                }).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        if (!errorPath) {
                            dismissDialog();
                        }
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable result) {
                        ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                        dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * PackageAppData is removed for user 0. Any other AppData is cast to MultiplePackageAppData
     * and removed for its own userId, so a different subtype would throw ClassCastException.
     */
    protected boolean vaDeleteApp(AppData appModel) {
        boolean succeed;
        if (appModel instanceof PackageAppData) {
            succeed = mRepo.removeVirtualApp(((PackageAppData) appModel).packageName, 0);
        } else {
            succeed = mRepo.removeVirtualApp(((MultiplePackageAppData) appModel).appInfo.packageName, ((MultiplePackageAppData) appModel).userId);
        }
        return succeed;
    }


    /**
     * Installs the app and then hands the resulting data to handleOptApp. If the package already
     * exists for user 0, it is installed for a further virtual user instead; otherwise it is
     * freshly added from the APK path.
     */
    protected void addApp(final AppInfoLite info) {
        LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 4");
        class AddResult {
            private PackageAppData appData;
            private int userId;
            private boolean justEnableHidden;
        }
        // Local holder shared by the background runnable and the later callbacks, since anonymous
        // classes can only capture final references.
        final AddResult addResult = new AddResult();

        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 5");
                // Only user 0 is queried; a non-null result means the package is already installed
                // and only needs enabling for another user.
                InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
                addResult.justEnableHidden = installedAppInfo != null;
                if (addResult.justEnableHidden) {
                    int[] userIds = installedAppInfo.getInstalledUsers();
                    // Picks the first index whose installed user id does not match it. Installed
                    // users [0,1,3] give userId 2; [0,1,2] has no gap and gives the length, 3.
                    int userId = userIds.length;
                    for (int i = 0; i < userIds.length; i++) {
                        if (userIds[i] != i) {
                            userId = i;
                            break;
                        }
                    }
                    addResult.userId = userId;
                    // When that user does not exist, one is created and named from the id plus
                    // one, so userId 2 yields "Space 3"; the new user's id is not compared with
                    // userId.
                    if (VUserManager.get().getUserInfo(userId) == null) {
                        String nextUserName = "Space " + (userId + 1);
                        VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, VUserInfo.FLAG_ADMIN);
                        if (newUserInfo == null) {
                            throw new IllegalStateException();
                        }
                    }
                    boolean success = VirtualCore.get().installPackageAsUser(userId, info.packageName);
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 3");
                    if (!success) {
                        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 4");
                        throw new IllegalStateException();
                    }
                } else {
                    // Fresh install from info.path; a result that is not successful throws so the
                    // fail callback shows the toast and closes the dialog.
                    InstallResult res = mRepo.addVirtualApp(info);
                    if (!res.isSuccess) {
                        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 5");
                        throw new IllegalStateException();
                    }
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 6");
                if (addType == 2) {
                    LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 7");
                }
                addType = 1;
                ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                dismissDialog();
            }
        }).then(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 8");
                addResult.appData = PackageAppDataStorage.get().acquire(info.packageName);
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 9");
                // Only an existing install placed for a non-zero user is wrapped as
                // MultiplePackageAppData, and that path skips preOpt. A gap at index 0 yields
                // userId 0 and takes the single-package path with optimisation.
                boolean multipleVersion = addResult.justEnableHidden && (addResult.userId != 0);
                if (!multipleVersion) {
                    PackageAppData appData = addResult.appData;
                    appData.isLoading = true;
                    appData.setGameInfo(info.gameInfo);
                    handleOptApp(appData, info.packageName, true);
                } else {
                    MultiplePackageAppData data = new MultiplePackageAppData(addResult.appData, addResult.userId);
                    data.isLoading = true;
                    data.setGameInfo(info.gameInfo);
                    handleOptApp(data, info.packageName, false);
                }
            }
        });
    }

    /**
     * When needOpt is set, the package is pre-optimised in the background, and the task is padded
     * to take at least 1500 ms in total. For example, a 400 ms preOpt sleeps 1100 ms more, while a
     * 2000 ms preOpt does not sleep.
     */
    protected void handleOptApp(final AppData data, final String packageName, final boolean needOpt) {
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 10");
                long time = System.currentTimeMillis();
                if (needOpt) {
                    try {
                        VirtualCore.get().preOpt(packageName);
                    } catch (IOException e) {
                        // An IOException from preOpt is only printed, so the flow still proceeds
                        // to launch.
                        e.printStackTrace();
                    }
                }
                time = System.currentTimeMillis() - time;
                if (time < 1500) {
                    try {
                        Thread.sleep(1500 - time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 11");
                if (addType == 2) {
                    LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 12");
                }
                ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                addType = 1;
                dismissDialog();
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 13");
                //安装完成之后，再次设置正常标志
                if (data instanceof PackageAppData) {
                    ((PackageAppData) data).isLoading = false;
                    ((PackageAppData) data).isFirstOpen = true;
                } else if (data instanceof MultiplePackageAppData) {
                    ((MultiplePackageAppData) data).isLoading = false;
                    ((MultiplePackageAppData) data).isFirstOpen = true;
                }
                if (addType == 1) {
                }
                // The launch runs as a separate background task; its done callback closes the
                // dialog and its fail callback shows the retry toast and closes it.
                VUiKit.defer().when(new Runnable() {
                    @Override
                    public void run() {
                        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 15");
                        data.setGameInfo(mGameInfo);
                        runApp(data);
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable result) {
                        CLog.i(TopicCollLoadingAppDialog.class.getSimpleName(), "fail:" + result.getMessage());
                        ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                        dismissDialog();
                    }
                }).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {

                        dismissDialog();
                    }
                });
                // This reset runs right after the launch task is scheduled, not after runApp
                // finishes.
                addType = 1;
            }
        });
    }

    /**
     * Launches the package under userId 0, or under the MultiplePackageAppData user. Both callers
     * run it inside a deferred runnable, so any exception thrown here reaches that runnable's fail
     * callback, which shows the toast and closes the dialog.
     */
    protected void runApp(AppData data) {
        LogRecordUtils.writePXKJMsgToFile("TopicCollLoadingAppDialog - 14");
        // The stored data is re-acquired because initData may have run before the package was
        // installed.
        if (appModel == null) {
            appModel = PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage);
        }
        int userId = 0;
        data.setGameInfo(mGameInfo);
        if (data instanceof PackageAppData) {
            PackageAppData appData1 = ((PackageAppData) data);
            appData1.isFirstOpen = false;
        } else if (data instanceof MultiplePackageAppData) {
            MultiplePackageAppData appData2 = ((MultiplePackageAppData) data);
            appData2.isFirstOpen = false;
            userId = appData2.userId;
        }
        final Intent intent = VirtualCore.get().getLaunchIntent(data.getPackageName(), userId);
        // The UI callback fires when the launched app opens; it forwards the package and user to
        // the script service and closes the dialog.
        VirtualCore.get().setUiCallback(intent, mUiCallback);

        // Packages listed in TencentSupport.TENCENT_APP skip this script service initialisation;
        // the PKG notification below is sent for every package.
        if (!TencentSupport.TENCENT_APP.contains(data.getPackageName())) {
            IntentUtil.toScriptServiceInitForPxkj(getContext(), data.getGameInfo(),
                    5);
        }

        // Pre-optimisation runs here only when the stored data lacks fastOpen; any exception is
        // printed and the launch still continues.
        if (!appModel.fastOpen) {
            try {
                VirtualCore.get().preOpt(appModel.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), mGameInfo.localGamePackage, userId, 9);
        VActivityManager.get().startActivity(intent, userId);


    }

    /**
     * Stored as a final field so the same callback instance is registered for each launch intent
     * built in runApp.
     */
    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), packageName, userId, 9);
            dismissDialog();
        }
    };

    /**
     * Maps topic fields onto a new GameInfo with Weights fixed to "0". localGamePackage, taken
     * from Package2, is the key used for install checks, data lookup and launching.
     */
    protected GameInfo topicConverToGame(TopicInfo topicInfo) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.GameId = topicInfo.getTopicID();
        gameInfo.GameIco = topicInfo.getImgPath();
        gameInfo.localGameName = topicInfo.localAppName;
        gameInfo.GameName = topicInfo.getTopicName();
        gameInfo.MatchKey = topicInfo.getPackage();
        gameInfo.Package = topicInfo.PackageNames;
        gameInfo.Weights = "0";
        gameInfo.localGamePackage = topicInfo.Package2;
        return gameInfo;
    }
}
