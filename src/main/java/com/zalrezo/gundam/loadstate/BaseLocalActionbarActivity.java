package com.zalrezo.gundam.loadstate;

import com.beltato.core.basecontent.base.BaseActionbarActivity;

/** The app's screens with an action bar. */
public abstract class BaseLocalActionbarActivity extends BaseActionbarActivity {
}
