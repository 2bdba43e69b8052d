package com.zalrezo.gundam.model;

/** The server's answer to a phone number check (the screen only needs to know that it came). */
public class LoginResult {
}
