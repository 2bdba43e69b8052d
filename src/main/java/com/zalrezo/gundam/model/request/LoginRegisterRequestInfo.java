package com.zalrezo.gundam.model.request;

import java.util.Map;

/**
 * A registration (or a new password): the phone number, the code the user got, the password and
 * the invite code. Whether it is an account of the fengwo sign-in is kept but not sent.
 */
public class LoginRegisterRequestInfo extends BaseRequestInfo {
    private String Tel;
    private String CheckCode;
    private String PassWord;
    private String InviteCode;
    private String From;
    private boolean fengwoLogin;

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setFrom(String from) {
        From = from;
    }

    public void isFengwoLogin(boolean fengwoLogin) {
        this.fengwoLogin = fengwoLogin;
    }

    public boolean isFengwoLogin() {
        return fengwoLogin;
    }

    @Override
    protected Map<String, String> fields() {
        Map<String, String> map = super.fields();
        map.remove("fengwoLogin");
        return map;
    }
}
