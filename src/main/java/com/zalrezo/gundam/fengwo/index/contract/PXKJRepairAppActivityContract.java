package com.zalrezo.gundam.fengwo.index.contract;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;

import java.util.List;

/**
 * Contract of the repair tool's list of apps added to the virtual space.
 */
public interface PXKJRepairAppActivityContract {

    interface IPXKJRepairAppActivityView extends IBaseView<IPXKJRepairAppActivityPresenter>, ILoadingState {

        Context getCurrentContext();

        void updateView(List<AppData> datas);
    }

    interface IPXKJRepairAppActivityPresenter extends IBasePresenter {

        /**
         * Loads the apps of the virtual space.
         */
        void loadData();
    }
}
