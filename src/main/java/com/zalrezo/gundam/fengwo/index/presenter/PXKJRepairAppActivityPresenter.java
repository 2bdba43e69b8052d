/*
 * Fetches the virtual app list from AppRepository and moves the view through its loading, success,
 * empty and error states. start creates the repository and shows loading, so it must run before
 * loadData, which hands a non-empty list to the view and reports anything else as empty or as an
 * error.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import com.zalrezo.gundam.fengwo.index.contract.PXKJRepairAppActivityContract;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;

import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class PXKJRepairAppActivityPresenter implements PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter {

    private PXKJRepairAppActivityContract.IPXKJRepairAppActivityView iView;

    private AppRepository mRepo;

    public PXKJRepairAppActivityPresenter(PXKJRepairAppActivityContract.IPXKJRepairAppActivityView iView){
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {
        mRepo = new AppRepository(iView.getCurrentContext());
        iView.showLoading();
    }

    @Override
    public void destory() {

    }

    @Override
    public void loadData() {
        mRepo.getVirtualApps().done(new DoneCallback<List<AppData>>() {
            @Override
            public void onDone(final List<AppData> result) {
                // A null or empty list shows the empty state; only a non-empty list reaches
                // updateView, after showSuccess.
                if (result != null && !result.isEmpty()) {
                    iView.showSuccess();
                    iView.updateView(result);
                } else {
                    iView.showEmpty();
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                // A failure is logged and then shown as the error state.
                result.printStackTrace();
                iView.showErr();
            }
        });
    }
}
