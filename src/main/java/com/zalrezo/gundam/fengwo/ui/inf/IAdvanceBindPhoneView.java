package com.zalrezo.gundam.fengwo.ui.inf;

/** View of the advanced phone-binding screen. */
public interface IAdvanceBindPhoneView {
}
