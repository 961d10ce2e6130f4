/*
 * String constants naming component groups and routes. Components register by putting a group and
 * a name in @Route, as BossConfigCCP, BossHdJumpCCP and BossAddCommentCCP do with
 * BOSSHD_GROUP_COMPONENT and one path each. Changing a value changes the route recorded by every
 * annotation that uses it, so callers of that route must use the new string.
 */
package com.sankuai.erp.component.bosshd.component;

public class HostInfo {
    /**
     * bosshd 模块名
     */
    public static final String BOSSHD_GROUP_COMPONENT = "com.sankuai.erp.component.bosshd";

    /**
     * Route name of BossHdJumpCCP, which opens an in-app screen from a JSON protocol body.
     */
    public static final String BOSSHD_PATH_MANAGER = "BossHdManagerCCP";
    /**
     * 初始化bosshd 组件
     */
    public static final String BOSSHD_PATH_INIT = "BossHdInitConfigCCP";
    /**
     * bosshd广告界面
     */
    public static final String BOSSHD_PATH_ADVER_PAGE = "BossHdBossHdAdver";
    /**
     * 菜品菜单管理
     */
    public static final String BOSSHD_PATH_DISH_MENU_PAGE = "BossHdDishMenuPage";

    /**
     * 桌位菜单管理
     */
    public static final String BOSSHD_PATH_BUSINESS_MENU_PAGE = "BossHdBusinessMenuPage";

    /**
     * 付款方式菜单管理
     */
    public static final String BOSSHD_PATH_PAY_TYPE_MENU_PAGE = "BossHdPayTypeMenuPage";

    /**
     * 优惠营销菜单管理
     */
    public static final String BOSSHD_PATH_PREFERENTIAL_MENU_PAGE = "BossHdPreferentialMenuPage";

    /**
     * 店铺管理菜单管理
     */
    public static final String BOSSHD_SHOP_MANAGE_MENU_PAGE = "BossHdShopManageMenuPage";

    /**
     * 编辑菜品编码，菜品价格，菜品状态，商品缺货
     */
    public static final String BOOSHD_PATH_DISH_OP = "BossHdDishOpCCP";

    /**
     * 编辑桌位容量，桌位状态
     */
    public static final String BOSSHD_PATH_TABLE_OP = "BossHdTableOpCCP";

    /**
     * 编辑菜品分类的状态
     */
    public static final String BOOSHD_PATH_DISH_CATE_OP = "BossHdDishCatOpCCP";

    /**
     * 编辑桌位区域的状态
     */
    public static final String BOSSHD_PATH_TABLE_AREA_OP = "BossHdTableAreaOpCCP";

    /**
     * 新增分类
     */
    public static final String BOOSHD_PATH_DISH_CATE_ADD = "BossHdDishCatAddOpCCP";

    /**
     * 新增菜品
     */
    public static final String BOOSHD_PATH_DISH_ADD = "BossHdDishAddOpCCP";

    /**
     * 新增桌位区域
     */
    public static final String BOSSHD_PATH_AREA_ADD = "BossHdAreaAddCCP";

    /**
     * 新增桌位
     */
    public static final String BOSSHD_PATH_TABLE_ADD = "BossHdTableAddCCP";

    /**
     * 付款方式管理
     */
    public static final String BOSSHD_PATH_PAY_TYPE_MANAGER_PAGE = "BossHdPayTypeManagerPage";
    /**
     * 保存备注
     */
    public static final String BOOSHD_PATH_COMMENT_ADD = "BossHdCommentAddOpCCP";

    public static final String BOSSHD_PATH_MODIFY_CHOOSE_DIALOG = "ModifyChooseDialog";

    /**
     * 获取当前餐厅预计结算时间
     */
    public static final String BOSSHD_PATH_GET_SETTLETMENT_TIME = "BossHdGetSettlementTimeCCP";

    /**
     * 订单详情弹窗
     */
    public static final String ORDER_COMPONENT_GROUP = "ORDER_COMPONENT_GROUP";

    /**
     * Route name that sits beside ORDER_COMPONENT_GROUP, whose value differs from
     * BOSSHD_GROUP_COMPONENT.
     */
    public static final String ORDER_DETAIL_DIALOG_PATH = "ORDER_DETAIL_DIALOG_PATH";

    /**
     * Config-center route name. It is one of two defined here, together with POS_PATH_SYNC_THRIFT
     * below.
     */
    public static final String POS_PATH_SYNC_HDCONFIG = "BossHDConfigCenter";

    /**
     * config center模块
     */
    public static final String POS_COMPONENT_GROUP = "com.sankuai.erp.component";

    /**
     * Second config-center route name, declared after POS_COMPONENT_GROUP, which also differs from
     * the bosshd group.
     */
    public static final String POS_PATH_SYNC_THRIFT = "BossHDTfConfigCenter";
}
