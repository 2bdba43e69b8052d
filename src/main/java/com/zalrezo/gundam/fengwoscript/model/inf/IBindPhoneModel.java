package com.zalrezo.gundam.fengwoscript.model.inf;

/** Model of phone binding. */
public interface IBindPhoneModel {
}
