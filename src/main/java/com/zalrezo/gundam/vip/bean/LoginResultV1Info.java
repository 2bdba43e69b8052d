package com.zalrezo.gundam.vip.bean;

import java.io.Serializable;

/**
 * The answer to a sign-in or registration: the user's account and balances. ReturnType other
 * than 0 says the account is signed in elsewhere (1, -1, -2).
 */
public class LoginResultV1Info implements Serializable {
    public int ReturnType;
    public long UserId;
    public String UserName;
    public String NickName;
    public String HeadImgPath;
    public String UCID;
    public int SGCoin;
    public int Honey;
    /** The number of unread messages. */
    public String MsgNum;
    /** 0 none, 1 VIP, 2 higher VIP. */
    public int VIPType;
    /** 1 when the user is a VIP. */
    public int IsVip;
    /** Seconds of discounted and free use left. */
    public long DisCountSecond;
    public long FreeSecond;

    public int getSGCoin() {
        return SGCoin;
    }

    public int getHoney() {
        return Honey;
    }
}
