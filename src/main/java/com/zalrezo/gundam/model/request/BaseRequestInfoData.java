package com.zalrezo.gundam.model.request;

/** The common parameters of a request whose payload goes in its "Data" form field. */
public class BaseRequestInfoData extends BaseRequestInfo {
}
