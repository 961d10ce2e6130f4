/*
 * Help content for each bill type: a short usage tip, an optional longer introduction and a
 * drawable resource id for a sample picture. fromType maps a stored bill type number to its entry.
 * Only types 1, 3, 4, 13 and 14 have an introduction, and the others carry null. An image id of -1
 * means the entry has no picture. Constants are not declared in numeric type order.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.cashier.print.R;

public enum PrintBillTipsEnum {
    /**
     * Sentinel returned for unmatched types. It has type -1, null tip and intro, and image -1, so
     * callers of getTips, getIntro and getImgRes must handle null and -1.
     */
    UNKNOWN(-1, null, null, -1),

    ORDER_ADD(1,
            "常用于上菜核对或确认已点菜品列表",
            "在收银机或服务员APP操作下单后，前台打印机打印出「客单」，服务员将其贴至对应桌台。",
            R.drawable.print_bill_1),

    ORDER_PREPAY(3,
            "常用于顾客买单时核对订单详情",
            "顾客至收银台买单时，收银员手动操作打印「预结单」，顾客核对无误后完成支付。",
            R.drawable.print_bill_3),

    ORDER_PAY(4,
            "常用于顾客买单后核对支付详情",
            "顾客至收银台买单后，收银员手动操作打印「结账单」，顾客核对支付详情是否有误。",
            R.drawable.print_bill_4),

    /**
     * Kitchen bill with a picture but no introduction.
     */
    ORDER_KITCHEN(5,
            "常用于在后厨档口打印顾客订单中的每一份菜品，通知厨师制作",
            null, R.drawable.print_bill_5),

    /**
     * This and the other entries with null and -1 have neither an introduction nor a picture to
     * show.
     */
    ORDER_REMOVE(6,
            "常用于在后厨档口打印需要退掉的菜品，通知厨师停止制作",
            null, -1),

    ORDER_URGE(7,
            "常用于在后厨档口打印顾客催促上菜的菜品，通知厨师加急制作",
            null, -1),

    ORDER_SERVING(9,
            "常用于在后厨档口打印可以立即上菜的菜品，通知服务员按时上菜",
            null, -1),

    ORDER_EXCHANGE_DISHES(10,
            "常用于通知服务员将打印出的指定菜品，转送到另外一桌台",
            null, -1),

    ORDER_EXCHANGE_TABLE(11,
            "常用于通知传菜员/服务员顾客由某一桌台转至另外一桌台",
            null, -1),

    ORDER_TAG(19,
            "常用于饮品/小吃类店铺，可贴在饮品杯子上或小吃盒上",
            null, R.drawable.print_bill_19),

    TAKEOUT_BUSINESS(13,
            "常用于外卖接单后，商家完整地查看顾客订单的菜品、地址等订单信息",
            "外卖接单后，前台收银机自动打印「外卖商家联」，店员可在此联查看顾客订单的完整信息。",
            R.drawable.print_bill_13),

    /**
     * Carries both an introduction and a picture, like types 1, 3, 4 and 13.
     */
    TAKEOUT_CUSTOMER(14,
            "常订于外卖包装袋上，方便骑手取餐送餐",
            "外卖接单后，前台打印机自动打印「外卖顾客联」，备餐时将其订在外卖包装袋上，方便骑手取餐送餐",
            R.drawable.print_bill_14),

    TAKEOUT_KITCHEN(15,
            "常用于在后厨档口打印外卖订单中的每一份菜品，通知厨师制作并打包",
            null, R.drawable.print_bill_15),

    TAKEOUT_URGE(16,
            "常用于在后厨档口打印外卖顾客催单的菜品，通知厨师加急制作",
            null, -1),

    TAKEOUT_REMOVE(17,
            "常用于在后厨档口打印外卖退单中的菜品，通知厨师停止制作",
            null, -1),

    TAKEOUT_TAG(20,
            "常用于饮品/小吃类店铺，可贴在外卖订单中的饮品杯子上或小吃盒上",
            null, R.drawable.print_bill_20),

    ROTA_SHIFT(8,
            "常用于收银员换班交接时，核对收银款项是否正确",
            null, -1),

    ROTA_DAILY(18,
            "常用于当天营业结束后，盘点当日收入和退款金额",
            null, -1);

    private int type;
    private String tips;
    private String intro;
    private int imgRes;

    PrintBillTipsEnum(int type, String tips, String intro, int imgRes) {
        this.type = type;
        this.tips = tips;
        this.intro = intro;
        this.imgRes = imgRes;
    }

    /**
     * Linear scan over all constants. fromType(2) returns UNKNOWN because no entry has type 2, and
     * fromType(-1) returns UNKNOWN through its own match.
     */
    public static PrintBillTipsEnum fromType(int type) {
        for (PrintBillTipsEnum item : values()) {
            if (item.type == type) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public int getType() {
        return type;
    }

    public String getTips() {
        return tips;
    }

    public String getIntro() {
        return intro;
    }

    public int getImgRes() {
        return imgRes;
    }
}
