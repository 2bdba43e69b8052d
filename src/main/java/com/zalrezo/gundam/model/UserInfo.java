package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A user as a list of users shows one. */
public class UserInfo implements Serializable {
    private String NickName;

    public String getNickName() {
        return NickName;
    }
}
