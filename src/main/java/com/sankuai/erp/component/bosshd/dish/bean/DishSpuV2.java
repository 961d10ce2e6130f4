/*
 * Dish record covering naming, category, sale settings, side dishes, attributes, skus and printer
 * configs. Its helpers read the printer configs to tell whether any printer is chosen and to join
 * the chosen names. Another helper returns the first sku.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfig;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.time.SaleTimeV2;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DishSpuV2 {
    public Integer id;
    public String no;
    public String name;
    public int type;
    public String imgUrl;
    public boolean canWeigh; //是否称重
    public String unit;
    public int minCount;    //起售数量
    public String cateName; //分类名称
    public Integer cateId;
    public boolean showLimit; //是否显示限量
    public String desc;
    public int status; //门店售卖
    public boolean saledOnWaiMai; //是否外卖售卖
    public int waiMaiStatus; //外卖售卖类型
    public String waiMaiCateName; //外卖分类名称
    public SaleTimeV2 saleTime; //售卖时间
    public long modifyTime; //最后修改时间时间戳
    public ArrayList<SideDishV2TO> sideDishes = new ArrayList<>();
    public int sideDishSource = 2;
    public int dishAttrSource = 1;
    public ArrayList<DishAttrV2> dishAttrs = new ArrayList<>();
    public ArrayList<DishSkuV2> dishSkus = new ArrayList<>();
    /**
     * 打印机配置信息
     */
    public List<PrinterConfig> printerConfigs;

    /**
     * True when at least one config has choose set; an empty config list gives false.
     */
    public boolean isNeedPrinter() {
        if (CollectionUtils.isEmpty(printerConfigs)) {
            return false;
        }
        boolean need = false;
        for (PrinterConfig printerConfig : printerConfigs) {
            // ORs over every config instead of stopping at the first hit, so all entries are read
            // but the result is the same.
            need |= printerConfig.choose;
        }
        return need;
    }

    public String combinePrinterNames() {
        StringBuilder printerNames = new StringBuilder();
        // The isNeedPrinter check guards the loop, so when no printer is chosen the builder stays
        // empty.
        if (isNeedPrinter()) {
            for (PrinterConfig printerConfig : printerConfigs) {
                if (!printerConfig.choose) {
                    continue;
                }
                printerNames.append(printerConfig.name);
                // Each chosen name is followed by a slash, e.g. A and B build A/B/ before the
                // trim.
                printerNames.append("/");
            }
        }
        // Drops the trailing slash, so A/B/ becomes A/B; an empty builder returns an empty string.
        return !TextUtils.isEmpty(printerNames) && printerNames.length() > 0 ? printerNames.substring(0, printerNames.length() - 1) : "";
    }

    /**
     * Returns the first sku in list order, or null when the list is empty.
     */
    public DishSkuV2 getFirstDishSku() {
        if (CollectionUtils.isEmpty(dishSkus)) {
            return null;
        }
        return dishSkus.get(0);
    }
}
