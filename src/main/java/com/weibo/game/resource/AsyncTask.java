/*
 * Subclasses android.os.AsyncTask only to expose its shared THREAD_POOL_EXECUTOR for
 * executeOnExecutor, since a plain execute runs tasks one at a time on a serial executor.
 */
package com.weibo.game.resource;

import java.util.concurrent.Executor;

/**
 * android.os.AsyncTask with the executor the network layer runs its tasks on.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {

    /**
     * The shared thread pool, so tasks run side by side and a stop is not queued behind the task
     * it stops.
     */
    public static Executor getDefaultExecutor() {
        return THREAD_POOL_EXECUTOR;
    }
}
