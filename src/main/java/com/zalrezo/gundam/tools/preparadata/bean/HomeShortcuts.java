package com.zalrezo.gundam.tools.preparadata.bean;

import java.io.Serializable;

/** An entry of the main screen's bottom bar; TargetType says which page it opens (6, 7, 9). */
public class HomeShortcuts implements Serializable {
    public int TargetType;
}
