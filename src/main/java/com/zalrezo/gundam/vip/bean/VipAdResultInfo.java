package com.zalrezo.gundam.vip.bean;

/**
 * Ad shown before a script runs.
 */
public class VipAdResultInfo {

    public static class AdInfoEntity {
        public int AdId;
        /** Seconds the ad counts down. */
        public int PlayTime;
        /** 1 open JumpUrl in the browser, 2 download it, 3 show it inside, 4 JumpUrl is a topic (JSON). */
        public int JumpType;
        public String JumpUrl;
        public String DownName;
        public String PackageName;
    }
}
