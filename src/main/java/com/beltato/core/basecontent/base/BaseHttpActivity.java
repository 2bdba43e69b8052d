package com.beltato.core.basecontent.base;

/** A screen with an action bar that sends requests of its own. */
public abstract class BaseHttpActivity extends BaseActionbarActivity {
}
