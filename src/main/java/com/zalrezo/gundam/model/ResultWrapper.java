package com.zalrezo.gundam.model;

/**
 * The envelope of a backend answer: Code 1 is success, Msg a message for the user, Data the
 * payload. Gson maps the fields by name.
 */
public class ResultWrapper<T> {
    private int Msgtype;
    private String Msg;
    private Integer Code;
    private T Data;
    private String R;
    private String Sign;

    public int getMsgtype() {
        return Msgtype;
    }

    public void setMsgtype(int msgtype) {
        Msgtype = msgtype;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        Code = code;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public String getR() {
        return R;
    }

    public void setR(String r) {
        R = r;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
