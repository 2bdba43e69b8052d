package com.zalrezo.gundam.fengwoscript.ui;

import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptRun;

/** The floating run button of a script; ScriptRunPresenter logs under its name. */
public class ScriptRunView implements IScriptRun {
}
