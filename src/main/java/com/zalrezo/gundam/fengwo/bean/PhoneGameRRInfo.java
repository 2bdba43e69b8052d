package com.zalrezo.gundam.fengwo.bean;

/**
 * Screen fix for one game screen (activity class name) on one device brand and model.
 */
public class PhoneGameRRInfo {
    public String name;
    public String brand;
    public String model;
}
