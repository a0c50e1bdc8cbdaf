/*
 * Checks a response's status and reads its body as bytes, mapping each status outside 2xx to the
 * HttpException subclass for its hundred.
 */
package com.weibo.game.network.utils;

import com.weibo.game.network.exception.Http3xxException;
import com.weibo.game.network.exception.Http4xxException;
import com.weibo.game.network.exception.Http5xxException;
import com.weibo.game.network.exception.HttpException;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    /**
     * The body of a 2xx reply (empty when it has none); any other status throws the exception of
     * its class, which carries no text for the user.
     */
    public static byte[] entityTobyte(HttpResponse response) throws IOException, HttpException {
        // For example, 304 throws Http3xxException, while 204 falls through and its body is
        // returned.
        int code = response.getStatusLine().getStatusCode();
        if (code >= 300 && code < 400) {
            throw new Http3xxException(code, null);
        } else if (code >= 400 && code < 500) {
            throw new Http4xxException(code, null);
        } else if (code >= 500 && code < 600) {
            throw new Http5xxException(code, null);
        } else if (code < 200 || code >= 300) {
            throw new HttpException(code, null);
        }
        HttpEntity entity = response.getEntity();
        // EntityUtils.toByteArray reads the whole body into memory and can throw IOException
        // partway through the stream.
        return entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
    }
}
