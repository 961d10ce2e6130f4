package com.sankuai.erp.businesscenter.constants;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 * Desc 刷新的原因类型,一般用于刷新结构判定事件绑定，名字只填在这里，事件发送在用时定义即可。
 */
@NoProGuard
public class RefreshCauseType {

    // 确认送达成功
    public static String CAUSE_CONFIRM_DELIVERY = "\u786e\u8ba4\u9001\u8fbe\u6210\u529f";
    // 同意全家桶退款
    public static String CAUSE_AGREE_REFUND_BUCKET = "\u540c\u610f\u9000\u5168\u5bb6\u6876\u8ba2\u5355";
    // 拒绝全家桶退款
    public static String CAUSE_REJECT_REFUND_BUCKET = "\u62d2\u7edd\u9000\u5168\u5bb6\u6876\u8ba2\u5355";
    // 有全家桶申请退单
    public static String CAUSE_PUSH_APPLY_REFUND_BUCKET = "PUSH\u6709\u5168\u5bb6\u6876\u9000\u5355\u7533\u8bf7";
    // 有全家桶订单被取消
    public static String CAUSE_PUSH_ORDER_CANCEL_BUCKET = "PUSH\u6709\u5168\u5bb6\u6876\u8ba2\u5355\u88ab\u53d6\u6d88";
    // 跟随下单成功而刷新
    public static String CAUSE_ACCEPT_SUCCESS = "\u624b\u52a8\u63a5\u5355\u6210\u529f";
    //跟随延迟下单成功而刷新
    public static String CAUSE_ACCEPT_SUCCESS_DELAYED = "\u81ea\u52a8\u63a5\u5355\u6210\u529f";
    // 订单状态已变更
    public static String CAUSE_ORDER_STATUS_CHANGED = "\u8ba2\u5355\u72b6\u6001\u5df2\u53d8\u66f4";
    // 跟随增加倒计时定时间结束而刷新
    public static String CAUSE_TIMER_FINISHED = "\u5012\u8ba1\u65f6\u5b8c\u6210";
    // 跟随拉取新订单或退单成功而刷新
    public static String CAUSE_GET_NEW_ORDER = "\u62c9\u53d6\u65b0\u8ba2\u5355\u6216\u9000\u5355\u6210\u529f";
    // 操作订单异常
    public static String CAUSE_OPERATION_ORDER_ERROR = "\u64cd\u4f5c\u8ba2\u5355\u5f02\u5e38";
    // 取消订单成功
    public static String CAUSE_CANCEL_ORDER_SUCCESS = "\u53d6\u6d88\u8ba2\u5355\u6210\u529f";
    // 拒绝退款成功
    public static String CAUSE_REJECT_REFUND = "\u62d2\u7edd\u9000\u6b3e\u6210\u529f";
    // 同意退款成功
    public static String CAUSE_AGREE_REFUND = "\u540c\u610f\u9000\u6b3e\u6210\u529f";
    // 跟随配送确认下单成功刷新订单
    public static String CAUSE_CONFIRM_ORDER_DELIVER_CROWD = "\u4f17\u5305\u914d\u9001\u786e\u8ba4\u4e0b\u5355\u6210\u529f";
    // 跟随配送预下单成功刷新订单
    public static String CAUSE_PRE_ORDER_DELIVER_CROWD = "\u4f17\u5305\u914d\u9001\u9884\u4e0b\u5355\u6210\u529f";
    // 跟随自配送状态改变刷新订单
    public static String CAUSE_DELIVER_SELF = "\u81ea\u914d\u9001\u6210\u529f";
    // push更新预订单时间
    public static String CAUSE_PUSH_PRE_ORDER_TIME = "PUSH\u9884\u8ba2\u5355\u65f6\u95f4";
    // push专送订单发生异常
    public static String CAUSE_PUSH_ZS_ORDER_DELIVERY_ERROR = "PUSH\u4e13\u9001\u8ba2\u5355\u53d1\u751f\u5f02\u5e38";
    // 接收到Push刷新订单列表
    public static String CAUSE_PUSH_REFRESH_ORDER_LIST = "PUSH\u6d88\u606f\u5237\u65b0\u8ba2\u5355\u5217\u8868";
    // push订单被取消
    public static String CAUSE_PUSH_ORDER_CANCEL = "PUSH\u8ba2\u5355\u88ab\u53d6\u6d88";
 }
