/*
 * Runs Callables on a shared cached thread pool and settles a jdeferred promise with the outcome:
 * resolved with the result, or rejected with whatever was thrown. Every done, fail and always
 * callback of that promise is reposted to the main looper, so callbacks may touch views. A
 * RuntimeException thrown by a callback is printed and dropped, so it does not stop the main
 * thread. defer() always returns the same manager, so all tasks share one pool.
 */
package com.zalrezo.gundam.fengwo.pxkj.core.util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result to callbacks on the main thread. A task that
 * throws rejects its promise with what it threw.
 */
public class VUiKit {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread whenever no idle one is free and reuses idle threads. It
     * has no upper bound, so many slow tasks at once mean many threads.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final UiDeferredManager sManager = new UiDeferredManager();

    public static UiDeferredManager defer() {
        return sManager;
    }

    public static class UiDeferredManager {

        public <D> Promise<D, Throwable, Void> when(final Callable<D> task) {
            final UiDeferredObject<D> deferred = new UiDeferredObject<D>();
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Throwable is caught, so Errors as well as exceptions reject the promise
                        // instead of ending the pool thread silently.
                        deferred.resolve(task.call());
                    } catch (Throwable t) {
                        deferred.reject(t);
                    }
                }
            });
            // The task may finish before the caller adds callbacks. jdeferred then triggers
            // callbacks added later at once, and they still go through the trigger overrides, so
            // they still run on the main thread.
            return deferred.promise();
        }

        public Promise<Void, Throwable, Void> when(final Runnable task) {
            return when(new Callable<Void>() {
                @Override
                public Void call() {
                    task.run();
                    // A Runnable task has no result, so its promise resolves with null.
                    return null;
                }
            });
        }
    }

    /**
     * A deferred whose callbacks run on the main thread, each logged and dropped if it throws.
     */
    private static class UiDeferredObject<D> extends DeferredObject<D, Throwable, Void> {

        @Override
        protected void triggerDone(final DoneCallback<D> callback, final D resolved) {
            // Done callbacks are posted rather than called inline, so they run on a later
            // main-thread message even when the task finished quickly.
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onDone(resolved);
                }
            });
        }

        @Override
        protected void triggerFail(final FailCallback<Throwable> callback, final Throwable rejected) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(rejected);
                }
            });
        }

        @Override
        protected void triggerAlways(final AlwaysCallback<D, Throwable> callback, final State state,
                                     final D resolved, final Throwable rejected) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onAlways(state, resolved, rejected);
                }
            });
        }

        /**
         * All three trigger kinds share this wrapper. Only RuntimeException is caught, so an Error
         * from a callback still reaches the main thread.
         */
        private static void post(final Runnable callback) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
