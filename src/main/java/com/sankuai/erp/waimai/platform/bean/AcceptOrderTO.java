/*
 * Wraps the list of AcceptOrderBodyTO entries sent in one accept request; the setter keeps the
 * caller's list reference.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 接单请求体
 */
public class AcceptOrderTO {
    private List<AcceptOrderBodyTO> orders;

    public List<AcceptOrderBodyTO> getOrders() {
        return orders;
    }

    public void setOrders(List<AcceptOrderBodyTO> orders) {
        this.orders = orders;
    }
}
