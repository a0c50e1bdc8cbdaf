/*
 * Field-level metadata that HttpParameterApi reads by reflection; RUNTIME retention keeps it
 * visible then, and the FIELD target limits it to fields. Only httpParams must be given: by
 * default a field goes in the query string and is sent even when empty.
 */
package com.weibo.game.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a request parameter class as an HTTP parameter. HttpParameterApi reads it at
 * run time to build the request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpReq {

    /**
     * The parameter name sent on the wire.
     */
    String httpParams();

    /**
     * Sent in place of a null or empty field value.
     */
    String httpDefaultValue() default "";

    /**
     * Get fields go into the query string, Post fields into the form body.
     */
    HttpType httpType() default HttpType.Get;

    /**
     * When false, a field that is still empty after its default value is left out.
     */
    boolean needAddEmptyValue() default true;

    enum HttpType {
        Get, Post
    }
}
