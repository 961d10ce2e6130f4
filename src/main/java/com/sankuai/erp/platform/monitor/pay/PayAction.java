/*
 * Names the steps of dine-in ordering, post-order handling, snack ordering and payment. Each
 * constant carries a fixed Chinese label that getValue returns as a plain string.
 */
package com.sankuai.erp.platform.monitor.pay;

public enum PayAction {

    /**点菜流程*/
    ACTION_OPEN_TABLE("开台"),
    ACTION_PICK_DISH("点菜"),
    ACTION_INCREAM_DISH("加菜品数量"),
    ACTION_DECREAM_DISH("减菜品数量"),
    ACTION_UPDATE_DISH("更新菜品"),
    ACTION_REMOVE_DISH("删菜"),
    ACTION_DELETE_DISH_CAMPAIGN("删除菜品优惠"),
    ACTION_CLEAR_DISHES("清空菜品"),
    ACTION_MANDATORY_DISH("开台必点"),
    /** 下单 */
    ACTION_ORDER_PLACE("下单"),
    /**
     * A single action covers both placing the order and checking out, separate from
     * ACTION_ORDER_PLACE.
     */
    ACTION_ORDER_PLACE_AND_CHECKOUT("下单并结账"),

    /**点菜后操作流程*/
    ACTION_URGE_DISH("催菜"),
    ACTION_TRANSGER_DISH("转菜"),
    ACTION_RETREAT_DISH("退菜"),
    ACTION_DISCOUNT_DISH("打折"),
    ACTION_GIVE_DISH("赠菜"),
    ACTION_TRANSFER_TABLE("转桌"),
    ACTION_MERGE_TABLE("拼桌"),
    ACTION_MERGE_ORDER("合单"),
    ACTION_CANCEL_ORDER("撤单"),

    /**快餐流程*/
    ACTION_HOLD_SNACK_AUTO("快餐自动存单"),
    ACTION_HOLD_SNACK_MANUAL("快餐手动存单"),
    ACTION_HOLD_AND_FETCH_SNACK_ORDER("快餐存取单"),
    ACTION_FETCH_SNACK_ORDER("快餐取单"),
    ACTION_GET_SNACK_AUTO("快餐自动取单"),
    ACTION_GET_SNACK_MANUAL("快餐手动取单"),
    ACTION_DELETE_SNACK("快餐删除存单"),
    ACTION_QUICK_PAY("快餐-现金快捷结账"),
    ACTION_MORE_PAY("快餐-更多结账"),


    /**支付流程*/
    ACTION_SELECT_PAY_TYPE("选择支付方式"),
    ACTION_SELECT_CAMPAIGN_TYPE("选择优惠方式"),
    ACTION_SLIDE_IN_KEYBOARD("支付数字弹窗弹出"),
    ACTION_SLIDE_OUT_KEYBOARD("支付数字弹窗弹回"),
    ACTION_MODIFY_PAY_AMOUNT("修改支付金额"),
    /**
     * This marks the tap on the confirm button, while ACTION_CONFIRM_PAY below marks the
     * confirmation itself.
     */
    ACTION_CLICK_CONFIRM_PAY("点击确认结账"),
    ACTION_CONFIRM_PAY("确认结账"),
    ACTION_RECEIVE_C_TO_B("收到C扫B支付推送"),
    ACTION_SAVE_ONLINE_PAY_RECORD("保存在线支付记录"),
    ACTION_OPEN_ONLINE_PAY_DIALOG("弹出在线支付弹窗"),
    ACTION_SCAN_FINISHED("扫码结束"),
    /**
     * The online-pay constants each name a separate stage: prepay call, trade number obtained, pay
     * call finished, pay call and result query. The cancel stages that follow work the same way.
     */
    ACTION_ONLINE_PAY_START_ONLINE_PAY("在线支付prepay接口"),
    ACTION_ONLINE_PAY_AFTER_GET_TRADE_NO("获取流水结束"),
    ACTION_ONLINE_PAY_AFTER_ONLINE_PAY("支付接口调用结束"),
    ACTION_ONLINE_PAY_PAY("在线支付pay接口"),
    ACTION_ONLINE_PAY_QUERY("在线支付查询结果"),
    ACTION_ONLINE_PAY_SHOW_CANCEL("在线支付显示撤销入口"),
    ACTION_ONLINE_PAY_CLICK_CANCEL("在线支付点击撤销"),
    ACTION_ONLINE_PAY_CANCEL_START("在线支付撤销开始"),
    ACTION_ONLINE_PAY_CANCEL_RESULT("在线支付撤销结果"),

    /**
     * These four form click and result pairs. The CHARGE pair is labelled as an order refund (退单),
     * not as a charge.
     */
    ACTION_ONLINE_ORDER_ANTI_CLICK("订单点击反结账"),
    ACTION_ONLINE_ORDER_ANTI_RESULT("订单反结账结果"),
    ACTION_ONLINE_ORDER_CHARGE_CLICK("订单点击退单"),
    ACTION_ONLINE_ORDER_CHARGE_RESULT("订单退单结果");

    /**
     * The label is set once in the constructor and is not reassigned anywhere in this enum.
     */
    private String action;

    PayAction(String action) {
        this.action = action;
    }
    /**
     * Returns the Chinese label; name() would give the constant identifier instead.
     */
    public String getValue() {
        return this.action;
    }
}
