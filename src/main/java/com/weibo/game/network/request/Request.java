/*
 * Pairs one parameter object with its API, plus a prebuilt RequestURL for runs that are not async.
 * This class has only getters for parameter, mApi and mReuqestURL, so subclasses must fill them.
 * isbusy and isStopHttp are volatile, so a value written on one thread is seen on another.
 */
package com.weibo.game.network.request;

import com.weibo.game.network.API;

/**
 * What HttpCore runs: a parameter object and the API that turns it into a request and the reply
 * into a result.
 */
public class Request<P, T> {

    protected P parameter;

    protected API<P, T> mApi;

    /**
     * Used as it is unless the request is async.
     */
    protected RequestURL mReuqestURL;

    /**
     * An async request's URL is built from the parameter each time it runs, so changes made to the
     * parameter between runs are sent.
     */
    protected boolean isAsyncRequest;

    private volatile boolean isbusy;

    private volatile boolean isStopHttp;

    public API<P, T> getmApi() {
        return mApi;
    }

    public RequestURL getmReuqestURL() {
        return mReuqestURL;
    }

    public boolean isAsyncRequest() {
        return isAsyncRequest;
    }

    public P getParameter() {
        return parameter;
    }

    /**
     * The object the API parses the reply against: the parameter.
     */
    public P getBean() {
        // Returns the same reference as getParameter.
        return parameter;
    }

    public void setIsbusy(boolean isbusy) {
        this.isbusy = isbusy;
    }

    public boolean isStopHttp() {
        return isStopHttp;
    }
}
