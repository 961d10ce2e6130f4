/*
 * Holds only public static final String constants, most of them event or page names for ordering,
 * checkout, shift handover, diagnostics and refund screens, grouped under short Chinese headings.
 * There are no methods, no mutable state and no required call order, so the values are the whole
 * contract. Most event fields hold a value identical to their identifier, while tag fields hold a
 * mixed-case class-like name, and CHECKOUT_TABLE_KEY, SNACK_TABLE_KEY, DINNER_ADDDISH_TABLE_KEY
 * and PAYMENT_TABLE_KEY all hold the same value "table". Each field is a compile-time constant, so
 * javac copies its value into every class that reads it.
 */
package com.sankuai.erp.shoppingcart;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance would
 * carry nothing because every member is static. Since javac inlines these literals into calling
 * classes, a changed value reaches those classes only after they are recompiled. Two fields
 * holding the same string, as the four "table" keys do, cannot be told apart at runtime: a map
 * entry written under one is read back under any of the others.
 */
public class ShoppingCartEvents {

    //点餐添加菜品
    public static final String DINNER_ORDERDISH_ADD = "DINNER_ORDERDISH_ADD";
    //点餐删除缓存的菜品
    public static final String DINNER_ORDERDISH_DELETE = "DINNER_ORDERDISH_DELETE";
    //点餐跟台位号提交
    public static final String DINNER_ORDERDISH_WAIT = "DINNER_ORDERDISH_WAIT";
    //点餐单独下单
    public static final String DINNER_ORDERDISH_ORDER = "DINNER_ORDERDISH_ORDER";
    //点餐单独下单+结帐
    public static final String DINNER_ORDERDISH_ORDERANDPAY = "DINNER_ORDERDISH_ORDERANDPAY";
    //点餐菜品分类按钮
    public static final String DINNER_ORDERDISH_KIND_CLICK = "DINNER_ORDERDISH_KIND_CLICK";
    //点餐菜品分类滑动
    public static final String DINNER_ORDERDISH_KIND_SLIDE = "DINNER_ORDERDISH_KIND_SLIDE";
    //点餐-点配菜页面
    public static final String PAGE_BID_SIDE_DISH = "PAGE_BID_SIDE_DISH";
    //点餐-临时菜
    public static final String PAGE_BID_TEMP_DISH = "PAGE_BID_TEMP_DISH";
    //点餐-菜品折扣
    public static final String PAGE_BID_CUSTOM_DISCOUNT = "PAGE_BID_CUSTOM_DISCOUNT";
    //券管理点二买一
    public static final String PAGE_BID_SECOND_DISCOUNT = "PAGE_BID_SECOND_DISCOUNT";
    //券管理点买一赠多
    public static final String PAGE_BID_FREE_ONE_TO_MORE = "PAGE_BID_FREE_ONE_TO_MORE";
    //券管理点买多赠多
    public static final String PAGE_BID_FREE_MORE_TO_MORE = "PAGE_BID_FREE_MORE_TO_MORE";
    //点餐主界面搜索
    public static final String DINNER_ORDERDISH_SEARCH = "DINNER_ORDERDISH_SEARCH";


    //点餐结账菜品选择
    public static final String DINNER_CHECKOUT_SELECTED = "DINNER_CHECKOUT_SELECTED";
    //点餐结账追加点菜
    public static final String DINNER_CHECKOUT_ADDDISH = "DINNER_CHECKOUT_ADDDISH";
    //点餐结账改变桌位折扣
    public static final String DINNER_CHECKOUT_DISCOUNT = "DINNER_CHECKOUT_DISCOUNT";
    //点餐结账支付方式
    public static final String DINNER_CHECKOUT_PAYTYPE = "DINNER_CHECKOUT_PAYTYPE";
    //点餐结账减免抹零
    public static final String DINNER_CHECKOUT_REMISSION = "DINNER_CHECKOUT_REMISSION";
    //点餐结账抹零任意金额
    public static final String DINNER_CHECKOUT_REMISSION_ANYAMOUNT = "DINNER_CHECKOUT_REMISSION_ANYAMOUNT";
    //点餐结账展开营销活动
    public static final String DINNER_CHECKOUT_EXPAND_CAMPAIGN = "DINNER_CHECKOUT_EXPAND_CAMPAIGN";
    //点餐结账面板桌号
    public static final String CHECKOUT_TABLE_KEY = "table";
    //点餐确认结账
    public static final String DINNER_CHECKOUT_PAYAMOUNT = "DINNER_CHECKOUT_PAYAMOUNT";
    //点餐桌位右弹购物车添加菜品
    public static final String DINNER_TABLE_RIGHTPOP_ADD = "DINNER_TABLE_RIGHTPOP_ADD";
    //点餐桌位右弹购物车结账
    public static final String DINNER_TABLE_RIGHTPOP_CHECKOUT = "DINNER_TABLE_RIGHTPOP_CHECKOUT";
    //dinner桌位右弹购物车转台
    public static final String PAGE_BID_DINNER_TABLE_RIGHTPOP_TRANSFER_DISH = "PAGE_BID_DINNER_TABLE_RIGHTPOP_TRANSFER_DISH";
    //桌位页面TAG
    public static final String TABLE_FRAGMENT = "TableFragment";

    //快餐更改取餐号事件
    public static final String SNACK_DISHNUM = "SNACK_DISHNUM";
    /**
     * Shares the SNACK_DISHNUM prefix with the pickup-number event above it and the two below.
     * SNACK_DISHNUM itself is a prefix of this value, so a startsWith test on SNACK_DISHNUM would
     * also match here, while equals keeps the four names apart.
     */
    public static final String SNACK_DISHNUM_PASS = "SNACK_DISHNUM_PASS";
    /**
     * Like its three siblings, the value repeats the identifier letter for letter, so a logged
     * string can be traced back to this field by plain text search.
     */
    public static final String SNACK_DISHNUM_CONFIRM = "SNACK_DISHNUM_CONFIRM";
    /**
     * Closes the pickup-number group. Renaming the identifier alone leaves the emitted string
     * unchanged, and editing the literal changes what every reader of this field sends.
     */
    public static final String SNACK_DISHNUM_INPUT = "SNACK_DISHNUM_INPUT";
    //快餐点菜直接下单
    public static final String SNACK_ORDERDISH_SAVE = "SNACK_ORDERDISH_SAVE";
    //快餐点菜获取取餐号
    public static final String SNACK_ORDERDISH_FETCH = "SNACK_ORDERDISH_FETCH";
    //快餐结账菜品选择
    public static final String SNACK_CHECKOUT_SELECTED = "SNACK_CHECKOUT_SELECTED";
    //快餐点菜下单追加菜品
    public static final String SNACK_CHECKOUT_ADDDISH = "SNACK_CHECKOUT_ADDDISH";
    //快餐更改折扣事件
    public static final String SNACK_CHECKOUT_DISCOUNT = "SNACK_CHECKOUT_DISCOUNT";
    //快餐更改支付方式
    public static final String SNACK_CHECKOUT_PAYTYPE = "SNACK_CHECKOUT_PAYTYPE";
    //快餐更改减免
    public static final String SNACK_CHECKOUT_REMISSION = "SNACK_CHECKOUT_REMISSION";
    //快餐更改抹零任意金额
    public static final String SNACK_CHECKOUT_REMISSION_ANYAMOUNT = "SNACK_CHECKOUT_REMISSION_ANYAMOUNT";
    //快餐结账展开营销活动
    public static final String SNACK_CHECKOUT_EXPAND_CAMPAIGN = "SNACK_CHECKOUT_EXPAND_CAMPAIGN";
    //快餐结账桌号
    public static final String SNACK_TABLE_KEY = "table";


    //顶部菜品左边栏桌位按钮
    public static final String NAVIGATOR_TABLE = "NAVIGATOR_TABLE";
    //顶部菜品右边栏点菜点击事件
    public static final String NAVIGATOR_ORDERDISH = "NAVIGATOR_ORDERDISH";
    /**
     * 外卖点餐点击事件
     **/
    public static final String TAB_TAKEOUT_ORDER = "TAB_TAKEOUT_ORDER";
    /*自助点餐*/
    public static final String TAB_BUFFET_ORDER = "TAB_BUFFET_ORDER";
    /*自助快餐 自助点餐*/
    public static final String NAVIGATOR_BUFFET = "NAVIGATOR_BUFFET";
    /*右上角的购物车导航按钮*/
    public static final String NAVIGATOR_ORDER = "NAVIGATOR_ORDER";
    //顶部菜品左边栏交班按钮
    public static final String NAVIGATOR_ROTA = "NAVIGATOR_ROTA";
    //顶部菜品左边栏团餐预订
    public static final String NAVIGATOR_GROUP = "NAVIGATOR_GROUP";
    //底部快餐结帐
    public static final String NAVIGATOR_CHECKOUT = "NAVIGATOR_CHECKOUT";
    //顶部菜品左边栏沽清
    public static final String NAVIGATOR_SELLINGOFF = "NAVIGATOR_SELLINGOFF";
    //顶部菜品左边栏预定中心
    public static final String NAVIGATOR_PREORDER = "NAVIGATOR_PREORDER";
    //顶部菜品左边栏打印
    public static final String NAVIGATOR_PRINT = "NAVIGATOR_PRINT";
    //桌位右弹购物车催上菜
    public static final String PAGE_BID_DINNER_TABLE_RIGHTPOP_URGE_DISH = "PAGE_BID_DINNER_TABLE_RIGHTPOP_URGE_DISH";
    //桌位右弹购物车已上菜
    public static final String PAGE_BID_DINNER_TABLE_RIGHTPOP_SERVE_DISH = "PAGE_BID_DINNER_TABLE_RIGHTPOP_SERVE_DISH";
    //桌位右弹购物车商品菜单更多
    public static final String DINNER_TABLE_RIGHTPOP_MORE = "DINNER_TABLE_RIGHTPOP_MORE";
    //点餐追加菜点击返回
    public static final String DINNER_ADDDISH_BACK = "DINNER_ADDDISH_BACK";
    //点餐追加菜直接下单
    public static final String DINNER_ADDDISH_ORDER = "DINNER_ADDDISH_ORDER";
    //点餐追加菜单下单+结账
    public static final String DINNER_ADDDISH_ORDERANDPAY = "DINNER_ADDDISH_ORDERANDPAY";
    //点餐桌位右弹购物车点菜面板桌位号
    public static final String DINNER_ADDDISH_TABLE_KEY = "table";

    //Rota点击开始交班&&关闭提示云印打印
    public static final String ROTA_START = "ROTA_START";
    //Rota点击恢复营业&&关闭提示云印打印
    public static final String ROTA_OPEN = "ROTA_OPEN";
    //Rota点击完成交班
    public static final String ROTA_CONFIRM = "ROTA_CONFIRM";
    //Rota点击取消交班
    public static final String ROTA_CANCLE = "ROTA_CANCLE";
    //Rota点击显示汇总
    public static final String ROTA_SHOW_INCOME = "ROTA_SHOW_INCOME";
    //Rota点击隐藏汇总
    public static final String ROTA_HIDE_INCOME = "ROTA_HIDE_INCOME";
    //Rota点击交班表打印
    public static final String ROTA_PRINT_ROTALIST = "ROTA_PRINT_ROTALIST";
    //Rota点击销售单打印
    public static final String ROTA_PRINT_SELLLIST = "ROTA_PRINT_SELLLIST";
    //Rota点击日结
    public static final String ROTA_DAILY_PRINT = "ROTA_DAILY_PRINT";
    //Rota点击“交班信息”Tab
    public static final String ROTA_TAB = "ROTA_TAB";
    //Rota点击历史交班记录
    public static final String ROTA_HISTORY = "ROTA_HISTORY";
    //Rota点击历史交班记录详情打印
    public static final String ROTA_HISTORY_PRINT = "ROTA_HISTORY_PRINT";
    //Rota点击历史交班记录条目
    public static final String ROTA_HISTORY_DETAIL = "ROTA_HISTORY_DETAIL";
    //Rota点击设置页日结
    public static final String ROTA_DAILY = "ROTA_DAILY";

    //快餐点餐弹框左侧更多
    public static final String SNACK_ORDERDISH_MORE = "SNACK_ORDERDISH_MORE";
    //快餐点餐弹框清除按钮
    public static final String SNACK_ORDERDISH_CLEAN = "SNACK_ORDERDISH_CLEAN";
    //快餐点餐弹框选中
    public static final String SNACK_ORDERDISH_SELECTED = "SNACK_ORDERDISH_SELECTED";
    //快餐点餐弹框选择堂内
    public static final String SNACK_ORDERDISH_INSIDE = "SNACK_ORDERDISH_INSIDE";
    //快餐点餐弹框选择打包
    public static final String SNACK_ORDERDISH_OUTSIDE = "SNACK_ORDERDISH_OUTSIDE";
    //点餐容器页面TAG
    public static final String FOOD_BASE_CONTAINER_FRAGMENT = "FoodBaseContainerFragment";
    //全局登录设置数据存放键
    public static final String LOGIN_DATA_RECOVER_TIME = "LOGIN_DATA_RECOVER_TIME";
    /**
     * Unlike every other field in this block, the value is not a copy of the identifier, so the
     * field name says nothing about the string actually stored. Anything that reads or writes data
     * under this key depends on the exact literal, and changing one character points it at
     * different data.
     */
    public static final String LOGIN_SETTING_KEY = "b_f4nu4u8i";
    //桌位免金额结账折扣id
    public static final String DISCOUNT_ID_KEY = "discount_id";
    //桌位免金额结账支付方式id
    public static final String PAYTYPE_ID_KEY = "paytype_id";
    //桌位免金额结账
    public static final String PAYMENT_TABLE_KEY = "table";

    //顶部栏vip入口
    public static final String NAVIGATOR_VIP = "NAVIGATOR_VIP";
    //顶部栏退款入口按钮
    public static final String NAVIGATOR_SHOW = "NAVIGATOR_SHOW";
    //顶部栏退款入口取消按钮
    public static final String NAVIGATOR_HIDE = "NAVIGATOR_HIDE";
    //设置弹窗TAG
    public static final String SUB_MENU_FRAGMENT = "SubMenuFragment";
    //登出
    public static final String SUB_MENU_LOGOUT = "SUB_MENU_LOGOUT";
    //钱箱
    public static final String SUB_MENU_MONEYBOX = "SUB_MENU_MONEYBOX";
    //配置更新
    public static final String SUB_MENU_CONFIG_DOWNLOAD = "SUB_MENU_CONFIG_DOWNLOAD";
    //硬件秤
    public static final String SUB_MENU_HARDWARE_WEIGH = "SUB_MENU_HARDWARE_WEIGH";
    //软件升级
    public static final String SUB_MENU_SOFTWARE_UPDATE = "SUB_MENU_SOFTWARE_UPDATE";
    //外卖管理
    public static final String SUB_MENU_MT_MANAGER = "SUB_MENU_MT_MANAGER";
    //购物车标题页事件
    public static final String DISH_TITLE_VIEW = "DishTitleView";
    //快餐标题栏打开
    public static final String DISH_TITLE_MENU = "DISH_TITLE_MENU";
    //快餐结账标题栏打开
    public static final String DISH_TITLE_CHECKOUT_MENU = "DISH_TITLE_CHECKOUT_MENU";
    //正餐标题栏打开
    public static final String DISH_TITLE_DINNER_MENU = "DISH_TITLE_DINNER_MENU";
    //标题栏左侧完成下单
    public static final String DISH_TITLE_SAVE = "DISH_TITLE_SAVE";
    //标题栏结账点前直接支付
    public static final String DISH_TITLE_CHECKOUT_SAVE = "DISH_TITLE_CHECKOUT_SAVE";
    //标题栏右侧取餐号
    public static final String DISH_TITLE_FETCH = "DISH_TITLE_FETCH";
    //标题栏结账点前确认结账
    public static final String DISH_TITLE_CHECKOUT_FETCH = "DISH_TITLE_CHECKOUT_FETCH";
    //标题栏点点单清空
    public static final String DISH_TITLE_DELETE = "DISH_TITLE_DELETE";
    //标题栏结账点前清除订单
    public static final String DISH_TITLE_CHECKOUT_DELETE = "DISH_TITLE_CHECKOUT_DELETE";
    //购物车底部展示事件
    public static final String DISH_BOTTOM_VIEW = "DishBottomView";
    //诊断
    public static final String NAVIGATOR_DIAGNOSTIC = "NAVIGATOR_DIAGNOSTIC";
    //经营信息
    public static final String NAVIGATOR_OPERATING_INFO = "NAVIGATOR_OPERATING_INFO";
    //诊断网速
    public static final String DIAGNOSTIC_SPEED = "DIAGNOSTIC_SPEED";
    //诊断稳定性
    public static final String DIAGNOSTIC_STABILITY = "DIAGNOSTIC_STABILITY";
    //诊断信号
    public static final String DIAGNOSTIC_SIGNAL = "DIAGNOSTIC_SIGNAL";
    //诊断反馈意见
    public static final String DIAGNOSTIC_FEEDBACK = "DIAGNOSTIC_FEEDBACK";
    //诊断中心更多
    public static final String NAVIGATOR_MORE = "NAVIGATOR_MORE";
    //系统设置
    public static final String NAVIGATOR_MORE_SETTING = "NAVIGATOR_MORE_SETTING";
    /*耗时统计*/
    public static final String DINNER_ORDER_TABLE_TIME = "DINNER_ORDER_TABLE_TIME";
    /**
     * Belongs to the timing block that starts with DINNER_ORDER_TABLE_TIME. It differs from the
     * event DINNER_ORDERDISH_ORDERANDPAY near the top of the class by the extra _PAY_TIME ending,
     * so the timing name and the button event never share a string.
     */
    public static final String DINNER_ORDERANDPAY_PAY_TIME = "DINNER_ORDERANDPAY_PAY_TIME";
    /**
     * One of three separate pay-timing names, alongside DINNER_PAY_TIME and SNACK_PAY_TIME below.
     * All three values differ, so code that wants every pay timing has to compare against each
     * one.
     */
    public static final String CHECKOUT_PAY_TIME = "CHECKOUT_PAY_TIME";
    /**
     * The first of four selling-off timing names whose values differ only in the leading segment:
     * ORDER, DISH, FIXCOMBO or SELECTCOMBO, each followed by _SELLING_OFF_TIME. An
     * endsWith("_SELLING_OFF_TIME") test would match all four.
     */
    public static final String ORDER_SELLING_OFF_TIME = "ORDER_SELLING_OFF_TIME";
    /**
     * The DISH_ member of the selling-off timing set. Its value is not a substring of any other
     * field in this class, so exact and contains comparisons give the same answer for it.
     */
    public static final String DISH_SELLING_OFF_TIME = "DISH_SELLING_OFF_TIME";
    /**
     * The FIXCOMBO_ member of the selling-off timing set, kept apart from the SELECTCOMBO_ one on
     * the next line only by that prefix.
     */
    public static final String FIXCOMBO_SELLING_OFF_TIME = "FIXCOMBO_SELLING_OFF_TIME";//固定套餐
    /**
     * The SELECTCOMBO_ member of the selling-off set and the last of the four that share the
     * _SELLING_OFF_TIME ending.
     */
    public static final String SELECTCOMBO_SELLING_OFF_TIME = "SELECTCOMBO_SELLING_OFF_TIME";//自选套餐
    /**
     * A timing name that is distinct from the DINNER_TABLE_OPEN event further down, which has no
     * _TIME ending.
     */
    public static final String DINNER_OPEN_TABLE_TIME = "DINNER_OPEN_TABLE_TIME";//开台
    /**
     * One of two page-loading timing names, the other being DINNER_CHECKOUT_PAGE_LOADING_TIME two
     * lines below. Both end in _PAGE_LOADING_TIME, so that suffix alone cannot separate them.
     */
    public static final String DINNER_ORDER_PAGE_LOADING_TIME = "DINNER_ORDER_PAGE_LOADING_TIME";//点菜页面打开时间
    /**
     * The shortest dinner order timing name here. It is not a prefix of DINNER_ORDER_TABLE_TIME,
     * because the two diverge after DINNER_ORDER_T, so prefix tests on either value do not match
     * the other.
     */
    public static final String DINNER_ORDER_TIME = "DINNER_ORDER_TIME";//点菜
    /**
     * The checkout counterpart of DINNER_ORDER_PAGE_LOADING_TIME, and a different string from the
     * CheckoutContainerFragment and CheckoutListFragment tags.
     */
    public static final String DINNER_CHECKOUT_PAGE_LOADING_TIME = "DINNER_CHECKOUT_PAGE_LOADING_TIME";//结帐页面
    /**
     * Separate from CHECKOUT_PAY_TIME and DINNER_ORDERANDPAY_PAY_TIME, and the three values do not
     * overlap.
     */
    public static final String DINNER_PAY_TIME = "DINNER_PAY_TIME";//正餐结账
    /**
     * The snack counterpart of DINNER_PAY_TIME. The two values differ only in their leading SNACK_
     * or DINNER_ segment.
     */
    public static final String SNACK_PAY_TIME = "SNACK_PAY_TIME";//快餐结账
    /**
     * Sits in the timing block but, unlike its neighbours, has no _TIME suffix. A filter that
     * picks timing names by that ending would skip this one.
     */
    public static final String DINNER_CLEAN_TABLE = "DINNER_CLEAN_TABLE";//清桌
    /**
     * Puts TIME at the front rather than the end, so it is another timing name that a suffix-based
     * filter on _TIME would miss.
     */
    public static final String TIME_BEFORE_MAINPAGE = "TIME_BEFORE_MAINPAGE";//登录到收银主界面时间
    /**
     * The first of three LOGIN_ timing names. Each ends in _TIME, and none shares a value with the
     * LOGIN_ACTIVITY tag further down.
     */
    public static final String LOGIN_WELCOME_TIME = "LOGIN_WELCOME_TIME";// 登录界面欢迎语展示时间
    /**
     * Carries the LOGIN_ prefix and _TIME suffix like the fields beside it, and its value copies
     * the identifier as written.
     */
    public static final String LOGIN_POI_BIND_TIME = "LOGIN_POI_BIND_TIME";// 门店绑定时间
    /**
     * The last of the login timing names. The spelling inside the literal is the stored value, so
     * any reader matching it must use the same letters.
     */
    public static final String LOGIN_CONFGIG_CHECK_TIME = "LOGIN_CONFGIG_CHECK_TIME";// 配置检查时间
    //从CheckoutContainerFragment中跳转统计的来源
    public static final String CHECKOUT_CONTAINER_FRAGMENT = "CheckoutContainerFragment";
    //可以买赠时显示
    public static final String DISH_OPERATE_BUY_GET_ENABLE = "DISH_OPERATE_BUY_GET_ENABLE";
    //点前可以买赠时显示
    public static final String DISH_OPERATE_BUY_GET_CHECKOUT_ENABLE = "DISH_OPERATE_BUY_GET_CHECKOUT_ENABLE";
    //进行买赠点击
    public static final String DISH_OPERATE_BUY_GET_CLICK = "DISH_OPERATE_BUY_GET_CLICK";
    //点前买赠点击
    public static final String DISH_OPERATE_BUY_GET_CHECKOUT_CLICK = "DISH_OPERATE_BUY_GET_CHECKOUT_CLICK";
    //可以覆盖时显示
    public static final String DISH_OPERATE_DISCOUNT_ONE_ENABLE = "DISH_OPERATE_DISCOUNT_ONE_ENABLE";
    //点前可以覆盖时显示
    public static final String DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_ENABLE = "DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_ENABLE";
    //覆盖点击
    public static final String DISH_OPERATE_DISCOUNT_ONE_CLICK = "DISH_OPERATE_DISCOUNT_ONE_CLICK";
    //点前覆盖点击
    public static final String DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_CLICK = "DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_CLICK";
    //删除出现
    public static final String DISH_OPERATE_DELETE_ENABLE = "DISH_OPERATE_DELETE_ENABLE";
    //点前删除出现
    public static final String DISH_OPERATE_DELETE_CHECKOUT_ENABLE = "DISH_OPERATE_DELETE_CHECKOUT_ENABLE";
    //点餐删除点击
    public static final String DISH_OPERATE_DELETE_NORMAL_CLICK = "DISH_OPERATE_DELETE_NORMAL_CLICK";
    //点前删除点击
    public static final String DISH_OPERATE_DELETE_NORMAL_CHECKOUT_CLICK = "DISH_OPERATE_DELETE_NORMAL_CHECKOUT_CLICK";
    //点餐删除买赠点击
    public static final String DISH_OPERATE_DELETE_CAMPAIGN_CLICK = "DISH_OPERATE_DELETE_CAMPAIGN_CLICK";
    //点前删除买赠点击
    public static final String DISH_OPERATE_DELETE_CAMPAIGN_CHECKOUT_CLICK = "DISH_OPERATE_DELETE_CAMPAIGN_CHECKOUT_CLICK";

    //区分来源
    public static final String SNACK_SHOPPING_CART_VIEW = "SnackShoppingCartView";
    //点菜项点击
    public static final String SELECT_DISH_ITEM = "SELECT_DISH_ITEM";
    //点套餐项
    public static final String SELECT_DISH_ITEM_COMBO = "SELECT_DISH_ITEM_COMBO";
    //点买赠活动菜品
    public static final String SELECT_DISH_ITEM_CAMPAIGN_DISH = "SELECT_DISH_ITEM_CAMPAIGN_DISH";
    //点套餐子菜
    public static final String SELECT_DISH_ITEM_COMBO_CHILD_DISH = "SELECT_DISH_ITEM_COMBO_CHILD_DISH";

    //FoodSnackListView区分来源
    public static final String SNACK_CHECKOUT_VIEW = "SnackCheckoutView";
    //快餐点菜,点底部直接下单结账
    public static final String PASS_AND_CHECKOUT = "PASS_AND_CHECKOUT";
    //快餐点菜,点底部确认订单
    public static final String CONFIRM_CHECKOUT = "CONFIRM_CHECKOUT";

    //区分点赠类型
    public static final String DISH_DISCOUNT_VIEW = "DishDiscountView";
    //点弹窗赠送
    public static final String DISH_PRESENT_CLICK = "DISH_PRESENT_CLICK";
    //点弹窗菜品菜单
    public static final String DISH_MENU = "DISH_MENU";
    //点弹窗选择套餐
    public static final String PICK_DISH_COMBO_CLICK = "PICK_DISH_COMBO_CLICK";
    //选择活动菜品
    public static final String PICK_DISH_CAMPAIGN_CLICK = "PICK_DISH_CAMPAIGN_CLICK";
    //称重菜点击
    public static final String DISH_WEIGHT_CLICK = "DISH_WEIGHT_CLICK";
    //选择菜品
    public static final String PICK_DISH_CLICK = "PICK_DISH_CLICK";
    //翻页指示器点击
    public static final String PAGE_INDICATOR_CLICK = "PAGE_INDICATOR_CLICK";
    //临时菜页面
    public static final String PAGE_BID_TEMP_DISH_VIEW = "PAGE_BID_TEMP_DISH_VIEW";
    //临时菜点击
    public static final String TEMP_DISH_CLICK = "TEMP_DISH_CLICK";
    //搜索菜品点击
    public static final String SEARCH_DISH_CLICK = "SEARCH_DISH_CLICK";
    //菜品分类点击
    public static final String DISH_CATEGORY_CLICK = "DISH_CATEGORY_CLICK";
    //菜品分类滑动
    public static final String DISH_CATEGORY_SWIPE = "DISH_CATEGORY_SWIPE";
    //点餐点前底部点击下单结账
    public static final String DISH_BOTTOM_QUICK_PAY = "DISH_BOTTOM_QUICK_PAY";
    //快餐点菜,点底部结尾点击确定
    public static final String BOTTOM_SNACK_CHECKOUT = "BOTTOM_SNACK_CHECKOUT";
    //快餐点菜,点底部菜正中底部图文按钮
    public static final String PAGE_BID_BOTTOM_SNACK_ADD_DISH = "PAGE_BID_BOTTOM_SNACK_ADD_DISH";
    //区分点菜item类型
    public static final String DISH_OPERATE_VIEW = "DishOperateView";
    //数量出现
    public static final String DISH_OPERATE_AMOUNT_ENABLE = "DISH_OPERATE_AMOUNT_ENABLE";
    //点前数量出现
    public static final String DISH_OPERATE_AMOUNT_CHECKOUT_ENABLE = "DISH_OPERATE_AMOUNT_CHECKOUT_ENABLE";
    //点餐数量增加
    public static final String DISH_OPERATE_AMOUNT_INCREASE = "DISH_OPERATE_AMOUNT_INCREASE";
    //点前数量增加
    public static final String DISH_OPERATE_AMOUNT_CHECKOUT_INCREASE = "DISH_OPERATE_AMOUNT_CHECKOUT_INCREASE";
    //点餐减少
    public static final String BOTTOM_OPERATE_AMOUNT_DECREASE = "BOTTOM_OPERATE_AMOUNT_DECREASE";
    //点前减少
    public static final String BOTTOM_OPERATE_AMOUNT_CHECKOUT_DECREASE = "BOTTOM_OPERATE_AMOUNT_CHECKOUT_DECREASE";
    //数量出现且不等于1
    public static final String BOTTOM_OPERATE_AMOUNT_COUNT = "BOTTOM_OPERATE_AMOUNT_COUNT";
    //点前数量出现且不等于1
    public static final String BOTTOM_OPERATE_AMOUNT_CHECKOUT_COUNT = "BOTTOM_OPERATE_AMOUNT_CHECKOUT_COUNT";
    //规格是否关闭
    public static final String DISH_OPERATE_STANDARD_ENABLE = "DISH_OPERATE_STANDARD_ENABLE";
    //点前规格是否关闭
    public static final String DISH_OPERATE_STANDARD_CHECKOUT_ENABLE = "DISH_OPERATE_STANDARD_CHECKOUT_ENABLE";
    //点餐点击规格
    public static final String DISH_OPERATE_STANDARD_CLICK = "DISH_OPERATE_STANDARD_CLICK";
    //点前点击规格
    public static final String DISH_OPERATE_STANDARD_CHECKOUT_CLICK = "DISH_OPERATE_STANDARD_CHECKOUT_CLICK";
    //是否开启了配菜
    public static final String DISH_OPERATE_ADD_DISH_ENABLE = "DISH_OPERATE_ADD_DISH_ENABLE";
    //点前是否开启了配菜
    public static final String DISH_OPERATE_ADD_DISH_CHECKOUT_ENABLE = "DISH_OPERATE_ADD_DISH_CHECKOUT_ENABLE";
    //点餐点击配菜
    public static final String DISH_OPERATE_ADD_DISH_CLICK = "DISH_OPERATE_ADD_DISH_CLICK";
    //点前点击配菜
    public static final String DISH_OPERATE_ADD_DISH_CHECKOUT_CLICK = "DISH_OPERATE_ADD_DISH_CHECKOUT_CLICK";
    //点餐点击备注
    public static final String DISH_OPERATE_COMMENT_CLICK = "DISH_OPERATE_COMMENT_CLICK";
    //点前点击备注
    public static final String DISH_OPERATE_COMMENT_CHECKOUT_CLICK = "DISH_OPERATE_COMMENT_CHECKOUT_CLICK";
    //支持折扣
    public static final String DISH_OPERATE_DISCOUNT_ENABLE = "DISH_OPERATE_DISCOUNT_ENABLE";
    //点前支持折扣
    public static final String DISH_OPERATE_DISCOUNT_CHECKOUT_ENABLE = "DISH_OPERATE_DISCOUNT_CHECKOUT_ENABLE";
    //点餐点击折扣
    public static final String DISH_OPERATE_DISCOUNT_CLICK = "DISH_OPERATE_DISCOUNT_CLICK";
    //点前点击折扣
    public static final String DISH_OPERATE_DISCOUNT_CHECKOUT_CLICK = "DISH_OPERATE_DISCOUNT_CHECKOUT_CLICK";
    //点餐点前列表父fragment
    public static final String CHECKOUT_LIST_FRAGMENT = "CheckoutListFragment";

    //数量页面
    public static final String DISH_COUNT_VIEW = "DishCountView";
    /**
     * The count page pairs with the DISH_COUNT_VIEW tag above. Its four click names split into a
     * SNACK_ pair and a CHECKOUT_ pair with matching DELETE and ENSURE suffixes, the same
     * order-side and checkout-side split used by the DISH_OPERATE fields.
     */
    public static final String SNACK_COUNT_DELETE_CLICK = "SNACK_COUNT_DELETE_CLICK";
    /**
     * The snack-side confirm click. It differs from SNACK_COUNT_DELETE_CLICK only in the middle
     * segment.
     */
    public static final String SNACK_COUNT_ENSURE_CLICK = "SNACK_COUNT_ENSURE_CLICK";
    /**
     * The checkout-side twin of SNACK_COUNT_DELETE_CLICK. Swapping the prefix is the only
     * difference, so code that has to choose between the sides has to branch on it.
     */
    public static final String CHECKOUT_COUNT_DELETE_CLICK = "CHECKOUT_COUNT_DELETE_CLICK";
    /**
     * Ends the count-page group. All four values stay distinct even though they share the _COUNT_
     * and _CLICK pieces.
     */
    public static final String CHECKOUT_COUNT_ENSURE_CLICK = "CHECKOUT_COUNT_ENSURE_CLICK";

    //称重页面
    public static final String DISH_WEIGHT_VIEW = "DishWeightView";
    /**
     * Opens the weight page's click names, which follow the same pattern as the count page: SNACK_
     * or CHECKOUT_ side, then INPUT or ENSURE, then _CLICK. These values are different strings
     * from DISH_WEIGHT_CLICK.
     */
    public static final String SNACK_WEIGHT_INPUT_CLICK = "SNACK_WEIGHT_INPUT_CLICK";
    /**
     * The snack-side confirm on the weight page. It is kept separate from SNACK_COUNT_ENSURE_CLICK
     * by the WEIGHT segment.
     */
    public static final String SNACK_WEIGHT_ENSURE_CLICK = "SNACK_WEIGHT_ENSURE_CLICK";
    /**
     * The checkout-side input click on the weight page, mirroring SNACK_WEIGHT_INPUT_CLICK two
     * lines up.
     */
    public static final String CHECKOUT_WEIGHT_INPUT_CLICK = "CHECKOUT_WEIGHT_INPUT_CLICK";
    /**
     * The last weight-page name. Together with the three above it, it covers each side-and-action
     * combination once.
     */
    public static final String CHECKOUT_WEIGHT_ENSURE_CLICK = "CHECKOUT_WEIGHT_ENSURE_CLICK";

    //规格做法页面
    public static final String DISH_SPECIFICATION_VIEW = "DishSpecificationView";
    /**
     * The spec and cooking-method page uses three names per side: SPEC, COOK and the combined
     * SPEC_COOK_SLIDE. This is the snack-side SPEC click.
     */
    public static final String SNACK_SPEC_CLICK = "SNACK_SPEC_CLICK";
    /**
     * The snack-side COOK click. It and SNACK_SPEC_CLICK both feed into the combined slide name on
     * the next line only by wording; the strings stay independent.
     */
    public static final String SNACK_COOK_CLICK = "SNACK_COOK_CLICK";
    /**
     * The slide name joins SPEC and COOK in one value, so neither SNACK_SPEC_CLICK nor
     * SNACK_COOK_CLICK is a substring of it.
     */
    public static final String SNACK_SPEC_COOK_SLIDE = "SNACK_SPEC_COOK_SLIDE";
    /**
     * Starts the checkout-side copy of the three spec-page names, which differ from the snack side
     * only by the CHECKOUT_ prefix.
     */
    public static final String CHECKOUT_SPEC_CLICK = "CHECKOUT_SPEC_CLICK";
    /**
     * The checkout-side cooking-method click, matching SNACK_COOK_CLICK.
     */
    public static final String CHECKOUT_COOK_CLICK = "CHECKOUT_COOK_CLICK";
    /**
     * Closes the six spec-page names. Each side-and-action pair appears once, so the six values
     * never repeat.
     */
    public static final String CHECKOUT_SPEC_COOK_SLIDE = "CHECKOUT_SPEC_COOK_SLIDE";

    //配菜页面
    public static final String DISH_SIDE_VIEW = "DishSideView";
    //点餐配菜增加
    public static final String SNACK_SIDE_PLUS_CLICK = "SNACK_SIDE_PLUS_CLICK";
    //点餐配菜减少
    public static final String SNACK_SIDE_MINUS_CLICK = "SNACK_SIDE_MINUS_CLICK";
    //点餐配菜滑动
    public static final String SNACK_SIDE_SLIDE = "SNACK_SIDE_SLIDE";
    //点前增加
    public static final String CHECKOUT_SIDE_PLUS_CLICK = "CHECKOUT_SIDE_PLUS_CLICK";
    //点前减少
    public static final String CHECKOUT_SIDE_MINUS_CLICK = "CHECKOUT_SIDE_MINUS_CLICK";
    //点前配菜滑动
    public static final String CHECKOUT_SIDE_SLIDE = "CHECKOUT_SIDE_SLIDE";


    //备注页面
    public static final String DISH_REMARK_VIEW = "DishRemarkView";
    //点餐备注点菜
    public static final String SNACK_REMARK_DISH_CLICK = "SNACK_REMARK_DISH_CLICK";
    //点餐备注点单
    public static final String SNACK_REMARK_ORDER_CLICK = "SNACK_REMARK_ORDER_CLICK";
    //点餐系统点击
    public static final String SNACK_REMARK_SYSTEM_BUBBLE_CLICK = "SNACK_REMARK_SYSTEM_BUBBLE_CLICK";
    //点餐自定义点击
    public static final String SNACK_REMARK_CUSTOM_BUBBLE_CLICK = "SNACK_REMARK_CUSTOM_BUBBLE_CLICK";
    //点前备注点击
    public static final String CHECKOUT_REMARK_DISH_CLICK = "CHECKOUT_REMARK_DISH_CLICK";
    //点前备注点单
    public static final String CHECKOUT_REMARK_ORDER_CLICK = "CHECKOUT_REMARK_ORDER_CLICK";
    //点前系统
    public static final String CHECKOUT_REMARK_SYSTEM_BUBBLE_CLICK = "CHECKOUT_REMARK_SYSTEM_BUBBLE_CLICK";
    //点前自定义
    public static final String CHECKOUT_REMARK_CUSTOM_BUBBLE_CLICK = "CHECKOUT_REMARK_CUSTOM_BUBBLE_CLICK";


    //赠送页面
    public static final String DISH_DISCOUNT_VIEW_PRESENT = "DishDiscountView_Present";
    //点餐折扣系统点击
    public static final String SNACK_DISCOUNT_SYSTEM_BUBBLE_CLICK = "SNACK_DISCOUNT_SYSTEM_BUBBLE_CLICK";
    //点餐折扣自定义点击
    public static final String SNACK_DISCOUNT_CUSTOM_BUBBLE_CLICK = "SNACK_DISCOUNT_CUSTOM_BUBBLE_CLICK";
    //点餐赠送系统点击
    public static final String SNACK_PRESENT_SYSTEM_BUBBLE_CLICK = "SNACK_PRESENT_SYSTEM_BUBBLE_CLICK";
    //点餐赠送自定义点击
    public static final String SNACK_PRESENT_CUSTOM_BUBBLE_CLICK = "SNACK_PRESENT_CUSTOM_BUBBLE_CLICK";
    //点前折扣系统点击
    public static final String CHECKOUT_DISCOUNT_SYSTEM_BUBBLE_CLICK = "CHECKOUT_DISCOUNT_SYSTEM_BUBBLE_CLICK";
    //点前折扣自定义点击
    public static final String CHECKOUT_DISCOUNT_CUSTOM_BUBBLE_CLICK = "CHECKOUT_DISCOUNT_CUSTOM_BUBBLE_CLICK";
    //点前赠送系统点击
    public static final String CHECKOUT_PRESENT_SYSTEM_BUBBLE_CLICK = "CHECKOUT_PRESENT_SYSTEM_BUBBLE_CLICK";
    //点前赠送自定义点击
    public static final String CHECKOUT_PRESENT_CUSTOM_BUBBLE_CLICK = "CHECKOUT_PRESENT_CUSTOM_BUBBLE_CLICK";

    //退菜页面
    public static final String DISH_RETREAT_NORMAL_VIEW = "DishRetreatNormalView";
    //点餐退菜系统
    public static final String SNACK_RETREAT_SYSTEM_BUBBLE_CLICK = "SNACK_RETREAT_SYSTEM_BUBBLE_CLICK";
    //点餐退菜自定义
    public static final String SNACK_RETREAT_CUSTOM_BUBBLE_CLICK = "SNACK_RETREAT_CUSTOM_BUBBLE_CLICK";
    //点前退菜系统
    public static final String CHECKOUT_RETREAT_SYSTEM_BUBBLE_CLICK = "CHECKOUT_RETREAT_SYSTEM_BUBBLE_CLICK";
    //点前退菜自定义
    public static final String CHECKOUT_RETREAT_CUSTOM_BUBBLE_CLICK = "CHECKOUT_RETREAT_CUSTOM_BUBBLE_CLICK";
    //折扣菜品点击
    public static final String DISCOUNT_DISH_CLICK = "DISCOUNT_DISH_CLICK";

    //进行买赠页面
    public static final String DISH_CAMPAIGN_VIEW = "DishCampaignView";
    //点餐买赠增加
    public static final String SNACK_CAMPAIGN_PLUS_CLICK = "SNACK_CAMPAIGN_PLUS_CLICK";
    //点餐买赠减少
    public static final String SNACK_CAMPAIGN_MINUS_CLICK = "SNACK_CAMPAIGN_MINUS_CLICK";
    //点前买赠自增
    public static final String CHECKOUT_CAMPAIGN_PLUS_CLICK = "CHECKOUT_CAMPAIGN_PLUS_CLICK";
    //点前买赠自减
    public static final String CHECKOUT_CAMPAIGN_MINUS_CLICK = "CHECKOUT_CAMPAIGN_MINUS_CLICK";

    //套餐页面
    public static final String DISH_COMBO_VIEW = "DishComboView";
    //点套餐展示
    public static final String DISH_COMBO_SHOW = "DISH_COMBO_SHOW";
    //点套餐确定
    public static final String DISH_COMBO_ADD_LIST = "DISH_COMBO_ADD_LIST";
    //点套餐取消
    public static final String DISH_COMBO_CANCEL = "DISH_COMBO_CANCEL";
    //点套餐保存
    public static final String DISH_COMBO_SAVE = "DISH_COMBO_SAVE";
    //点套餐滑动
    public static final String DISH_COMBO_SLIDE = "DISH_COMBO_SLIDE";

    //打包盒事件
    //选择打包盒
    public static final String CHECKED_PACKAGE_BTN = "CHECKED_PACKAGE_BTN";
    //取消打包盒
    public static final String CANCEL_PACKAGE_BTN = "CANCEL_PACKAGE_BTN";

    /**
     * 德卡支付
     */
    public static final String PAGE_BID_DECCA_PAY_MESSAGE_SHOW = "PAGE_BID_DECCA_PAY_MESSAGE_SHOW";
    /**
     * Shares the PAGE_BID_DECCA_PAY_MESSAGE prefix with the show name above it. A startsWith test
     * on the shorter PAGE_BID_DECCA_PAY_MESSAGE_SHOW would not match this one, because the endings
     * differ after MESSAGE_.
     */
    public static final String PAGE_BID_DECCA_PAY_MESSAGE_SPEED_CHECKOUT = "PAGE_BID_DECCA_PAY_MESSAGE_SPEED_CHECKOUT";
    /**
     * A dialog-show name that keeps the PAGE_BID_ prefix, while the three dialog click names below
     * it (confirm, cancel, select card) drop it.
     */
    public static final String PAGE_BID_DECCA_PAY_DIALOG_SHOW = "PAGE_BID_DECCA_PAY_DIALOG_SHOW";
    //点弹窗确认，开始支付
    public static final String DECCA_PAY_DIALOG_CONFIRM = "DECCA_PAY_DIALOG_CONFIRM";
    //点弹窗取消，返回上一页面
    public static final String DECCA_PAY_DIALOG_CANCEL = "DECCA_PAY_DIALOG_CANCEL";
    //点弹窗选择其他支付方式
    public static final String DECCA_PAY_DIALOG_SELECT_CARD = "DECCA_PAY_DIALOG_SELECT_CARD";

    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL_FRAGMENT = "OrderDetailFragment";

    /**
     * 线上支付退款
     */
    public static final String PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW = "PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW";
    /**
     * Begins the online-refund dialog names. Four of them share the PAGE_BID_REFUND_DIALOG_
     * prefix, so code branching on that prefix alone would group confirm, cancel, retry and
     * manual-confirm together.
     */
    public static final String PAGE_BID_REFUND_DIALOG_CONFIRM_CHARGE_BACK = "PAGE_BID_REFUND_DIALOG_CONFIRM_CHARGE_BACK";
    /**
     * The cancel name in the refund dialog set. Its value is not a prefix of any other field.
     */
    public static final String PAGE_BID_REFUND_DIALOG_CANCEL = "PAGE_BID_REFUND_DIALOG_CANCEL";
    /**
     * Carries TIME in its middle rather than its ending, which sets it apart from the _TIME timing
     * block near the top.
     */
    public static final String PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT = "PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT";
    /**
     * A show name like PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW, and like that one it keeps the
     * ONLINE_PAY_REFUND segment. The literal's spelling is what gets compared.
     */
    public static final String PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW = "PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW";
    /**
     * The retry name within the PAGE_BID_REFUND_DIALOG_ group.
     */
    public static final String PAGE_BID_REFUND_DIALOG_RETRY = "PAGE_BID_REFUND_DIALOG_RETRY";
    /**
     * Belongs to the refund dialog group. Its value does not start the
     * PAGE_BID_MANUAL_CONFIRM_DIALOG_ names that follow, because the word order differs.
     */
    public static final String PAGE_BID_REFUND_DIALOG_MANUAL_CONFIRM = "PAGE_BID_REFUND_DIALOG_MANUAL_CONFIRM";
    /**
     * One of two names under the PAGE_BID_MANUAL_CONFIRM_DIALOG_ prefix, the other being the
     * withhold name on the next line.
     */
    public static final String PAGE_BID_MANUAL_CONFIRM_DIALOG_I_CONFIRMED = "PAGE_BID_MANUAL_CONFIRM_DIALOG_I_CONFIRMED";
    /**
     * The second name under the PAGE_BID_MANUAL_CONFIRM_DIALOG_ prefix. It differs from the
     * I_CONFIRMED name only after that prefix.
     */
    public static final String PAGE_BID_MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE = "PAGE_BID_MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE";
    /**
     * The last refund page name. It is a different string from the shorter REFUND_SUCCESS in the
     * refund block below.
     */
    public static final String PAGE_BID_REFUND_SUCCESS_CONFIRM = "PAGE_BID_REFUND_SUCCESS_CONFIRM";

    /**
     * 二维码点餐
     */
    public static final String PAGE_CID_QR_CODE_DISH = "PAGE_CID_QR_CODE_DISH";
    /**
     * A click name paired with the PAGE_CID_QR_CODE_DISH page name above. The page name uses CID
     * and the click names carry no page prefix, the same split as PAGE_CID_POS_LOCATION and
     * PAGE_BID_POS_LOCATION_GET further down.
     */
    public static final String QR_CODE_DISH_SNACK_CLICK = "QR_CODE_DISH_SNACK_CLICK";
    /**
     * The dinner-side twin of QR_CODE_DISH_SNACK_CLICK. The two values differ only in SNACK or
     * DINNER.
     */
    public static final String QR_CODE_DISH_DINNER_CLICK = "QR_CODE_DISH_DINNER_CLICK";

    /**
     * Sits outside any headed group. Like most fields here, the value equals the identifier.
     */
    public static final String EPASSPORT_HIDE_PASSWORD = "EPASSPORT_HIDE_PASSWORD";
    /**
     * Is a prefix of OPERATION_MESSAGE_PUSH_RECEIVER on the next line. For example,
     * "OPERATION_MESSAGE_PUSH_RECEIVER".startsWith(OPERATION_MESSAGE_PUSH) is true, so only equals
     * tells the two apart.
     */
    public static final String OPERATION_MESSAGE_PUSH = "OPERATION_MESSAGE_PUSH";
    /**
     * The longer of the two push names. A contains check for OPERATION_MESSAGE_PUSH matches both
     * this value and the one above it.
     */
    public static final String OPERATION_MESSAGE_PUSH_RECEIVER = "OPERATION_MESSAGE_PUSH_RECEIVER";

    /**
     * 退款及手动确认
     */
    public static final String REFUND_ERROR = "REFUND_ERROR";
    /**
     * The REFUND_ names in this block are shorter than the PAGE_BID_ refund names above, and no
     * value here equals any of those.
     */
    public static final String REFUND_PRE = "REFUND_PRE";
    /**
     * Only the confirm and cancel names in this block carry _IS_DINNER, and no snack-suffixed
     * counterpart is declared here.
     */
    public static final String REFUND_CONFIRM_IS_DINNER = "REFUND_CONFIRM_IS_DINNER";
    /**
     * The cancel twin of REFUND_CONFIRM_IS_DINNER. The two differ only in CONFIRM versus CANCEL.
     */
    public static final String REFUND_CANCEL_IS_DINNER = "REFUND_CANCEL_IS_DINNER";
    /**
     * Is a substring of PAGE_BID_REFUND_SUCCESS_CONFIRM, so a contains check for this value would
     * match that field too.
     */
    public static final String REFUND_SUCCESS = "REFUND_SUCCESS";
    /**
     * Ends the REFUND_ half of the block, which the MANUAL_ half then mirrors with the SUCCESS and
     * FAIL endings.
     */
    public static final String REFUND_FAIL = "REFUND_FAIL";
    /**
     * The one name in this block with a _TIME ending, and unlike the fields after it, it joins
     * SHOW and MANUAL into a single word.
     */
    public static final String SHOWMANUAL_TIME = "SHOWMANUAL_TIME";
    /**
     * Opens the MANUAL_ half. The value MANUAL_SUBMIT is not a substring of SHOWMANUAL_TIME, so
     * the two never match by contains.
     */
    public static final String MANUAL_SUBMIT = "MANUAL_SUBMIT";
    /**
     * The manual-side cancel. It differs from the refund-side REFUND_CANCEL_IS_DINNER in both
     * prefix and suffix.
     */
    public static final String MANUAL_CANCEL = "MANUAL_CANCEL";
    /**
     * Mirrors REFUND_SUCCESS on the manual side.
     */
    public static final String MANUAL_SUCCESS = "MANUAL_SUCCESS";
    /**
     * Mirrors REFUND_FAIL on the manual side and closes the block.
     */
    public static final String MANUAL_FAIL = "MANUAL_FAIL";

    /**
     * 跳转到剩余菜品退菜页面
     */
    public static final String FOOD_DINNER_CONTAINER_FRAGMENT = "FoodDinnerContainerFragment";
    /**
     * A tag-style, mixed-case value paired with FoodDinnerContainerFragment above. It differs from
     * FoodBaseContainerFragment, declared earlier, in the middle word.
     */
    public static final String FOOD_SNACK_CONTAINER_FRAGMENT = "FoodSnackContainerFragment";
    /**
     * Is a suffix of CANCEL_GOTO_REFUND on the next line, so endsWith or contains checks on this
     * value also match the cancel name.
     */
    public static final String GOTO_REFUND = "GOTO_REFUND";
    /**
     * The cancel form of GOTO_REFUND. Only an exact comparison separates the two.
     */
    public static final String CANCEL_GOTO_REFUND = "CANCEL_GOTO_REFUND";
    //从点餐主页跳转到退菜页面的耗时
    public static final String RUNFUND_TIME = "RUNFUND_TIME";
    /**
     * Although named as a key like the *_TABLE_KEY fields, its value is the uppercase identifier
     * and not "table", so data stored under it never lands in the same slot as the table keys.
     */
    public static final String RUNFUND_TYPE_KEY = "RUNFUND_TYPE_KEY";

    /**
     * 运营相关
     */
    public static final String PAGE_BID_OPERATION_BRAND = "PAGE_BID_OPERATION_BRAND";
    /**
     * PAGE_BID_OPERATION_BRAND on the line above is a prefix of this value, so prefix matching on
     * the shorter name catches both.
     */
    public static final String PAGE_BID_OPERATION_BRAND_LABEL = "PAGE_BID_OPERATION_BRAND_LABEL";
    /**
     * A CID-prefixed page name paired with the BID-prefixed PAGE_BID_POS_LOCATION_GET on the next
     * line. The two share the POS_LOCATION segment but are different strings.
     */
    public static final String PAGE_CID_POS_LOCATION = "PAGE_CID_POS_LOCATION";
    /**
     * The GET-suffixed BID name for the POS_LOCATION page above it.
     */
    public static final String PAGE_BID_POS_LOCATION_GET = "PAGE_BID_POS_LOCATION_GET";

    /**
     * 快餐结算类别封装
     */
    public static final String CHECKOUT_COUNTER_FRAGMENT_SNACK = "CheckoutCounterFragmentSnack";

    /**
     * 交班
     */
    public static final String ROTA_COMMON_FRAGMENT = "RotaCommonFragment";

    /*诊断*/
    public static final String DIAGNOSTIC_FRAGMENT = "DiagnosticFragment";
    //底部栏更多
    public static final String NAVIGATOR_FRAGMENT = "NavigatorFragment";
    //登录
    public static final String LOGIN_ACTIVITY = "LoginActivity";

    /**
     * 快点购物车
     */
    public static final String DINNER_SHOPPING = "DinnerShopping";
    /**
     * A mixed-case tag value like DinnerShopping above. Neither value repeats its identifier, so
     * searching the code for the literal finds only these declarations and their readers.
     */
    public static final String SNACK_SHOPPING = "SnackShopping";

    //点击未结账桌位
    public static final String DINNER_TABLE_UNPAYED_CLICK = "DINNER_TABLE_UNPAYED_CLICK";
    //展示未结账桌位
    public static final String PAGE_BID_DINNER_TABLE_SHOW_TABLE_WITH_UNPAYED = "PAGE_BID_DINNER_TABLE_SHOW_TABLE_WITH_UNPAYED";
    //点击区域
    public static final String DINNER_TABLE_AREA = "DINNER_TABLE_AREA";
    //点击列表筛选条件
    public static final String DINNER_TABLE_KIND = "DINNER_TABLE_KIND";
    //未清台桌位长按
    public static final String DINNER_TABLE_UNCLEANED_CLICK_LONG = "DINNER_TABLE_UNCLEANED_CLICK_LONG";
    //未点餐桌位长按
    public static final String DINNER_TABLE_UNORDERED_CLICK_LONG = "DINNER_TABLE_UNORDERED_CLICK_LONG";
    //未结账桌位长按
    public static final String DINNER_TABLE_UNPAYED_CLICK_LONG = "DINNER_TABLE_UNPAYED_CLICK_LONG";
    //开台完成
    public static final String DINNER_TABLE_OPEN = "DINNER_TABLE_OPEN";
    //就餐人数
    public static final String DINNER_TABLE_CUSTOMER_NUM = "DINNER_TABLE_CUSTOMER_NUM";

    //点餐更多操作
    public static final String ORDERDISH_MORE_CANCLE = "ORDERDISH_MORE_CANCLE";
    /**
     * One of three ORDERDISH_MORE_ names, together with the cancel name above it. Their values
     * share that prefix and differ only in the last segment.
     */
    public static final String ORDERDISH_MORE_MERGE = "ORDERDISH_MORE_MERGE";
    /**
     * Distinct from DINNER_ORDERDISH_WAIT near the top of the class. That value is longer and does
     * not contain ORDERDISH_MORE_, so the two never match by equals or contains.
     */
    public static final String ORDERDISH_MORE_WAIT = "ORDERDISH_MORE_WAIT";

    /**
     * Stands alone after the more-operations group but shares the DINNER_ORDERDISH_ prefix with
     * the order-screen events at the top of the class. It is a different string from
     * DISH_OPERATE_COMMENT_CLICK and DISH_OPERATE_COMMENT_CHECKOUT_CLICK.
     */
    public static final String DINNER_ORDERDISH_COMMENT = "DINNER_ORDERDISH_COMMENT";

}
