/*
 * Contract for the remark edit dialog; its view receives success data or a failure message.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;

public class YDLAmendRemarketDialogContract {

    public interface IPresenter{

    }

    public interface IModel extends IHttpModel{

    }

    public interface IView{
        void amendSuccess(String data);

        void amendFailed(String msg);
    }
}
