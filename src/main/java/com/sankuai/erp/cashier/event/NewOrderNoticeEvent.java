/*
 * Builds new-order notices tagged with TYPE_WM or TYPE_BUFFET. The buffet notice can also carry an
 * order count.
 */
package com.sankuai.erp.cashier.event;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 * 描述 新订单通知事件，业务类型：订单类型（预留）
 */
@NoProGuard
public class NewOrderNoticeEvent {

    public static final int TYPE_WM = 101;
    public static final int TYPE_BUFFET = 201;

    public int mType;

    /**
     * Set only by the buffet factory that takes a count; every other factory leaves it at 0.
     */
    public int mOrderNum;

    public static NewOrderNoticeEvent newWMEvent() {
        NewOrderNoticeEvent event = new NewOrderNoticeEvent();
        event.mType = TYPE_WM;
        return event;
    }

    public static NewOrderNoticeEvent newWBuffetvent(int orderNum) {
        NewOrderNoticeEvent event = new NewOrderNoticeEvent();
        event.mType = TYPE_BUFFET;
        event.mOrderNum = orderNum;
        return event;
    }

    public static NewOrderNoticeEvent newWBuffetvent() {
        NewOrderNoticeEvent event = new NewOrderNoticeEvent();
        event.mType = TYPE_BUFFET;
        return event;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        // hashCode is the constant 18, so any two notices are equal whatever their type or count,
        // and so is any other object whose hash code is 18.
        return this.hashCode() == o.hashCode();
    }

    @Override
    public int hashCode() {
        return 18;
    }
}
