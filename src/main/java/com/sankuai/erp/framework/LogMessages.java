/*
 * Builds module-tagged log lines. Each format method puts a fixed tag in front of the caller's
 * message. A tag joins a shared prefix, a module separator and one of the layer separators V, P, M
 * or S; the nested tag interfaces build these once from the constants at the top. Every format
 * call, direct or through an alias, ends in MessageFormat with a two-slot pattern. The message is
 * therefore appended as given. Some methods return identical text because they read the same tag.
 */
package com.sankuai.erp.framework;

import java.text.MessageFormat;

/**
 * All members are static, so callers use the methods and constants without an instance.
 */
public class LogMessages {

    /**
     * Has a space on both sides, and every separator also starts with a space, so joined tags show
     * double spaces between parts.
     */
    public static final String logPrefix = " [EPOS2.0] ";
    /**
     * Each layer separator ends in a space, so the message starts one space after the layer
     * letter.
     */
    public static final String separatorV = " - V ";
    public static final String separatorP = " - P ";
    public static final String separatorM = " - M ";
    public static final String separatorS = " - S ";
    /**
     * Module separators sit between logPrefix and a layer separator; each names the screen or area
     * that a log line belongs to.
     */
    public static final String cashierSeparator = " - 收银台 ";
    public static final String cartSeparator = " - 购物车 ";
    public static final String accountSeparator = " - 结账 ";
    public static final String desktopSeparator = " - 桌台 ";
    public static final String cleanSeparator = " - 沽清 ";
    public static final String shiftSeparator = " - 交班 ";
    public static final String orderSeparator = " - 订单 ";
    /**
     * A filter on the order separator, with its trailing space, does not match warehouse lines,
     * because 仓 follows 订单 here.
     */
    public static final String warehouseSeparator = " - 订单仓库 ";
    public static final String messageRouteSeparator = " - 消息路由 ";
    public static final String dualScreenSeparator = " - 双屏 ";
    public static final String netDiagSeparator = " - 网络诊断 ";
    public static final String moreTabSeparator = " - 更多页 ";
    public static final String homeSeparator = " - 主页 ";
    public static final String menuSeparator = " - 菜单 ";

    /**
     * Slot {0} takes the tag and {1} the message. MessageFormat does not reparse argument values,
     * so braces or apostrophes inside a message come through unchanged. A null message prints as
     * "null".
     */
    private static final String formatPattern = "{0}{1}";

    /**
     * Home only has an M tag. For "ok" the result is " [EPOS2.0]  - 主页  - M ok".
     */
    public static String formatHome(String message) {
        return MessageFormat.format(formatPattern, HomeTags.homeM, message);
    }

    public static String formatHomeAlt(String message) {
        // homeAltM is built from the same three constants as homeM, so this returns exactly what
        // formatHome returns.
        return MessageFormat.format(formatPattern, HomeAltTags.homeAltM, message);
    }

    public static String formatNetDiag(String message) {
        // Network diagnosis has only an M tag, so there are no V, P or S variants.
        return MessageFormat.format(formatPattern, NetDiagTags.netDiagM, message);
    }

    public static String formatCashier(String message) {
        // Like home, the cashier module has only an M tag.
        return MessageFormat.format(formatPattern, CashierTags.cashierM, message);
    }

    public static String formatCartV(String message) {
        // Worked value: for "add" the result is " [EPOS2.0]  - 购物车  - V add", made of prefix,
        // module separator, layer separator, then the message.
        return MessageFormat.format(formatPattern, CartTags.cartV, message);
    }

    public static String formatCartP(String message) {
        // These three differ from formatCartV only in the layer separator taken from CartTags.
        return MessageFormat.format(formatPattern, CartTags.cartP, message);
    }

    public static String formatCartM(String message) {
        return MessageFormat.format(formatPattern, CartTags.cartM, message);
    }

    public static String formatCartS(String message) {
        return MessageFormat.format(formatPattern, CartTags.cartS, message);
    }

    public static String formatAccountV(String message) {
        // The account tags follow the same prefix, module and layer pattern as the cart tags, with
        // 结账 as the module.
        return MessageFormat.format(formatPattern, AccountTags.accountV, message);
    }

    public static String formatAccountP(String message) {
        return MessageFormat.format(formatPattern, AccountTags.accountP, message);
    }

    public static String formatAccountM(String message) {
        return MessageFormat.format(formatPattern, AccountTags.accountM, message);
    }

    public static String formatAccountS(String message) {
        return MessageFormat.format(formatPattern, AccountTags.accountS, message);
    }

    /**
     * 桌台（desktop）模块的普通日志，同 formatDesktopM
     */
    public static String formatDesktopN(String message) {
        // Going through formatDesktopM keeps N and M output the same even if the M tag changes.
        return formatDesktopM(message);
    }

    public static String formatDesktopV(String message) {
        // For "x" the result is " [EPOS2.0]  - 桌台  - V x".
        return MessageFormat.format(formatPattern, DesktopTags.desktopV, message);
    }

    public static String formatDesktopP(String message) {
        return MessageFormat.format(formatPattern, DesktopTags.desktopP, message);
    }

    public static String formatDesktopM(String message) {
        return MessageFormat.format(formatPattern, DesktopTags.desktopM, message);
    }

    public static String formatDesktopS(String message) {
        return MessageFormat.format(formatPattern, DesktopTags.desktopS, message);
    }

    public static String formatCleanV(String message) {
        // For "x" the result is " [EPOS2.0]  - 沽清  - V x"; P, M and S swap only the letter.
        return MessageFormat.format(formatPattern, CleanTags.cleanV, message);
    }

    public static String formatCleanP(String message) {
        return MessageFormat.format(formatPattern, CleanTags.cleanP, message);
    }

    public static String formatCleanM(String message) {
        return MessageFormat.format(formatPattern, CleanTags.cleanM, message);
    }

    public static String formatCleanS(String message) {
        return MessageFormat.format(formatPattern, CleanTags.cleanS, message);
    }

    public static String formatShiftV(String message) {
        // Shift lines read ShiftTags, so the layer letter is the only difference among these four.
        return MessageFormat.format(formatPattern, ShiftTags.shiftV, message);
    }

    public static String formatShiftP(String message) {
        return MessageFormat.format(formatPattern, ShiftTags.shiftP, message);
    }

    public static String formatShiftM(String message) {
        return MessageFormat.format(formatPattern, ShiftTags.shiftM, message);
    }

    public static String formatShiftS(String message) {
        return MessageFormat.format(formatPattern, ShiftTags.shiftS, message);
    }

    public static String formatOrderV(String message) {
        // For "x" the result is " [EPOS2.0]  - 订单  - V x".
        return MessageFormat.format(formatPattern, OrderTags.orderV, message);
    }

    public static String formatOrderP(String message) {
        return MessageFormat.format(formatPattern, OrderTags.orderP, message);
    }

    public static String formatOrderM(String message) {
        return MessageFormat.format(formatPattern, OrderTags.orderM, message);
    }

    public static String formatOrderS(String message) {
        return MessageFormat.format(formatPattern, OrderTags.orderS, message);
    }

    public static String formatWarehouseV(String message) {
        // The warehouse tags reuse the order wording with 仓库 added, which keeps the two modules
        // apart in logs.
        return MessageFormat.format(formatPattern, WarehouseTags.warehouseV, message);
    }

    public static String formatWarehouseP(String message) {
        return MessageFormat.format(formatPattern, WarehouseTags.warehouseP, message);
    }

    public static String formatWarehouseM(String message) {
        return MessageFormat.format(formatPattern, WarehouseTags.warehouseM, message);
    }

    public static String formatWarehouseS(String message) {
        return MessageFormat.format(formatPattern, WarehouseTags.warehouseS, message);
    }

    public static String formatMessageRouteV(String message) {
        // For "x" the result is " [EPOS2.0]  - 消息路由  - V x".
        return MessageFormat.format(formatPattern, MessageRouteTags.messageRouteV, message);
    }

    public static String formatMessageRouteP(String message) {
        return MessageFormat.format(formatPattern, MessageRouteTags.messageRouteP, message);
    }

    public static String formatMessageRouteM(String message) {
        return MessageFormat.format(formatPattern, MessageRouteTags.messageRouteM, message);
    }

    public static String formatMessageRouteS(String message) {
        return MessageFormat.format(formatPattern, MessageRouteTags.messageRouteS, message);
    }

    public static String formatDualScreenV(String message) {
        // The dual-screen tags are shared with the Alt methods below.
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenV, message);
    }

    public static String formatDualScreenP(String message) {
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenP, message);
    }

    public static String formatDualScreenM(String message) {
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenM, message);
    }

    public static String formatDualScreenS(String message) {
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenS, message);
    }

    public static String formatDualScreenAltV(String message) {
        // Reads the same DualScreenTags.dualScreenV as formatDualScreenV, so both return identical
        // text. Separating them would need a distinct Alt tag.
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenV, message);
    }

    public static String formatDualScreenAltP(String message) {
        // Same as formatDualScreenP; the Alt name does not change the tag.
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenP, message);
    }

    public static String formatDualScreenAltM(String message) {
        // Same as formatDualScreenM.
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenM, message);
    }

    public static String formatDualScreenAltS(String message) {
        // Same as formatDualScreenS.
        return MessageFormat.format(formatPattern, DualScreenTags.dualScreenS, message);
    }

    /**
     * 设置 / 更多菜单页面的 View 层日志，同 formatMenuV
     */
    public static String formatViewMessage(String message) {
        // Calls formatMenuV rather than reading MenuTags, so a change in that method reaches this
        // one too.
        return formatMenuV(message);
    }

    /**
     * 设置 / 更多菜单页面的 Presenter 层日志，同 formatMenuP
     */
    public static String formatPresenterMessage(String message) {
        // Calls formatMenuP for the same reason, so output matches it exactly.
        return formatMenuP(message);
    }

    public static String formatMenuV(String message) {
        // For "x" the result is " [EPOS2.0]  - 菜单  - V x".
        return MessageFormat.format(formatPattern, MenuTags.menuV, message);
    }

    public static String formatMenuP(String message) {
        return MessageFormat.format(formatPattern, MenuTags.menuP, message);
    }

    public static String formatMenuM(String message) {
        return MessageFormat.format(formatPattern, MenuTags.menuM, message);
    }

    public static String formatMenuS(String message) {
        return MessageFormat.format(formatPattern, MenuTags.menuS, message);
    }

    /**
     * 主页 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 主页 - M 具体logger
     */
    public interface HomeTags {
        /**
         * Interface fields are implicitly public static final. Built only from constant strings,
         * they are constant expressions and are fixed into each reading class when that class is
         * compiled, so a changed separator reaches other classes after they are rebuilt.
         */
        String homeM = LogMessages.logPrefix + LogMessages.homeSeparator + LogMessages.separatorM;
    }

    /**
     * 主页备选方案 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 主页 - M 具体logger
     */
    public interface HomeAltTags {
        /**
         * Holds the same text as HomeTags.homeM, so the two tags cannot be told apart in output.
         */
        String homeAltM = LogMessages.logPrefix + LogMessages.homeSeparator + LogMessages.separatorM;
    }

    /**
     * 网络诊断页 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 网络诊断 - M 具体logger
     */
    public interface NetDiagTags {
        /**
         * Value: " [EPOS2.0]  - 网络诊断  - M ".
         */
        String netDiagM = LogMessages.logPrefix + LogMessages.netDiagSeparator + LogMessages.separatorM;
    }

    /**
     * 收银台 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 收银台 - M 具体logger
     */
    public interface CashierTags {
        /**
         * Value: " [EPOS2.0]  - 收银台  - M ".
         */
        String cashierM = LogMessages.logPrefix + LogMessages.cashierSeparator + LogMessages.separatorM;
    }

    /**
     * 购物车 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 购物车 - V 具体logger
     * [EPOS2.0] - 购物车 - P 具体logger
     * [EPOS2.0] - 购物车 - S 具体logger
     * [EPOS2.0] - 购物车 - M 具体logger
     */
    public interface CartTags {
        /**
         * Value: " [EPOS2.0]  - 购物车  - V ". The next three differ only in the final letter.
         */
        String cartV = LogMessages.logPrefix + LogMessages.cartSeparator + LogMessages.separatorV;
        String cartP = LogMessages.logPrefix + LogMessages.cartSeparator + LogMessages.separatorP;
        String cartM = LogMessages.logPrefix + LogMessages.cartSeparator + LogMessages.separatorM;
        String cartS = LogMessages.logPrefix + LogMessages.cartSeparator + LogMessages.separatorS;
    }

    /**
     * 结账 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 结账 - V 具体logger
     * [EPOS2.0] - 结账 - P 具体logger
     * [EPOS2.0] - 结账 - S 具体logger
     * [EPOS2.0] - 结账 - M 具体logger
     */
    public interface AccountTags {
        /**
         * Value: " [EPOS2.0]  - 结账  - V "; the P, M and S variants follow the same layout.
         */
        String accountV = LogMessages.logPrefix + LogMessages.accountSeparator + LogMessages.separatorV;
        String accountP = LogMessages.logPrefix + LogMessages.accountSeparator + LogMessages.separatorP;
        String accountM = LogMessages.logPrefix + LogMessages.accountSeparator + LogMessages.separatorM;
        String accountS = LogMessages.logPrefix + LogMessages.accountSeparator + LogMessages.separatorS;
    }

    /**
     * 桌台 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 桌台 - V xx
     * [EPOS2.0] - 桌台 - P xx
     * [EPOS2.0] - 桌台 - S xx
     * [EPOS2.0] - 桌台 - M xx
     */
    public interface DesktopTags {
        /**
         * desktopM below also backs formatDesktopN, so changing it changes both methods.
         */
        String desktopV = LogMessages.logPrefix + LogMessages.desktopSeparator + LogMessages.separatorV;
        String desktopP = LogMessages.logPrefix + LogMessages.desktopSeparator + LogMessages.separatorP;
        String desktopM = LogMessages.logPrefix + LogMessages.desktopSeparator + LogMessages.separatorM;
        String desktopS = LogMessages.logPrefix + LogMessages.desktopSeparator + LogMessages.separatorS;
    }

    /**
     * 沽清 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 沽清 - V xx
     * [EPOS2.0] - 沽清 - P xx
     * [EPOS2.0] - 沽清 - S xx
     * [EPOS2.0] - 沽清 - M xx
     */
    public interface CleanTags {
        /**
         * Value: " [EPOS2.0]  - 沽清  - V ".
         */
        String cleanV = LogMessages.logPrefix + LogMessages.cleanSeparator + LogMessages.separatorV;
        String cleanP = LogMessages.logPrefix + LogMessages.cleanSeparator + LogMessages.separatorP;
        String cleanM = LogMessages.logPrefix + LogMessages.cleanSeparator + LogMessages.separatorM;
        String cleanS = LogMessages.logPrefix + LogMessages.cleanSeparator + LogMessages.separatorS;
    }

    /**
     * 交班 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 交班 - V xx
     * [EPOS2.0] - 交班 - P xx
     * [EPOS2.0] - 交班 - S xx
     * [EPOS2.0] - 交班 - M xx
     */
    public interface ShiftTags {
        /**
         * Value: " [EPOS2.0]  - 交班  - V ".
         */
        String shiftV = LogMessages.logPrefix + LogMessages.shiftSeparator + LogMessages.separatorV;
        String shiftP = LogMessages.logPrefix + LogMessages.shiftSeparator + LogMessages.separatorP;
        String shiftM = LogMessages.logPrefix + LogMessages.shiftSeparator + LogMessages.separatorM;
        String shiftS = LogMessages.logPrefix + LogMessages.shiftSeparator + LogMessages.separatorS;
    }

    /**
     * 订单 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 订单 - V 具体logger
     * [EPOS2.0] - 订单 - P 具体logger
     * [EPOS2.0] - 订单 - S 具体logger
     * [EPOS2.0] - 订单 - M 具体logger
     */
    public interface OrderTags {
        /**
         * Value: " [EPOS2.0]  - 订单  - V ".
         */
        String orderV = LogMessages.logPrefix + LogMessages.orderSeparator + LogMessages.separatorV;
        String orderP = LogMessages.logPrefix + LogMessages.orderSeparator + LogMessages.separatorP;
        String orderM = LogMessages.logPrefix + LogMessages.orderSeparator + LogMessages.separatorM;
        String orderS = LogMessages.logPrefix + LogMessages.orderSeparator + LogMessages.separatorS;
    }

    /**
     * 订单仓库 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 订单仓库 - V 具体logger
     * [EPOS2.0] - 订单仓库 - P 具体logger
     * [EPOS2.0] - 订单仓库 - S 具体logger
     * [EPOS2.0] - 订单仓库 - M 具体logger
     */
    public interface WarehouseTags {
        /**
         * Value: " [EPOS2.0]  - 订单仓库  - V ".
         */
        String warehouseV = LogMessages.logPrefix + LogMessages.warehouseSeparator + LogMessages.separatorV;
        String warehouseP = LogMessages.logPrefix + LogMessages.warehouseSeparator + LogMessages.separatorP;
        String warehouseM = LogMessages.logPrefix + LogMessages.warehouseSeparator + LogMessages.separatorM;
        String warehouseS = LogMessages.logPrefix + LogMessages.warehouseSeparator + LogMessages.separatorS;
    }

    /**
     * 消息路由页 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 消息路由 - V xx
     * [EPOS2.0] - 消息路由 - P xx
     * [EPOS2.0] - 消息路由 - S xx
     * [EPOS2.0] - 消息路由 - M xx
     */
    public interface MessageRouteTags {
        /**
         * Value: " [EPOS2.0]  - 消息路由  - V ".
         */
        String messageRouteV = LogMessages.logPrefix + LogMessages.messageRouteSeparator + LogMessages.separatorV;
        String messageRouteP = LogMessages.logPrefix + LogMessages.messageRouteSeparator + LogMessages.separatorP;
        String messageRouteM = LogMessages.logPrefix + LogMessages.messageRouteSeparator + LogMessages.separatorM;
        String messageRouteS = LogMessages.logPrefix + LogMessages.messageRouteSeparator + LogMessages.separatorS;
    }

    /**
     * 双屏 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 双屏 - V xx
     * [EPOS2.0] - 双屏 - P xx
     * [EPOS2.0] - 双屏 - S xx
     * [EPOS2.0] - 双屏 - M xx
     */
    public interface DualScreenTags {
        /**
         * These four tags serve both the plain and the Alt dual-screen methods.
         */
        String dualScreenV = LogMessages.logPrefix + LogMessages.dualScreenSeparator + LogMessages.separatorV;
        String dualScreenP = LogMessages.logPrefix + LogMessages.dualScreenSeparator + LogMessages.separatorP;
        String dualScreenM = LogMessages.logPrefix + LogMessages.dualScreenSeparator + LogMessages.separatorM;
        String dualScreenS = LogMessages.logPrefix + LogMessages.dualScreenSeparator + LogMessages.separatorS;
    }

    /**
     * 更多页 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 更多页 - V xx
     * [EPOS2.0] - 更多页 - P xx
     * [EPOS2.0] - 更多页 - S xx
     * [EPOS2.0] - 更多页 - M xx
     */
    public interface MoreTabTags {
        /**
         * Value: " [EPOS2.0]  - 更多页  - V ". The other three change only the letter.
         */
        String moreTabV = LogMessages.logPrefix + LogMessages.moreTabSeparator + LogMessages.separatorV;
        String moreTabP = LogMessages.logPrefix + LogMessages.moreTabSeparator + LogMessages.separatorP;
        String moreTabM = LogMessages.logPrefix + LogMessages.moreTabSeparator + LogMessages.separatorM;
        String moreTabS = LogMessages.logPrefix + LogMessages.moreTabSeparator + LogMessages.separatorS;
    }

    /**
     * 菜单 Logger 内部连接符定义（注意缩进）
     *
     * [EPOS2.0] - 菜单 - V xx
     * [EPOS2.0] - 菜单 - P xx
     * [EPOS2.0] - 菜单 - S xx
     * [EPOS2.0] - 菜单 - M xx
     */
    public interface MenuTags {
        /**
         * menuV and menuP also back formatViewMessage and formatPresenterMessage.
         */
        String menuV = LogMessages.logPrefix + LogMessages.menuSeparator + LogMessages.separatorV;
        String menuP = LogMessages.logPrefix + LogMessages.menuSeparator + LogMessages.separatorP;
        String menuM = LogMessages.logPrefix + LogMessages.menuSeparator + LogMessages.separatorM;
        String menuS = LogMessages.logPrefix + LogMessages.menuSeparator + LogMessages.separatorS;
    }
}
