package com.zalrezo.gundam.tools.ad.bean;

import java.io.Serializable;

/** What an ad click runs: Command with CommandArgs; Title names it and From where it was shown. */
public class AdBaseInfo implements Serializable {
    public String Title;
    public String Command;
    public String CommandArgs;
    public String From;
}
