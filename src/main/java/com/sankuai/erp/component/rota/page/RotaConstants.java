/*
 * Holds the string keys and fixed values of the rota component: analytics page and event codes,
 * performance trace labels, fragment tags, Bundle extra keys for navigation, print map keys and
 * date and time patterns. Of the shown code, the container reads the fragment tag, freeze time,
 * cashier id and operate id extras. The scroll page reports the common and daily page codes and
 * their tab switch events.
 */
package com.sankuai.erp.component.rota.page;

public class RotaConstants {
    /**
     * 交接班相关埋点
     */
    public static final String EVENT_CODE_H = "b_ckix8vq0";
    /**
     * Page code reported by the scroll page while the pager sits on position 1, the daily page.
     */
    public static final String TAB_DAILY_PAGE_CODE = "c_ndofosgw";
    public static final String EVENT_CODE_A = "b_kek4z9kd";
    public static final String EVENT_CODE_B = "b_to8jl5iz";
    public static final String EVENT_CODE_C = "b_qp2uhyb0";
    public static final String EVENT_CODE_D = "b_vkf4lwjl";
    public static final String EVENT_CODE_F = "b_xeh9x3a3";
    /**
     * Click event reported when the pager settles back on position 0 after being on position 1.
     */
    public static final String TAB_MAIN_EVENT = "b_y6exuowc";
    public static final String EVENT_CODE_I = "b_jjm7q7hh";
    public static final String EVENT_CODE_J = "c_amuirfej";
    public static final String EVENT_CODE_K = "b_84cf3v71";
    public static final String EVENT_CODE_L = "b_lyeobf9d";
    public static final String EVENT_CODE_M = "b_h6q8emhn";
    // 交接班主单面
    public static final String ROTA_COMMON_PAGE_CODE = "c_w4ewmbz9";
    public static final String EVENT_CODE_P = "b_f2jnv96s";
    /**
     * Click event reported when the pager settles on position 1 after being on position 0.
     */
    public static final String TAB_DAILY_EVENT = "b_al4xz2mp";
    public static final String EVENT_CODE_R = "b_klp736y8";
    public static final String EVENT_CODE_S = "b_ele9l8a0";
    public static final String EVENT_CODE_T = "b_te55i2dz";
    public static final String EVENT_CODE_U = "b_ccntvmgv";
    public static final String EVENT_CODE_V = "b_j0amj7tc";
    public static final String EVENT_CODE_W = "b_vu33ys1q";
    public static final String EVENT_CODE_X = "c_oe25lbzp";
    public static final String EVENT_CODE_Y = "b_n8mj9slw";
    public static final String EVENT_CODE_Z = "b_v6cwyqwg";
    /**
     * Tag of the default page, which the container opens on creation and whenever it is shown
     * again; it has the same text as RotaScrollFragment.ROTA_COMMON_TAG.
     */
    public static final String ROTA_COMMON_FRAGMENT_TAG = "RotaCommonFragment";
    /**
     * Same text as the container's own log tag.
     */
    public static final String ROTA_CONTAINER_FRAGMENT_TAG = "RotaContainerFragment";
    /**
     * 系统相关
     */
    public static final String CONTAINER_SHOW_TRACE = "RotaContainerFragment_show";
    public static final String DAILY_LOAD_TRACE = "NewRotaDailyPresenter_LoadDaily";
    public static final String DAILY_ONLINE_TRACE = "NewRotaDailyPresenter_getOnLine";
    public static final String DAILY_CRM_TRACE = "NewRotaDailyPresenter_loadRotaCrm";
    public static final String MAIN_LOAD_TRACE = "RotaMainPresenter_loadData";
    public static final String MAIN_UNCHECKED_TRACE = "RotaMainPresenter_queryUnCheckOrder";
    public static final String HISTORY_LOAD_TRACE = "RotaHistoryPresenter_loadData";
    public static final String DETAIL_FREEZE_TRACE = "RotaDetailPresenter_freezeRota";
    public static final String DETAIL_SHIFT_TRACE = "RotaDetailPresenter_shiftRota";
    /**
     * 特殊标记点
     */
    public static final String END_MARKER = "End";
    /**
     * 通用参数：日期格式化字符串
     */
    public static final String DATE_FORMAT_MONTH_DAY = "MM\u6708dd\u65e5";
    /**
     * 通用参数：时间格式化字符串
     */
    public static final String TIME_FORMAT = "HH:mm:ss";
    /**
     * 通用参数：日期时间格式化字符串
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 打印map的key：信息
     */
    public static final String PRINT_INFO_KEY = "rota_print_info";
    /**
     * 打印map的key：菜品
     */
    public static final String PRINT_DISH_KEY = "rota_print_dish";

    /**
     * Index of the first pager item, which the scroll page fills with the main page; position 0 is
     * also treated as the common page for statistics.
     */
    public static final int FIRST_PAGE_INDEX = 0;

    /**
     * Fragment展示的key
     */
    public static final String EXTRA_FRAGMENT_TAG = "BUNDLE_ROTA_FRAGMENT_TAG";
    /**
     * 冻结时间的key
     */
    public static final String EXTRA_FREEZE_TIME = "BUNDLE_ROTA_FREEZE_TIME";
    /**
     * 历史单面的key
     */
    public static final String EXTRA_OPERATE_ID = "BUNDLE_ROTA_OPERATE_ID";
    /**
     * 收银员id的key
     */
    public static final String EXTRA_CASHIER_ID = "BUNDLE_ROTA_CASHIER_ID";

    public static final String ROTA_CLICK_EVENT = "ROTA_CLICK";

    /**
     * 确认按钮tag
     */
    public static final String CONFIRM_CLICK_TAG = "ROTA_CONFIRM_CLICK_TAG";

    /**
     * 打开现金箱
     */
    public static final String OPEN_CASH_BOX_CLICK = "ROTA_CLICK_OPEN_CASH_BOX";

    public final static int DELAY_MS = 1500;

}
