package com.zalrezo.gundam.utils.http;

/** A sign-in through another service: which one, and what it gave (open id, or operator and token). */
public class LoginConfig {

    /** The service, with the login type number the server knows it by. */
    public enum LoginType {
        QQ(3), WX(4), QUICK_LOGIN(10);

        public final int code;

        LoginType(int code) {
            this.code = code;
        }
    }

    private LoginType loginType;
    private String qqOPenID;
    private String wxOPenID;
    private String supplier;
    private String token;

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public String getQqOPenID() {
        return qqOPenID;
    }

    public void setQqOPenID(String qqOPenID) {
        this.qqOPenID = qqOPenID;
    }

    public String getWxOPenID() {
        return wxOPenID;
    }

    public void setWxOPenID(String wxOPenID) {
        this.wxOPenID = wxOPenID;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
