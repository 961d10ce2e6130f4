// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Leaves bodies out of the HTTP log: "request", "response" or "all".
 */
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface IgnoreLog {
    String value();
}
