package com.zalrezo.gundam.fengwoscript.model;

/** Script list model; its requests are made by the presenter's hidden code. */
public class ScriptListModel {
}
