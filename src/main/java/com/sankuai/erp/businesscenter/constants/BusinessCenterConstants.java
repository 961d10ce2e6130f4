/*
 * Shared constants for the business center: string keys for auto-order, bucket sync timing,
 * message-center and bind-ad reminder values, switch and mode values, request codes, a
 * notification ID, admin base URLs and agreement paths.
 */
package com.sankuai.erp.businesscenter.constants;

/**
 * 运行时常量配置
 */
public class BusinessCenterConstants {
    public static final String CLOSE_TIME_ELM_KEY = "waimai_close_time_elm";
    /**
     * Switch states are strings, and off is "2" rather than "0", so compare against these
     * constants and not against a boolean or a blank value.
     */
    public static final String SWITCH_ON = "1";
    public static final String SWITCH_OFF = "2";

    public static final String AUTO_ORDER_KEY = "auto_order";
    public static final String ELE_AUTO_ORDER_KEY = "ele_auto_order";
    /**
     * The three bucket time keys are distinct strings for the order, sync-done and sync-cancel
     * times, so each time is stored separately.
     */
    public static final String BUCKET_ORDER_TIME_KEY = "time_for_bucket_order";
    public static final String BUCKET_SYNC_DONE_TIME_KEY = "time_for_bucket_sync_done_order";
    public static final String BUCKET_SYNC_CANCEL_TIME_KEY = "time_for_bucket_sync_cancel_order";

    /**
     * Plain numeric mode values 1 to 3, with no further meaning given in this class.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    //订单列表请求等待订单分页大小
    public static int PAGE_SIZE = 20;
    //订单选择框请求码
    public static final int REQUEST_CODE_SELECT = 16;
    //订单扫码请求码
    public static final int REQUEST_CODE_SCAN = 17;

    //全家桶更新action
    public static String BUCKET_UPDATE_ACTION = "com.pitaya.buckettool.action.UPDATE_BUCKET";

    //前台服务启动Id：
    public static int NOTIFICATION_ID = 2124;
    //调试环境
    public static final String ADMIN_TEST_BASE_URL = "http://admin-erp-test.example";
    //线上环境
    public static final String ADMIN_BASE_URL = "https://admin-erp.example";
    //外卖协议
    public static final String WAIMAI_PROTOCOL_PATH = "/common/agreement/protocol_waimai";
    //饿了么协议
    public static final String ELEME_PROTOCOL_PATH = "/common/agreement/protocol_eleme";
    //其他
    public static final String PLATFORM_NAME = "MTPOS";

    /**
     * 消息中心
     */
    //用户消息列表
    public static final String USER_MESSAGE_LIST_KEY = "key_user_message_list";
    //当前用户信息，可用于判断重新登录后用户是否有变更
    public static final String CURRENT_USER_KEY = "key_current_user";

    // 外卖绑定广告“不再提醒”标志key
    public static final String NEED_SHOW_BIND_AD_KEY = "is_need_show_bind_waimai_ad";
    // 外卖绑定广告提醒时间
    public static final String REMIND_TIME_MEITUAN_KEY = "waimai_remind_time_meituan";
    // 外卖绑定广告（饿了么侧）提醒时间
    public static final String REMIND_TIME_ELM_KEY = "waimai_remind_time_elm";
    // 外卖绑定广告关闭时间
    public static final String CLOSE_TIME_MEITUAN_KEY = "waimai_close_time_meituan";
}
