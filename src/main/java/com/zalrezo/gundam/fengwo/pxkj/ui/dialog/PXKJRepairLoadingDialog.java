/*
 * Repairs a package inside the virtual environment while a non-cancelable loading dialog is shown.
 * It first checks that the package is installed virtually, then loads its app data and removes it.
 * For packages in TencentSupport.TENCENT_APP1 it then re-adds the package from its host install.
 * The outcome is reported through PXKJRepairCallback and a toast. Only one instance is kept in a
 * static field: showDialog replaces any earlier one, and the constructor starts the repair at
 * once, each stage chained through VUiKit.defer() when/done/fail. The end paths dismiss the static
 * dialog only if it is still this instance, so late callbacks from a replaced dialog leave the
 * newer one open.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.util.ToastUtil;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * 修复的dialog
 */
public class PXKJRepairLoadingDialog extends CommonDialog {

    /**
     * Holds the most recently created instance; the repair callbacks compare against it before
     * dismissing.
     */
    private static PXKJRepairLoadingDialog dialog = null;

    /**
     * A new dialog is always built, and any previous one is dismissed first. Because the
     * constructor starts the repair, the work begins even when the dialog is never shown.
     */
    public static void showDialog(Context context, String localPackage, PXKJRepairCallback iCallback) {
        if(dialog == null){
            dialog = new PXKJRepairLoadingDialog(context,localPackage,iCallback);
        }else{
            dismissDialog();
            dialog = new PXKJRepairLoadingDialog(context,localPackage,iCallback);
        }

        // An empty package name is not shown; startRepair has already shown its toast for that
        // case.
        if (!dialog.isShowing() && !TextUtils.isEmpty(localPackage)) {
            dialog.show();
        }
    }

    /**
     * Clearing the static reference after dismissing lets the next showDialog and the identity
     * checks in the callbacks see that no dialog is current.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private Activity mParentActivity;

    private String localPackage;

    private PXKJRepairCallback iCallback;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * startRepair runs here, before show().
     */
    public PXKJRepairLoadingDialog(Context context, String localPackage, PXKJRepairCallback iCallback) {
        super(context, R.style.NoTitleDialog);
        this.mParentActivity = (Activity) context;
        this.localPackage = localPackage;
        this.iCallback = iCallback;
        startRepair();
    }

    public AppRepository mRepo;

    /**
     * The real dismiss is skipped while the parent Activity is finishing, so no window operation
     * is attempted on it then.
     */
    @Override
    public void dismiss() {
        if (this.mParentActivity != null
                && !this.mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses cannot close the dialog; it closes only through the repair's end paths.
        this.setCancelable(false);
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.dialog_comm_small_loading_layout);
    }

    @Override
    public void initData() {
        // The repository is created here, and every later repair stage reads it through mRepo.
        mRepo = new AppRepository(getContext());
    }

    @Override
    public void initListener() {
    }

    /**
     * Stages run in order: check the virtual install, load the AppData, remove it, optionally
     * re-add it, then report. A thrown exception or a failed promise in any stage ends in
     * failCallback.
     */
    private void startRepair() {
        if (TextUtils.isEmpty(localPackage)) {
            // Nothing to repair, so neither callback method is called; only a toast is shown.
            ToastUtil.showToast(BaseApplication.getInstance(),"无需修复");
            dismissDialog();
            return;
        }

        VUiKit.defer().when(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return VirtualCore.get().isAppInstalled(localPackage);
            }
        }).done(new DoneCallback<Boolean>() {
            @Override
            public void onDone(final Boolean result) {
                if (result) {
                    // Runs only when the package is installed virtually; the AppData fetched here
                    // is what gets removed.
                    mRepo.getVirtualApp(localPackage).done(new DoneCallback<AppData>() {
                        @Override
                        public void onDone(AppData result) {
                            VUiKit.defer().when(new Callable<Boolean>() {
                                @Override
                                public Boolean call() throws Exception {
                                    // A null AppData or a failed removal is turned into an
                                    // exception, so the promise fails and the fail callback below
                                    // reports the repair as failed.
                                    if (result == null) {
                                        throw new IllegalStateException();
                                    }
                                    boolean success = vaDeleteApp(result);
                                    if (!success) {
                                        throw new IllegalStateException();
                                    }
                                    return success;
                                }
                            }).done(new DoneCallback<Boolean>() {
                                @Override
                                public void onDone(Boolean result) {
                                    // Only packages in TENCENT_APP1 are reinstalled; for any other
                                    // package, removal alone counts as a successful repair.
                                    if (TencentSupport.TENCENT_APP1.contains(localPackage)) {
                                        VUiKit.defer().when(new Callable<AppInfoLite>() {
                                            @Override
                                            public AppInfoLite call() throws Exception {
                                                // The app info is read from the host-installed
                                                // package; a null result means it is not on the
                                                // device, which takes the branch below.
                                                AppInfo info = mRepo.convertPackageInfoToSingleAppData(BaseApplication.getInstance(), localPackage, true);
                                                return info == null ? null : new AppInfoLite(info.packageName, info.path, info.fastOpen, info.gameInfo);
                                            }
                                        }).done(new DoneCallback<AppInfoLite>() {
                                            @Override
                                            public void onDone(AppInfoLite result) {
                                                // This path calls repairFail but shows the uninstall
                                                // tip instead of the generic failure toast.
                                                if (result == null) {
                                                    if (iCallback != null) {
                                                        iCallback.repairFail();
                                                    }
                                                    if (dialog == PXKJRepairLoadingDialog.this) {
                                                        dismissDialog();
                                                    }
                                                    ToastUtil.showToast(BaseApplication.getInstance(),BaseApplication.getInstance().getResources().getString(R.string.fw_pxkj_app_uninstall_tips));
                                                } else {
                                                    addApp(result);
                                                }
                                            }
                                        }).fail(new FailCallback<Throwable>() {
                                            @Override
                                            public void onFail(Throwable result) {
                                                failCallback();
                                            }
                                        });
                                    } else {
                                        successCallback();
                                    }
                                }
                            }).fail(new FailCallback<Throwable>() {
                                @Override
                                public void onFail(Throwable result) {
                                    failCallback();
                                }
                            });
                        }
                    }).fail(new FailCallback<Throwable>() {
                        @Override
                        public void onFail(Throwable result) {
                            failCallback();
                        }
                    });
                } else {
                    // The package was never added virtually: the dialog closes with a "not added"
                    // toast, and neither callback method is called.
                    if (dialog == PXKJRepairLoadingDialog.this) {
                        dismissDialog();
                    }
                    ToastUtil.showToast(BaseApplication.getInstance(),BaseApplication.getInstance().getResources().getString(R.string.fw_pxkj_app_no_add));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                failCallback();
            }
        });
    }

    /**
     * This is the shared success ending: callback, dismissal only if this is still the current
     * dialog, then the success toast.
     */
    private void successCallback(){
        if (iCallback != null) {
            iCallback.repairSuccess();
        }

        if (dialog == this) {
            dismissDialog();
        }
        ToastUtil.showToast(BaseApplication.getInstance(),BaseApplication.getInstance().getResources().getString(R.string.fw_new_index_game_repair_success));
    }

    /**
     * This is the shared failure ending, mirroring successCallback with repairFail and the failure
     * toast.
     */
    private void failCallback(){
        if (iCallback != null) {
            iCallback.repairFail();
        }

        if (dialog == this) {
            dismissDialog();
        }
        ToastUtil.showToast(BaseApplication.getInstance(),BaseApplication.getInstance().getResources().getString(R.string.fw_new_index_game_repair_failed));
    }

    /**
     * PackageAppData is removed for user 0, and any other AppData is cast to
     * MultiplePackageAppData and removed for its own userId. Any other subtype would throw
     * ClassCastException inside the deferred call.
     */
    private boolean vaDeleteApp(AppData data) {
        boolean success;
        if (data instanceof PackageAppData) {
            success = mRepo.removeVirtualApp(((PackageAppData) data).packageName, 0);
        } else {
            MultiplePackageAppData appData = (MultiplePackageAppData) data;
            success = mRepo.removeVirtualApp(appData.appInfo.packageName, appData.userId);
        }

        return success;
    }

    protected void addApp(final AppInfoLite info) {
        // This local holder carries values from the background step to the later callbacks,
        // because the anonymous classes cannot assign captured locals.
        class AddResult {
            private PackageAppData appData;
            private boolean justEnableHidden;
            private int userId;
        }
        final AddResult addResult = new AddResult();
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
                // True when the package is already installed for user 0 in the virtual
                // environment. The package is then installed for another user instead of being
                // added afresh.
                addResult.justEnableHidden = installedAppInfo != null;
                if (addResult.justEnableHidden) {
                    // Already installed: add it for the first free user id
                    int[] userIds = installedAppInfo.getInstalledUsers();
                    // The first index whose id differs from the index is taken. For example,
                    // installed users [0,1,3] give 2, while [0,1,2] fall through to 3.
                    int nextUserId = userIds.length;
                    for (int i = 0; i < userIds.length; i++) {
                        if (userIds[i] != i) {
                            nextUserId = i;
                            break;
                        }
                    }
                    addResult.userId = nextUserId;
                    // A virtual user is created when none exists for that id, named by the id plus
                    // one, e.g. "Space 3" for id 2. A null result fails the stage.
                    if (VUserManager.get().getUserInfo(nextUserId) == null) {
                        String nextUserName = "Space " + (nextUserId + 1);
                        VUserInfo newUserInfo = VUserManager.get().createUser(nextUserName, 2);
                        if (newUserInfo == null) {
                            throw new IllegalStateException();
                        }
                    }
                    boolean success = VirtualCore.get().installPackageAsUser(nextUserId, info.packageName);
                    if (!success) {
                        throw new IllegalStateException();
                    }

                } else {
                    // On a fresh install, an unsuccessful InstallResult is turned into an
                    // exception so that failCallback runs.
                    InstallResult res = mRepo.addVirtualApp(info);
                    if (!res.isSuccess) {
                        throw new IllegalStateException();
                    }
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                failCallback();
            }
        }).then(new DoneCallback<Void>() {
            @Override
            public void onDone(Void res) {
                // After the install stage, the stored PackageAppData for the package is acquired
                // and read by the done step below.
                addResult.appData = PackageAppDataStorage.get().acquire(info.packageName);
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void res) {
                // The multi-user wrapper is used only when an existing install was extended to a
                // non-zero user. User 0 or a fresh install uses the plain data and requests
                // preOpt.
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
     * The deferred step lasts at least 1500 ms. For example, a preOpt taking 400 ms is followed by
     * an 1100 ms sleep.
     */
    protected void handleOptApp(final AppData data, final String packageName, final boolean needOpt) {
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                if (needOpt) {
                    try {
                        // An IOException here is only logged, and the repair still ends in
                        // successCallback.
                        VirtualCore.get().preOpt(packageName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                time = System.currentTimeMillis() - time;
                if (time < 1500L) {
                    try {
                        Thread.sleep(1500L - time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                failCallback();
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void res) {
                // The loading flag is cleared and first-open is marked before success is reported.
                if (data instanceof PackageAppData) {
                    ((PackageAppData) data).isLoading = false;
                    ((PackageAppData) data).isFirstOpen = true;
                } else if (data instanceof MultiplePackageAppData) {
                    ((MultiplePackageAppData) data).isLoading = false;
                    ((MultiplePackageAppData) data).isFirstOpen = true;
                }

                successCallback();
            }
        });
    }

    /**
     * During a repair, repairSuccess or repairFail is called at most once. Neither is called for
     * an empty package name or for a package not installed virtually.
     */
    public interface PXKJRepairCallback {
        void repairSuccess();

        void repairFail();
    }

}
