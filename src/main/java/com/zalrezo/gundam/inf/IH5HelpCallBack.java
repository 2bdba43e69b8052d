package com.zalrezo.gundam.inf;

/** Asked when an html5 page wants the help page. */
public interface IH5HelpCallBack {
    void tohelp();
}
