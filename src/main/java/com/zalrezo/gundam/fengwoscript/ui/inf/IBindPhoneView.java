package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of phone binding. */
public interface IBindPhoneView {
}
