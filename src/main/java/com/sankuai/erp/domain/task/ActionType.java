/*
 * Enumerates POS operation kinds, each with a numeric id and a Chinese display name. The ids are
 * grouped by hundreds per area: tables 1xx, orders 2xx, dishes 3xx, checkout 4xx, printing 5xx,
 * WAIMAI and push 6xx, printer and temporary-dish actions 7xx, and the custom log 8xx. fromTypeId
 * turns a stored id back into a constant and falls back to UN_KNOW_OPERATION for any id not
 * declared.
 */
package com.sankuai.erp.domain.task;

public enum ActionType {
    /**
     * Serves both as the match for id 0 and as the result of fromTypeId for any id without a
     * match.
     */
    UN_KNOW_OPERATION(0, "未知操作"),

    OPEN_TABLE(100, "开台"), CHANGE_TABLE(101, "转台"), CLEAR_TABLE(102, "清台"), SEPARATE_TABLE(103, "拆台"),

    SAVE_ORDER(200, "存单"), ORDERED(201, "下单"), CANCEL_ORDER(202, "退单"), PRINT_ORDER(203, "打单"),
    LOCK_ORDER(204, "锁订单"), UNLOCK_ORDER(205, "解锁订单"), REVOKE_ORDER(206, "撤单"),
    CHANGE_ORDER(207, "改单"), MERGE_ORDER(208, "合单"), DELETE_ORDER(209, "删单"),

    ADD_DISH(300, "加菜"), CANCEL_DISH(301, "退菜"), URGE_DISH(302, "催菜"), PRESENT_DISH(303, "赠菜"),
    TRANSFER_DISH(304, "转菜"), SERVE_DISH(305, "起菜"), SELLING_OFF(306, "沽清"),

    CHECKOUT(400, "结账"), ANTI_CHECKOUT(401, "反结账"), SELF_CHECKOUT(402, "自助结账"),

    PRINT(500, "打印操作"), PRINT_PER_PAY(501, "打印预结单"),

    WAIMAI(600, "外卖操作"),WM_JS_AUDIO(601, "外卖播放声音"), WM_JS_HINTORDER(602, "显示消失外卖小红点"), WM_PRINT(603, "外卖接收打印动作"), POS_PUSH(604, "POS接收PUSH消息"),
    WM_POLLILNG_DISAPATCH(605, "轮询数据分发给外卖模块"),WM_SEND_MESSAGE_TO_JS(606, "外卖发送消息给JS模块"),

    /*打印相关动作*/
    BIND_PRINTER(701,"绑定打印机"),CANCEL_BIND_PRINTER(702,"解除绑定"),
    QUERY_PRINTER(703,"查询可用的打印机"),QUERY_PRINT_JOB(704, "查询可以打印的打印任务"),
    REGISTER_NETWORK_PRINTER(705,"注册需要打印的打印任务"),REGISTER_SLAVE_POS(706, "注册副POS"),
    REGISTER_SLAVE_PRINTER(707,"注册副pos打印机"),
    TEST_PRINTER(708,"测试打印机"),UPDATE_PRINTER(709, "更新打印机状态"),UPDATE_PRINT_JOB(710, "更新打印任务状态"),
    REGISTER_WAITER_PRINTER(711,"注册服务员打印机"),UPDATE_PRINTER_PROPERTY(712,"更新打印机属性"),
    DELETE_SLAVE_POS(713, "删除连接的副POS"),DELETE_NETWORK_PRINTER(714, "删除网络打印机"),

    /*临时菜相关动作*/
    TEMP_DISH_BIND(715, "临时菜绑定"),

    /*自定义操作记录*/
    OPERATION_LOG(801, "自定义操作记录");


    private final int actionTypeId;
    private final String actionName;

    ActionType(final int actionTypeId, final String actionName) {
        this.actionTypeId = actionTypeId;
        this.actionName = actionName;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id equals the
     * argument. Because the ids are unique, that is the only match. Example: 301 gives
     * CANCEL_DISH, and 999 gives UN_KNOW_OPERATION.
     */
    public static ActionType fromTypeId(final int actionTypeId) {
        for (ActionType actionType : ActionType.values()) {
            if (actionType.actionTypeId == actionTypeId) {
                return actionType;
            }
        }
        return UN_KNOW_OPERATION;
    }

    public int getActionTypeId() {
        return actionTypeId;
    }

    public String getActionName() {
        return actionName;
    }
}
