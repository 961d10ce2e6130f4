/*
 * Builds log-line prefixes for the cashier screens. Each nested interface joins the shared prefix,
 * one module piece and one layer suffix into constant tags, and each public log method puts one of
 * those tags in front of the caller's message through format. Every piece is a compile-time String
 * constant, so the interface fields are folded into literals when compiled and do not depend on
 * class initialization order. Nothing is written to a log here: callers receive the built string
 * and pass it to their own logger.
 */
package com.sankuai.erp.cashier;

/**
 * 日志Tag标签
 */

public class CashierLogTags {
    /**
     * The home page tag has the same value as HomeLogTags.homeLogModelTag, because both join
     * logPrefix, homeTag and modelSuffix. As a result, logHome and logHomeModel produce identical
     * prefixes.
     */
    public interface HomePageTags {
        String homePageModelTag = logPrefix + homeTag + modelSuffix;
    }

    /**
     * Tag used by logHome, built from the same three pieces as the home page tag.
     */
    public interface HomeLogTags {
        String homeLogModelTag = logPrefix + homeTag + modelSuffix;
    }

    /**
     * Network diagnosis has only a model-layer tag, so logNetworkDiagnosis is its only method.
     */
    public interface NetworkDiagnosisTags {
        String networkDiagnosisModelTag = logPrefix + networkDiagnosisTag + modelSuffix;
    }

    /**
     * Cashier also has only the model-layer tag, which logCashier uses.
     */
    public interface CashierModelTags {
        String cashierModelTag = logPrefix + cashierTag + modelSuffix;
    }

    /**
     * Cart gets the full set of four tags, one per layer: view, presenter, model and service. For
     * example, cartViewTag evaluates to " [EPOS2.0]  - 购物车  - V ", with doubled spaces where two
     * padded pieces meet.
     */
    public interface CartTags {
        String cartViewTag = logPrefix + cartTag + viewSuffix;
        String cartPresenterTag = logPrefix + cartTag + presenterSuffix;
        String cartModelTag = logPrefix + cartTag + modelSuffix;
        String cartServiceTag = logPrefix + cartTag + serviceSuffix;
    }

    /**
     * Same four-layer pattern as CartTags, with checkoutTag as the module piece.
     */
    public interface CheckoutTags {
        String checkoutViewTag = logPrefix + checkoutTag + viewSuffix;
        String checkoutPresenterTag = logPrefix + checkoutTag + presenterSuffix;
        String checkoutModelTag = logPrefix + checkoutTag + modelSuffix;
        String checkoutServiceTag = logPrefix + checkoutTag + serviceSuffix;
    }

    /**
     * Desk tags follow the four-layer pattern with deskTag as the module piece.
     */
    public interface DeskTags {
        String deskViewTag = logPrefix + deskTag + viewSuffix;
        String deskPresenterTag = logPrefix + deskTag + presenterSuffix;
        String deskModelTag = logPrefix + deskTag + modelSuffix;
        String deskServiceTag = logPrefix + deskTag + serviceSuffix;
    }

    /**
     * Clean tags follow the four-layer pattern with cleanTag.
     */
    public interface CleanTags {
        String cleanViewTag = logPrefix + cleanTag + viewSuffix;
        String cleanPresenterTag = logPrefix + cleanTag + presenterSuffix;
        String cleanModelTag = logPrefix + cleanTag + modelSuffix;
        String cleanServiceTag = logPrefix + cleanTag + serviceSuffix;
    }

    /**
     * Shift tags follow the four-layer pattern with shiftTag.
     */
    public interface ShiftTags {
        String shiftViewTag = logPrefix + shiftTag + viewSuffix;
        String shiftPresenterTag = logPrefix + shiftTag + presenterSuffix;
        String shiftModelTag = logPrefix + shiftTag + modelSuffix;
        String shiftServiceTag = logPrefix + shiftTag + serviceSuffix;
    }

    /**
     * Order tags follow the four-layer pattern with orderTag.
     */
    public interface OrderTags {
        String orderViewTag = logPrefix + orderTag + viewSuffix;
        String orderPresenterTag = logPrefix + orderTag + presenterSuffix;
        String orderModelTag = logPrefix + orderTag + modelSuffix;
        String orderServiceTag = logPrefix + orderTag + serviceSuffix;
    }

    /**
     * Searching logs for the exact orderTag text, including its trailing space, does not match
     * warehouse lines. warehouseTag continues with more characters after the part the two share,
     * so the trailing space never follows it there.
     */
    public interface WarehouseTags {
        String warehouseViewTag = logPrefix + warehouseTag + viewSuffix;
        String warehousePresenterTag = logPrefix + warehouseTag + presenterSuffix;
        String warehouseModelTag = logPrefix + warehouseTag + modelSuffix;
        String warehouseServiceTag = logPrefix + warehouseTag + serviceSuffix;
    }

    /**
     * Message route tags follow the four-layer pattern with messageRouteTag.
     */
    public interface MessageRouteTags {
        String messageRouteViewTag = logPrefix + messageRouteTag + viewSuffix;
        String messageRoutePresenterTag = logPrefix + messageRouteTag + presenterSuffix;
        String messageRouteModelTag = logPrefix + messageRouteTag + modelSuffix;
        String messageRouteServiceTag = logPrefix + messageRouteTag + serviceSuffix;
    }

    /**
     * Dual screen tags follow the four-layer pattern with dualScreenTag.
     */
    public interface DualScreenTags {
        String dualScreenViewTag = logPrefix + dualScreenTag + viewSuffix;
        String dualScreenPresenterTag = logPrefix + dualScreenTag + presenterSuffix;
        String dualScreenModelTag = logPrefix + dualScreenTag + modelSuffix;
        String dualScreenServiceTag = logPrefix + dualScreenTag + serviceSuffix;
    }

    /**
     * More-page tags follow the four-layer pattern with moreTag.
     */
    public interface MoreTags {
        String moreViewTag = logPrefix + moreTag + viewSuffix;
        String morePresenterTag = logPrefix + moreTag + presenterSuffix;
        String moreModelTag = logPrefix + moreTag + modelSuffix;
        String moreServiceTag = logPrefix + moreTag + serviceSuffix;
    }

    /**
     * Menu tags follow the four-layer pattern with menuTag, and are the last module with all four
     * layers.
     */
    public interface MenuTags {
        String menuViewTag = logPrefix + menuTag + viewSuffix;
        String menuPresenterTag = logPrefix + menuTag + presenterSuffix;
        String menuModelTag = logPrefix + menuTag + modelSuffix;
        String menuServiceTag = logPrefix + menuTag + serviceSuffix;
    }

    /**
     * Every piece is padded with a space on both sides. A full tag therefore reads prefix, module,
     * layer, with double spaces at each join and one trailing space before the message text.
     */
    public static final String logPrefix = " [EPOS2.0] ";                  // log前缀
    public static final String viewSuffix = " - V ";                    // 视图View后缀
    public static final String presenterSuffix = " - P ";               // 界面逻辑Logic后缀
    public static final String modelSuffix = " - M ";                   // 界面模型Model后缀
    public static final String serviceSuffix = " - S ";                 // 业务逻辑Service后缀

    /**
     * Module pieces. Each nested interface uses exactly one of them, and homeTag is shared by the
     * two home interfaces.
     */
    public static final String cashierTag = " - 收银台 ";               // 收银台
    public static final String cartTag = " - 购物车 ";                  // 购物车
    public static final String checkoutTag = " - 结账 ";                // 结账
    public static final String deskTag = " - 桌台 ";                    // 桌台
    public static final String cleanTag = " - 沽清 ";                   // 沽清
    public static final String shiftTag = " - 交班 ";                   // 交班
    public static final String orderTag = " - 订单 ";                   // 订单
    public static final String warehouseTag = " - 订单仓库 ";           // 订单仓库
    public static final String messageRouteTag = " - 消息路由 ";        // 消息路由
    public static final String dualScreenTag = " - 双屏 ";              // 双屏
    public static final String networkDiagnosisTag = " - 网络诊断 ";    // 网络诊断
    public static final String moreTag = " - 更多页 ";                  // 更多页
    public static final String homeTag = " - 主页 ";                  // 主页
    public static final String menuTag = " - 菜单 ";                  // 菜单


    /** 日志格式 */
    private static final String messagePattern = "{0}{1}"; // 日志符合格式{日志前缀}{日志具体内容}

    /**
     * Returns the home tag followed by logMessage. logHomeModel returns exactly the same text,
     * since the two home tags are equal.
     */
    public static String logHome(String logMessage) {
        return format(CashierLogTags.HomeLogTags.homeLogModelTag, logMessage);
    }

    public static String logHomeModel(String logMessage) {
        return format(CashierLogTags.HomePageTags.homePageModelTag, logMessage);
    }


    /**
     * Network diagnosis lines always carry the model suffix, whichever layer calls this.
     */
    public static String logNetworkDiagnosis(String logMessage) {
        return format(CashierLogTags.NetworkDiagnosisTags.networkDiagnosisModelTag, logMessage);
    }

    /**
     * Cashier lines also always carry the model suffix.
     */
    public static String logCashier(String logMessage) {
        return format(CashierLogTags.CashierModelTags.cashierModelTag, logMessage);
    }

    /**
     * Example: logCartView("add item") returns " [EPOS2.0]  - 购物车  - V add item".
     */
    public static String logCartView(String logMessage) {
        return format(CashierLogTags.CartTags.cartViewTag, logMessage);
    }

    public static String logCartPresenter(String logMessage) {
        return format(CashierLogTags.CartTags.cartPresenterTag, logMessage);
    }

    public static String logCartModel(String logMessage) {
        return format(CashierLogTags.CartTags.cartModelTag, logMessage);
    }

    public static String logCartService(String logMessage) {
        return format(CashierLogTags.CartTags.cartServiceTag, logMessage);
    }

    /**
     * The checkout methods mirror the cart ones, each passing its own layer tag to format.
     */
    public static String logCheckoutView(String logMessage) {
        return format(CashierLogTags.CheckoutTags.checkoutViewTag, logMessage);
    }

    public static String logCheckoutPresenter(String logMessage) {
        return format(CashierLogTags.CheckoutTags.checkoutPresenterTag, logMessage);
    }

    public static String logCheckoutModel(String logMessage) {
        return format(CashierLogTags.CheckoutTags.checkoutModelTag, logMessage);
    }

    public static String logCheckoutService(String logMessage) {
        return format(CashierLogTags.CheckoutTags.checkoutServiceTag, logMessage);
    }

    /**
     * The desk methods follow the same one-tag-per-layer mapping.
     */
    public static String logDeskView(String logMessage) {
        return format(CashierLogTags.DeskTags.deskViewTag, logMessage);
    }

    public static String logDeskPresenter(String logMessage) {
        return format(CashierLogTags.DeskTags.deskPresenterTag, logMessage);
    }

    public static String logDeskModel(String logMessage) {
        return format(CashierLogTags.DeskTags.deskModelTag, logMessage);
    }

    public static String logDeskService(String logMessage) {
        return format(CashierLogTags.DeskTags.deskServiceTag, logMessage);
    }

    /**
     * The clean methods follow the same one-tag-per-layer mapping.
     */
    public static String logCleanView(String logMessage) {
        return format(CashierLogTags.CleanTags.cleanViewTag, logMessage);
    }

    public static String logCleanPresenter(String logMessage) {
        return format(CashierLogTags.CleanTags.cleanPresenterTag, logMessage);
    }

    public static String logCleanModel(String logMessage) {
        return format(CashierLogTags.CleanTags.cleanModelTag, logMessage);
    }

    public static String logCleanService(String logMessage) {
        return format(CashierLogTags.CleanTags.cleanServiceTag, logMessage);
    }

    /**
     * The shift methods follow the same one-tag-per-layer mapping.
     */
    public static String logShiftView(String logMessage) {
        return format(CashierLogTags.ShiftTags.shiftViewTag, logMessage);
    }

    public static String logShiftPresenter(String logMessage) {
        return format(CashierLogTags.ShiftTags.shiftPresenterTag, logMessage);
    }

    public static String logShiftModel(String logMessage) {
        return format(CashierLogTags.ShiftTags.shiftModelTag, logMessage);
    }

    public static String logShiftService(String logMessage) {
        return format(CashierLogTags.ShiftTags.shiftServiceTag, logMessage);
    }

    /**
     * The order methods follow the same one-tag-per-layer mapping.
     */
    public static String logOrderView(String logMessage) {
        return format(CashierLogTags.OrderTags.orderViewTag, logMessage);
    }

    public static String logOrderPresenter(String logMessage) {
        return format(CashierLogTags.OrderTags.orderPresenterTag, logMessage);
    }

    public static String logOrderModel(String logMessage) {
        return format(CashierLogTags.OrderTags.orderModelTag, logMessage);
    }

    public static String logOrderService(String logMessage) {
        return format(CashierLogTags.OrderTags.orderServiceTag, logMessage);
    }

    /**
     * The warehouse methods follow the same one-tag-per-layer mapping.
     */
    public static String logWarehouseView(String logMessage) {
        return format(CashierLogTags.WarehouseTags.warehouseViewTag, logMessage);
    }

    public static String logWarehousePresenter(String logMessage) {
        return format(CashierLogTags.WarehouseTags.warehousePresenterTag, logMessage);
    }

    public static String logWarehouseModel(String logMessage) {
        return format(CashierLogTags.WarehouseTags.warehouseModelTag, logMessage);
    }

    public static String logWarehouseService(String logMessage) {
        return format(CashierLogTags.WarehouseTags.warehouseServiceTag, logMessage);
    }

    /**
     * The message route methods follow the same one-tag-per-layer mapping.
     */
    public static String logMessageRouteView(String logMessage) {
        return format(CashierLogTags.MessageRouteTags.messageRouteViewTag, logMessage);
    }

    public static String logMessageRoutePresenter(String logMessage) {
        return format(CashierLogTags.MessageRouteTags.messageRoutePresenterTag, logMessage);
    }

    public static String logMessageRouteModel(String logMessage) {
        return format(CashierLogTags.MessageRouteTags.messageRouteModelTag, logMessage);
    }

    public static String logMessageRouteService(String logMessage) {
        return format(CashierLogTags.MessageRouteTags.messageRouteServiceTag, logMessage);
    }

    /**
     * The dual screen methods follow the same one-tag-per-layer mapping.
     */
    public static String logDualScreenView(String logMessage) {
        return format(CashierLogTags.DualScreenTags.dualScreenViewTag, logMessage);
    }

    public static String logDualScreenPresenter(String logMessage) {
        return format(CashierLogTags.DualScreenTags.dualScreenPresenterTag, logMessage);
    }

    public static String logDualScreenModel(String logMessage) {
        return format(CashierLogTags.DualScreenTags.dualScreenModelTag, logMessage);
    }

    public static String logDualScreenService(String logMessage) {
        return format(CashierLogTags.DualScreenTags.dualScreenServiceTag, logMessage);
    }

    /**
     * The more-page methods follow the same one-tag-per-layer mapping.
     */
    public static String logMoreView(String logMessage) {
        return format(CashierLogTags.MoreTags.moreViewTag, logMessage);
    }

    public static String logMorePresenter(String logMessage) {
        return format(CashierLogTags.MoreTags.morePresenterTag, logMessage);
    }

    public static String logMoreModel(String logMessage) {
        return format(CashierLogTags.MoreTags.moreModelTag, logMessage);
    }

    public static String logMoreService(String logMessage) {
        return format(CashierLogTags.MoreTags.moreServiceTag, logMessage);
    }

    /**
     * The menu methods follow the same one-tag-per-layer mapping and are the last group that
     * format serves.
     */
    public static String logMenuView(String logMessage) {
        return format(CashierLogTags.MenuTags.menuViewTag, logMessage);
    }

    public static String logMenuPresenter(String logMessage) {
        return format(CashierLogTags.MenuTags.menuPresenterTag, logMessage);
    }

    public static String logMenuModel(String logMessage) {
        return format(CashierLogTags.MenuTags.menuModelTag, logMessage);
    }

    public static String logMenuService(String logMessage) {
        return format(CashierLogTags.MenuTags.menuServiceTag, logMessage);
    }

    /**
     * Plain concatenation: the tag always comes first and logMessage is appended unchanged. A null
     * logMessage becomes the text "null", as in any Java string concatenation, and an empty
     * message yields just the tag.
     */
    private static String format(String tag, String logMessage) {
        return tag + logMessage;
    }

}
