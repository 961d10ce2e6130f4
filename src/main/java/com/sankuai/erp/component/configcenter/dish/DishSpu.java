/*
 * Builds an immutable-looking menu entry (a dish, a combo, or a side dish) from point-of-sale menu
 * transfer objects and answers queries about it. Each constructor copies the plain fields, then
 * builds the spec list, attributes, side dishes and combo groups, and computes the display price
 * last, once every input it reads is set. SKU numbers are collected into skuNoSet while specs are
 * built, so code search can fall back to them. Sale status is not stored but worked out on each
 * call from the stop-sale flag and the sale-time window against the current clock. The category
 * link is attached later through the package-private setter.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.framework.enums.ComboGroupTypeEnum;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboGroupV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboSkuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishSkuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishSpuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosSaleTimeV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosSideDishSkuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosSideDishSpuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosSpuAttrV5TO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 款配置
 */
public final class DishSpu implements StockConfig {

    /**
     * 构造方法(普通菜)
     */
    public DishSpu(PosDishSpuV5TO dto, int sortNo) {
        this.spuId = dto.getId();
        this.name = dto.getName();
        this.type = DishSpuTypeEnum.NORMAL;
        this.code = dto.getCode();
        this.searchNo = dto.getNo();
        this.unit = dto.getUnit();
        this.comboPrice = 0;
        this.isWeight = dto.isCanWeigh();
        this.isShowLimit = dto.isShowLimit();
        this.dishCategory = null;
        // Each DishSku is handed this object while the constructor is still running, so at that
        // moment later fields such as configDate and showPrice are still unset.
        this.dishSkuList = initDishSpecConfigs(dto);
        this.dishAttributeList = initAttrsConfigs(dto.getSpuAttrList());
        this.sideDishConfigs = initSideDishConfigs(dto);
        this.dishComboGroups = null;
        this.imageList = dto.getImgUrls();
        this.defaultLimitCount = dto.getMinCount();
        // 2=停售
        this.stopSale = 2 - dto.getStatus() == 0;
        this.configDate = initBaseConfigDate(dto.getSpuSaleTime());
        this.sortNo = sortNo;
        // Must stay last: the price reads type, dishSkuList, dishComboGroups and comboPrice, all
        // assigned above.
        this.showPrice = calculateShowPrice();
    }

    /**
     * 构造方法(套餐)
     */
    public DishSpu(PosComboV5TO dto, int sortNo) {
        this.spuId = dto.getId();
        this.name = dto.getName();
        this.type = DishSpuTypeEnum.getType(dto.getType());
        this.code = dto.getCode();
        this.searchNo = dto.getNo();
        this.unit = "";
        // comboPrice is kept only for total-price combos; fixed and selectable combos get 0 and
        // take their display price from their groups instead.
        this.comboPrice = DishSpuTypeEnum.TOTAL_COMBO == type ? dto.getPrice() : 0;
        this.isWeight = false;
        this.isShowLimit = false;
        this.dishCategory = null;
        // Must be a mutable list assigned before initDishComboGroup runs, because that method
        // appends every group's SKUs to it.
        this.dishSkuList = new LinkedList<>();
        this.dishAttributeList = Collections.emptyList();
        this.sideDishConfigs = Collections.emptyList();
        this.dishComboGroups = initDishComboGroup(dto);
        this.imageList = dto.getImgUrls();
        this.defaultLimitCount = dto.getMinCount();
        // 2=停售
        this.stopSale = 2 - dto.getStatus() == 0;
        this.configDate = initBaseConfigDate(dto.getSpuSaleTime());
        this.sortNo = sortNo;
        this.showPrice = calculateShowPrice();
    }

    /**
     * 构造方法(加料品)
     */
    public DishSpu(PosSideDishSpuV5TO dto, int sortNo) {
        // Only the fields below are set; code, searchNo, unit, attributes, images, limit count and
        // configDate keep Java defaults. With stopSale false and configDate null, getStatus
        // reports SELLING for these objects.
        this.spuId = dto.getId();
        this.name = dto.getName();
        this.type = DishSpuTypeEnum.NORMAL;
        this.comboPrice = 0;
        this.dishCategory = null;
        this.dishSkuList = initDishSpecConfigs(dto);
        this.sideDishConfigs = initSideDishConfigs(dto);
        this.dishComboGroups = null;
        this.sortNo = sortNo;
        this.showPrice = calculateShowPrice();
    }

    /**
     * 款的唯一标示
     */
    int spuId;
    /**
     * 款名称
     */
    String name;
    /**
     * 款类型
     */
    DishSpuTypeEnum type;
    /**
     * 款码
     */
    String code;
    /**
     * 检索码
     */
    String searchNo;
    /**
     * 计量单位
     */
    String unit;
    /**
     * 套餐价，默认0，只有总价套餐才有
     */
    int comboPrice;
    /**
     * 是否为称重品
     */
    boolean isWeight;
    /**
     * 是否显示限量
     */
    boolean isShowLimit;
    /**
     * 所属分类
     */
    DishCategory dishCategory;
    /**
     * 规格信息
     */
    List<DishSku> dishSkuList;
    /**
     * 属性信息
     */
    List<DishAttribute> dishAttributeList;
    /**
     * 加料品
     */
    List<DishSku> sideDishConfigs;
    /**
     * 套餐配置
     */
    List<DishComboGroup> dishComboGroups;
    /**
     * spu图片
     */
    List<String> imageList;
    /**
     * 款默认限购数量
     */
    int defaultLimitCount;
    /**
     * 是否停售
     */
    boolean stopSale;
    /**
     * 基础时间段，用于判断在售状态
     */
    DishEffectiveDate configDate;
    /**
     * 排序编号
     */
    int sortNo;
    /**
     * 展示价格（由菜品类型决定）
     */
    String showPrice;
    /**
     * 对应SKU编号
     */
    Set<String> skuNoSet;

    // =================================================
    // ================== PUBLIC  ======================
    // =================================================

    @Override
    public int getEntityId() {
        return spuId;
    }

    @Override
    public StockTypeEnum getStockType() {
        return StockTypeEnum.SPU;
    }

    public int getSpuId() {
        return spuId;
    }

    @Override
    public String getName() {
        return name;
    }

    public DishSpuTypeEnum getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getSearchNo() {
        return searchNo;
    }

    public String getUnit() {
        return unit;
    }

    public int getComboPrice() {
        return comboPrice;
    }

    public boolean isWeight() {
        return isWeight;
    }

    public boolean isShowLimit() {
        return isShowLimit;
    }

    public DishCategory getDishCategory() {
        return dishCategory;
    }

    public List<DishSku> getDishSkuList() {
        return dishSkuList;
    }

    public List<DishAttribute> getDishAttributeList() {
        return dishAttributeList;
    }

    public List<DishSku> getSideDishConfigs() {
        return sideDishConfigs;
    }

    public List<DishComboGroup> getDishComboGroups() {
        return dishComboGroups;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * A stored 0 means no minimum was configured: weighed items then default to 0 and counted
     * items to 1, e.g. a non-weighed dish with minCount 0 returns 1.
     */
    public int getDefaultLimitCount() {
        if (defaultLimitCount == 0) {
            return isWeight ? 0 : 1;
        }
        return defaultLimitCount;
    }

    public boolean isStopSale() {
        return stopSale;
    }

    public DishEffectiveDate getConfigDate() {
        return configDate;
    }

    public int getSortNo() {
        return sortNo;
    }

    public Set<String> getSkuNoSet() {
        return skuNoSet;
    }

    /**
     * Recomputed on every call, so the same object can move between SELLING and OUT_OF_TIME as the
     * clock passes the sale window.
     */
    public DishSaleStatusEnum getStatus() {
        return calculateDishStatus();
    }

    public boolean isHaveSideDish() {
        // For combos and side-dish objects the list is an empty list, so only normal dishes with
        // at least one usable side dish return true.
        if (!CollectionUtils.isEmpty(sideDishConfigs)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSingleSpecDish() {
        // Combos are excluded even if they carry exactly one SKU, since their dishSkuList holds
        // SKUs gathered from combo groups.
        return getType() == DishSpuTypeEnum.NORMAL &&
                !CollectionUtils.isEmpty(dishSkuList) &&
                dishSkuList.size() == 1;
    }

    public String getShowPrice() {
        return showPrice;
    }

    /**
     * 根据搜索码检索
     */
    public boolean searchSkuNo(char[] searchCode) {
        // Checks run in order: empty input fails; then the search number or item code; only if
        // both miss are the SKU numbers tried one by one.
        if (searchCode == null || searchCode.length == 0) {
            return false;
        } else if (StringUtils2.containsSubsequence(searchNo, searchCode) ||
                StringUtils2.containsSubsequence(code, searchCode)) {
            return true;
        } else if (!CollectionUtils.isEmpty(skuNoSet)) {
            // 如果用搜索码或者款码检索失败，用对应的SKU编码检索
            for (String skuNo : skuNoSet) {
                if (StringUtils2.containsSubsequence(skuNo, searchCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获得固定商品
     */
    @Nullable
    public List<DishComboSku> getFixedComboSkuList() {
        if (CollectionUtils.isEmpty(this.dishComboGroups)) {
            return Collections.emptyList();
        } else {
            // Returns the first FIXED group's SKUs; initDishComboGroup adds at most one such group
            // and places it first.
            for (DishComboGroup group : dishComboGroups) {
                if (group.getType() == ComboGroupTypeEnum.FIXED) {
                    return group.getDishSkuList();
                }
            }
        }

        return Collections.emptyList();
    }

    /**
     * 根据套餐分组Id获取套餐分组
     *
     * @param comboGroupId 套餐分组Id
     * @return 套餐分组
     */
    @Nullable
    public DishComboGroup getDishComboGroup(int comboGroupId) {
        if (CollectionUtils.isEmpty(this.dishComboGroups)) {
            return null;
        } else {
            // Linear scan returning the first group whose id matches; normal dishes have null
            // groups and always get null.
            for (DishComboGroup group : dishComboGroups) {
                if (group.getGroupId() == comboGroupId) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * 获取指定定价sku
     *
     * @param skuId skuId
     */
    @Nullable
    public DishSku getDishSku(int skuId) {
        if (CollectionUtils.isEmpty(this.dishSkuList)) {
            return null;
        } else {
            // For combos this also finds SKUs copied in from combo groups, since those were
            // appended to dishSkuList.
            for (DishSku sku : dishSkuList) {
                if (skuId == sku.getSkuId()) {
                    return sku;
                }
            }
        }
        return null;
    }

    /**
     * 获取第一个规格 ： 默认规格
     */
    @Nullable
    public DishSku getDefaultDishSku() {
        // The default spec is simply the first one in the order the transfer object listed them.
        return CollectionUtils.isEmpty(this.dishSkuList) ? null : dishSkuList.get(0);
    }

    /**
     * 计算在售状态
     */
    private DishSaleStatusEnum calculateDishStatus() {
        // Stop-sale overrides everything; a missing sale window means the item is always on sale.
        if (stopSale) {
            return DishSaleStatusEnum.STOP;
        } else if (configDate == null) {
            return DishSaleStatusEnum.SELLING;
        } else {
            return configDate.isValid(DateUtils.nowMillis()) ? DishSaleStatusEnum.SELLING :
                    DishSaleStatusEnum.OUT_OF_TIME;
        }
    }

    /**
     * 解析规格配置
     *
     * @param dto 接口数据
     */
    private List<DishSku> initDishSpecConfigs(PosDishSpuV5TO dto) {
        List<PosDishSkuV5TO> skuList = dto.getDishSkuList();
        if (CollectionUtils.isEmpty(skuList)) {
            return Collections.emptyList();
        }

        List<DishSku> list = new LinkedList<>();
        // A fresh set replaces any earlier one; duplicate SKU numbers collapse to one entry. When
        // the DTO has no SKUs the early return leaves skuNoSet unset.
        this.skuNoSet = new HashSet<>();
        for (PosDishSkuV5TO skuDto : skuList) {
            DishSku sku = new DishSku(skuDto, this);
            list.add(sku);
            skuNoSet.add(sku.getSkuNo());
        }
        // Normal dishes get a read-only spec list, unlike combos, whose list stays a mutable
        // LinkedList.
        return Collections.unmodifiableList(list);
    }

    /**
     * 解析规格配置
     *
     * @param dto 接口数据
     */
    private List<DishSku> initDishSpecConfigs(PosSideDishSpuV5TO dto) {
        List<PosSideDishSkuV5TO> skuList = dto.getDishSkuList();
        if (CollectionUtils.isEmpty(skuList)) {
            return Collections.emptyList();
        }

        List<DishSku> list = new LinkedList<>();
        this.skuNoSet = new HashSet<>();
        for (PosSideDishSkuV5TO skuDto : skuList) {
            DishSku sku = new DishSku(skuDto, this);
            list.add(sku);
            skuNoSet.add(sku.getSkuNo());
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * 解析属性配置
     *
     * @param skuAttrList 接口数据
     */
    private List<DishAttribute> initAttrsConfigs(List<PosSpuAttrV5TO> skuAttrList) {
        if (CollectionUtils.isEmpty(skuAttrList)) {
            return Collections.emptyList();
        }

        try {
            // Sized one larger than the input; entries keep the input order.
            List<DishAttribute> list = new ArrayList<>(skuAttrList.size() + 1);
            for (int i = 0; i < skuAttrList.size(); i++) {
                PosSpuAttrV5TO skuAttr = skuAttrList.get(i);
                list.add(new DishAttribute(skuAttr.getName(), skuAttr.getValueList()));
            }
            return list;
        } catch (JsonSyntaxException e) {
            return Collections.emptyList();
        }
    }

    /**
     * 解析加料品配置
     *
     * @param dto 接口数据
     */
    private List<DishSku> initSideDishConfigs(PosDishSpuV5TO dto) {
        List<DishSku> skuList = new LinkedList<>();

        List<PosSideDishSpuV5TO> sideDishes = dto.getSideDishes();
        if (CollectionUtils.isEmpty(sideDishes)) {
            return Collections.emptyList();
        }

        // The loop index becomes the side dish's sortNo, so side dishes sort in the order the DTO
        // lists them.
        for (int i = 0; i < sideDishes.size(); i++) {
            PosSideDishSpuV5TO sideDishTo = sideDishes.get(i);
            if (!CollectionUtils.isEmpty(sideDishTo.getDishSkuList())) {
                for (PosSideDishSkuV5TO dishSkuV5TO : sideDishTo.getDishSkuList()) {
                    // Overwrites the member price with the regular price on the incoming transfer
                    // objects, so the side-dish SKUs built next carry equal member and regular
                    // prices and the caller's DTOs are changed too.
                    dishSkuV5TO.setMemberPrice(dishSkuV5TO.getPrice());
                }
            }
            // Each side dish is built as its own DishSpu, but only its default (first) SKU is
            // kept; side dishes with no SKUs are skipped. The result is a mutable list.
            DishSku defaultDishSku = new DishSpu(sideDishTo, i).getDefaultDishSku();
            if (defaultDishSku != null) {
                skuList.add(defaultDishSku);
            }
        }
        return skuList;
    }

    /**
     * 解析加料品配置
     */
    private List<DishSku> initSideDishConfigs(PosSideDishSpuV5TO dto) {
        // Side dishes never carry side dishes of their own.
        return Collections.emptyList();
    }

    /**
     * 解析时间段配置
     */
    private DishEffectiveDate initBaseConfigDate(PosSaleTimeV5TO dto) {
        // A null sale time yields a null configDate, which calculateDishStatus treats as always
        // selling.
        if (dto == null) {
            return null;
        }

        // Dates are parsed with the yyyyMMdd pattern; times and weekdays are passed through as
        // given.
        return DishEffectiveDate.newBuilder()
                .beginDate(dto.getBeginDate(), "yyyyMMdd")
                .endDate(dto.getEndDate(), "yyyyMMdd")
                .beginTime(dto.getBeginTime())
                .endTime(dto.getEndTime())
                .weekdays(dto.getWeekdays())
                .build();
    }

    /**
     * 解析套餐配置
     */
    @NotNull
    private List<DishComboGroup> initDishComboGroup(PosComboV5TO dto) {
        if (dto == null) {
            return Collections.emptyList();
        } else {
            List<DishComboGroup> groupList = new LinkedList<>();
            //固定商品
            List<PosComboSkuV5TO> comboSkuV5TOs = dto.getComboSkuList();
            if (!CollectionUtils.isEmpty(comboSkuV5TOs)) {
                //套餐分组固定只有一组
                DishComboGroup comboGroup = new DishComboGroup(comboSkuV5TOs, this.spuId);
                comboGroup.setType(ComboGroupTypeEnum.FIXED);
                groupList.add(comboGroup);
            }

            //可选套餐
            List<PosComboGroupV5TO> comboGroupV5TOs = dto.getComboGroupList();
            if (!CollectionUtils.isEmpty(comboGroupV5TOs)) {
                for (PosComboGroupV5TO posComboGroupV5TO : comboGroupV5TOs) {
                    DishComboGroup comboGroup = new DishComboGroup(posComboGroupV5TO, this.spuId);
                    comboGroup.setType(ComboGroupTypeEnum.SELECTABLE);
                    groupList.add(comboGroup);
                }
            }
            //最后添加所有sku
            for (DishComboGroup comboGroup : groupList) {
                // Groups that are null or empty add nothing; the rest contribute every SKU, in
                // group order, to dishSkuList.
                if (null == comboGroup ||
                        CollectionUtils.isEmpty(comboGroup.getDishSkuList())) {
                    continue;
                }
                for (DishComboSku comboSku : comboGroup.getDishSkuList()) {
                    dishSkuList.add(comboSku.getDishSku());
                }
            }
            return groupList;
        }
    }

    /**
     * 值是否相等
     */
    private boolean safeEquals(int intValue, Integer integerValue) {
        return integerValue != null && intValue == integerValue;
    }

    /**
     * 格式化展示价格
     */
    private String calculateShowPrice() {
        int showMinPrice = 0;
        int showMaxPrice = 0;
        switch (type) {
            case NORMAL:
                if (!CollectionUtils.isEmpty(dishSkuList)) {
                    // Example: specs priced 1000, 1500, 800 give min 800 and max 1500, shown as a
                    // range.
                    showMinPrice = dishSkuList.get(0).price;
                    showMaxPrice = showMinPrice;
                    for (DishSku sku : dishSkuList) {
                        showMinPrice = Math.min(showMinPrice, sku.getPrice());
                        showMaxPrice = Math.max(showMaxPrice, sku.getPrice());
                    }
                }
                break;
            case FIX_COMBO:
            case SELECT_COMBO:
                if (!CollectionUtils.isEmpty(getDishComboGroups())) {
                    // For combos min and max end equal, so the result is a single price (or a
                    // starting price for selectable combos).
                    showMaxPrice = 0;
                    for (DishComboGroup dishComboGroup : getDishComboGroups()) {
                        if (null == dishComboGroup) {
                            continue;
                        }
                        int comboMinPrice = getComboGroupMinPrice(dishComboGroup);
                        // A fixed group, being first, ends the loop at once, so its summed price
                        // is the display price and selectable groups are ignored.
                        if (dishComboGroup.getType() == ComboGroupTypeEnum.FIXED) {
                            showMaxPrice = comboMinPrice;
                            break;
                        }
                        // Zero means not set yet; later zero-priced groups are skipped. Example:
                        // selectable group minima 500, 0, 300 give 300.
                        if (showMaxPrice == 0) {
                            showMaxPrice = comboMinPrice;
                        } else if (comboMinPrice != 0) {
                            showMaxPrice = Math.min(showMaxPrice, comboMinPrice);
                        }
                    }
                    showMinPrice = showMaxPrice;
                }
                break;
            case TOTAL_COMBO:
                // Uses the combo's own total price, which the combo constructor keeps only for
                // this type.
                showMinPrice = comboPrice;
                showMaxPrice = showMinPrice;
                break;
            default:
                break;
        }

        final String minStr = MoneyUtils.formatCurrency(showMinPrice);
        final String maxStr = MoneyUtils.formatCurrency(showMaxPrice);

        // Selectable combos always show the lowest price with the "起" suffix, never a range.
        if (type == DishSpuTypeEnum.SELECT_COMBO) {
            // 可选套餐显示起售价
            return minStr + "起";
        }

        // Example: 800 and 1500 give the two formatted prices joined by "~"; equal values give one
        // price.
        if (showMinPrice != showMaxPrice) {
            return MessageFormat.format("{0}~{1}", minStr, maxStr);
        } else {
            return minStr;
        }
    }

    /**
     * 获取套餐最低组合价
     */
    private int getComboGroupMinPrice(DishComboGroup dishComboGroup) {
        int comboMinPrice = 0;
        if (null == dishComboGroup ||
                CollectionUtils.isEmpty(dishComboGroup.getDishSkuList())) {
            return comboMinPrice;
        }
        for (DishComboSku comboSku : dishComboGroup.getDishSkuList()) {
            //定价套餐
            if (dishComboGroup.getType() == ComboGroupTypeEnum.FIXED) {
                // A fixed group sums price times amount over all its SKUs, e.g. 1200×1 plus 300×2
                // gives 1800.
                comboMinPrice += comboSku.getComboPrice() * comboSku.getAmount();
            } //可选套餐，有可能算出来有多个组合价格，取最小的
            else if (dishComboGroup.getType() == ComboGroupTypeEnum.SELECTABLE) {
                // A selectable group keeps the smallest non-zero price times amount; e.g. 0, 400,
                // 250 give 250, and only an all-zero group stays 0.
                int comboTempPrice = comboSku.getComboPrice() * comboSku.getAmount();
                if (comboMinPrice == 0) {
                    comboMinPrice = comboTempPrice;
                } else if (comboTempPrice != 0) {
                    comboMinPrice = Math.min(comboMinPrice, comboTempPrice);
                }
            }
        }
        return comboMinPrice;
    }

    @Override
    public String toString() {
        return "DishSpu{" +
                "spuId=" + spuId +
                ", name='" + name + '\'' +
                ", showPrice='" + showPrice + '\'' +
                '}';
    }

    /**
     * Constructors always leave the category null; it is attached afterwards from within this
     * package.
     */
    void setDishCategory(DishCategory dishCategory) {
        this.dishCategory = dishCategory;
    }
}
