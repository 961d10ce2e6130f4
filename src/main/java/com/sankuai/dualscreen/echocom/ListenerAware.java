/*
 * Single-method contract for installing the data callback, implemented by the manager and by the
 * receiver classes.
 */
package com.sankuai.dualscreen.echocom;

/**
 * 用来设置EchoListener
 */
interface ListenerAware {

    void setListener(EchoListener listener);
}
