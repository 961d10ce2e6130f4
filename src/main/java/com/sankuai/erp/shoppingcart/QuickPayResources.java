/*
 * Turns a payment type id into the icon, full color, half color and display name used for
 * quick-pay buttons. Four SparseArray tables keyed by PayTypeEnum type id are filled once in the
 * static initializer, and every getter is a single lookup that falls back when the id is absent.
 * Icons and colors fall back to default resources, and names fall back to the PayConfig's own show
 * name. The four scan-code types (WEIXIN, ALIPAY, CASH_BACK_SCANNER, CREDIT_BACK_SCANNER) share
 * one icon, one color pair and one name. OTHER appears only in the name table, so it gets a fixed
 * name but the default icon and colors.
 */
package com.sankuai.erp.shoppingcart;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.enums.PayTypeEnum;

/**
 * @description 快速结账模式下的展示参数集
 */

public final class QuickPayResources {

    /**
     * Type id to drawable resource, 17 entries. Values are boxed Integer so that a missing key
     * comes back as null, which keeps "not mapped" apart from any real resource id. The initial
     * capacity of 32 leaves room, and SparseArray grows if more entries are added.
     */
    private static final SparseArray<Integer> DRAWABLE_RES_MAP = new SparseArray<>(32);
    /**
     * Type id to main button color. It holds the same 17 ids as DRAWABLE_RES_MAP, but it is filled
     * separately.
     */
    private static final SparseArray<Integer> COLOR_RES_MAP = new SparseArray<>(32);
    /**
     * Type id to the paler companion color. It holds the same 17 ids as COLOR_RES_MAP.
     */
    private static final SparseArray<Integer> HALF_COLOR_RES_MAP = new SparseArray<>(32);
    /**
     * Type id to a fixed display name. It has 18 entries, because it is the only table that also
     * maps OTHER.
     */
    private static final SparseArray<String> NAME_MAP = new SparseArray<>(32);

    /**
     * Throwing stops instantiation even through reflection, since the class is only a holder of
     * static lookups.
     */
    private QuickPayResources() {
        throw new UnsupportedOperationException();
    }

    @DrawableRes
    public static int getDrawableRes(@NonNull PayTypeEnum payType) {
        // Converts the enum to its type id and defers to getDrawableResById. A null payType throws
        // NullPointerException here.
        return getDrawableResById(payType.getTypeId());
    }

    @DrawableRes
    public static int getDrawableResById(final int type) {
        // SparseArray.get returns null for an id that was never put. For example, OTHER's id ends
        // up with the default drawable.
        final Integer resId = DRAWABLE_RES_MAP.get(type);
        return resId == null ?
                R.drawable.shoppingcart_quick_pay_default :
                resId;
    }

    @ColorRes
    public static int getColorRes(final int type) {
        // Takes a raw type id rather than the enum. An unmapped id, OTHER included, gets the
        // default color.
        final Integer resId = COLOR_RES_MAP.get(type);
        return resId == null ?
                R.color.shoppingcart_quick_pay_default_color :
                resId;
    }

    @ColorRes
    public static int getHalfColorRes(final int type) {
        // Same lookup as getColorRes, but against the half-color table, with its own default.
        final Integer resId = HALF_COLOR_RES_MAP.get(type);
        return resId == null ?
                R.color.shoppingcart_quick_pay_default_half_color :
                resId;
    }

    public static String getPayName(PayConfig payConfig) {
        // The fixed table wins over the config. A WEIXIN config shows "扫码结账" whatever its own show
        // name is, and only an unmapped id uses getShowName(). A null payConfig throws
        // NullPointerException.
        final String name = NAME_MAP.get(payConfig.getPayTypeId());
        return name == null
                ? payConfig.getShowName()
                : name;
    }

    static {
        // Static initializers run in textual order, so this block must stay below the field
        // declarations; otherwise it would put into maps that do not exist yet. The tables are
        // independent, so a new pay type needs an entry in each of them, or it silently falls back
        // to the defaults.
        DRAWABLE_RES_MAP.put(PayTypeEnum.DECCA_PAY.getTypeId(), R.drawable.shoppingcart_quick_pay_table_card);
        DRAWABLE_RES_MAP.put(PayTypeEnum.CASHIER.getTypeId(), R.drawable.shoppingcart_quick_pay_cash);
        DRAWABLE_RES_MAP.put(PayTypeEnum.DEBIT_CARD.getTypeId(), R.drawable.shoppingcart_quick_pay_bank_card);
        DRAWABLE_RES_MAP.put(PayTypeEnum.WEIXIN_CHARGE.getTypeId(), R.drawable.shoppingcart_quick_pay_wei_xin);
        DRAWABLE_RES_MAP.put(PayTypeEnum.ALIPAY_CHARGE.getTypeId(), R.drawable.shoppingcart_quick_pay_alipay);
        DRAWABLE_RES_MAP.put(PayTypeEnum.MT_GROUP_CHARGE.getTypeId(), R.drawable.shoppingcart_quick_pay_mt);
        DRAWABLE_RES_MAP.put(PayTypeEnum.DP_GROUP_CHARGE.getTypeId(), R.drawable.shoppingcart_quick_pay_dp);
        DRAWABLE_RES_MAP.put(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId(), R.drawable.shoppingcart_quick_pay_on_sale);
        DRAWABLE_RES_MAP.put(PayTypeEnum.MT_WAIMAI.getTypeId(), R.drawable.shoppingcart_quick_pay_mt_waimai);
        DRAWABLE_RES_MAP.put(PayTypeEnum.ELEME_WAIMAI.getTypeId(), R.drawable.shoppingcart_quick_pay_eleme);
        DRAWABLE_RES_MAP.put(PayTypeEnum.BD_WAIMAI.getTypeId(), R.drawable.shoppingcart_quick_pay_baidu);
        DRAWABLE_RES_MAP.put(PayTypeEnum.ONE_CARD.getTypeId(), R.drawable.shoppingcart_quick_pay_one_card);
        DRAWABLE_RES_MAP.put(PayTypeEnum.CLUB_CARD.getTypeId(), R.drawable.shoppingcart_quick_pay_vip);
        // These four scan-code types all point to the same code-pay icon, so they look identical
        // on a button.
        DRAWABLE_RES_MAP.put(PayTypeEnum.WEIXIN.getTypeId(), R.drawable.shoppingcart_quick_pay_code_pay);
        DRAWABLE_RES_MAP.put(PayTypeEnum.ALIPAY.getTypeId(), R.drawable.shoppingcart_quick_pay_code_pay);
        DRAWABLE_RES_MAP.put(PayTypeEnum.CASH_BACK_SCANNER.getTypeId(), R.drawable.shoppingcart_quick_pay_code_pay);
        DRAWABLE_RES_MAP.put(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId(), R.drawable.shoppingcart_quick_pay_code_pay);

        // The color entries mirror the drawable ids above one for one, so each mapped type gets a
        // matching icon and color.
        COLOR_RES_MAP.put(PayTypeEnum.DECCA_PAY.getTypeId(), R.color.shoppingcart_quick_pay_table_card_color);
        COLOR_RES_MAP.put(PayTypeEnum.CASHIER.getTypeId(), R.color.shoppingcart_quick_pay_cash_color);
        COLOR_RES_MAP.put(PayTypeEnum.DEBIT_CARD.getTypeId(), R.color.shoppingcart_quick_pay_bank_card_color);
        COLOR_RES_MAP.put(PayTypeEnum.WEIXIN_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_wei_xin_color);
        COLOR_RES_MAP.put(PayTypeEnum.ALIPAY_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_alipay_color);
        COLOR_RES_MAP.put(PayTypeEnum.MT_GROUP_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_mt_color);
        COLOR_RES_MAP.put(PayTypeEnum.DP_GROUP_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_dp_color);
        COLOR_RES_MAP.put(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_on_sale_color);
        COLOR_RES_MAP.put(PayTypeEnum.MT_WAIMAI.getTypeId(), R.color.shoppingcart_quick_pay_mt_wai_mai_color);
        COLOR_RES_MAP.put(PayTypeEnum.ELEME_WAIMAI.getTypeId(), R.color.shoppingcart_quick_pay_eleme_color);
        COLOR_RES_MAP.put(PayTypeEnum.BD_WAIMAI.getTypeId(), R.color.shoppingcart_quick_pay_baidu_color);
        COLOR_RES_MAP.put(PayTypeEnum.ONE_CARD.getTypeId(), R.color.shoppingcart_quick_pay_one_card_color);
        COLOR_RES_MAP.put(PayTypeEnum.CLUB_CARD.getTypeId(), R.color.shoppintcart_quick_pay_vip_card_color);
        // The scan-code types share the single code-pay color here as well.
        COLOR_RES_MAP.put(PayTypeEnum.WEIXIN.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_color);
        COLOR_RES_MAP.put(PayTypeEnum.ALIPAY.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_color);
        COLOR_RES_MAP.put(PayTypeEnum.CASH_BACK_SCANNER.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_color);
        COLOR_RES_MAP.put(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_color);

        // Half colors cover exactly the same 17 ids as the full colors, so the two always come as
        // a pair.
        HALF_COLOR_RES_MAP.put(PayTypeEnum.DECCA_PAY.getTypeId(), R.color.shoppingcart_quick_pay_table_card_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.CASHIER.getTypeId(), R.color.shoppingcart_quick_pay_cash_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.DEBIT_CARD.getTypeId(), R.color.shoppingcart_quick_pay_bank_card_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.WEIXIN_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_wei_xin_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.ALIPAY_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_alipay_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.MT_GROUP_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_mt_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.DP_GROUP_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_dp_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId(), R.color.shoppingcart_quick_pay_on_sale_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.MT_WAIMAI.getTypeId(), R.color.shoppingcart_quick_pay_mt_wai_mai_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.ELEME_WAIMAI.getTypeId(), R.color.shoppingcart_quick_pay_eleme_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.BD_WAIMAI.getTypeId(), R.color.shoppingcart_quick_pay_baidu_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.ONE_CARD.getTypeId(), R.color.shoppingcart_quick_pay_one_card_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.CLUB_CARD.getTypeId(), R.color.shoppintcart_quick_pay_vip_card_half_color);
        // The same shared half color goes to all four scan-code types.
        HALF_COLOR_RES_MAP.put(PayTypeEnum.WEIXIN.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.ALIPAY.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.CASH_BACK_SCANNER.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_half_color);
        HALF_COLOR_RES_MAP.put(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId(), R.color.shoppingcart_quick_pay_code_pay_half_color);

        // These names replace whatever show name a PayConfig carries for the same id, as
        // getPayName shows.
        NAME_MAP.put(PayTypeEnum.DECCA_PAY.getTypeId(), "台卡结账");
        NAME_MAP.put(PayTypeEnum.CASHIER.getTypeId(), "现金结账");
        NAME_MAP.put(PayTypeEnum.DEBIT_CARD.getTypeId(), "银行卡结账");
        NAME_MAP.put(PayTypeEnum.WEIXIN_CHARGE.getTypeId(), "微信记账");
        NAME_MAP.put(PayTypeEnum.ALIPAY_CHARGE.getTypeId(), "支付宝记账");
        NAME_MAP.put(PayTypeEnum.MT_GROUP_CHARGE.getTypeId(), "美团团购");
        NAME_MAP.put(PayTypeEnum.DP_GROUP_CHARGE.getTypeId(), "大众点评");
        NAME_MAP.put(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId(), "优惠买单");
        NAME_MAP.put(PayTypeEnum.MT_WAIMAI.getTypeId(), "美团外卖");
        NAME_MAP.put(PayTypeEnum.ELEME_WAIMAI.getTypeId(), "饿了么外卖");
        NAME_MAP.put(PayTypeEnum.BD_WAIMAI.getTypeId(), "百度外卖");
        NAME_MAP.put(PayTypeEnum.ONE_CARD.getTypeId(), "一卡通结账");
        NAME_MAP.put(PayTypeEnum.CLUB_CARD.getTypeId(), "会员卡结账");
        // The four scan-code types get one shared name, so buttons for them cannot be told apart
        // by their label.
        NAME_MAP.put(PayTypeEnum.WEIXIN.getTypeId(), "扫码结账");
        NAME_MAP.put(PayTypeEnum.ALIPAY.getTypeId(), "扫码结账");
        NAME_MAP.put(PayTypeEnum.CASH_BACK_SCANNER.getTypeId(), "扫码结账");
        NAME_MAP.put(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId(), "扫码结账");
        // OTHER is named here but has no icon or color entry, so the getters give it the defaults
        // for those.
        NAME_MAP.put(PayTypeEnum.OTHER.getTypeId(), "其它结账");
    }
}
