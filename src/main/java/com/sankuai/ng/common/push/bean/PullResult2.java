/*
 * Holds one pull response: the messages to dispatch and the next pull interval in seconds.
 */
package com.sankuai.ng.common.push.bean;

import java.util.List;

/**
 * 一次拉取的结果：消息，以及下次拉取的间隔（秒）。
 */
public class PullResult2 {

    /**
     * A value of 0, the default, or any negative value leaves PushManager's current interval
     * unchanged.
     */
    private int interval;
    private boolean handle;
    private List<PushMessage> messages;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isHandle() {
        return handle;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    public List<PushMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<PushMessage> messages) {
        this.messages = messages;
    }
}
