package com.zalrezo.gundam.fengwoscript.model.inf;

/** Model of receiving a card. */
public interface IReceiveCardModel {
}
