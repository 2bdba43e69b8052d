package com.zalrezo.gundam.fengwo.bean;

/** Notices shown above the script list (cloud hook entry). */
public class ScriptListSportYgjInfo {
}
