/*
 * Holds the string names given to performance meters and their steps, plus one shared timeout
 * value. SelfCheckMetrics, for example, passes SELF_CHECK, SELF_CHECK_FIRST, MASTER_SLAVE_LOGIN
 * and BIND_POI_BIND to SpeedMeter.newMeter and closes each meter with the END step. Most values
 * follow a Component_Step pattern, while the app start entries use lower-case snake case. The
 * class holds only constants, so changing a value renames the metric that gets reported rather
 * than changing any behaviour.
 */
package com.sankuai.erp.cashier.data;

public class MetricEventNames {

    /**
     * 5 * 1000 is 5000 milliseconds, or five seconds; only the MS suffix gives the unit, so
     * callers must use it where milliseconds are expected.
     */
    public final static int DEFAULT_TIMEOUT_MS = 5 * 1000;

    /* Fragment的生命周期 */
    public final static String ROTA_FRAGMENT_ON_HIDDEN_CHANGE = "RotaFragment_OnHiddenChange";
    /**
     * Each OnHiddenChange name pairs one fragment with its visibility toggle, so each fragment's
     * hide or show is reported as a separate metric.
     */
    public final static String STOCK_FRAGMENT_ON_HIDDEN_CHANGE = "StockFragment_OnHiddenChange";
    public final static String PRINT_FRAGMENT_ON_HIDDEN_CHANGE = "PrintFragment_OnHiddenChange";
    public final static String CASHIER_MAIN_FRAGMENT_ON_HIDDEN_CHANGE = "CashierMainFragment_OnHiddenChange";

    /* 结账相关监控 */
    // 堂食结账流程
    public final static String CHECKOUT_DINNER_CHECKOUT = "CheckoutFragment_DinnerCheckout";
    // 请求LocalServer结账流程
    public final static String CHECKOUT_REQUEST_LS_CHECKOUT_START = "CheckoutFragment_RequestLsCheckoutStart";
    /**
     * The Start and End names form a pair around the LocalServer checkout request, so the two
     * values must stay distinct for the two points to be told apart.
     */
    public final static String CHECKOUT_REQUEST_LS_CHECKOUT_END = "CheckoutFragment_RequestLsCheckoutEnd";
    // 快餐结账流程
    public final static String CHECKOUT_SNACK_CHECKOUT = "CheckoutFragment_SnackCheckout";
    // 支付宝发起流程
    public final static String CHECKOUT_ALI_PAY_START = "CheckoutFragment_AliPayStart";
    // 微信支付发起流程
    public final static String CHECKOUT_WX_PAY_START = "CheckoutFragment_WxPayStart";

    // 快餐快速结账流程
    public final static String CHECKOUT_SNACK_QUICK_CHECKOUT = "CheckoutFragment_SnackQuickCheckout";
    // 快餐快速结账中支付宝发起流程
    public final static String CHECKOUT_SNACK_QUICK_ALI_PAY_START = "CheckoutFragment_SnackQuickCheckoutAliPayStart";
    // 快餐快速结账中支付宝支付完成流程
    public final static String CHECKOUT_SNACK_QUICK_ALI_PAY_END = "CheckoutFragment_SnackQuickCheckoutAliPayEnd";
    // 快餐快速结账中微信发起流程
    public final static String CHECKOUT_SNACK_QUICK_WX_PAY_START = "CheckoutFragment_SnackQuickCheckoutWxPayStart";
    // 快餐快速结账中微信支付完成流程
    public final static String CHECKOUT_SNACK_QUICK_WX_PAY_END = "CheckoutFragment_SnackQuickCheckoutWxPayEnd";

    /*登录自检相关监控*/
    public final static String APP_CREATE_BEGIN = "app_create_begin";
    /**
     * Together with app_create_begin above, this brackets application creation; the splash entries
     * below mark the splash screen's create and resume.
     */
    public final static String APP_CREATE_END = "app_create_end";
    public final static String SPLASH_CREATE = "splash_create";
    public final static String SPLASH_RESUME = "splash_resume";
    /**
     * SelfCheckMetrics.LoginMetricsListener opens a meter with this name in start() and reports it
     * in stop().
     */
    public final static String MASTER_SLAVE_LOGIN = "MasterSlaveLoginActivity_Login";
    /**
     * SelfCheckMetrics.startSelfCheck and stopSelfCheck use this name; the FirstCheck name below
     * goes through startFirstSelfCheck and stopFirstSelfCheck instead.
     */
    public final static String SELF_CHECK = "SelfCheckActivity_Check";
    public final static String SELF_CHECK_FIRST = "SelfCheckActivity_FirstCheck";
    /**
     * Opened in LoginMetricsListener.pause() and reported in resume(), not in the start and stop
     * pair that times login.
     */
    public final static String BIND_POI_BIND = "BindPoiFragment_Bind";

    /* 盘点相关监控 */
    public final static String STOCK_PRESENTER_LOAD_STOCK = "StockPresenter_LoadStock";
    public final static String STOCK_PRESENTER_SAVE_STOCK = "StockPresenter_SaveStock";
    /**
     * Shared closing step name: each stop method in SelfCheckMetrics records this step on its
     * meter right before report(), so one value ends meters of different names.
     */
    public final static String END = "End";
    public final static String STOCK_MANAGER_LOAD_STOCK = "StockManager_LoadStock";

    //选菜
    public final static String PICK_DISH = "Pick_Dish";
    //结算
    public final static String CALCULATE_ORDER = "Calculate_Order";

    /* TableFragment监控*/
    public final static String TABLE_FRAGMENT_OPEN_TABLE = "TableFragment_OpenTable";
    public final static String TABLE_FRAGMENT_GOTO_MENU_PAGE = "TableFragment_GotoMenuPage";


    /*排班相关监控*/
    public final static String ROTA_COMMON_FRAGMENT = "RotaCommonFragment";
    /**
     * These two are bare component names with no step suffix; the entries after them add an action
     * to the component name, such as _show or a presenter method.
     */
    public final static String ROTA_CONTAINER_FRAGMENT = "RotaContainerFragment";
    public final static String ROTA_CONTAINER_FRAGMENT_SHOW = "RotaContainerFragment_show";
    public final static String NEW_ROTA_DAILY_PRESENTER_LOAD_DAILY = "NewRotaDailyPresenter_LoadDaily";
    public final static String NEW_ROTA_DAILY_PRESENTER_GET_ONLINE = "NewRotaDailyPresenter_getOnLine";
    public final static String NEW_ROTA_DAILY_PRESENTER_LOAD_ROTA_CRM = "NewRotaDailyPresenter_loadRotaCrm";
    public final static String ROTA_MAIN_PRESENTER_LOAD_DATA = "RotaMainPresenter_loadData";
    public final static String ROTA_MAIN_PRESENTER_QUERY_UN_CHECK_ORDER = "RotaMainPresenter_queryUnCheckOrder";
    public final static String ROTA_HISTORY_PRESENTER_LOAD_DATA = "RotaHistoryPresenter_loadData";
    public final static String ROTA_DETAIL_PRESENTER_FREEZE_ROTA = "RotaDetailPresenter_freezeRota";
    public final static String ROTA_DETAIL_PRESENTER_SHIFT_ROTA = "RotaDetailPresenter_shiftRota";

    /* 购物车相关监控 */
    // 刷新view
    public final static String SHOPPING_CART_FRAGMENT_REFRESH_VIEW = "ShoppingCartFragment_RefreshView";
    // 加载order
    public final static String SHOPPING_CART_FRAGMENT_LOAD_ORDER = "ShoppingCartFragment_LoadOrder";

    // 前往堂食结账流程
    public final static String SHOPPING_CART_FRAGMENT_GOTO_DINNER_CHECKOUT = "ShoppingCartFragment_GotoDinnerCheckout";
    // 前往快餐结账流程
    public final static String SHOPPING_CART_FRAGMENT_GOTO_SNACK_CHECKOUT = "ShoppingCartFragment_GotoSnackCheckout";
    // 前往堂食点菜页流程
    public final static String SHOPPING_CART_FRAGMENT_GOTO_DINNER_DISH_MENU = "ShoppingCartFragment_GotoDinnerDishMenu";
    // 前往快餐点菜页流程
    public final static String SHOPPING_CART_FRAGMENT_GOTO_SNACK_DISH_MENU = "ShoppingCartFragment_GotoSnackDishMenu";
    // 下单流程
    public final static String SHOPPING_CART_FRAGMENT_PLACE_ORDER = "ShoppingCartFragment_PlaceOrder";
    // 批量流程
    public final static String SHOPPING_CART_FRAGMENT_BATCH = "ShoppingCartFragment_Batch";
    // 取消批量流程
    public final static String SHOPPING_CART_FRAGMENT_CANCEL_BATCH = "ShoppingCartFragment_CancelBatch";

    // 快餐保存订单流程
    public final static String SHOPPING_CART_FRAGMENT_SNACK_SAVE_ORDER = "ShoppingCartFragment_SnackSaveOrder";
    // 快餐取单流程
    public final static String SHOPPING_CART_FRAGMENT_SNACK_FETCH_ORDER = "ShoppingCartFragment_SnackFetchOrder";

    /* Fragment监控*/
    public final static String ORDER_FRAGMENT_ON_HIDDEN_CHANGE = "OrderFragment_OnHiddenChange";

}
