package com.zalrezo.gundam.vip.bean;

import java.util.List;

/** The content of a message about an account protection application and how it was examined. */
public class CheckContentInfo {
    public UserGameAccountInsureBean UserGameAccountInsure;

    public static class UserGameAccountInsureBean {
        public long UserGameAccountInsureId;
        public String GameName;
        public String ChannelName;
        public String GameAccount;
        public double MonthlyConsumeMoney;
        public String GameVIPLevel;
        public String MobilePhone;
        public String Email;
        public String Reasons;
        public List<CheckImgInfo> AttaList;
        /** 1 not examined yet, 2 done, anything else turned down. */
        public int ExamineStatus;
        public String ExamineTime;
        public String ExamineOpinion;
        public String CompensateDesc;
        public List<CompensateVoucherBean> CompensateVoucherList;
    }

    /** A voucher given in compensation. */
    public static class CompensateVoucherBean {
        public String VoucherNumber;
        public String VoucherAmount;
        public String VoucherExpireTime;
    }
}
