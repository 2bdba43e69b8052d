package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of script feedback. */
public interface IScriptFeedBackView {
}
