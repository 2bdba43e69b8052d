package com.zalrezo.gundam.model;

/** The answer to an author's post: a message code, and an error message when it failed. */
public class AuthorSendResultInfo {
    private RawResponse RawResponse;

    public RawResponse getRawResponse() {
        return RawResponse;
    }

    public static class RawResponse {
        private String MessageCode;
        private String ErrorMessage;

        public String getMessageCode() {
            return MessageCode;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }
    }
}
