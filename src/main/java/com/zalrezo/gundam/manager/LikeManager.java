/*
 * Holds the ids of liked posts in memory, filled by init from a string set in the "like"
 * preferences; until init runs the set is empty.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.gundam.application.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/** The posts that the user has liked, kept across starts of the app. */
public class LikeManager {
    private static final String PREFS = "like";
    private static final String KEY = "liked_ids";
    private static LikeManager instance;
    private final Set<String> likedIds = new HashSet<String>();

    public static synchronized LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    /** Loads the saved likes. */
    public void init() {
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Clearing first lets init run again without keeping stale ids; the saved set is copied
        // rather than kept, because Android forbids changing the set it returns.
        likedIds.clear();
        likedIds.addAll(prefs.getStringSet(KEY, new HashSet<String>()));
    }
}
