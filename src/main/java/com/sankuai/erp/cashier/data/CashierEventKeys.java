/*
 * Defines a flat set of public static final String constants with no methods and no mutable state,
 * grouped by section comments into dine-in tables, ordering, quick checkout, the shift center,
 * retail checkout, the home navigator, timing metrics, refunds and platform-assigned ids. In most
 * cases the value spells out the constant's own name, so the text a receiver gets matches what a
 * reader sees in code. The exceptions are the keys set to "table", the two lowercase id keys, the
 * b_ and c_ ids, and one alternate navigator key. Every field is a compile-time constant, so Java
 * copies its value into each class that reads it, and a changed value reaches a caller only after
 * that caller is recompiled. No call order applies: code reads the fields by name and nothing
 * else.
 */
package com.sankuai.erp.cashier.data;

/**
 * Only static fields are declared, so callers write CashierEventKeys.NAME and no instance ever
 * carries data.
 */
public class CashierEventKeys {
    /**
     * Holds "table", the same value as ADDDISH_TABLE_TAG, SNACK_TABLE_TAG, TABLE_TAG and
     * SUB_TABLE_TAG. By value these five are one key, so swapping one for another is invisible to
     * whoever receives the string, while editing just one of them makes it diverge from the
     * others.
     */
    public static final String DINNER_TABLE_TAG = "table";

    // 堂食餐桌
    public static final String DINNER_TABLE_UNPAYED_CLICK = "DINNER_TABLE_UNPAYED_CLICK";
    /**
     * This is the only key in the dine-in table group with the PAGE_BID_ prefix. Because the value
     * repeats the name, the prefix is part of the string itself.
     */
    public static final String PAGE_BID_DINNER_TABLE_SHOW_TABLE_WITH_UNPAYED = "PAGE_BID_DINNER_TABLE_SHOW_TABLE_WITH_UNPAYED";
    /**
     * The AREA and KIND keys differ only in their last word, so a receiver must compare whole
     * strings to tell them apart.
     */
    public static final String DINNER_TABLE_AREA = "DINNER_TABLE_AREA";
    public static final String DINNER_TABLE_KIND = "DINNER_TABLE_KIND";
    /**
     * The three _CLICK_LONG keys sit beside DINNER_TABLE_UNPAYED_CLICK above. Only the unpaid
     * state has both a plain-click key and a long-click key in this group.
     */
    public static final String DINNER_TABLE_UNCLEANED_CLICK_LONG = "DINNER_TABLE_UNCLEANED_CLICK_LONG";
    public static final String DINNER_TABLE_UNORDERED_CLICK_LONG = "DINNER_TABLE_UNORDERED_CLICK_LONG";
    public static final String DINNER_TABLE_UNPAYED_CLICK_LONG = "DINNER_TABLE_UNPAYED_CLICK_LONG";
    /**
     * OPEN and CUSTOMER_NUM keep the DINNER_TABLE_ prefix, as does every key in this group from
     * the unpaid click on.
     */
    public static final String DINNER_TABLE_OPEN = "DINNER_TABLE_OPEN";
    public static final String DINNER_TABLE_CUSTOMER_NUM = "DINNER_TABLE_CUSTOMER_NUM";
    /**
     * The three ORDERDISH_MORE_ keys lack the DINNER_ prefix that their neighbors carry.
     * ORDERDISH_MORE_WAIT and DINNER_ORDERDISH_WAIT below are therefore distinct strings, not
     * aliases.
     */
    public static final String ORDERDISH_MORE_CANCLE = "ORDERDISH_MORE_CANCLE";
    public static final String ORDERDISH_MORE_MERGE = "ORDERDISH_MORE_MERGE";
    public static final String ORDERDISH_MORE_WAIT = "ORDERDISH_MORE_WAIT";
    /**
     * The value repeats the name letter for letter. Renaming the field without touching the string
     * keeps what is sent unchanged, and editing only the string changes what is sent.
     */
    public static final String DINNER_ORDERDISH_COMMENT = "DINNER_ORDERDISH_COMMENT";

    /**
     * ADD and DELETE form a pair, and WAIT below is a different string from ORDERDISH_MORE_WAIT
     * above.
     */
    public static final String DINNER_ORDERDISH_ADD = "DINNER_ORDERDISH_ADD";
    public static final String DINNER_ORDERDISH_DELETE = "DINNER_ORDERDISH_DELETE";
    public static final String DINNER_ORDERDISH_WAIT = "DINNER_ORDERDISH_WAIT";
    /**
     * DINNER_ORDERDISH_ORDER is a leading substring of DINNER_ORDERDISH_ORDERANDPAY. Any prefix or
     * contains test on these values would match both, so exact equality is needed to separate
     * them.
     */
    public static final String DINNER_ORDERDISH_ORDER = "DINNER_ORDERDISH_ORDER";
    public static final String DINNER_ORDERDISH_ORDERANDPAY = "DINNER_ORDERDISH_ORDERANDPAY";
    /**
     * KIND_CLICK and KIND_SLIDE share every word except the last, so they differ only in the final
     * segment.
     */
    public static final String DINNER_ORDERDISH_KIND_CLICK = "DINNER_ORDERDISH_KIND_CLICK";
    public static final String DINNER_ORDERDISH_KIND_SLIDE = "DINNER_ORDERDISH_KIND_SLIDE";

    // 侧影浮层
    public static final String PAGE_BID_SIDE_DISH = "PAGE_BID_SIDE_DISH";
    // 临时菜
    public static final String PAGE_BID_TEMP_DISH = "PAGE_BID_TEMP_DISH";
    // 自定义总价折扣
    public static final String PAGE_BID_CUSTOM_DISCOUNT = "PAGE_BID_CUSTOM_DISCOUNT";
    /**
     * These PAGE_BID_ keys continue the side-dish, temp-dish and custom-discount keys above, all
     * with values identical to their names.
     */
    public static final String PAGE_BID_SECOND_DISCOUNT = "PAGE_BID_SECOND_DISCOUNT";
    /**
     * FREE_ONE_TO_MORE and FREE_MORE_TO_MORE differ only in the word ONE versus MORE.
     */
    public static final String PAGE_BID_FREE_ONE_TO_MORE = "PAGE_BID_FREE_ONE_TO_MORE";
    public static final String PAGE_BID_FREE_MORE_TO_MORE = "PAGE_BID_FREE_MORE_TO_MORE";

    //搜索栏
    public static final String DINNER_ORDERDISH_SEARCH = "DINNER_ORDERDISH_SEARCH";

    /**
     * 快结界面
     */
    public static final String DINNER_CHECKOUT_SELECTED = "DINNER_CHECKOUT_SELECTED";
    /**
     * DINNER_CHECKOUT_ has seven keys counting SELECTED above. The SNACK_CHECKOUT_ group in the
     * retail section repeats the same seven suffixes one for one, so the same checkout action in
     * either mode differs only in its first word.
     */
    public static final String DINNER_CHECKOUT_ADDDISH = "DINNER_CHECKOUT_ADDDISH";
    public static final String DINNER_CHECKOUT_DISCOUNT = "DINNER_CHECKOUT_DISCOUNT";
    public static final String DINNER_CHECKOUT_PAYTYPE = "DINNER_CHECKOUT_PAYTYPE";
    public static final String DINNER_CHECKOUT_REMISSION = "DINNER_CHECKOUT_REMISSION";
    /**
     * REMISSION is a leading substring of REMISSION_ANYAMOUNT, so the two can only be told apart
     * by full comparison. The SNACK_ twins have the same property.
     */
    public static final String DINNER_CHECKOUT_REMISSION_ANYAMOUNT = "DINNER_CHECKOUT_REMISSION_ANYAMOUNT";
    public static final String DINNER_CHECKOUT_EXPAND_CAMPAIGN = "DINNER_CHECKOUT_EXPAND_CAMPAIGN";

    /**
     * *****************已点界面************************
     */
    public static final String DINNER_CHECKOUT_PAYAMOUNT = "DINNER_CHECKOUT_PAYAMOUNT";

    /**
     * ************************堂食就餐界面**********************************
     */
    public static final String DINNER_TABLE_RIGHTPOP_ADD = "DINNER_TABLE_RIGHTPOP_ADD";
    /**
     * Three of the six RIGHTPOP keys (transfer, urge and serve) carry the PAGE_BID_ prefix. ADD,
     * CHECKOUT and MORE do not, so code that builds these names from a pattern cannot use a single
     * prefix for all six.
     */
    public static final String DINNER_TABLE_RIGHTPOP_CHECKOUT = "DINNER_TABLE_RIGHTPOP_CHECKOUT";
    public static final String PAGE_BID_DINNER_TABLE_RIGHTPOP_TRANSFER_DISH = "PAGE_BID_DINNER_TABLE_RIGHTPOP_TRANSFER_DISH";
    public static final String PAGE_BID_DINNER_TABLE_RIGHTPOP_URGE_DISH = "PAGE_BID_DINNER_TABLE_RIGHTPOP_URGE_DISH";
    public static final String PAGE_BID_DINNER_TABLE_RIGHTPOP_SERVE_DISH = "PAGE_BID_DINNER_TABLE_RIGHTPOP_SERVE_DISH";
    public static final String DINNER_TABLE_RIGHTPOP_MORE = "DINNER_TABLE_RIGHTPOP_MORE";

    // 堂食加菜
    public static final String DINNER_ADDDISH_BACK = "DINNER_ADDDISH_BACK";
    /**
     * ORDER and ORDERANDPAY here mirror the DINNER_ORDERDISH_ pair above with ADDDISH in place of
     * ORDERDISH.
     */
    public static final String DINNER_ADDDISH_ORDER = "DINNER_ADDDISH_ORDER";
    public static final String DINNER_ADDDISH_ORDERANDPAY = "DINNER_ADDDISH_ORDERANDPAY";
    /**
     * This is another key whose value is "table", equal to DINNER_TABLE_TAG and the other
     * *_TABLE_TAG fields.
     */
    public static final String ADDDISH_TABLE_TAG = "table";

    // 排班中心
    public static final String ROTA_START = "ROTA_START";
    /**
     * Every shift-center key starts with ROTA_, and each value equals its name.
     */
    public static final String ROTA_OPEN = "ROTA_OPEN";
    public static final String ROTA_CONFIRM = "ROTA_CONFIRM";
    public static final String ROTA_CANCLE = "ROTA_CANCLE";
    /**
     * SHOW_INCOME and HIDE_INCOME are a toggle pair that differs only in the verb.
     */
    public static final String ROTA_SHOW_INCOME = "ROTA_SHOW_INCOME";
    public static final String ROTA_HIDE_INCOME = "ROTA_HIDE_INCOME";
    /**
     * Three print keys follow: ROTA_PRINT_ROTALIST and ROTA_PRINT_SELLLIST share the ROTA_PRINT_
     * prefix, and ROTA_DAILY_PRINT puts PRINT last.
     */
    public static final String ROTA_PRINT_ROTALIST = "ROTA_PRINT_ROTALIST";
    public static final String ROTA_PRINT_SELLLIST = "ROTA_PRINT_SELLLIST";
    public static final String ROTA_DAILY_PRINT = "ROTA_DAILY_PRINT";
    public static final String ROTA_TAB = "ROTA_TAB";
    /**
     * ROTA_HISTORY is a leading substring of ROTA_HISTORY_PRINT and ROTA_HISTORY_DETAIL, so exact
     * comparison is needed to tell it from those two.
     */
    public static final String ROTA_HISTORY = "ROTA_HISTORY";
    public static final String ROTA_HISTORY_PRINT = "ROTA_HISTORY_PRINT";
    public static final String ROTA_HISTORY_DETAIL = "ROTA_HISTORY_DETAIL";
    /**
     * ROTA_DAILY is likewise a leading substring of ROTA_DAILY_PRINT above.
     */
    public static final String ROTA_DAILY = "ROTA_DAILY";

    //TableFragment
    public static final String TableFragment = "TableFragment";
    /**
     * These keys are spelled like screen classes, but they are plain strings. Renaming a class
     * leaves its string as it was, and changing a string renames no class.
     */
    public static final String FoodBaseContainerFragment = "FoodBaseContainerFragment";
    public static final String FoodSnackContainerFragment = "FoodSnackContainerFragment";
    public static final String CheckoutCounterFragmentSnack = "CheckoutCounterFragmentSnack";
    public static final String RotaCommonFragment = "RotaCommonFragment";
    public static final String DiagnosticFragment = "DiagnosticFragment";
    /**
     * The login screen key follows the same rule: its value is the bare name text, with no
     * package.
     */
    public static final String LoginActivity = "LoginActivity";

    /**
     * 手动退菜界面
     */
    public static final String MANUAL_SUBMIT = "MANUAL_SUBMIT";

    /**
     * ***********************零售结账****************************
     */
    public static final String SNACK_ORDERDISH_MORE = "SNACK_ORDERDISH_MORE";
    /**
     * SNACK_ORDERDISH_ keys cover the retail order screen, and each value equals its name.
     */
    public static final String SNACK_ORDERDISH_CLEAN = "SNACK_ORDERDISH_CLEAN";
    public static final String SNACK_ORDERDISH_SELECTED = "SNACK_ORDERDISH_SELECTED";
    public static final String SNACK_ORDERDISH_INSIDE = "SNACK_ORDERDISH_INSIDE";
    public static final String SNACK_ORDERDISH_OUTSIDE = "SNACK_ORDERDISH_OUTSIDE";
    /**
     * SNACK_DISHNUM is a leading substring of the three SNACK_DISHNUM_ keys below it.
     */
    public static final String SNACK_DISHNUM = "SNACK_DISHNUM";
    public static final String SNACK_DISHNUM_PASS = "SNACK_DISHNUM_PASS";
    public static final String SNACK_DISHNUM_CONFIRM = "SNACK_DISHNUM_CONFIRM";
    public static final String SNACK_DISHNUM_INPUT = "SNACK_DISHNUM_INPUT";
    public static final String SNACK_ORDERDISH_SAVE = "SNACK_ORDERDISH_SAVE";
    public static final String SNACK_ORDERDISH_FETCH = "SNACK_ORDERDISH_FETCH";

    /**
     * This retail tag is also "table" and so is indistinguishable by value from the dine-in and
     * add-dish tags.
     */
    public static final String SNACK_TABLE_TAG = "table";

    /**
     * SNACK_CHECKOUT_ repeats the seven DINNER_CHECKOUT_ suffixes in the same order: SELECTED,
     * ADDDISH, DISCOUNT, PAYTYPE, REMISSION, REMISSION_ANYAMOUNT, EXPAND_CAMPAIGN.
     */
    public static final String SNACK_CHECKOUT_SELECTED = "SNACK_CHECKOUT_SELECTED";
    public static final String SNACK_CHECKOUT_ADDDISH = "SNACK_CHECKOUT_ADDDISH";
    public static final String SNACK_CHECKOUT_DISCOUNT = "SNACK_CHECKOUT_DISCOUNT";
    public static final String SNACK_CHECKOUT_PAYTYPE = "SNACK_CHECKOUT_PAYTYPE";
    public static final String SNACK_CHECKOUT_REMISSION = "SNACK_CHECKOUT_REMISSION";
    public static final String SNACK_CHECKOUT_REMISSION_ANYAMOUNT = "SNACK_CHECKOUT_REMISSION_ANYAMOUNT";
    public static final String SNACK_CHECKOUT_EXPAND_CAMPAIGN = "SNACK_CHECKOUT_EXPAND_CAMPAIGN";


    /*************************堂食******************************************/
    public static final String DinnerShopping = "DinnerShopping";

    /**************************零售购物界面********************************/
    public static final String SnackShopping = "SnackShopping";


    /********************************其他*************************************/
//餐桌列表（除非堂食场景的table界面，其他均埋action）

    public static final String TABLE_TAG = "table";


	/*******************************************************
     * 以下为POI首页导航栏使用的CID，BID，KEY等的定义，勿删除！
	 *******************************************************/

    public static final String NAVIGATOR_TABLE = "NAVIGATOR_TABLE";//堂食按钮
    /**
     * Every navigator key in this marked block has a value equal to its name, except
     * SUB_TABLE_TAG.
     */
    public static final String NAVIGATOR_ORDERDISH = "NAVIGATOR_ORDERDISH";//点菜按钮
    /**
     * The two TAB_ keys sit among the NAVIGATOR_ keys but use a different prefix.
     */
    public static final String TAB_TAKEOUT_ORDER = "TAB_TAKEOUT_ORDER";// tab外卖订单
    public static final String TAB_BUFFET_ORDER = "TAB_BUFFET_ORDER";// tab自助点单
    /**
     * This key sits in the middle of the navigator block yet holds "table", the same value as the
     * other *_TABLE_TAG fields.
     */
    public static final String SUB_TABLE_TAG = "table";
    public static final String NAVIGATOR_BUFFET = "NAVIGATOR_BUFFET";//自助点单
    public static final String NAVIGATOR_ORDER = "NAVIGATOR_ORDER";//外卖订单
    public static final String NAVIGATOR_ROTA = "NAVIGATOR_ROTA";//排班中心
    public static final String NAVIGATOR_GROUP = "NAVIGATOR_GROUP";//团购券咨询
    public static final String NAVIGATOR_CHECKOUT = "NAVIGATOR_CHECKOUT";//快结
    public static final String NAVIGATOR_SELLINGOFF = "NAVIGATOR_SELLINGOFF";//沽清
    public static final String NAVIGATOR_PREORDER = "NAVIGATOR_PREORDER";//预结单
    public static final String NAVIGATOR_PRINT = "NAVIGATOR_PRINT";//前台打印
    public static final String NAVIGATOR_VIP = "NAVIGATOR_VIP";//会员中心
    /**
     * SHOW and HIDE are the only toggle pair in the navigator block.
     */
    public static final String NAVIGATOR_SHOW = "NAVIGATOR_SHOW";//导航栏放出
    public static final String NAVIGATOR_HIDE = "NAVIGATOR_HIDE";//导航栏收起

	/*******************************************************
	 * 以上为首页导航栏使用的CID，BID，KEY等的定义，勿删除！
	 *******************************************************/

    /******************************
     * 以下为CashierActivity使用的KEY定义，勿删除！
     *******************************/
    public static final String BID_F4NU4U8I = "b_f4nu4u8i";
    /**
     * discount_id and paytype_id are lowercase in both name and value, unlike the uppercase keys
     * around them. They follow the b_ id under the CashierActivity heading.
     */
    public static final String discount_id = "discount_id";
    public static final String paytype_id = "paytype_id";


    /****************************SubMenuFragment*********************************
     */
    public static final String SubMenuFragment = "SubMenuFragment";
    /**
     * Each SUB_MENU_ value equals its name. The trailing comments name the menu entry the key
     * belongs to.
     */
    public static final String SUB_MENU_LOGOUT = "SUB_MENU_LOGOUT";//注销按钮
    public static final String SUB_MENU_MONEYBOX = "SUB_MENU_MONEYBOX";//开钱箱
    public static final String SUB_MENU_CONFIG_DOWNLOAD = "SUB_MENU_CONFIG_DOWNLOAD";//点击了基础数据下载
    public static final String SUB_MENU_HARDWARE_WEIGH = "SUB_MENU_HARDWARE_WEIGH";//点击硬线菜品选择，等待
    public static final String SUB_MENU_SOFTWARE_UPDATE = "SUB_MENU_SOFTWARE_UPDATE";//软件更新
    public static final String SUB_MENU_MT_MANAGER = "SUB_MENU_MT_MANAGER";//采购点击
    /*******************************DishTitleView***********************************
     */
    public static final String DishTitleView = "DishTitleView";
    /**
     * Four DISH_TITLE_ retail keys (MENU, SAVE, FETCH, DELETE) each have a _CHECKOUT_ twin
     * declared right after them. DISH_TITLE_DINNER_MENU has no twin.
     */
    public static final String DISH_TITLE_MENU = "DISH_TITLE_MENU";// 零售点击菜单
    public static final String DISH_TITLE_CHECKOUT_MENU = "DISH_TITLE_CHECKOUT_MENU";// 零售结账单点击查看
    /**
     * This is the only dine-in key in the DISH_TITLE_ group, placed between the MENU pair and the
     * SAVE pair.
     */
    public static final String DISH_TITLE_DINNER_MENU = "DISH_TITLE_DINNER_MENU";// 堂食点击菜单
    public static final String DISH_TITLE_SAVE = "DISH_TITLE_SAVE";// 零售设置
    public static final String DISH_TITLE_CHECKOUT_SAVE = "DISH_TITLE_CHECKOUT_SAVE";// 零售结账单设置
    public static final String DISH_TITLE_FETCH = "DISH_TITLE_FETCH";// 零售取餐码
    public static final String DISH_TITLE_CHECKOUT_FETCH = "DISH_TITLE_CHECKOUT_FETCH";// 零售结账单取餐码
    public static final String DISH_TITLE_DELETE = "DISH_TITLE_DELETE";// 零售顾客找零
    public static final String DISH_TITLE_CHECKOUT_DELETE = "DISH_TITLE_CHECKOUT_DELETE";//零售结账单顾客找零
     /*******************************NavigatorFragment***********************************
     */
    public static final String NavigatorFragment = "NavigatorFragment";
    /**
     * DIAGNOSTIC_ keys are declared under the NavigatorFragment heading next to
     * NAVIGATOR_DIAGNOSTIC, and they drop the NAVIGATOR_ prefix.
     */
    public static final String NAVIGATOR_DIAGNOSTIC = "NAVIGATOR_DIAGNOSTIC";//体检按钮
    public static final String NAVIGATOR_OPERATING_INFO = "NAVIGATOR_OPERATING_INFO";//数据看板
    public static final String DIAGNOSTIC_SPEED = "DIAGNOSTIC_SPEED";//网络测速
    public static final String DIAGNOSTIC_STABILITY = "DIAGNOSTIC_STABILITY";//稳定性
    public static final String DIAGNOSTIC_SIGNAL = "DIAGNOSTIC_SIGNAL";//信号
    public static final String DIAGNOSTIC_FEEDBACK = "DIAGNOSTIC_FEEDBACK";//反馈
    /**
     * NAVIGATOR_MORE is a leading substring of NAVIGATOR_MORE_SETTING, so exact comparison is
     * needed to separate them.
     */
    public static final String NAVIGATOR_MORE = "NAVIGATOR_MORE";//更多
    public static final String NAVIGATOR_MORE_SETTING = "NAVIGATOR_MORE_SETTING";//更多设置
    /**
     * The value here is "NAVIGATOR_MORE_SETTING", not the constant's own name, and it is identical
     * to the field above. An equals check or switch on the received string cannot tell these two
     * fields apart.
     */
    public static final String NAVIGATOR_MORE_SETTING_ALT = "NAVIGATOR_MORE_SETTING";//更多设置alter

    /***
     * *******************************性能耗时统计cid列表********************************************
     */
    public static final String DINNER_ORDER_TABLE_TIME = "DINNER_ORDER_TABLE_TIME";//table界面加载耗时
    /**
     * Timing keys end in _TIME. This one is a distinct string from DINNER_PAY_TIME further down.
     */
    public static final String DINNER_ORDERANDPAY_PAY_TIME = "DINNER_ORDERANDPAY_PAY_TIME";//点菜并结账
    /**
     * CHECKOUT_PAY_TIME and SNACK_PAY_TIME below are separate strings even though both comments
     * describe retail checkout.
     */
    public static final String CHECKOUT_PAY_TIME = "CHECKOUT_PAY_TIME";//零售结账
    // 沽清界面打开耗时；
    public static final String ORDER_SELLING_OFF_TIME = "ORDER_SELLING_OFF_TIME";
    /**
     * The four SELLING_OFF_TIME keys differ only in their first word (ORDER, DISH, FIXCOMBO,
     * SELECTCOMBO).
     */
    public static final String DISH_SELLING_OFF_TIME = "DISH_SELLING_OFF_TIME";
    public static final String FIXCOMBO_SELLING_OFF_TIME = "FIXCOMBO_SELLING_OFF_TIME";
    public static final String SELECTCOMBO_SELLING_OFF_TIME = "SELECTCOMBO_SELLING_OFF_TIME";

    //堂食开台耗时；
    public static final String DINNER_OPEN_TABLE_TIME = "DINNER_OPEN_TABLE_TIME";
    //堂食点餐界面耗时；
    public static final String DINNER_ORDER_PAGE_LOADING_TIME = "DINNER_ORDER_PAGE_LOADING_TIME";
    //堂食点餐加载界面耗时；
    public static final String DINNER_ORDER_TIME = "DINNER_ORDER_TIME";
    //堂食结账界面加载耗时;
    public static final String DINNER_CHECKOUT_PAGE_LOADING_TIME = "DINNER_CHECKOUT_PAGE_LOADING_TIME";
    //堂食结账耗时
    public static final String DINNER_PAY_TIME = "DINNER_PAY_TIME";
    //零售结账耗时
    public static final String SNACK_PAY_TIME = "SNACK_PAY_TIME";
    //堂食点击餐桌再打开时间
    public static final String DINNER_CLEAN_TABLE = "DINNER_CLEAN_TABLE";
    //收银登录到启动页耗时
    public static final String TIME_BEFORE_MAINPAGE = "TIME_BEFORE_MAINPAGE";
    //收银登录到欢迎词显示耗时
    public static final String LOGIN_WELCOME_TIME = "LOGIN_WELCOME_TIME";
    //登录poi绑定完成耗时
    public static final String LOGIN_POI_BIND_TIME = "LOGIN_POI_BIND_TIME";


    /**
     * These two login timing keys follow the login group above and keep the LOGIN_ prefix and
     * _TIME suffix.
     */
    public static final String LOGIN_CONFGIG_CHECK_TIME = "LOGIN_CONFGIG_CHECK_TIME";
    public static final String LOGIN_DATA_RECOVER_TIME = "LOGIN_DATA_RECOVER_TIME";

    /*****************************CheckoutContainerFragment*****************************/
    public static final String CheckoutContainerFragment = "CheckoutContainerFragment";

    // 操作按钮的埋点
    public static final String DISH_OPERATE_DISCOUNT_CHECKOUT_CLICK = "DISH_OPERATE_DISCOUNT_CHECKOUT_CLICK";// 直接减免按钮


    //买一赠一按钮可点时间
    public static final String DISH_OPERATE_BUY_GET_ENABLE = "DISH_OPERATE_BUY_GET_ENABLE";
    /**
     * The checkout variant is built by inserting _CHECKOUT before the last word. For example,
     * DISH_OPERATE_BUY_GET_ENABLE becomes DISH_OPERATE_BUY_GET_CHECKOUT_ENABLE, and the
     * DISCOUNT_ONE and DELETE pairs below follow the same rule.
     */
    public static final String DISH_OPERATE_BUY_GET_CHECKOUT_ENABLE = "DISH_OPERATE_BUY_GET_CHECKOUT_ENABLE";
    //买一赠一点击时间
    public static final String DISH_OPERATE_BUY_GET_CLICK = "DISH_OPERATE_BUY_GET_CLICK";
    /**
     * The pairing rule holds for CLICK keys too: DISH_OPERATE_BUY_GET_CLICK pairs with
     * DISH_OPERATE_BUY_GET_CHECKOUT_CLICK.
     */
    public static final String DISH_OPERATE_BUY_GET_CHECKOUT_CLICK = "DISH_OPERATE_BUY_GET_CHECKOUT_CLICK";

    //菜品直接减免可点时间
    public static final String DISH_OPERATE_DISCOUNT_ONE_ENABLE = "DISH_OPERATE_DISCOUNT_ONE_ENABLE";
    /**
     * DISCOUNT_ONE_ENABLE and DISCOUNT_ONE_CHECKOUT_ENABLE follow the _CHECKOUT insertion rule, as
     * do the two DISCOUNT_ONE click keys below.
     */
    public static final String DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_ENABLE = "DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_ENABLE";
    //菜品直接减免点击时间
    public static final String DISH_OPERATE_DISCOUNT_ONE_CLICK = "DISH_OPERATE_DISCOUNT_ONE_CLICK";
    public static final String DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_CLICK = "DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_CLICK";


    //删除按钮可点时间
    public static final String DISH_OPERATE_DELETE_ENABLE = "DISH_OPERATE_DELETE_ENABLE";
    /**
     * The delete enable key pairs with its checkout variant in the same way.
     */
    public static final String DISH_OPERATE_DELETE_CHECKOUT_ENABLE = "DISH_OPERATE_DELETE_CHECKOUT_ENABLE";
    //删除按钮点击时间
    public static final String DISH_OPERATE_DELETE_NORMAL_CLICK = "DISH_OPERATE_DELETE_NORMAL_CLICK";
    /**
     * Deletion has two click flavors, NORMAL and CAMPAIGN, and each carries its own _CHECKOUT_
     * twin, which gives four delete click keys in all.
     */
    public static final String DISH_OPERATE_DELETE_NORMAL_CHECKOUT_CLICK = "DISH_OPERATE_DELETE_NORMAL_CHECKOUT_CLICK";
    public static final String DISH_OPERATE_DELETE_CAMPAIGN_CLICK = "DISH_OPERATE_DELETE_CAMPAIGN_CLICK";
    public static final String DISH_OPERATE_DELETE_CAMPAIGN_CHECKOUT_CLICK = "DISH_OPERATE_DELETE_CAMPAIGN_CHECKOUT_CLICK";


    /*****************************SnackShoppingCartView*****************************/
    public static final String SnackShoppingCartView = "SnackShoppingCartView";


    //还选中
    public static final String SELECT_DISH_ITEM = "SELECT_DISH_ITEM";
    //套餐
    public static final String SELECT_DISH_ITEM_COMBO = "SELECT_DISH_ITEM_COMBO";
    //活动菜
    public static final String SELECT_DISH_ITEM_CAMPAIGN_DISH = "SELECT_DISH_ITEM_CAMPAIGN_DISH";
    //套餐子菜
    public static final String SELECT_DISH_ITEM_COMBO_CHILD_DISH = "SELECT_DISH_ITEM_COMBO_CHILD_DISH";

    /*****************************SnackCheckoutView*****************************/
    public static final String SnackCheckoutView = "SnackCheckoutView";

    //仅结账
    public static final String PASS_AND_CHECKOUT = "PASS_AND_CHECKOUT";
    // 确认结账
    public static final String CONFIRM_CHECKOUT = "CONFIRM_CHECKOUT";

    /*****************************DishDiscountView*****************************/
    public static final String DishDiscountView = "DishDiscountView";


    //赠送点击
    public static final String DISH_PRESENT_CLICK = "DISH_PRESENT_CLICK";
    /**
     *******************************DishBottomView******************************
     */
    //堂食菜单
    public static final String DISH_MENU = "DISH_MENU";
    /**
     * This view-named key shares the heading with DISH_MENU above it, and its value is the bare
     * name.
     */
    public static final String DishBottomView = "DishBottomView";

    //快结点击
    public static final String DISH_BOTTOM_QUICK_PAY = "DISH_BOTTOM_QUICK_PAY";
    /**
     * This key starts with BOTTOM_SNACK_, not the DISH_BOTTOM_ prefix of the quick-pay key above
     * it.
     */
    public static final String BOTTOM_SNACK_CHECKOUT = "BOTTOM_SNACK_CHECKOUT";// 零售结账单优惠界面底部单击

    //跳转到OrderDish界面
    public static final String PAGE_BID_BOTTOM_SNACK_ADD_DISH = "PAGE_BID_BOTTOM_SNACK_ADD_DISH";

    /**
     * *******************************DishOperateView******************************
     */
    public static final String DishOperateView = "DishOperateView";

    //加减数量按钮可点击时间
    public static final String DISH_OPERATE_AMOUNT_ENABLE = "DISH_OPERATE_AMOUNT_ENABLE";
    /**
     * In the DishOperateView group, each action has a plain key and a _CHECKOUT_ key formed by
     * inserting CHECKOUT before the last word.
     */
    public static final String DISH_OPERATE_AMOUNT_CHECKOUT_ENABLE = "DISH_OPERATE_AMOUNT_CHECKOUT_ENABLE";
    //加数量按钮点击时间
    public static final String DISH_OPERATE_AMOUNT_INCREASE = "DISH_OPERATE_AMOUNT_INCREASE";
    /**
     * The increase pair uses the DISH_OPERATE_ prefix, while the decrease and count pairs below
     * use BOTTOM_OPERATE_, so the amount keys do not share one prefix.
     */
    public static final String DISH_OPERATE_AMOUNT_CHECKOUT_INCREASE = "DISH_OPERATE_AMOUNT_CHECKOUT_INCREASE";
    //减数量按钮点击时间
    public static final String BOTTOM_OPERATE_AMOUNT_DECREASE = "BOTTOM_OPERATE_AMOUNT_DECREASE";
    /**
     * BOTTOM_OPERATE_AMOUNT_DECREASE pairs with BOTTOM_OPERATE_AMOUNT_CHECKOUT_DECREASE under the
     * same insertion rule.
     */
    public static final String BOTTOM_OPERATE_AMOUNT_CHECKOUT_DECREASE = "BOTTOM_OPERATE_AMOUNT_CHECKOUT_DECREASE";
    //点击数量按钮点击时间
    public static final String BOTTOM_OPERATE_AMOUNT_COUNT = "BOTTOM_OPERATE_AMOUNT_COUNT";
    /**
     * The count pair follows the same rule, giving BOTTOM_OPERATE_AMOUNT_COUNT and
     * BOTTOM_OPERATE_AMOUNT_CHECKOUT_COUNT.
     */
    public static final String BOTTOM_OPERATE_AMOUNT_CHECKOUT_COUNT = "BOTTOM_OPERATE_AMOUNT_CHECKOUT_COUNT";

    //规格可点击时间
    public static final String DISH_OPERATE_STANDARD_ENABLE = "DISH_OPERATE_STANDARD_ENABLE";
    /**
     * The STANDARD keys follow the pattern: ENABLE and CLICK, each with a _CHECKOUT_ twin.
     */
    public static final String DISH_OPERATE_STANDARD_CHECKOUT_ENABLE = "DISH_OPERATE_STANDARD_CHECKOUT_ENABLE";
    //规格点击时间
    public static final String DISH_OPERATE_STANDARD_CLICK = "DISH_OPERATE_STANDARD_CLICK";
    public static final String DISH_OPERATE_STANDARD_CHECKOUT_CLICK = "DISH_OPERATE_STANDARD_CHECKOUT_CLICK";


    //菜品该点击时间
    public static final String DISH_OPERATE_ADD_DISH_ENABLE = "DISH_OPERATE_ADD_DISH_ENABLE";
    /**
     * ADD_DISH enable and click keys come in the same plain and checkout pairs.
     */
    public static final String DISH_OPERATE_ADD_DISH_CHECKOUT_ENABLE = "DISH_OPERATE_ADD_DISH_CHECKOUT_ENABLE";
    //菜品点击时间
    public static final String DISH_OPERATE_ADD_DISH_CLICK = "DISH_OPERATE_ADD_DISH_CLICK";
    public static final String DISH_OPERATE_ADD_DISH_CHECKOUT_CLICK = "DISH_OPERATE_ADD_DISH_CHECKOUT_CLICK";

    //做法点击
    public static final String DISH_OPERATE_COMMENT_CLICK = "DISH_OPERATE_COMMENT_CLICK";
    /**
     * The comment (做法) click has a checkout twin but no ENABLE key, unlike the neighboring
     * actions.
     */
    public static final String DISH_OPERATE_COMMENT_CHECKOUT_CLICK = "DISH_OPERATE_COMMENT_CHECKOUT_CLICK";

    //优惠按钮可点时间
    public static final String DISH_OPERATE_DISCOUNT_ENABLE = "DISH_OPERATE_DISCOUNT_ENABLE";
    /**
     * DISH_OPERATE_DISCOUNT_CLICK just below has its checkout twin,
     * DISH_OPERATE_DISCOUNT_CHECKOUT_CLICK, declared far above under the operate-button heading.
     */
    public static final String DISH_OPERATE_DISCOUNT_CHECKOUT_ENABLE = "DISH_OPERATE_DISCOUNT_CHECKOUT_ENABLE";
    //优惠点击时间
    public static final String DISH_OPERATE_DISCOUNT_CLICK = "DISH_OPERATE_DISCOUNT_CLICK";


    /*****************************CheckoutListFragment*****************************/
    public static final String CheckoutListFragment = "CheckoutListFragment";
    /**
     * CHECKOUT_SPEC_COOK_SLIDE sits under the CheckoutListFragment heading, while its retail
     * counterpart SNACK_SPEC_COOK_SLIDE sits under DishSpecificationView.
     */
    public static final String CHECKOUT_SPEC_COOK_SLIDE = "CHECKOUT_SPEC_COOK_SLIDE";


    /*****************************DishSideView*****************************/
    public static final String DishSideView = "DishSideView";

    //加按钮点击
    public static final String SNACK_SIDE_PLUS_CLICK = "SNACK_SIDE_PLUS_CLICK";
    //减按钮年级
    public static final String SNACK_SIDE_MINUS_CLICK = "SNACK_SIDE_MINUS_CLICK";
    //侧影弹出框滑动
    public static final String SNACK_SIDE_SLIDE = "SNACK_SIDE_SLIDE";
    //加按钮点击
    public static final String CHECKOUT_SIDE_PLUS_CLICK = "CHECKOUT_SIDE_PLUS_CLICK";
    //减按钮点击
    public static final String CHECKOUT_SIDE_MINUS_CLICK = "CHECKOUT_SIDE_MINUS_CLICK";
    //侧影弹出框滑动
    public static final String CHECKOUT_SIDE_SLIDE = "CHECKOUT_SIDE_SLIDE";

    /**
     * *****************DishRemarkView
     */
    public static final String DishRemarkView = "DishRemarkView";
    // 零售备注
    public static final String SNACK_REMARK_DISH_CLICK = "SNACK_REMARK_DISH_CLICK";// 零售点击菜品备注
    /**
     * Retail remark keys come in four kinds (dish, order, system bubble, custom bubble), and the
     * CHECKOUT_REMARK_ group below repeats all four.
     */
    public static final String SNACK_REMARK_ORDER_CLICK = "SNACK_REMARK_ORDER_CLICK";
    public static final String SNACK_REMARK_SYSTEM_BUBBLE_CLICK = "SNACK_REMARK_SYSTEM_BUBBLE_CLICK";
    public static final String SNACK_REMARK_CUSTOM_BUBBLE_CLICK = "SNACK_REMARK_CUSTOM_BUBBLE_CLICK";
    // 零售结账单备注
    public static final String CHECKOUT_REMARK_DISH_CLICK = "CHECKOUT_REMARK_DISH_CLICK";// 零售结账单点击菜品备注
    /**
     * This is the checkout counterpart group of the four SNACK_REMARK_ keys, with identical
     * suffixes.
     */
    public static final String CHECKOUT_REMARK_ORDER_CLICK = "CHECKOUT_REMARK_ORDER_CLICK";// 零售结账单点击订单备注
    public static final String CHECKOUT_REMARK_SYSTEM_BUBBLE_CLICK = "CHECKOUT_REMARK_SYSTEM_BUBBLE_CLICK";
    public static final String CHECKOUT_REMARK_CUSTOM_BUBBLE_CLICK = "CHECKOUT_REMARK_CUSTOM_BUBBLE_CLICK";


    /**
     * *****************DishDiscountView
     */
    public static final String DishDiscountView_Present ="DishDiscountView_Present";

    //零售优惠界面优惠点击
    public static final String SNACK_DISCOUNT_SYSTEM_BUBBLE_CLICK = "SNACK_DISCOUNT_SYSTEM_BUBBLE_CLICK";
    public static final String SNACK_DISCOUNT_CUSTOM_BUBBLE_CLICK = "SNACK_DISCOUNT_CUSTOM_BUBBLE_CLICK";
    //零售优惠界面赠送点击
    public static final String SNACK_PRESENT_SYSTEM_BUBBLE_CLICK = "SNACK_PRESENT_SYSTEM_BUBBLE_CLICK";
    public static final String SNACK_PRESENT_CUSTOM_BUBBLE_CLICK = "SNACK_PRESENT_CUSTOM_BUBBLE_CLICK";
    // 零售结账单优惠界面优惠点击
    public static final String CHECKOUT_DISCOUNT_SYSTEM_BUBBLE_CLICK = "CHECKOUT_DISCOUNT_SYSTEM_BUBBLE_CLICK";
    /**
     * These keys are the CHECKOUT_ counterparts of the SNACK_DISCOUNT_ bubble keys, with identical
     * suffixes.
     */
    public static final String CHECKOUT_DISCOUNT_CUSTOM_BUBBLE_CLICK = "CHECKOUT_DISCOUNT_CUSTOM_BUBBLE_CLICK";
    //零售结账单优惠界面赠送点击
    public static final String CHECKOUT_PRESENT_SYSTEM_BUBBLE_CLICK = "CHECKOUT_PRESENT_SYSTEM_BUBBLE_CLICK";
    /**
     * This completes the CHECKOUT_PRESENT_ pair, which mirrors SNACK_PRESENT_ above.
     */
    public static final String CHECKOUT_PRESENT_CUSTOM_BUBBLE_CLICK = "CHECKOUT_PRESENT_CUSTOM_BUBBLE_CLICK";

    /**
     * ****************************DishTempListLayout********************************
     */
    //套餐
    public static final String PICK_DISH_COMBO_CLICK = "PICK_DISH_COMBO_CLICK";
    //活动
    public static final String PICK_DISH_CAMPAIGN_CLICK = "PICK_DISH_CAMPAIGN_CLICK";
    //秤菜
    public static final String DISH_WEIGHT_CLICK = "DISH_WEIGHT_CLICK";
    //具体菜
    public static final String PICK_DISH_CLICK = "PICK_DISH_CLICK";
    //分页
    public static final String PAGE_INDICATOR_CLICK = "PAGE_INDICATOR_CLICK";
    //占位菜点击
    public static final String TEMP_DISH_CLICK = "TEMP_DISH_CLICK";
    /**
     * PAGE_BID_TEMP_DISH is a leading substring of this value, so only a full match separates the
     * temp-dish view key from the earlier temp-dish key.
     */
    public static final String PAGE_BID_TEMP_DISH_VIEW = "PAGE_BID_TEMP_DISH_VIEW";
    /**
     * **************************LeftServiceBarViewNew********************************
     */
    //搜索
    public static final String SEARCH_DISH_CLICK = "SEARCH_DISH_CLICK";
    //菜类点击
    public static final String DISH_CATEGORY_CLICK = "DISH_CATEGORY_CLICK";
    //菜类切换
    public static final String DISH_CATEGORY_SWIPE = "DISH_CATEGORY_SWIPE";

    /**
     * ******************************DishCountView*********************************
     */
    public static final String DishCountView = "DishCountView";
    //零售删除按钮
    public static final String SNACK_COUNT_DELETE_CLICK = "SNACK_COUNT_DELETE_CLICK";
    //零售确定按钮
    public static final String SNACK_COUNT_ENSURE_CLICK = "SNACK_COUNT_ENSURE_CLICK";
    //结账删除按钮
    public static final String CHECKOUT_COUNT_DELETE_CLICK = "CHECKOUT_COUNT_DELETE_CLICK";
    //结账确定按钮
    public static final String CHECKOUT_COUNT_ENSURE_CLICK = "CHECKOUT_COUNT_ENSURE_CLICK";


    /**
     * ****************************DishWeightView***********************************
     */
    public static final String DishWeightView = "DishWeightView";
    //零售手动输入按钮
    public static final String SNACK_WEIGHT_INPUT_CLICK = "SNACK_WEIGHT_INPUT_CLICK";
    //零售确认按钮
    public static final String SNACK_WEIGHT_ENSURE_CLICK = "SNACK_WEIGHT_ENSURE_CLICK";
    //结账手动输入按钮
    public static final String CHECKOUT_WEIGHT_INPUT_CLICK = "CHECKOUT_WEIGHT_INPUT_CLICK";
    //结账确认按钮
    public static final String CHECKOUT_WEIGHT_ENSURE_CLICK = "CHECKOUT_WEIGHT_ENSURE_CLICK";

    /**
     * *******************************DishSpecificationView*****************************
     */
    public static final String DishSpecificationView = "DishSpecificationView";
    //零售规格为规格tab下的点击事件
    public static final String SNACK_SPEC_CLICK = "SNACK_SPEC_CLICK";
    //零售规格为做法tab下的点击事件
    public static final String SNACK_COOK_CLICK = "SNACK_COOK_CLICK";
    //零售左右滑动
    public static final String SNACK_SPEC_COOK_SLIDE = "SNACK_SPEC_COOK_SLIDE";
    //结账规格为规格tab下的点击事件
    public static final String CHECKOUT_SPEC_CLICK = "CHECKOUT_SPEC_CLICK";
    //结账规格为做法tab下的点击事件
    public static final String CHECKOUT_COOK_CLICK = "CHECKOUT_COOK_CLICK";

    /**
     * *******************************DishRetreatNormalView*****************************
     */
    public static final String DishRetreatNormalView = "DishRetreatNormalView";
    /**
     * Retreat keys split into SNACK_ and CHECKOUT_, each with a SYSTEM_BUBBLE and a CUSTOM_BUBBLE
     * key, the same layout as the remark and discount groups.
     */
    public static final String SNACK_RETREAT_SYSTEM_BUBBLE_CLICK = "SNACK_RETREAT_SYSTEM_BUBBLE_CLICK";
    public static final String SNACK_RETREAT_CUSTOM_BUBBLE_CLICK = "SNACK_RETREAT_CUSTOM_BUBBLE_CLICK";
    public static final String CHECKOUT_RETREAT_SYSTEM_BUBBLE_CLICK = "CHECKOUT_RETREAT_SYSTEM_BUBBLE_CLICK";
    public static final String CHECKOUT_RETREAT_CUSTOM_BUBBLE_CLICK = "CHECKOUT_RETREAT_CUSTOM_BUBBLE_CLICK";
    /**
     * DISCOUNT_DISH_CLICK carries neither the SNACK_ nor the CHECKOUT_ prefix, unlike the four
     * retreat keys above it.
     */
    public static final String DISCOUNT_DISH_CLICK = "DISCOUNT_DISH_CLICK";

    /**
     * *******************************DishCampaignView*****************************
     */
    public static final String DishCampaignView = "DishCampaignView";
    /**
     * Campaign PLUS and MINUS keys appear once under SNACK_ and once under CHECKOUT_.
     */
    public static final String SNACK_CAMPAIGN_PLUS_CLICK = "SNACK_CAMPAIGN_PLUS_CLICK";
    public static final String SNACK_CAMPAIGN_MINUS_CLICK = "SNACK_CAMPAIGN_MINUS_CLICK";
    public static final String CHECKOUT_CAMPAIGN_PLUS_CLICK = "CHECKOUT_CAMPAIGN_PLUS_CLICK";
    public static final String CHECKOUT_CAMPAIGN_MINUS_CLICK = "CHECKOUT_CAMPAIGN_MINUS_CLICK";

    /**
     * *******************************DishComboView*****************************
     */
    public static final String DishComboView = "DishComboView";
    /**
     * Five keys use the DISH_COMBO_ prefix. The last two keys of this group instead end in
     * _PACKAGE_BTN.
     */
    public static final String DISH_COMBO_SHOW = "DISH_COMBO_SHOW";
    public static final String DISH_COMBO_ADD_LIST = "DISH_COMBO_ADD_LIST";
    public static final String DISH_COMBO_CANCEL = "DISH_COMBO_CANCEL";
    public static final String DISH_COMBO_SAVE = "DISH_COMBO_SAVE";
    public static final String DISH_COMBO_SLIDE = "DISH_COMBO_SLIDE";
    /**
     * CHECKED_PACKAGE_BTN and CANCEL_PACKAGE_BTN differ only in their first word.
     */
    public static final String CHECKED_PACKAGE_BTN = "CHECKED_PACKAGE_BTN";
    public static final String CANCEL_PACKAGE_BTN = "CANCEL_PACKAGE_BTN";

    // 储值卡支付
    public static final String PAGE_BID_DECCA_PAY_MESSAGE_SHOW = "PAGE_BID_DECCA_PAY_MESSAGE_SHOW";
    /**
     * Two PAGE_BID_DECCA_PAY_MESSAGE_ keys and one PAGE_BID_ dialog-show key come first. The
     * dialog action keys that follow drop PAGE_BID_.
     */
    public static final String PAGE_BID_DECCA_PAY_MESSAGE_SPEED_CHECKOUT = "PAGE_BID_DECCA_PAY_MESSAGE_SPEED_CHECKOUT";
    public static final String PAGE_BID_DECCA_PAY_DIALOG_SHOW = "PAGE_BID_DECCA_PAY_DIALOG_SHOW";
    /**
     * CONFIRM, CANCEL and SELECT_CARD all share the DECCA_PAY_DIALOG_ prefix.
     */
    public static final String DECCA_PAY_DIALOG_CONFIRM = "DECCA_PAY_DIALOG_CONFIRM";
    public static final String DECCA_PAY_DIALOG_CANCEL = "DECCA_PAY_DIALOG_CANCEL";
    public static final String DECCA_PAY_DIALOG_SELECT_CARD = "DECCA_PAY_DIALOG_SELECT_CARD";

    /**
     * This is another screen-named key whose value is the bare name.
     */
    public static final String OrderDetailFragment = "OrderDetailFragment";

    /**
     * *******************************FoodDinnerContainerFragment****************************
     */
    public static final String FoodDinnerContainerFragment = "FoodDinnerContainerFragment";
    //我知道啦点击次数
    public static final String PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW = "PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW";
    //确认退款点击次数
    public static final String PAGE_BID_REFUND_DIALOG_CONFIRM_CHARGE_BACK = "PAGE_BID_REFUND_DIALOG_CONFIRM_CHARGE_BACK";
    //取消退款点击次数
    public static final String PAGE_BID_REFUND_DIALOG_CANCEL = "PAGE_BID_REFUND_DIALOG_CANCEL";
    //退款到查看结果页面
    public static final String PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT = "PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT";
    //退款信息提示弹窗
    public static final String PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW = "PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW";
    //退款弹窗 重试点击次数
    public static final String PAGE_BID_REFUND_DIALOG_RETRY = "PAGE_BID_REFUND_DIALOG_RETRY";
    //转人工点击次数
    public static final String PAGE_BID_REFUND_DIALOG_MANUAL_CONFIRM = "PAGE_BID_REFUND_DIALOG_MANUAL_CONFIRM";
    //我已确认已收点击次数
    public static final String PAGE_BID_MANUAL_CONFIRM_DIALOG_I_CONFIRMED = "PAGE_BID_MANUAL_CONFIRM_DIALOG_I_CONFIRMED";
    //延后处理 点击次数
    public static final String PAGE_BID_MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE = "PAGE_BID_MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE";
    //退款成功弹窗 我知道啦 点击
    public static final String PAGE_BID_REFUND_SUCCESS_CONFIRM = "PAGE_BID_REFUND_SUCCESS_CONFIRM";

    //堂食菜品多媒体展示 页面曝光次数
    public static final String PAGE_CID_QR_CODE_DISH = "PAGE_CID_QR_CODE_DISH";
    //零售点菜页点击查看多媒体 次数
    public static final String QR_CODE_DISH_SNACK_CLICK = "QR_CODE_DISH_SNACK_CLICK";
    // 堂食点菜页 点击查看多媒体 次数
    public static final String QR_CODE_DISH_DINNER_CLICK = "QR_CODE_DISH_DINNER_CLICK";

    //绑定页面
    //密码框眼睛点击
    public static final String EPASSPORT_HIDE_PASSWORD = "EPASSPORT_HIDE_PASSWORD";

    //运营消息推送
    public static final String OPERATION_MESSAGE_PUSH = "OPERATION_MESSAGE_PUSH";
    /**
     * OPERATION_MESSAGE_PUSH is a leading substring of this key, so an exact match is needed to
     * tell them apart.
     */
    public static final String OPERATION_MESSAGE_PUSH_RECEIVER = "OPERATION_MESSAGE_PUSH_RECEIVER";

    //退款相关的埋点cid
    public static final String REFUND_ERROR = "REFUND_ERROR";
    /**
     * Each refund key's value equals its name. The group mixes REFUND_ outcome keys with MANUAL_
     * and GOTO_ keys.
     */
    public static final String REFUND_PRE = "REFUND_PRE";
    /**
     * CONFIRM and CANCEL each carry the _IS_DINNER suffix, as written in both name and value.
     */
    public static final String REFUND_CONFIRM_IS_DINNER = "REFUND_CONFIRM_IS_DINNER";
    public static final String REFUND_CANCEL_IS_DINNER = "REFUND_CANCEL_IS_DINNER";
    public static final String REFUND_SUCCESS = "REFUND_SUCCESS";
    public static final String REFUND_FAIL = "REFUND_FAIL";
    /**
     * SHOWMANUAL_TIME starts the MANUAL group. MANUAL_CANCEL, MANUAL_SUCCESS and MANUAL_FAIL
     * mirror REFUND_SUCCESS and REFUND_FAIL above with a different prefix.
     */
    public static final String SHOWMANUAL_TIME = "SHOWMANUAL_TIME";
    public static final String MANUAL_CANCEL = "MANUAL_CANCEL";
    public static final String MANUAL_SUCCESS = "MANUAL_SUCCESS";
    public static final String MANUAL_FAIL = "MANUAL_FAIL";
    /**
     * CANCEL_GOTO_REFUND contains GOTO_REFUND as its tail, so a suffix or contains test would
     * match both.
     */
    public static final String GOTO_REFUND = "GOTO_REFUND";
    public static final String CANCEL_GOTO_REFUND = "CANCEL_GOTO_REFUND";

    /**
     * These two keys keep the spelling of their names in their values as well, so a receiver must
     * match that exact text.
     */
    public static final String RUNFUND_TIME = "RUNFUND_TIME";
    public static final String RUNFUND_TYPE_KEY = "RUNFUND_TYPE_KEY";

    //登录页点击品牌
    //operation_brand
    public static final String PAGE_BID_OPERATION_BRAND = "PAGE_BID_OPERATION_BRAND";
    //operation_brand_label
    public static final String PAGE_BID_OPERATION_BRAND_LABEL = "PAGE_BID_OPERATION_BRAND_LABEL";

    //位置变化相关埋点
    public static final String PAGE_CID_POS_LOCATION = "PAGE_CID_POS_LOCATION";
    /**
     * This BID key pairs with PAGE_CID_POS_LOCATION, declared just above under the same heading.
     */
    public static final String PAGE_BID_POS_LOCATION_GET = "PAGE_BID_POS_LOCATION_GET";

    /**
     * Unlike the uppercase keys, this value is the part of the name after CID_, lowercased, with
     * c_ in front.
     */
    public static final String CID_PZ8XFH59 = "c_pz8xfh59";

    //POS重启相关埋点
    public static final String PAGE_CID_POS_LAUNCHER = "PAGE_CID_POS_LAUNCHER";

    // 平台分配的埋点id
    public static final String BID_F72RGP92 = "b_f72rgp92";
    /**
     * Each value is the name's part after BID_, lowercased, with b_ in front; for example,
     * BID_KZHGT2BZ gives "b_kzhgt2bz". The name tells nothing beyond the value, so trace an event
     * by its value.
     */
    public static final String BID_G3NTEXJ0 = "b_g3ntexj0";
    public static final String BID_KZHGT2BZ = "b_kzhgt2bz";
    public static final String BID_7TH46B65 = "b_7th46b65";
    public static final String BID_0MIXZBY8 = "b_0mixzby8";
    public static final String BID_EQS0VDDZ = "b_eqs0vddz";
    public static final String BID_BNQNQN4M = "b_bnqnqn4m";
    public static final String BID_KMAF7P9R = "b_kmaf7p9r";
    public static final String BID_1TKQSJQK = "b_1tkqsjqk";
    public static final String BID_1UC3F5QM = "b_1uc3f5qm";
    public static final String BID_DSIHCWDQ = "b_dsihcwdq";
    public static final String BID_6501DC96 = "b_6501dc96";
    public static final String BID_2036NZGF = "b_2036nzgf";
    public static final String BID_RPSMLD4U = "b_rpsmld4u";
    public static final String BID_VKVCVTNC = "b_vkvcvtnc";
    public static final String BID_1TILHANP = "b_1tilhanp";
    /**
     * This is the one CID_ key among the BID_ list, and its value uses c_ instead of b_.
     */
    public static final String CID_II48VCF4 = "c_ii48vcf4";
    public static final String BID_KK50CTHE = "b_kk50cthe";
    public static final String BID_O8IKIT0E = "b_o8ikit0e";
    public static final String BID_4IJC8W87 = "b_4ijc8w87";
    public static final String BID_5IY8E9FJ = "b_5iy8e9fj";
    public static final String BID_NG5DWMOX = "b_ng5dwmox";
    public static final String BID_49C7GC3E = "b_49c7gc3e";
    /**
     * This is the last of the b_ ids. A new one added here keeps the same naming rule: BID_ plus
     * the uppercase id.
     */
    public static final String BID_M218RRPM = "b_m218rrpm";

    //POS配置更新相关埋点
    public static final String PAGE_CID_POS_CONFIG_UPDATE = "PAGE_CID_POS_CONFIG_UPDATE";
    /**
     * This failure key pairs with PAGE_CID_POS_CONFIG_UPDATE above. Both values equal their names.
     */
    public static final String PAGE_BID_POS_CONFIG_UPDATE_FAILURE = "PAGE_BID_POS_CONFIG_UPDATE_FAILURE";
}
