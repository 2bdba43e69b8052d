package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of the script function panel. */
public interface IScriptFuncView {
}
