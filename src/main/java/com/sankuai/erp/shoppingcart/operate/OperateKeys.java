/*
 * String keys naming dish-row and order operations, plus four integer mode constants. Each key's
 * value is its constant name in lower case, so keys compare as plain strings.
 */
package com.sankuai.erp.shoppingcart.operate;

/**
 * 操作项KEY
 */
public class OperateKeys {

    /*-------------------------------------点菜条目操作-------------------------------------*/

    public static final String KEY_MORE = "key_more"; //更多
    public static final String KEY_RETREAT = "key_retreat"; //退菜
    public static final String KEY_DELETE = "key_delete"; //删除
    public static final String KEY_AMOUNT_VIEW = "key_amount_view"; //数量查看
    public static final String KEY_WEIGHT_VIEW = "key_weight_view"; //称重查看
    public static final String KEY_STANDARD = "key_standard"; //规格
    /**
     * Has the same label as KEY_STANDARD but its own value, so the two never compare equal.
     */
    public static final String KEY_DRINK_STANDARD = "key_drink_standard"; //规格
    public static final String KEY_ADD_DISH = "key_add_dish"; //新加
    public static final String KEY_COMMENT = "key_comment"; //单品备注
    public static final String KEY_DISCOUNT = "key_discount"; //特价
    public static final String KEY_CANCEL_DISCOUNT = "key_cancel_discount"; //取消特价
    public static final String KEY_LATER_SERVING = "key_later_serving"; //稍后上
    public static final String KEY_CANCEL_SERVING = "key_cancel_serving"; //取消稍后上

    /**
     * Cancel keys have values of their own, such as key_cancel_discount against key_discount, so
     * each has to be checked separately.
     */
    public static final String KEY_CANCEL_PRESENT = "key_cancel_present"; //取消赠送
    public static final String KEY_CAMPAIGN = "key_campaign"; //活动
    public static final String KEY_CANCEL_CAMPAIGN = "key_cancel_campaign"; //取消活动
    /**
     * Has no label; its value, key_discount_one, differs from key_discount.
     */
    public static final String KEY_DISCOUNT_ONE = "key_discount_one";
    public static final String KEY_BUY_GET = "key_buy_get"; //买一赠一

    /*-------------------------------------订单操作-------------------------------------*/

    public static final String KEY_MERGE_ORDER = "key_merge_order"; //合并账单（合单）
    public static final String KEY_MERGE_TABLE = "key_merge_table"; //拼桌
    public static final String KEY_TRANSFER = "key_transfer"; //转菜
    public static final String KEY_CANCEL_ORDER = "key_cancel_order"; //撤单
    public static final String KEY_URGE = "key_urge"; //催菜
    public static final String KEY_TABLE_TRANSFER = "key_table_transfer"; // 转台
    public static final String KEY_PRINT_ORDER = "key_print_order"; // 打印订单
    /**
     * The two batch keys carry no label and follow the same lower-case naming.
     */
    public static final String KEY_BATCH = "key_batch";
    public static final String KEY_CANCEL_BATCH = "key_cancel_batch";

    /*-------------------------------------模式-------------------------------------*/
    public static final int MODE_FIRST = 1; //第一种模式
    /**
     * The modes are the consecutive ints 1 to 4; nothing in this class ties them to business types
     * or to keys.
     */
    public static final int MODE_SECOND = 2; //第二种模式
    public static final int MODE_THIRD = 3; //第三种模式
    public static final int MODE_FOURTH = 4; //第四种组合
}
