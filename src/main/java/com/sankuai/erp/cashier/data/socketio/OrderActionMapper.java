/*
 * Turns an order operation's numeric type into a MessageAction by looking it up in a fixed table
 * that is filled once in the static initializer. Any type missing from the table falls back to
 * ORDER UPDATE, and a null operation yields null.
 */
package com.sankuai.erp.cashier.data.socketio;

import android.util.SparseArray;

import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;

/**
 * 订单操作类型 转换为消息动作
 */
public class OrderActionMapper {
    /**
     * Filled only in the static block and never written afterwards. Codes 40 and 100 both map to
     * ORDER CHECK_OUT, while 5 and 50 map to TABLE actions.
     */
    private static SparseArray<MessageAction> actionsByType = new SparseArray<>();

    static {
        actionsByType.put(40, MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        actionsByType.put(8, MessageAction.create(Action.Module.ORDER, Action.Order.CANCEL_ORDER));
        actionsByType.put(2, MessageAction.create(Action.Module.ORDER, Action.Order.BACK_ORDER));
        actionsByType.put(7, MessageAction.create(Action.Module.ORDER, Action.Order.MERGE));

        actionsByType.put(100, MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        actionsByType.put(101, MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));

        // 桌台
        actionsByType.put(5, MessageAction.create(Action.Module.TABLE, Action.Table.UPDATE));
        actionsByType.put(50, MessageAction.create(Action.Module.TABLE, Action.Table.TRANSFER));
    }

    public static MessageAction toAction(OrderOperationBo operation) {
        if (operation == null) {
            return null;
        }
        // For example, type 7 finds ORDER MERGE. A type such as 3 has no entry, so get returns
        // null and the method falls back to ORDER UPDATE.
        MessageAction action = actionsByType.get(operation.getType());
        if (action == null) {
            action = MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE);
        }
        return action;
    }
}
