package com.zalrezo.gundam.vip.model;

/** Model of the logged-out user screen; its request is made by the presenter's hidden code. */
public class OutUserModel {
}
