/*
 * Carries the ids acknowledged to the server. The list is stored as given, so later changes the
 * caller makes to it show up here.
 */
package com.sankuai.erp.cashier.component.task.base;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

/**
 * 发送给服务端的ack确认消息
 *
 */
@NoProGuard
public class AckToServer {

    private List<Long> ackIds;

    public AckToServer(List<Long> ackIds) {
        this.ackIds = ackIds;
    }

    public List<Long> getAckIds() {
        return ackIds;
    }

    public void setAckIds(List<Long> ackIds) {
        this.ackIds = ackIds;
    }
}
