package com.zalrezo.gundam.fengwoscript.model;

/** Script feedback model; its request is made by the presenter's hidden code. */
public class ScriptFeedBackModel {
}
