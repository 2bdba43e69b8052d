package com.zalrezo.gundam.fengwo.bean;

/**
 * The notices that come with an order detail; the home page shows no count of them.
 */
public class Notices {
}
