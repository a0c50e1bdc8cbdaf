/*
 * Collects parameters into two ordered lists, query and form, in the order addParam is called.
 * Nothing is encoded until a getter runs: getEncode builds the url with its query and postEntiry
 * builds the form body.
 */
package com.weibo.game.network.request;

import com.weibo.game.network.other.UploaddingCallBack;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * One request: the url, the query parameters and, for a POST, the form parameters. All are sent
 * UTF-8 encoded.
 */
public class RequestURL {

    private static final Charset ENCODING = Charset.forName("UTF-8");

    private final String url;

    /**
     * Starts false and only ever turns true, so once a form parameter is added the request stays a
     * POST.
     */
    private boolean isPost;

    /**
     * Lists keep duplicates, so a name added twice is sent twice.
     */
    private final List<NameValuePair> getParams = new ArrayList<NameValuePair>();

    private final List<NameValuePair> postParams = new ArrayList<NameValuePair>();

    public RequestURL(String url) {
        this.url = url;
    }

    /**
     * Adding one post parameter makes the request a POST.
     */
    public void addParam(String name, String value, boolean post) {
        if (post) {
            isPost = true;
            postParams.add(new BasicNameValuePair(name, value));
        } else {
            getParams.add(new BasicNameValuePair(name, value));
        }
    }

    public boolean isPost() {
        return isPost;
    }

    /**
     * The url with the encoded query parameters.
     */
    public String getEncode() {
        if (getParams.isEmpty()) {
            return url;
        }
        // Joins with & when url already has a query, otherwise with ?. For example, "a/b?x=1" plus
        // y = "1 2" gives "a/b?x=1&y=1+2", since URLEncodedUtils encodes a space as +.
        return url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(getParams, ENCODING);
    }

    /**
     * No parameter carries a file, so nothing is uploaded.
     */
    public boolean isUpload() {
        return false;
    }

    /**
     * Never reached, as isUpload is false.
     */
    public HttpEntity postMultipartEntity(UploaddingCallBack callBack) {
        throw new UnsupportedOperationException("no file parameters to upload");
    }

    public HttpEntity postEntiry() {
        // Built anew from postParams on each call; an empty list gives an empty body.
        return new UrlEncodedFormEntity(postParams, ENCODING);
    }

    /**
     * The url with its query, without the POST body: HttpCore's cache key, so a POST whose body
     * changes from call to call (a new signature, a refreshed token) keeps its cached reply.
     */
    @Override
    public String toString() {
        return getEncode();
    }
}
