package com.zalrezo.gundam.model.request;

/** Asks the server to check a phone number and send it a code: OpType 1 registration, 2 a new password. */
public class LoginCheckRequestInfo extends BaseRequestInfo {
    private String UserName;
    private int OpType;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setOpType(int opType) {
        OpType = opType;
    }
}
