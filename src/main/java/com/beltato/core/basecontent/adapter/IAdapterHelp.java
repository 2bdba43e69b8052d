package com.beltato.core.basecontent.adapter;

/** Marks the adapter of a screen's list, which its presenter fills. */
public interface IAdapterHelp {
}
