/*
 * The fields are boxed, so one left unset stays null and fields() leaves it out of the query. Only
 * CurrentPage and TopicID have setters.
 */
package com.zalrezo.gundam.model.request;

/** A paged search: by key, or the posts of one topic. */
public class SearchRequestInfo extends BaseRequestInfo {
    private Integer CurrentPage;
    private Long TopicID;
    private String SearchKey;
    private Long UserId;

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public Long getTopicID() {
        return TopicID;
    }

    public void setTopicID(long topicID) {
        TopicID = topicID;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public Long getUserId() {
        return UserId;
    }
}
