/*
 * Presenter for an IOutUserView that keeps a selected index and a click flag, with an OutUserModel
 * created in the constructor. initData, subimt and both outcomes of mListener are handed to
 * JniLib.cV, with this instance and their own fixed index.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.model.OutUserModel;
import com.zalrezo.gundam.vip.view.inf.IOutUserView;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class OutUserPresenter {

    private IOutUserView mView;
    private OutUserModel mModel;

	/**
	 * 选择的index
	 */
	public int mSelectIndex;

    private boolean isClick;

    private LoginResultV1Info mInfos;

    /**
     * Static setter for the private isClick flag that returns the stored value; isClick() reads
     * the same flag back.
     */
    static boolean access$002(OutUserPresenter presenter, boolean click) {
        presenter.isClick = click;
        return click;
    }

    public OutUserPresenter(IOutUserView view) {
        mView = view;
        mModel = new OutUserModel();
    }

	/**
	 * Stores the index with no range check, so any int, including a negative one, is kept as
	 * given.
	 */
	public void setSelectIndex(int selectIndex) {
		mSelectIndex = selectIndex;
	}

    public boolean isClick() {
        return isClick;
    }

    public void initData(LoginResultV1Info infos) {
        JniLib.cV(this, infos, 571);
    }

    /**
     * Callback for requests made on behalf of this presenter; error and success each go to
     * JniLib.cV.
     */
    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
            JniLib.cV(this, error, 569);
        }

        @Override
        public void uiDataSuccess(Object paramObject) {
            JniLib.cV(this, paramObject, 570);
        }
    };

    public void subimt() {
        JniLib.cV(this, 572);
    }

}
