/*
 * Catalogues the permission points the app can check, grouped into enums that share one
 * PermissionItem contract. Each constant carries a numeric id and a Chinese label. getId turns the
 * id into the decimal string that PermissionManager hands to the permission service as the
 * permission code, and getDescription returns the label. The ids shown are distinct across all
 * groups, so an id string identifies exactly one constant. Any new constant needs an id no other
 * group already uses.
 */
package com.sankuai.erp.permission;

public interface Permission {

    /**
     * Common view of every permission constant, so the manager's check methods can accept a value
     * from any group.
     */
    interface PermissionItem {
        /**
         * Id in string form, the form that is passed on as the permission code; VIEW yields
         * "1401".
         */
        String getId();

        /**
         * Human-readable label of the permission, taken from the constructor's second argument.
         */
        String getDescription();
    }

    /**
     * Ids in this group are not one contiguous block: they mix 1401 to 1406, 1204, 1301 to 1307
     * and 1602, so the group cannot be inferred from an id range.
     */
    public enum Order implements PermissionItem {
        VIEW(1401, "查看", "View"),
        REFUND_MONEY(1402, "反结账", "RefundMoney"),
        BACK_ORDER(1403, "退单", "RefundOrder"),
        FREE_ORDER(1404, "免单", "FreeOrder"),
        PRE_ORDER(1405, "预定账单", "PreOrder"),
        CANCEL_ORDER(1406, "撤单", "BackOrder"),
        MERGE_ORDER(1204, "合单", "MergeOrder"),
        DISCOUNT(1301, "折扣", "Discount"),
        NEGLECT_PAYMENTS(1302, "减免", "NeglectPayments"),
        PAY(1303, "结账", "Pay"),
        DEBTOR_PAY(1304, "挂账", "DebtorPay"),
        DEFINED_DISCOUNT(1306, "自定义折扣", "DefinedDiscount"),
        ONLINE_PAYMENT_REFUND(1307, "在线支付退款", "OnlinePaymentRefund"),

        PRINT_ORDER(1602, "补打账单", "PrintOrder");

        private int id;
        private String name;
        private String description;

        /**
         * Argument order is id, description, name: the Chinese text becomes the description and
         * the Latin word becomes the name, which is the reverse of the field declaration order.
         */
        Order(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            // Converts on each call, e.g. PAY with id 1303 returns "1303".
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            // Returns the Chinese label, not the name field.
            return description;
        }
    }

    /**
     * Mixes ids from several ranges: 1201 to 1206 without 1204, which belongs to Order, plus 1305,
     * which sits among Order's 1301 to 1307.
     */
    public enum Table implements PermissionItem {
        OPEN_TABLE(1201, "开台", "OpenTable"),
        CLOSE_TABLE(1202, "关台", "CloseTable"),
        TRANSFER_TABLE(1203, "转台", "TransferTable"),
        CHANGE_PERCON_COUNT(1205, "修改人数", "ChangePersonCount"),

        MERGE_TABLE(1206, "拼桌", "MergeTable"),

        OPEN_MONEYBOX(1305, "开钱箱", "OpenMoneyBox");

        private int id;
        private String name;
        private String description;

        Table(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Ids run 1101 to 1110 in declaration order.
     */
    public enum Menu implements PermissionItem {
        PLACE_ORDER(1101, "下单", "PlaceOrder"),
        RETREAT(1102, "退菜", "Retreat"),
        LARGESS(1103, "赠菜", "Largess"),
        CANCEL_LARGESS(1104, "取消赠菜", "CancelLargess"),
        REMINDER(1105, "催菜", "Reminder"),
        HANGUP(1106, "挂起", "HangUp"),
        TURN_FOOD(1107, "转菜", "TurnFood"),
        CANCEL_FOOD(1108, "划菜", "CancelFood"),
        CHANGE_FOOD_COUNT(1109, "修改数量", "ChangeFoodCount"),
        TEMP_FOOD(1110, "临时菜", "TempFood");

        private int id;
        private String name;
        private String description;

        Menu(int id, String description, String name) {
            this.id = id;
            name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Two constants, ids 1801 and 1802; the trailing semicolon on its own line ends the constant
     * list.
     */
    public enum Rota implements PermissionItem {
        SHOW_HISTORY_ROTA(1801, "查看交班历史", "ShowHistoryRota"),
        ACTION_ROTA(1802, "交班", "ActionRota")
        ;

        private int id;
        private String name;
        private String description;

        Rota(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Two constants, ids 1701 and 1702.
     */
    public enum SellOut implements PermissionItem {
        CHECK_SELL_OUT(1701, "查看估清", "CheckSellOut"),
        EDIT_SELL_OUT(1702, "编辑估清", "EditSellOut");

        private int id;
        private String name;
        private String description;

        SellOut(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Single-constant group with id 2104; more constants here need ids not used by any other
     * group.
     */
    public enum Statistics implements PermissionItem {
        DATE_REPORT(2104, "查看营业日报表", "DateReport");

        private int id;
        private String name;
        private String description;

        Statistics(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Single-constant group with id 2001.
     */
    public enum Print implements PermissionItem {
        PRINT_MANAGE(2001, "打印管理", "PrintManage");

        private int id;
        private String name;
        private String description;

        Print(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Ids occupy 6000 to 6006, well apart from the 1101 to 2104 span that the other groups use.
     */
    public enum CRM implements PermissionItem {
        MEMBER_ACTIVATE(6000, "激活会员", "MemberActivate"),
        MEMBER_CHARGE(6001, "会员储值", "MemberCharge"),
        MEMBER_CHARGE_FLOW(6002, "会员储值流水", "MemberChargeFlow"),
        MEMBER_CONSUME_FLOW(6003, "会员消费流水", "MemberConsumeFlow"),
        MEMBER_UNDO_CHARGE(6004, "撤销会员储值", "MemberUndoCharge"),
        MEMBER_ADD(6005, "新增会员", "MemberAdd"),
        MEMBER_CONSUME(6006, "会员消费", "MemberConsume");

        private int id;
        private String name;
        private String description;

        CRM(int id, String description, String name) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }
}
