/*
 * A dedup store keyed by message id; the time passed to markHandled is the value that cleanExpired
 * compares against.
 */
package com.sankuai.ng.common.push.db;

/**
 * 记录已处理的消息 id，避免同一条消息重复处理。
 */
public interface ActionMessageService {

    boolean isHandled(String uniqueId);

    void markHandled(String uniqueId, long time);

    /**
     * 删除 time 之前的记录。
     */
    void cleanExpired(long time);
}
