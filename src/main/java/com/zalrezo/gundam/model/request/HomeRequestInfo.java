package com.zalrezo.gundam.model.request;

/** Asks whether a part (model) of the main screen is closed for a user. */
public class HomeRequestInfo extends BaseRequestInfo {
    private Long UserID;
    private String UserName;
    private Integer ModelID;

    public void setUserID(long userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setModelID(int modelID) {
        ModelID = modelID;
    }
}
