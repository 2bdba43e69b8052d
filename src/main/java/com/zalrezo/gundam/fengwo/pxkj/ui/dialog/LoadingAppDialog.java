/*
 * Shows a progress dialog that the user cannot cancel, makes sure a game package is installed
 * inside VirtualCore, and then launches it. initData turns the topic into a GameInfo and waits for
 * PackageAppDataStorage to load that package. startRunCheck then picks one of three paths: a first
 * install, a remove-and-reinstall of an entry flagged as errored, or a direct launch. Installs run
 * through addApp and then handleOptApp, each doing its work in VUiKit.defer() and ticking the
 * init, loading or starting indicator as it finishes; runApp sends the launch intent. A single
 * instance lives in a static field, and every failure path ends in dismissDialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.inf.Callback;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;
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

public class LoadingAppDialog extends BaseDialog {
    public GameInfo mGameInfo;
    public AppData mAppData;
    public TopicInfo mTopicInfo;
    /**
     * Created in initData before any package lookup, so every repository call in the launch chain
     * relies on initData having run first.
     */
    public AppRepository mRepo;
    /**
     * Filled once storage finishes acquiring the package; runApp reloads it if still null and
     * reads its fastOpen flag and packageName.
     */
    public PackageAppData appModel;
    /**
     * The one live dialog; showDialog replaces it and dismissDialog clears it.
     */
    private static LoadingAppDialog dialog;
    /**
     * Set by casting the constructor context, and read by dismiss to decide whether the window may
     * be closed.
     */
    private Activity mParentActivity;
    private ImageView ivInit;
    private ImageView ivLoding;
    private ImageView ivStarting;
    private TextView tvInit;
    private TextView tvLoading;
    private TextView tvStarting;
    /**
     * Registered against the launch intent in runApp; when VirtualCore reports the app opened, it
     * passes the package and user id to the script service with code 9 and closes the dialog.
     */
    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), packageName, userId, 9);
            dismissDialog();
        }
    };
    // 1 = fresh install, 2 = reinstall after removing a broken copy
    private volatile int addType = 1;

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException before the
     * dialog exists.
     */
    public LoadingAppDialog(Context context, TopicInfo topicInfo) {
        super(context, R.style.NoTitleDialog);
        mTopicInfo = topicInfo;
        mParentActivity = (Activity) context;
    }

    /**
     * Any earlier dialog is dismissed and dropped before a new one is built, so at most one
     * instance is referenced statically; a freshly built dialog is never showing, so show() is
     * reached on every call.
     */
    public static void showDialog(Context context, TopicInfo topicInfo) {
        if (dialog == null) {
            dialog = new LoadingAppDialog(context, topicInfo);
        } else {
            dismissDialog();
            dialog = new LoadingAppDialog(context, topicInfo);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The static reference is cleared even when dismiss declines to close the window, and a second
     * call is a no-op because the field is already null.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The window is closed only while the parent activity is present and not finishing; otherwise
     * the call does nothing.
     */
    @Override
    public void dismiss() {
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, the back key cannot close the dialog, so it ends only through the
        // dismissDialog paths in the launch chain.
        setCancelable(false);
    }

    /**
     * Binds three icon and label pairs, one per stage, that the through methods later mark as
     * done.
     */
    @Override
    public void initView() {
        setContentView(R.layout.pxkj_dialog_loading_app_layout);
        this.ivInit = (ImageView) findViewById(R.id.iv_pxkj_init);
        this.ivLoding = (ImageView) findViewById(R.id.iv_pxkj_loading);
        this.ivStarting = (ImageView) findViewById(R.id.iv_pxkj_starting);
        this.tvInit = (TextView) findViewById(R.id.tv_pxkj_init);
        this.tvLoading = (TextView) findViewById(R.id.tv_pxkj_loading);
        this.tvStarting = (TextView) findViewById(R.id.tv_pxkj_starting);
    }

    /**
     * mRepo and mGameInfo must be set before acquire, because the callback reads
     * mGameInfo.localGamePackage; if loading the package data fails, the dialog simply closes.
     */
    @Override
    public void initData() {
        this.mRepo = new AppRepository(BaseApplication.getInstance());
        this.mGameInfo = topicConverToGame(this.mTopicInfo);
        PackageAppDataStorage.get().acquire(this.mGameInfo.localGamePackage, new Callback<PackageAppData>() {
            @Override
            public void callback(PackageAppData packageAppData) {
                // appModel is re-read through the synchronous acquire overload rather than taken
                // from the callback argument.
                appModel = PackageAppDataStorage.get().acquire(mGameInfo.localGamePackage);
                startRunCheck();
            }

            @Override
            public void callbackFaild() {
                dismissDialog();
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Marks the init stage as passed by stopping its animation, swapping in the done icon and
     * recolouring the label; throughLoading and throughStarting do the same for their stages, and
     * addApp, handleOptApp and the final launch call them in that order.
     */
    private void throughInit() {
        this.ivInit.clearAnimation();
        this.ivInit.setImageResource(R.drawable.fw_float_loading_content_img_right);
        this.tvInit.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.pxkj_through_loading_app));
    }

    private void throughLoading() {
        this.ivLoding.clearAnimation();
        this.ivLoding.setImageResource(R.drawable.fw_float_loading_content_img_right);
        this.tvLoading.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.pxkj_through_loading_app));
    }

    private void throughStarting() {
        this.ivStarting.clearAnimation();
        this.ivStarting.setImageResource(R.drawable.fw_float_loading_content_img_right);
        this.tvStarting.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.pxkj_through_loading_app));
    }

    /**
     * Checks on a worker whether the package is installed in VirtualCore, then either installs it
     * from the device copy or inspects the existing virtual entry.
     */
    protected void startRunCheck() {
        VUiKit.defer().when(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return VirtualCore.get().isAppInstalled(mGameInfo.localGamePackage);
            }
        }).done(new DoneCallback<Boolean>() {
            @Override
            public void onDone(final Boolean result) {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "第一步：" + result);
                // Not installed: build an AppInfoLite from the package on the device; a null
                // result or any exception ends with a toast and a closed dialog.
                if (!result) {
                    VUiKit.defer().when(new Callable<AppInfoLite>() {
                        @Override
                        public AppInfoLite call() throws Exception {
                            AppInfo appInfo = mRepo.convertPackageInfoToSingleAppData(BaseApplication.getInstance(), mGameInfo.localGamePackage, true);
                            CLog.i(LoadingAppDialog.class.getSimpleName(), "第二步：" + (appInfo == null));
                            if (appInfo == null) {
                                return null;
                            }
                            AppInfoLite appInfoLite = new AppInfoLite(appInfo.packageName, appInfo.path, appInfo.fastOpen, appInfo.gameInfo);
                            CLog.i(LoadingAppDialog.class.getSimpleName(), "第三步：" + (appInfoLite == null));
                            return appInfoLite;
                        }
                    }).done(new DoneCallback<AppInfoLite>() {
                        @Override
                        public void onDone(AppInfoLite info) {
                            CLog.i(LoadingAppDialog.class.getSimpleName(), "第四步：" + (info == null));
                            if (info == null) {
                                ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                dismissDialog();
                            } else {
                                addApp(info);
                            }
                        }
                    }).fail(new FailCallback<Throwable>() {
                        @Override
                        public void onFail(Throwable t) {
                            ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                            dismissDialog();
                        }
                    });
                } else {
                    // Installed: fetch the stored virtual entry to learn whether it is usable or
                    // flagged as errored.
                    mRepo.getVirtualApp(mGameInfo.localGamePackage).done(new DoneCallback<AppData>() {
                        @Override
                        public void onDone(final AppData result) {
                            // Computed before the deferred work so the done callback below knows
                            // that, in the reinstall case, the later addApp chain, not this step,
                            // closes the dialog.
                            final boolean reinstall = result != null && result.isErrorMsg();
                            VUiKit.defer().when(new Runnable() {
                                @Override
                                public void run() {
                                    CLog.i(LoadingAppDialog.class.getSimpleName(), "getVirtualApp：" + (result == null));
                                    if (result != null) {
                                        if (result.isErrorMsg()) {
                                            VUiKit.defer().when(new Callable<Boolean>() {
                                                @Override
                                                public Boolean call() throws Exception {
                                                    // Set on the worker before removal, so handleOptApp
                                                    // skips its success log line for this reinstall.
                                                    addType = 2;
                                                    return vaDeleteApp(result);
                                                }
                                            }).done(new DoneCallback<Boolean>() {
                                                @Override
                                                public void onDone(Boolean result2) {
                                                    if (result2) {
                                                        String path = result.getAppPath();
                                                        // The install path flips between its -1/ and -2/
                                                        // forms, for example ".../pkg-1/base.apk" becomes
                                                        // ".../pkg-2/base.apk" and the reverse; a path with
                                                        // neither marker is reused unchanged.
                                                        if (path.contains("-1/")) {
                                                            path = path.replace("-1/", "-2/");
                                                        } else if (path.contains("-2/")) {
                                                            path = path.replace("-2/", "-1/");
                                                        }
                                                        result.setAppPath(path);
                                                        result.setIsErrorMsg(false);
                                                        // The reinstall reuses the stored package name and
                                                        // game info and always passes fastOpen as true.
                                                        AppInfoLite info = new AppInfoLite(result.getPackageName(), path, true, result.getGameInfo());
                                                        addApp(info);
                                                        return;
                                                    }
                                                    ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                                    dismissDialog();
                                                }
                                            }).fail(new FailCallback<Throwable>() {
                                                @Override
                                                public void onFail(Throwable t) {
                                                    ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                                                    dismissDialog();
                                                }
                                            });
                                            return;
                                        } else {
                                            // A healthy entry is launched directly; here runApp
                                            // runs on the deferred worker thread.
                                            result.setGameInfo(mGameInfo);
                                            runApp(result);
                                            return;
                                        }
                                    } else {
                                        // A missing entry raises an exception so the fail callback
                                        // below shows the toast and closes the dialog.
                                        throw new IllegalStateException();
                                    }
                                }
                            }).done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void res) {
                                    // In the direct-launch path this closes the dialog right after
                                    // runApp; in the reinstall path the dialog stays open for
                                    // addApp.
                                    if (!reinstall) {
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
            }
        });
    }

    /**
     * A PackageAppData is removed for user 0; any other AppData is cast to MultiplePackageAppData
     * and removed for its own user id, so another subtype would throw ClassCastException inside
     * the calling Callable and reach its fail callback.
     */
    protected boolean vaDeleteApp(AppData data) {
        boolean ret;
        if (data instanceof PackageAppData) {
            ret = this.mRepo.removeVirtualApp(((PackageAppData) data).packageName, 0);
        } else {
            MultiplePackageAppData appData = (MultiplePackageAppData) data;
            ret = this.mRepo.removeVirtualApp(appData.appInfo.packageName, appData.userId);
        }
        return ret;
    }

    /**
     * Installs in three chained phases: a background install, a storage lookup of the installed
     * package, then handing the data to handleOptApp on the done callback.
     */
    protected void addApp(final AppInfoLite info) {
        throughInit();
        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 1");
        // Holder for results, because the anonymous callbacks can only capture final locals; the
        // background phase fills justEnableHidden and userId, the then phase fills appData.
        final class AddResult {
            private boolean justEnableHidden;
            private int userId;
            private PackageAppData appData;
        }
        final AddResult addResult = new AddResult();
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 2");
                // Presence for user 0 decides between cloning the package into another virtual
                // user and a full install.
                InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
                addResult.justEnableHidden = installedAppInfo != null;
                if (addResult.justEnableHidden) {
                    // Picks the first installed-user slot whose value differs from its index, else
                    // the count; for users [0, 1, 3] the loop stops at index 2 and gives 2, while
                    // [0, 1, 2] gives 3.
                    int[] userIds = installedAppInfo.getInstalledUsers();
                    int nextUserId = userIds.length;
                    for (int i = 0; i < userIds.length; i++) {
                        if (userIds[i] != i) {
                            nextUserId = i;
                            break;
                        }
                    }
                    addResult.userId = nextUserId;

                    // A missing virtual user is created as "Space N" with N one above the id, for
                    // id 2 that is "Space 3"; a null result aborts the install.
                    if (VUserManager.get().getUserInfo(nextUserId) == null) {
                        //user not exist, create it automatically.
                        String nextUserName = "Space " + (nextUserId + 1);
                        VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, VUserInfo.FLAG_ADMIN);
                        if (newUserInfo == null) {
                            throw new IllegalStateException();
                        }
                    }
                    // A failed per-user install throws, which routes to the fail callback.
                    boolean success = VirtualCore.get().installPackageAsUser(nextUserId, info.packageName);
                    CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 3");
                    if (!success) {
                        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 4");
                        throw new IllegalStateException();
                    }
                } else {
                    // A full install goes through the repository; an unsuccessful InstallResult
                    // throws so the same fail callback runs.
                    InstallResult res = mRepo.addVirtualApp(info);
                    if (!res.isSuccess) {
                        CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 5");
                        throw new IllegalStateException();
                    }
                }
            }
        }).fail(new FailCallback<Throwable>() {
            // Any exception in the background phase resets addType, writes the package name to the
            // log file and closes the dialog.
            @Override
            public void onFail(Throwable result) {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 6");
                if (addType == 2) {

                }
                addType = 1;
                LogRecordUtils.writePXKJMsgToFile("1 - 添加出现异常：" + info.packageName);
                dismissDialog();
            }
        }).then(new DoneCallback<Void>() {
            // jdeferred runs done callbacks in the order they were added, so appData is loaded
            // here before the following callback reads it.
            @Override
            public void onDone(Void res) {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 7：" + Thread.currentThread().getName());
                addResult.appData = PackageAppDataStorage.get().acquire(info.packageName);
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void res) {
                throughLoading();
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 8");
                // Only a clone into a user other than 0 is treated as a second copy; a first
                // install, or a clone that landed on user 0, is wrapped as a plain PackageAppData
                // and the only one with needOpt true.
                boolean multipleVersion = addResult.justEnableHidden && addResult.userId != 0;
                if (!multipleVersion) {
                    PackageAppData data = addResult.appData;
                    data.isLoading = true;
                    data.setGameInfo(info.gameInfo);
                    handleOptApp(data, info.packageName, true);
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
     * Runs preOpt when asked, then pads the step to at least 1500 ms so the loading stage stays
     * visible; an IOException from preOpt is only printed, so the step still counts as done.
     */
    protected void handleOptApp(final AppData data, final String packageName, final boolean needOpt) {
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 9");
                long time = System.currentTimeMillis();
                if (needOpt) {
                    try {
                        VirtualCore.get().preOpt(packageName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                time = System.currentTimeMillis() - time;
                // For example, a 400 ms preOpt leads to a 1100 ms sleep, while one taking 2000 ms
                // adds no wait.
                if (time < 1500) {
                    try {
                        Thread.sleep(1500 - time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 10");
            }
        }).fail(new FailCallback<Throwable>() {
            // A failure here resets addType, logs the package to file and closes the dialog
            // without a toast.
            @Override
            public void onFail(Throwable result) {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 11");
                if (addType == 2) {

                }
                addType = 1;
                LogRecordUtils.writePXKJMsgToFile("2 - 添加出现异常：" + packageName);
                dismissDialog();
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 12");
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void res) {
                CLog.i(LoadingAppDialog.class.getSimpleName(), "addApp - 12 ---- 1");
                // The data leaves the loading state and is marked as first opened; runApp clears
                // isFirstOpen again just before launching.
                if (data instanceof PackageAppData) {
                    ((PackageAppData) data).isLoading = false;
                    ((PackageAppData) data).isFirstOpen = true;
                } else if (data instanceof MultiplePackageAppData) {
                    ((MultiplePackageAppData) data).isLoading = false;
                    ((MultiplePackageAppData) data).isFirstOpen = true;
                }
                // The success line is written only for fresh installs, since a reinstall set
                // addType to 2.
                if (addType == 1) {
                    LogRecordUtils.writePXKJMsgToFile("添加成功：" + packageName);
                }
                // The launch runs on a worker; success ticks the starting stage and closes the
                // dialog, failure shows a toast and closes it.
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
                        ToastUtil.showToast(BaseApplication.getInstance(), "请重新运行游戏");
                        dismissDialog();
                    }
                }).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void res) {
                        throughStarting();
                        dismissDialog();
                    }
                });
                // addType returns to 1 as soon as the launch is scheduled, not when it finishes.
                addType = 1;
            }
        });
    }

    /**
     * Launches as user 0 unless the data is a MultiplePackageAppData, in which case its userId is
     * used.
     */
    protected void runApp(AppData appData) {
        // appModel may still be null if this runs before storage has filled it, so it is reloaded
        // here.
        if (this.appModel == null) {
            this.appModel = PackageAppDataStorage.get().acquire(this.mGameInfo.localGamePackage);
        }
        int userId = 0;
        appData.setGameInfo(this.mGameInfo);
        CLog.i(LoadingAppDialog.class.getSimpleName(), "runApp - 1");
        if (appData instanceof PackageAppData) {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "runApp - 2");
            ((PackageAppData) appData).isFirstOpen = false;
        } else if (appData instanceof MultiplePackageAppData) {
            CLog.i(LoadingAppDialog.class.getSimpleName(), "runApp - 3");
            MultiplePackageAppData multipleData = (MultiplePackageAppData) appData;
            multipleData.isFirstOpen = false;
            userId = multipleData.userId;
        }
        Intent intent = VirtualCore.get().getLaunchIntent(appData.getPackageName(), userId);
        // The script service init notice with code 5 is skipped for packages in the TENCENT_APP
        // set.
        if (!TencentSupport.TENCENT_APP.contains(appData.getPackageName())) {
            IntentUtil.toScriptServiceInitForPxkj(getContext(), appData.getGameInfo(), 5);
        }
        // The callback is bound to this intent so onAppOpened fires for this launch.
        VirtualCore.get().setUiCallback(intent, this.mUiCallback);
        // preOpt runs only when the stored model lacks fastOpen; any exception is printed and the
        // launch goes ahead.
        if (!this.appModel.fastOpen) {
            try {
                VirtualCore.get().preOpt(this.appModel.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The script service receives the package and user id before the start as well, and again
        // from onAppOpened.
        IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), mGameInfo.localGamePackage, userId, 9);

        // Starts the virtual app's launch activity inside the chosen virtual user.
        VActivityManager.get().startActivity(intent, userId);
    }

    /**
     * Copies topic fields into a new GameInfo with Weights fixed to "0"; localGamePackage, taken
     * from Package2, is the key every later install and launch lookup uses.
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
