package com.zalrezo.gundam.vip.view.inf;

/** View of the logged-out user screen. */
public interface IOutUserView {
}
