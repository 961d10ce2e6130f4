/*
 * Adapts a Combo to the wrapper getters used for dish list entries. Most getters pass the combo's
 * own fields through. The price text is chosen by combo type, the tag list holds one fixed tag,
 * and the WaiMai getters return constants.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.dish.bean.combo.Combo;
import com.sankuai.erp.component.bosshd.dish.bean.tag.TagBean;
import com.sankuai.erp.framework.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class ComboWrapper extends AbsDisWrapper<Combo> {

    public ComboWrapper(Combo data) {
        super(data);
    }

    @Override
    public String getName() {
        return data.name;
    }

    @Override
    public String getCategory() {
        return data.cateName;
    }

    @Override
    public int getId() {
        return data.id;
    }

    @Override
    public int getCategoryId() {
        return data.cateId;
    }

    @Override
    public String getPrice() {
        // Types 2 and 3 read comboPrice; when comboPrice is null they fall through to the empty
        // string at the end.
        if (data.type == 2 || data.type == 3) {
            if (data.comboPrice != null) {
                // A nonzero fixed price wins, and a zero price means the low and high bounds are
                // used instead.
                if (data.comboPrice.price != 0) {
                    return MoneyUtils.formatNullableCurrency(data.comboPrice.price);
                } else {
                    // Equal bounds show one amount. Otherwise the low bound gets the 起 suffix,
                    // e.g. low 1200 and high 1800 give the formatted 1200 followed by 起.
                    if (data.comboPrice.priceLow == data.comboPrice.priceHigh) {
                        return MoneyUtils.formatNullableCurrency(data.comboPrice.priceLow);
                    } else {
                        return MoneyUtils.formatNullableCurrency(data.comboPrice.priceLow) + " 起";
                    }
                }
            }
        } else if (data.type == 4) {
            // Type 4 ignores comboPrice and formats the combo's own price field.
            return MoneyUtils.formatNullableCurrency(data.price);
        }
        // Reached by any other type, and by types 2 and 3 with a null comboPrice.
        return "";
    }

    @Override
    public List<TagBean> getTags() {
        List<TagBean> tags = new ArrayList<>();
        // Every combo gets exactly one tag, of kind 2, with its label read from a string resource.
        String normalBg = AppUtils.getApplication().getString(R.string.bosshd_dish_manager_tag_combo);
        tags.add(new TagBean(2, normalBg));
        return tags;
    }

    @Override
    public String getImgUrl() {
        return data.imgUrl;
    }

    @Override
    public String getUnit() {
        return data.unit;
    }

    @Override
    public boolean isSaleOnWaiMai() {
        return false;
    }

    @Override
    public int getSaleTypeInStore() {
        return data.status;
    }

    @Override
    public int getSaleTypeWaiMai() {
        return 2;
    }

    @Override
    public String getDes() {
        // Null data or a null name gives an empty description rather than null.
        if (data != null && data.name != null) {
            return data.name;
        }
        return "";
    }
}
