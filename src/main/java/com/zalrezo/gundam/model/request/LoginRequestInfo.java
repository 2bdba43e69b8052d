package com.zalrezo.gundam.model.request;

import java.io.Serializable;

/**
 * How the user last signed in (kept by RecordLastLoginHelper): the login type (1 account name,
 * 2 phone and password, 3 QQ, 4 WeChat, 10 one-key), the user name and the password.
 */
public class LoginRequestInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int loginType;
    private String userName;
    private String passWord;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
