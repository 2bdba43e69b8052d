package com.zalrezo.gundam.model;

/**
 * Payload of an answer that carries no data the app reads (e.g. the report upload).
 */
public class LoginResultInfo {
}
