/*
 * An immutable ack body pairing message ids with an integer application code. The constructor
 * stores the list reference as given, so later changes to that list show through.
 */
package com.sankuai.ng.common.push.net;

import java.util.List;

/**
 * 确认消息的请求体：消息 id 与应用名。
 */
public class AckRequest {

    private final List<String> uniqueIds;
    private final int applicationName;

    public AckRequest(List<String> uniqueIds, int applicationName) {
        this.uniqueIds = uniqueIds;
        this.applicationName = applicationName;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public int getApplicationName() {
        return applicationName;
    }
}
