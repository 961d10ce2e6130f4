/*
 * Reports shopping-cart click and view statistics through StatisticsUtil from a single shared
 * instance. A caller sets the channel and calls resolveScene to pick a page status code from the
 * cart's state. It then either passes event ids directly or passes UI keys to the handle methods,
 * which map them to ids and report them as clicks. An event with an empty channel or id is dropped
 * silently, and addEvent and removeEvent also drop it when the scene is empty. The place-order
 * methods always report under the place-order status code instead of the resolved scene.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.text.TextUtils;

import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.shoppingcart.CartStateManager;

/**
 * 购物车埋点
 */
public class ShoppingCartTracker {

    /**
     * Page status codes passed as the scene argument to StatisticsUtil; only resolveScene and the
     * place-order methods read them.
     */
    private interface StatusCodes {
        String STATUS_PLACE_ORDER = "c_lw8if1nx";//待建单/加菜
        String STATUS_MODE_G = "c_3jv021ag";//模式G
        String STATUS_DEFAULT = "c_byn30jy5";
        String STATUS_MODE_D = "c_3rxvbjqf";//模式D
        String STATUS_MODE_E = "c_lzos77o5";//模式E
        String STATUS_MODE_F = "c_8rkly6ry";
    }

    /**
     * Event ids passed as the last argument to StatisticsUtil. They are public so callers can hand
     * them straight to addEvent, removeEvent and the place-order methods, and the handle methods
     * map UI keys onto some of them.
     */
    public interface ActionCodes {
        String ECO_GROUP_1_MODULE_VIEW = "b_eco_rkauuaoh_mv";
        String ECO_GROUP_1_MODULE_CLICK = "b_eco_rkauuaoh_mc";
        String ACTION_CODE_A = "b_b8t9qkcl";
        String ECO_GROUP_2_MODULE_VIEW = "b_eco_bgmmko0h_mv";
        String ECO_GROUP_2_MODULE_CLICK = "b_eco_bgmmko0h_mc";
        String ACTION_CODE_B = "b_z3b8cooh";
        String ECO_GROUP_3_MODULE_VIEW = "b_eco_3gff0lbg_mv";
        String ECO_GROUP_3_MODULE_CLICK = "b_eco_3gff0lbg_mc";
        String ECO_GROUP_4_MODULE_VIEW = "b_eco_u796fifo_mv";
        String ECO_GROUP_4_MODULE_CLICK = "b_eco_u796fifo_mc";
        String ECO_GROUP_5_MODULE_VIEW = "b_eco_1lso1zbr_mv";
        String ECO_GROUP_5_MODULE_CLICK = "b_eco_1lso1zbr_mc";
        String ECO_GROUP_6_MODULE_VIEW = "b_eco_e26txt7c_mv";
        String ECO_GROUP_6_MODULE_CLICK = "b_eco_e26txt7c_mc";
        String ECO_GROUP_7_MODULE_VIEW = "b_eco_o2o3gx2n_mv";
        String ECO_GROUP_7_MODULE_CLICK = "b_eco_o2o3gx2n_mc";
        String ECO_GROUP_8_MODULE_VIEW = "b_eco_v2efvwn6_mv";
        String ECO_GROUP_8_MODULE_CLICK = "b_eco_v2efvwn6_mc";
        String ECO_GROUP_9_MODULE_VIEW = "b_eco_0qsayl1w_mv";
        String ECO_GROUP_9_MODULE_CLICK = "b_eco_0qsayl1w_mc";
        String ECO_GROUP_10_MODULE_VIEW = "b_eco_bx6i2zuf_mv";
        String ECO_GROUP_10_MODULE_CLICK = "b_eco_bx6i2zuf_mc";
        String ECO_GROUP_11_MODULE_VIEW = "b_eco_s92112u1_mv";
        String ECO_GROUP_11_MODULE_CLICK = "b_eco_s92112u1_mc";
        String ECO_GROUP_12_MODULE_VIEW = "b_eco_vy132klq_mv";
        String ECO_GROUP_12_MODULE_CLICK = "b_eco_vy132klq_mc";
        String ECO_GROUP_13_MODULE_VIEW = "b_eco_78xtgwt9_mv";
        String ECO_GROUP_13_MODULE_CLICK = "b_eco_78xtgwt9_mc";
        String ECO_GROUP_14_MODULE_VIEW = "b_eco_erxhrmaz_mv";
        String ECO_GROUP_14_MODULE_CLICK = "b_eco_erxhrmaz_mc";
        // 购物车
        String ACTION_CODE_F = "b_ukq32ptr";
        String ACTION_CODE_G = "b_si1kuy2t";
        String ACTION_CODE_H = "b_8tktqtsn";
        String CART_ACTION_CODE_I = "b_h1nwmf3r";
        String CART_ACTION_CODE_J = "b_10luj9to";
        String CART_ACTION_CODE_K = "b_ru5by8lw";
        String CART_ACTION_CODE_L = "b_1pj8x2iv";
        String TABLE_ACTION_CODE_Q = "b_hb35hljm";
        String TABLE_ACTION_CODE_R = "b_qd4e36hd";
        String TABLE_ACTION_CODE_S = "b_97w1qw02";
        String TABLE_ACTION_CODE_T = "b_xgl2yuz8";
        String TABLE_ACTION_CODE_U = "b_fme7illh";
        String CART_ACTION_CODE_Y = "b_v5k77s0c";
        String ACTION_CODE_I = "b_1mk4jsfn";
        String ACTION_CODE_J = "b_l8foozbu";
        String ACTION_CODE_L = "b_bnub2bzq";
        String ACTION_CODE_M = "b_yatlbdat";
        String ACTION_CODE_N = "b_i3xvtz85";
        String ACTION_CODE_Q = "b_yjm389bv";
        String ACTION_CODE_R = "b_c689mjsf";
        String ACTION_CODE_S = "b_qz1ujynl";
        String ACTION_CODE_V = "b_qt3bc1nu";
        String ACTION_CODE_W = "b_vlaioq7h";
        String ACTION_CODE_Y = "b_erwq3h4j";
        String ACTION_CODE_Z = "b_vzhuve9u";
        String ACTION_ADD_DISH = "b_h0rnvs98";// 加菜
        String ACTION_DELETE = "b_nn3qizmi"; // 删除
        String ACTION_CANCEL_ORDER = "b_m4iahhcr";// 整单作废
        String ACTION_AMOUNT_VIEW = "b_4jx5tlwl";// 金额视图
        String ACTION_PRINT_ORDER = "b_pxag5ue2";// 点餐单
        String ACTION_STANDARD = "b_n3s24dc4";// 标准视图
        String ACTION_COMMENT = "b_r8rw8vks"; // 添加备注
        String ACTION_URGE = "b_7487ie35"; // 催菜
        String ACTION_LATER_SERVING = "b_1u6cvd3z";// 稍候上齐
        String ACTION_CODE_AA = "b_1lcdqp5m";
        String ACTION_GOTO_ADD_DISH_DINNER = "b_d82qw7u5";
        String ACTION_GOTO_ADD_DISH_SNACK = "b_m0tgc54a";
        String ACTION_DISCOUNT_ONE = "b_jmkzpvkl";//按菜打折
        String ACTION_BUY_GET = "b_qnvx1fyr";//买一赠
        String ACTION_GOTO_SNACK_CHECKOUT = "b_yzw53dwx";
        String ACTION_TITLE_CUSTOMERS = "b_0gwzxkn9";//顾客人数
        String ACTION_TITLE_SAVE = "b_fdz1txdh";//保存
        String ACTION_TITLE_DELETE = "b_p2wxtuf0";//删除
        String ACTION_TITLE_FETCH = "b_2i7gjsqg";//调取
        String ACTION_CODE_AI = "b_ksoq394t";
        String ACTION_CODE_AJ = "b_t0dmbvvf";
        String ACTION_CODE_AK = "b_qghux0hz";
        // 晚市
        String ACTION_DINNER_ORDER = "b_urr6kxno";
        String ACTION_DINNER_ORDER_AND_CHECKOUT = "b_01bgmrcd";
        String ACTION_DINNER_CHECKOUT_FROM_TABLE = "b_0usktozn"; // 桌台页面结账
        String ACTION_GOTO_ADD_DISH_FROM_TABLE = "b_kwm05ag8"; // 桌台页面加菜
        String ACTION_MERGE_TABLE = "b_2u2stsnx";// 合并桌台
        String ACTION_BATCH = "b_lbme7hfl";// 批量操作
        String ACTION_TABLE_TRANSFER = "b_gxxpdskc"; //桌台转台
        String ACTION_MERGE_ORDER = "b_gf8elw13";//合并订单
        String ACTION_TRANSFER = "b_wsx92dqj";//转台
        String ACTION_RETREAT = "b_bc8wgj8f";//退菜
        String ACTION_CANCEL_CAMPAIGN = "b_3q0569a8";//取消活动
        String ACTION_DISCOUNT = "b_28yc11ks";//打折
    }

    /**
     * addEvent and removeEvent report only when both fields are non-empty. channel is set only by
     * setChannel and scene only by resolveScene, and neither has a default.
     */
    private String channel;
    private String scene;

    /**
     * The holder class is initialised on first access, so the instance is created lazily and only
     * once, with the thread safety of class initialisation.
     */
    public static ShoppingCartTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        static final ShoppingCartTracker INSTANCE = new ShoppingCartTracker();
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private ShoppingCartTracker(){}

    /**
     * The channel is kept until it is replaced, and a null or empty value stops every report until
     * a non-empty channel is set.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 处理购物车顶部Key
     *
     * @param titleKey
     */
    public void handleTitleKey(String titleKey) {
        String eventId = null;
        // Switching on a null String throws NullPointerException, so titleKey must not be null;
        // the same holds for handleActionKey and handleDinnerKey. An unmatched key leaves eventId
        // null, and removeEvent then drops it.
        switch (titleKey) {
            case "key_title_customers":
                eventId = ActionCodes.ACTION_TITLE_CUSTOMERS;
                break;
            case "key_title_save":
                eventId = ActionCodes.ACTION_TITLE_SAVE;
                break;
            case "key_title_delete":
                eventId = ActionCodes.ACTION_TITLE_DELETE;
                break;
            case "key_title_fetch":
                eventId = ActionCodes.ACTION_TITLE_FETCH;
                break;

        }

        // Title keys are reported as clicks under the resolved scene, so the same key carries
        // different scene codes depending on the last resolveScene call.
        removeEvent(eventId);
    }

    /**
     * 处理购物车操作Key
     *
     * @param key
     */
    public void handleActionKey(String key) {
        String eventId = null;
        // For example, "key_delete" becomes ACTION_DELETE and is sent only if channel and scene
        // are both set.
        switch (key) {
            case "key_add_dish":
                eventId = ActionCodes.ACTION_ADD_DISH;
                break;
            case "key_delete":
                eventId = ActionCodes.ACTION_DELETE;
                break;
            case "key_cancel_order":
                eventId = ActionCodes.ACTION_CANCEL_ORDER;
                break;
            case "key_amount_view":
                eventId = ActionCodes.ACTION_AMOUNT_VIEW;
                break;
            case "key_print_order":
                eventId = ActionCodes.ACTION_PRINT_ORDER;
                break;
            case "key_standard":
                eventId = ActionCodes.ACTION_STANDARD;
                break;
            case "key_comment":
                eventId = ActionCodes.ACTION_COMMENT;
                break;
            case "key_urge":
                eventId = ActionCodes.ACTION_URGE;
                break;
            case "key_later_serving":
                eventId = ActionCodes.ACTION_LATER_SERVING;
                break;
            case "key_discount":
                eventId = ActionCodes.ACTION_DISCOUNT;
                break;
            case "key_cancel_campaign":
                eventId = ActionCodes.ACTION_CANCEL_CAMPAIGN;
                break;
            case "key_discount_one":
                eventId = ActionCodes.ACTION_DISCOUNT_ONE;
                break;
            case "key_buy_get":
                eventId = ActionCodes.ACTION_BUY_GET;
                break;
            case "key_batch":
                eventId = ActionCodes.ACTION_BATCH;
                break;

            case "key_merge_table":
                eventId = ActionCodes.ACTION_MERGE_TABLE;
                break;
            case "key_table_transfer":
                eventId = ActionCodes.ACTION_TABLE_TRANSFER;
                break;
            case "key_merge_order":
                eventId = ActionCodes.ACTION_MERGE_ORDER;
                break;
            case "key_transfer":
                eventId = ActionCodes.ACTION_TRANSFER;
                break;
            case "key_retreat":
                eventId = ActionCodes.ACTION_RETREAT;
                break;
            default:
                break;
        }

        removeEvent(eventId);
    }

    /**
     * 处理晚市点餐操作Key
     *
     * @param key
     */
    public void handleDinnerKey(String key) {
        String eventId;
        // Every branch assigns eventId, and the default assigns null, so an unmapped key is never
        // reported.
        switch (key) {
            case "key_dinner_order":
                eventId = ActionCodes.ACTION_DINNER_ORDER;
                break;
            case "key_dinner_order_and_checkout":
                eventId = ActionCodes.ACTION_DINNER_ORDER_AND_CHECKOUT;
                break;
            case "key_dinner_checkout_from_table":
                eventId = ActionCodes.ACTION_DINNER_CHECKOUT_FROM_TABLE;
                break;
            case "key_goto_add_dish_from_table":
                eventId = ActionCodes.ACTION_GOTO_ADD_DISH_FROM_TABLE;
                break;
            case "key_goto_add_dish_from_check_in_snack":
                eventId = ActionCodes.ACTION_GOTO_ADD_DISH_SNACK;
                break;
            case "key_goto_add_dish_from_check_in_dinner":
                eventId = ActionCodes.ACTION_GOTO_ADD_DISH_DINNER;
                break;
            case "key_goto_snack_checkout":
                eventId = ActionCodes.ACTION_GOTO_SNACK_CHECKOUT;
                break;
            default:
                eventId = null;
                break;
        }

        removeEvent(eventId);
    }

    /**
     * 点击埋点
     *
     * @param eventId
     */
    public void removeEvent(String eventId) {
        // The scene is read at call time, so clicks before the first resolveScene are dropped, and
        // a state change takes effect only after resolveScene runs again. Despite the method's
        // name, the report is a click.
        final String scene = getScene();
        if (!TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(eventId)
                && !TextUtils.isEmpty(scene)) {
            StatisticsUtil.trackClick(channel, scene, eventId);
        }
    }

    /**
     * 曝光埋点
     *
     * @param eventId
     */
    public void addEvent(String eventId) {
        // Same checks as removeEvent, but reported through trackView as a view event.
        final String scene = getScene();
        if (!TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(eventId)
                && !TextUtils.isEmpty(scene)) {
            StatisticsUtil.trackView(channel, scene, eventId);
        }
    }

    /**
     * 待建单-曝光埋点
     *
     * @param eventId
     */
    public void addPlaceOrderEvent(String eventId) {
        // Does not need resolveScene: the scene is fixed to STATUS_PLACE_ORDER, so only channel
        // and eventId are checked.
        if (!TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(eventId)) {
            StatisticsUtil.trackView(channel, StatusCodes.STATUS_PLACE_ORDER, eventId);
        }
    }

    /**
     * 待建单-点击埋点
     *
     * @param eventId
     */
    public void removePlaceOrderEvent(String eventId) {
        if (!TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(eventId)) {
            StatisticsUtil.trackClick(channel, StatusCodes.STATUS_PLACE_ORDER, eventId);
        }
    }

    /**
     * 待建单-点击埋点
     */
    public void clearPlaceOrderEvent(String eventId) {
        if (!TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(eventId)) {
            // Sends the same click as removePlaceOrderEvent, with identical checks.
            StatisticsUtil.trackClick(channel, StatusCodes.STATUS_PLACE_ORDER, eventId);
        }
    }

    /**
     * 待建单-曝光埋点
     */
    public void restorePlaceOrderEvent(String eventId) {
        if (!TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(eventId)) {
            // Sends the same view as addPlaceOrderEvent, with identical checks.
            StatisticsUtil.trackView(channel, StatusCodes.STATUS_PLACE_ORDER, eventId);
        }
    }

    public String getScene() {
        // Null until resolveScene has run at least once.
        return scene;
    }

    /**
     * 根据当前下单场景确定页面状态码
     */
    public void resolveScene() {

        // The checks run in this order and the first match wins. Snack gives mode E when checking
        // out and mode D otherwise, even if isDesk would also hold. Then desk gives mode F,
        // checkout gives the default code, and a held order flagged as place-order gives the
        // place-order code. Anything else gives mode G.
        if (CartStateManager.isSnack()) {
            scene = CartStateManager.isCheckout() ? StatusCodes.STATUS_MODE_E : StatusCodes.STATUS_MODE_D;
        } else if (CartStateManager.isDesk()) {
            scene = StatusCodes.STATUS_MODE_F;
        } else if (CartStateManager.isCheckout()) {
            scene = StatusCodes.STATUS_DEFAULT;
        } else if (UseCaseRegistry.getUseCase(HoldOrderService.class)
                .getCurrentOrder()
                .getOrderBaseInfo()
                .isPlaceOrder()) {
            scene = StatusCodes.STATUS_PLACE_ORDER;
        } else {
            scene = StatusCodes.STATUS_MODE_G;
        }
    }
}
