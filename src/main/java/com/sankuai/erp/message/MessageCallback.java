/*
 * One object that acts as both pull handler and push listener, plus onReady, which PushManager
 * calls once the push service reports itself available.
 */
package com.sankuai.erp.message;

import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.config.PushListener;

public interface MessageCallback extends PullHandler, PushListener {
    void onReady();
}
