/*
 * The host's side of pulling. PushManager calls pullMessages each round with its last successful
 * pull time as the first argument, and calls uploadAckIds once per dispatched batch. The pull
 * chain continues only once the callback is invoked.
 */
package com.sankuai.ng.common.push.config;

import com.sankuai.ng.common.push.bean.PushBean;
import com.sankuai.ng.common.push.pull.AckCallback;
import com.sankuai.ng.common.push.pull.PullCallback;

import java.util.List;

/**
 * 宿主提供的消息拉取与确认。
 */
public interface PullHandler {

    /**
     * 推送通道收到"有新消息"的通知时调用。
     */
    void onMessageReceived(String source, PullCallback callback);

    /**
     * 拉取 seq 之后的消息，结果交给 callback。
     */
    void pullMessages(Long seq, PullCallback callback);

    /**
     * 确认已处理的消息。
     */
    void uploadAckIds(List<String> ids, AckCallback callback);

    PushBean getPushBean(int lastSeq);
}
