/*
 * Contract for the new-welfare header; its presenter exposes one receive action.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

public class YDLHookHeadNewWelfareContract {
    public interface IView{

    }

    public interface IPresenter{
        void receive();
    }
}
