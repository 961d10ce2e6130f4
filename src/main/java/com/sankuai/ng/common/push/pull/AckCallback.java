/*
 * Reports the result of an ack upload; PushManager only logs the ids when success is false.
 */
package com.sankuai.ng.common.push.pull;

import java.util.List;

/**
 * 确认结果。
 */
public interface AckCallback {

    void onAckResult(List<String> ids, boolean success);
}
