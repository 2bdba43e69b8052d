package com.zalrezo.gundam.model;

/**
 * The server's answer to a phone number check: Code 1 when the check passed (the code is sent),
 * otherwise Msg says why the number was refused. Gson maps the fields by name.
 */
public class LoginResult {
    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
