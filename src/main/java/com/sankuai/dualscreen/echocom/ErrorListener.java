/*
 * Receives the exceptions EchoManager catches, together with its fixed tag.
 */
package com.sankuai.dualscreen.echocom;

public interface ErrorListener {

    void onError(String tag, Exception e);
}
