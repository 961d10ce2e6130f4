/*
 * Pairs a sequence number with its messages, as PullHandler.getPushBean returns them; the class
 * has getters only.
 */
package com.sankuai.ng.common.push.bean;

import java.util.List;

/**
 * 宿主按 seq 提供的推送内容。
 */
public class PushBean {

    private int seq;
    private List<PushMessage> messages;

    public int getSeq() {
        return seq;
    }

    public List<PushMessage> getMessages() {
        return messages;
    }
}
