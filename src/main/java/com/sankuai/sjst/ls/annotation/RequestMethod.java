/*
 * Lists the HTTP methods a RequestMapping can declare.
 */
package com.sankuai.sjst.ls.annotation;

/**
 * HTTP 方法
 */
public enum RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
