package com.zalrezo.gundam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

/** Tests' access to the backend replacement: one server on a free port of 127.0.0.1. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the server once and points the app's hosts at it (the gundam.backend setting). */
    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("gundam.backend", server.url());
        return server;
    }

    /** Runs the main looper until done holds, 10 seconds at the most; false if it never did. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }
}
