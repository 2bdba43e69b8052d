package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of script information. */
public interface ISciptInfoView {
}
