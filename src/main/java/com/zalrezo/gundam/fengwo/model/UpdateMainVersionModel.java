package com.zalrezo.gundam.fengwo.model;

/** The main screen's model for updating the app's version. */
public class UpdateMainVersionModel {
}
