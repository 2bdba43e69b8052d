/*
 * Fetches the strategy list through CourseModel and routes the answer to the view: a filled list
 * is shown, and anything else shows the empty or error state. start builds the model, so it must
 * run before loadData.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.index.contract.IcourseActivityContract;
import com.zalrezo.gundam.fengwo.index.model.CourseModel;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.StrategyResponeInfo;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * Loads the strategy list for the course screen.
 */
public class CourseActivityPresenter implements IcourseActivityContract.IcourseActivityPresenter {

    private IcourseActivityContract.IcourseActivityView iView;

    private CourseModel model;

    /**
     * Hands itself to the view as soon as it is built, before start has created the model.
     */
    public CourseActivityPresenter(IcourseActivityContract.IcourseActivityView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    private IUIDataListener iuiDataListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // Only code 1 with a non-empty list counts as success. A null wrapper, any other code,
            // missing data or an empty list all show the empty state.
            BaseResultWrapper<StrategyResponeInfo> result = (BaseResultWrapper<StrategyResponeInfo>) object;
            if (result != null && result.code == 1 && result.data != null
                    && result.data.list != null && !result.data.list.isEmpty()) {
                iView.showSuccess();
                iView.updateView(result.data.list);
            } else {
                iView.showEmpty();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // A network failure shows the error state, which is kept apart from the empty state.
            iView.showErr();
        }
    };

    @Override
    public void start() {
        model = new CourseModel();
    }

    @Override
    public void destory() {
    }

    /**
     * The list fits one page, so page 1 is always asked for.
     */
    @Override
    public void loadData() {
        model.loadData(1, iuiDataListener);
    }
}
