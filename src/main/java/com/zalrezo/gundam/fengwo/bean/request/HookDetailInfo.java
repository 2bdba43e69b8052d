package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/** The user that a page is opened for, added to the page's address. */
public class HookDetailInfo extends BaseRequestInfo {
    private Long UserId;
    private String UserName;

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
