package com.zalrezo.gundam.model.request;

/** A paged request on behalf of a user; also carries the follow record's fields. */
public class BaseIndexRequestInfo extends BaseRequestInfo {
    private Integer CurrentPage;
    private Long UserID;
    private Long AddAttUserID;
    private Integer Type;

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public Long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public Long getAddAttUserID() {
        return AddAttUserID;
    }

    public Integer getType() {
        return Type;
    }
}
