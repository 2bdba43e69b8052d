package com.zalrezo.gundam.fengwoscript.model;

import com.zalrezo.gundam.fengwoscript.model.inf.IBindPhoneModel;

/** Phone binding model; its requests are made by the presenters' hidden code. */
public class BindPhoneModel implements IBindPhoneModel {
}
