package com.zalrezo.gundam.fengwoscript.ui.inf;

/** View of receiving a card. */
public interface IReceiveCardView {
}
