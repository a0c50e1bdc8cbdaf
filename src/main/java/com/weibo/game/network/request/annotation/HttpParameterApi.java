/*
 * parseIn walks a BaseHttpParameter subclass by reflection and reads each @HttpReq field through
 * toString. It adds each one to a new RequestURL as a query or form parameter, following its
 * httpType; parseOut is left to subclasses.
 */
package com.weibo.game.network.request.annotation;

import android.text.TextUtils;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.network.API;
import com.weibo.game.network.request.RequestURL;

import java.lang.reflect.Field;

/**
 * Builds the request from the @HttpReq fields of a BaseHttpParameter subclass; subclasses parse
 * the reply.
 */
public abstract class HttpParameterApi<P, T> implements API<P, T> {

    protected P parameter;

    public HttpParameterApi(P parameter) {
        this.parameter = parameter;
    }

    /**
     * Reads every @HttpReq field up to BaseHttpParameter. A null or empty value is sent as the
     * field's default value; if that is empty too and the field says needAddEmptyValue = false,
     * it is left out.
     */
    @Override
    public RequestURL parseIn(P p) {
        Object bean = p != null ? p : parameter;
        // The cast throws ClassCastException for a parameter that is not a BaseHttpParameter; the
        // url always comes from that base class.
        RequestURL requestURL = new RequestURL(((BaseHttpParameter) bean).getUrl());
        try {
            // Starts at the runtime class and climbs, so subclass fields are added before
            // superclass fields. getDeclaredFields promises no order within one class.
            for (Class<?> clazz = bean.getClass(); clazz != BaseHttpParameter.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    HttpReq req = field.getAnnotation(HttpReq.class);
                    if (req == null) {
                        continue;
                    }
                    // Needed for private fields; without it field.get throws
                    // IllegalAccessException.
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    String text = value == null ? null : value.toString();
                    if (TextUtils.isEmpty(text)) {
                        text = req.httpDefaultValue();
                    }
                    if (TextUtils.isEmpty(text) && !req.needAddEmptyValue()) {
                        continue;
                    }
                    // For example, an int field holding 0 with type Post is sent as form parameter
                    // "0", and that parameter alone makes the request a POST.
                    requestURL.addParam(req.httpParams(), text, req.httpType() == HttpReq.HttpType.Post);
                }
            }
        } catch (IllegalAccessException e) {
            // Rewrapped as unchecked because parseIn declares no checked exceptions.
            throw new IllegalStateException(e);
        }
        return requestURL;
    }
}
