package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of the script list. */
public interface IScriptListView {
}
