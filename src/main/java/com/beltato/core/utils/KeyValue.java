package com.beltato.core.utils;

/**
 * Keys that sign a request: the request's R picks one, and Sign is the MD5 of the sorted
 * parameter values followed by that key.
 */
public class KeyValue {
    public static final String[] keys = {
            "k0a7f3", "k1c9e2", "k2b4d8", "k3e6a1", "k4f2c7",
            "k5d8b3", "k6a1e9", "k7c3f5", "k8e9d2", "k9b5a6"
    };
}
