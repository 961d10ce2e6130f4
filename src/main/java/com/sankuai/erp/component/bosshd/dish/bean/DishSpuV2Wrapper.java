/*
 * Adapts a DishSpuV2 to the wrapper getters used for dish list entries. Most getters pass the
 * dish's fields through. getPrice reduces the skus to one formatted price. getTags builds labels
 * from the WaiMai and store statuses, weighing, sku count and attributes.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.dish.bean.tag.TagBean;
import com.sankuai.erp.framework.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class DishSpuV2Wrapper extends AbsDisWrapper<DishSpuV2> {

    public DishSpuV2Wrapper(DishSpuV2 data) {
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
        // A null dish or a dish with no skus shows no price.
        if (data == null || data.dishSkus == null || data.dishSkus.size() == 0) {
            return "";
        }
        boolean from = false;
        // Starts at Integer.MAX_VALUE so that the first sku's price replaces it in the minimum
        // search.
        int price = Integer.MAX_VALUE;
        // A single sku shows its own price with no 起 suffix.
        if (data.dishSkus.size() == 1) {
            price = data.dishSkus.get(0).price;
        } else {
            // Several skus show the lowest price with 起, e.g. prices 1500, 1200 and 1800 give the
            // formatted 1200 followed by 起.
            from = true;
            for (DishSkuV2 dishSkuV2 : data.dishSkus) {
                if (dishSkuV2.price < price) {
                    price = dishSkuV2.price;
                }
            }
        }
        StringBuilder priceStr = new StringBuilder();
        priceStr.append(MoneyUtils.formatNullableCurrency(price));
        // Weighed dishes add a slash and the unit before any 起 suffix, giving the price, then
        // /unit, then 起.
        if (data.canWeigh) {
            priceStr.append("/");
            priceStr.append(data.unit);
        }
        if (from) {
            priceStr.append(" 起");
        }
        return priceStr.toString();
    }

    @Override
    public List<TagBean> getTags() {
        List<TagBean> tags = new ArrayList<>();
        if (data != null) {
            // Only with the inherited isRelatedWaiMai flag set, a kind 1 tag is added when exactly
            // one of waiMaiStatus and status equals 1. When both or neither equal 1, no kind 1 tag
            // is added.
            if (isRelatedWaiMai && data.waiMaiStatus == 1 && data.status != 1) {
                String waiMaiBg = AppUtils.getApplication().getString(R.string.bosshd_dish_manager_tag_only_in_waimai);
                tags.add(new TagBean(1, waiMaiBg));
            } else if (isRelatedWaiMai && data.waiMaiStatus != 1 && data.status == 1) {
                String storeBg = AppUtils.getApplication().getString(R.string.bosshd_dish_manager_tag_only_in_store);
                tags.add(new TagBean(1, storeBg));
            }
            // The kind 2 tags stack independently: weighing, more than one sku, and at least one
            // attribute each add one.
            if (data.canWeigh) {
                String weightBg = AppUtils.getApplication().getString(R.string.bosshd_dish_manager_tag_weight);
                tags.add(new TagBean(2, weightBg));
            }
            if (data.dishSkus != null && data.dishSkus.size() > 1) {
                String multiSpecBg = AppUtils.getApplication().getString(R.string.bosshd_dish_manager_tag_multi_spec);
                tags.add(new TagBean(2, multiSpecBg));
            }
            if (data.dishAttrs != null && data.dishAttrs.size() >= 1) {
                String multiAttrBg = AppUtils.getApplication().getString(R.string.bosshd_dish_manager_tag_multi_attr);
                tags.add(new TagBean(2, multiAttrBg));
            }
        }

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
        return data.saledOnWaiMai;
    }

    @Override
    public int getSaleTypeInStore() {
        return data.status;
    }

    @Override
    public int getSaleTypeWaiMai() {
        return data.waiMaiStatus;
    }

    @Override
    public String getDes() {
        if (data != null && data.name != null) {
            return data.name;
        }
        return "";
    }

}
