package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of the floating run button. */
public interface IScriptRun {
}
