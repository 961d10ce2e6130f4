package com.sankuai.erp.cashier.onlinebuffet.component;

/**
 * Buffet组件信息对应
 */
public class BuffetComponentNames {

    /**
     * 自助点餐组件名字
     */
    public static final String GROUP_NAME = "group_online_buffet";

    /**
     * 自助点餐基础信息查询组件
     */
    public static final String BASE_CONFIG_CCP = "BuffetBaseConfigCCP";

    /**
     * mns指令分发组件
     */
    public static final String ACTION_PUSH_CCP = "ActionPushCCP";
}
