package com.zalrezo.gundam.vip.presenter;

/** A floating dialog that sizes its window again, e.g. after the screen turns. */
public interface IResetSetWindowAttribute {
    void resetSetWindowAttribute();
}
