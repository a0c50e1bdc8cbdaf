/*
 * Decodes a reply body as a UTF-8 JSON object and can turn a server error reply into an
 * HttpParseException. Any other object goes to the subclass's opreateJSON, while the request side
 * comes from HttpParameterApi.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.request.annotation.HttpParameterApi;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON object reply. The server answers an error as {"error_code":N,"error":"message"}.
 */
public abstract class SinaGameSDKJSONParse<P, T> extends HttpParameterApi<P, T> {

    private final boolean checkError;

    /**
     * @param checkError whether an error reply is turned into an HttpParseException carrying the
     *                   server's code and message, instead of going to opreateJSON
     */
    public SinaGameSDKJSONParse(P parameter, boolean checkError) {
        super(parameter);
        this.checkError = checkError;
    }

    /**
     * Called only with an object that parsed. When checkError is false it also receives error
     * replies, so the subclass must test error_code itself.
     */
    public abstract T opreateJSON(JSONObject job);

    /**
     * A body that is not a JSON object throws an HttpParseException without a message.
     */
    @Override
    public T parseOut(P parameter, byte[] data) throws HttpParseException {
        JSONObject job;
        try {
            job = new JSONObject(new String(data, Charset.forName("UTF-8")));
        } catch (JSONException e) {
            throw new HttpParseException(e);
        }
        // Only the presence of error_code is tested, so {"error_code":0} also throws, with code 0.
        // optInt gives 0 for a code that is not a number.
        if (checkError && job.has("error_code")) {
            throw new HttpParseException(job.optInt("error_code"), job.optString("error"));
        }
        return opreateJSON(job);
    }
}
