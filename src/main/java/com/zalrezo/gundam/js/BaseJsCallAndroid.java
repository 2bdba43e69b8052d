package com.zalrezo.gundam.js;

import com.beltato.core.utils.KeyValue;

import java.util.Random;

/**
 * Base of the objects that web pages call: helpers of signed requests.
 */
public class BaseJsCallAndroid {
    private final Random mRandom = new Random();

    /**
     * A random index into KeyValue.keys, sent as R with a signed request.
     */
    protected int getRandomInt() {
        return mRandom.nextInt(KeyValue.keys.length);
    }
}
