package com.zalrezo.gundam.fengwoscript.model;

import com.zalrezo.gundam.fengwoscript.model.inf.IReceiveCardModel;

/** Card model; its requests are made by the presenters' hidden code. */
public class ReceiveCardModel implements IReceiveCardModel {
}
