/*
 * Updates the remark of one order in a list of hook-game orders, then removes orders that are not
 * meant to be listed. It changes the caller's list in place and returns that same list. A lazily
 * created singleton serves the calls and holds no fields of its own.
 */
package com.zalrezo.gundam.fengwo.ydl.manager;

import android.text.TextUtils;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;

import java.util.Iterator;
import java.util.List;

public class YDLAmendRemarkManager {

    private YDLAmendRemarkManager(){

    }

    public static YDLAmendRemarkManager getInstance() {
        return YDLAmendRemarkManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final YDLAmendRemarkManager INSTANCE = new YDLAmendRemarkManager();
    }

    /**
     * The first pass finds each entry whose OrderID equals amendordreId and overwrites its
     * OrderRemark. A null or empty id skips this update, but the filtering pass still runs. The
     * second pass removes XBY orders with status 1, 3 or -2 and XTH orders with status -2. For
     * example, an XBY order with status 3 is dropped, while an XTH order with status 1 is kept.
     */
    public List<CloudHookManageGameInfo> getListData(List<CloudHookManageGameInfo> manageGameInfosLists, String amendordreId,String amendOrderRemarkContent) {
        //更新被修改订单的备注
        if(manageGameInfosLists.size() > 0){
            for (int j = 0; j < manageGameInfosLists.size(); j++) {
                if (TextUtils.isEmpty(amendordreId)){
                    break;
                }else {
                    CloudHookManageGameInfo cloudHookManageGameInfo = manageGameInfosLists.get(j);
                    if (cloudHookManageGameInfo.OrderID.equals(amendordreId)){
                        cloudHookManageGameInfo.OrderRemark = amendOrderRemarkContent;
                        manageGameInfosLists.set(j,cloudHookManageGameInfo);
                    }
                }
            }
        }
        //过滤掉不显示在列表中的订单
        Iterator<CloudHookManageGameInfo> hookManageGameInfoIterator = manageGameInfosLists.iterator();
        while (hookManageGameInfoIterator.hasNext()){
            CloudHookManageGameInfo gameInfo = hookManageGameInfoIterator.next();
            int gameStatus = gameInfo.Status;
            if(gameInfo.OrderType.equals("XBY") && (gameStatus == 1 || gameStatus == 3 || gameStatus == -2)
                    ){
                hookManageGameInfoIterator.remove();
                // An entry that has already been removed is not examined further, since the
                // iterator allows only one remove per call to next.
                continue;
            }

            if(gameInfo.OrderType.equals("XTH") && gameStatus == -2){
                hookManageGameInfoIterator.remove();
            }
        }
        return manageGameInfosLists;
    }
}
