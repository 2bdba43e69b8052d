package com.beltato.core.basecontent.loadstate.inf;

/** A page that loads its data only when it is first shown. */
public interface ILazyLoad {
    /** Loads the first data, once. */
    void firstdata();
}
