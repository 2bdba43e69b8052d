package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * A billing card (month card or time billing) that an order on a cloud phone can run on.
 */
public class CardOrderInfo {
    public String CardName;
    public String CardNum;
    /** The order the card is bound to. */
    public long BindOrderId;
    /** Chosen in the card list. */
    public boolean check;
    /** A placeholder for a card the user has not bought. */
    public boolean Empty;
}
