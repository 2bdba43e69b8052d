package com.beltato.core.basecontent.loadstate.inf;

/** Loads one page of a screen's data; page 1 is the first. */
public interface ILoadData {
    void loadData(int pageIndex);
}
