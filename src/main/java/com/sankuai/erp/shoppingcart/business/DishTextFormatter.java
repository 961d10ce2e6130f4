/*
 * Builds the display strings for a snack-order cart line: remark text, detail text, name with
 * spec, and formatted total prices. getFullRemarkText and getDetailText both gather attrs, comment
 * and side-dish text through nullToEmpty and getExtraItemsText. They strip the wrapper characters
 * from attrs, join the parts with full-width punctuation and finally trim leading and trailing
 * newlines with trimChar. Spec text depends on the SPU from ConfigCenter and is hidden for combo,
 * weighed and single-spec dishes. Totals multiply count by price, round half-up per item and add
 * side dishes that were not returned. getExtraItemsText calls getTotalPrice for every side dish it
 * lists.
 */
package com.sankuai.erp.shoppingcart.business;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishAttribute;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.sjst.ls.common.util.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 小吃开单 菜品文本格式化处理
 */
public class DishTextFormatter {

    /**
     * 获取规格属性备注信息
     */
    public static String getFullRemarkText(DishInfo dish) {
        if (dish == null) {
            return "";
        }
        String attrs = nullToEmpty(dish.getAttrs());
        String comment = nullToEmpty(dish.getComment());
        String extraItems = nullToEmpty(getExtraItemsText(dish));
        // Returns empty when all three parts are empty, so callers never get a lone newline or
        // separator.
        if (TextUtils.isEmpty(attrs + comment + extraItems)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Side-dish text goes first, followed by a newline. When there are no side dishes, the
        // final trimChar removes that leading newline.
        builder.append(extraItems).append("\n");

        // 去掉属性文本的首尾字符和引号, 并将英文逗号、冒号换成中文
        String attrStr = "";
        // Attrs of two characters or fewer give no attribute text. Longer attrs lose their first
        // and last character: for input {"a":"b","c":"d"} the steps give "a":"b","c":"d", then
        // a:b,c:d, then a：b，c：d.
        if (attrs.length() > 2) {
            attrStr = attrs.substring(1, attrs.length() - 1);
        }
        attrStr = attrStr.replace("\"", "").replace(",", "，").replace(":", "：");
        // A full-width comma separates attributes from the remark only when both are present.
        builder.append(attrStr).append(TextUtils.isEmpty(attrStr) || TextUtils.isEmpty(comment) ? "" : "，");
        builder.append(TextUtils.isEmpty(comment) ? "" : "备注：").append(comment);
        String detailText = builder.toString();
        // Removes the newline left at the start when there are no side dishes, or left at the end
        // when the side dishes are the only content.
        return trimChar(detailText, '\n');
    }

    /**
     * True as soon as one non-null attribute has a non-empty value list. Null or empty input gives
     * false.
     */
    public static boolean hasAttributeValues(List<DishAttribute> attributeList) {
        if (CollectionUtils.isEmpty(attributeList)) {
            return false;
        }
        for (DishAttribute item : attributeList) {
            if (item != null && !CollectionUtils.isEmpty(item.getValues())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取总价
     */
    public static String getTotalPrice(DishInfo dish) {
        return calcTotalText(dish, true);
    }

    /**
     * 获取总原价
     */
    public static String getTotalOriginalPrice(DishInfo dish) {
        return calcTotalText(dish, false);
    }

    private static String calcTotalText(DishInfo dish, boolean useCurrentPrice) {
        // Count times unit price, rounded half-up to a whole number and narrowed to int. For
        // example, count 1.5 at price 333 gives 499.5, stored as 500. dish must be non-null.
        int pricePerFen = NumberUtils.multiplyWithBigDecimalResult(dish.getCount(),
                useCurrentPrice ? dish.getCurrentPrice() : dish.getOriginalPrice())
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();

        // 加料全部计入主品，如原价显示，则是主品原价+加料原价
        List<DishInfo> dishInfoList = dish.getSideDishes();
        // With no side dishes, the total is the main dish alone.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dishInfoList)) {
            return MoneyUtils.formatCurrency(pricePerFen);
        }

        // 加料退菜不计入总价
        for (DishInfo extraDish : dishInfoList) {
            // Returned (RETREAT) side dishes are left out of both the current total and the
            // original total. Every other side dish is rounded on its own before it is added, so
            // two side dishes worth 0.5 each add 1 + 1 = 2.
            if (extraDish.getStatus() == DishStatusEnum.RETREAT) {
                continue;
            }
            pricePerFen += NumberUtils.multiplyWithBigDecimalResult(extraDish.getCount(),
                    useCurrentPrice ? extraDish.getCurrentPrice() : extraDish.getOriginalPrice())
                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                    .intValue();
        }
        return MoneyUtils.formatCurrency(pricePerFen);
    }

    /**
     * 获取商品详细信息
     */
    public static String getDetailText(DishInfo dish) {
        if (dish == null) {
            return "";
        }

        // Assigned exactly once on each branch. Combo dishes, weighed dishes, a missing config
        // service, a missing SPU and a single-spec SPU all give empty spec text.
        final String cartSpecText;
        // 规格(套餐商品不显示)
        String specText = "";
        // 获取商品中心实例, 拼装规格文字
        DishConfigService configService = ConfigCenter.getDishConfigService();
        if (!dish.isComboDish() && !dish.isWeight() && configService != null) {
            DishSpu spu = configService.getDishSpu(dish.getSpuId());
            if (spu == null || spu.isSingleSpecDish()) {
                cartSpecText = "";
            } else {
                cartSpecText = nullToEmpty(dish.getSpecs());
            }
        } else {
            cartSpecText = specText;
        }
        // 属性
        String attrs = nullToEmpty(dish.getAttrs());
        // 备注
        String comment = nullToEmpty(dish.getComment());
        // 加料展示
        String extraItems = nullToEmpty(getExtraItemsText(dish));
        // With nothing to show, returns empty instead of separators.
        if (TextUtils.isEmpty(cartSpecText + attrs + comment + extraItems)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        // 规格
        if (!TextUtils.isEmpty(cartSpecText)) {
            builder.append("规格：");
            builder.append(cartSpecText);
        }

        // 属性: 去掉首尾字符和引号, 并将英文逗号、冒号换成中文
        String attrStr = "";
        if (attrs.length() > 2) {
            attrStr = attrs.substring(1, attrs.length() - 1);
        }
        attrStr = attrStr.replace("\"", "").replace(",", "，").replace(":", "：");
        // Each later part gets a leading full-width comma only when the builder already has text
        // and the part itself is non-empty. The order is spec, attributes, side dishes, remark, so
        // spec 大 with comment 少冰 gives 规格：大，备注：少冰.
        builder.append(TextUtils.isEmpty(builder) || TextUtils.isEmpty(attrStr) ? "" : "，");
        builder.append(attrStr);

        // 加料
        builder.append(TextUtils.isEmpty(builder) || TextUtils.isEmpty(extraItems) ? "" : "，");
        builder.append(extraItems);

        // 备注
        builder.append(TextUtils.isEmpty(builder) || TextUtils.isEmpty(comment) ? "" : "，");
        builder.append(TextUtils.isEmpty(comment) ? "" : "备注：");
        builder.append(comment);

        String detailText = builder.toString();
        return trimChar(detailText, '\n');
    }

    /**
     * 获取商品名称+规格
     */
    public static String getNameWithSpec(DishInfo dish) {
        if (dish == null) {
            return "";
        }
        // 获取商品中心实例, 拼装规格文字
        DishConfigService configService = ConfigCenter.getDishConfigService();
        if (!dish.isComboDish() && !dish.isWeight() && configService != null) {
            DishSpu spu = configService.getDishSpu(dish.getSpuId());
            // 无规格(无选规格属性ui),单规格菜品不显示
            if (spu == null || spu.isSingleSpecDish() || DCFormUtils.isDrinkTrade()) {
                return dish.getName();
            } else {
                return dish.getName() + "(" + dish.getSpecs() + ")";
            }
        } else {
            return dish.getName();
        }
    }

    /**
     * Each pass drops at most one matching character from the head and one from the tail, and it
     * stops once neither end matched. For example, "\n\nab\n" becomes "\nab", then "ab", and the
     * next pass stops. Occurrences inside the text are kept.
     */
    private static String trimChar(String text, char trimChar) {
        while (text.length() != 0) {
            int length = text.length();
            char headTrimmed = text.charAt(0);
            // 去除开头的指定字符
            if (headTrimmed == trimChar) {
                text = text.substring(1, length);
            }

            // Stops before charAt when the string held only the trimmed character.
            if (text.length() == 0) {
                break;
            }

            char tailTrimmed = text.charAt(text.length() - 1);
            // 去除结尾的指定字符
            if (tailTrimmed == trimChar) {
                text = text.substring(0, text.length() - 1);
            }

            if (headTrimmed != trimChar && tailTrimmed != trimChar) {
                break;
            }
        }
        return text;
    }

    private static String getExtraItemsText(DishInfo dish) {
        // dish is dereferenced without a check. Both public callers reject null before calling.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dish.getSideDishes())) {
            return "";
        }

        List<DishInfo> normalDishItems = new ArrayList<>();
        List<DishInfo> retreatDishItems = new ArrayList<>();
        String extra = "";

        // 将已退加料和正常加料分开展示
        for (DishInfo sideDish : dish.getSideDishes()) {
            // Returned side dishes are collected separately so they can be listed on their own
            // line after the active ones.
            if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                retreatDishItems.add(sideDish);
                continue;
            }
            normalDishItems.add(sideDish);
        }

        if (normalDishItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("加料：");
            for (DishInfo normalDishItem : normalDishItems) {
                builder.append(normalDishItem.getName());
                builder.append("x");
                builder.append(normalDishItem.getCountInt());
                builder.append("-");
                // Each entry reads name, x, integer count, -, then the side dish's own
                // getTotalPrice, which includes any side dishes of its own.
                builder.append(getTotalPrice(normalDishItem));
                builder.append("，");
            }
            // Removes the separator added after the last entry. The list is non-empty here, so
            // that separator exists.
            builder.deleteCharAt(builder.length() - 1);
            extra += builder.toString();
        }

        if (retreatDishItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // The leading newline puts the returned side dishes on a line of their own, after any
            // active ones.
            builder.append("\n已退加料：");
            for (DishInfo retreatDishItem : retreatDishItems) {
                builder.append(retreatDishItem.getName());
                builder.append("x");
                builder.append(retreatDishItem.getCountInt());
                builder.append("-");
                builder.append(getTotalPrice(retreatDishItem));
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            extra += builder.toString();
        }
        return extra;
    }

    private static String nullToEmpty(String str) {
        // TextUtils.isEmpty treats null and "" alike, so null comes back as "".
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
