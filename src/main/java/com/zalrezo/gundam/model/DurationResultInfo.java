package com.zalrezo.gundam.model;

/**
 * Answer of claiming a trial (duration) card for the cloud phone.
 */
public class DurationResultInfo {
}
