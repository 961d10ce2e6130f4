/*
 * Models one dish line on an order, built from a catalog dish, a selling-off record, an order-dish
 * row, a failed-order entry or another line. Each line has a variety: 1 for a single-sku dish, and
 * 2 and 3 for combo rows, which newInstance(OrderDish) tells apart by group id.
 * addAndMergeSerialNo takes a new line and a running serial counter, then either raises the count
 * of an equal line already in the list or stamps the new line with the next number. Several
 * equality views compare different field sets: equals includes the serial number,
 * equalsWithoutSerialNo drives merging, and equalsBySellingOff matches on spu and, for variety 1,
 * sku.
 */
package com.sankuai.erp.domain.bean.vo;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.domain.bean.to.action.FailOrderDishTO;
import com.sankuai.erp.domain.dao.DishSellingOff;
import com.sankuai.erp.domain.dao.DishSku;
import com.sankuai.erp.domain.dao.DishSpu;
import com.sankuai.erp.domain.dao.OrderDish;
import com.sankuai.erp.domain.support.CommonUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends DishVO, whose catalog fields (sku, spu, price, variety, count, off, combo sku list) the
 * constructors below read and write directly.
 */
public class DishItemVO extends DishVO {
    /**
     * Values for selectType; the field starts at 0, which is SELECT_TYPE_NONE.
     */
    public static final int SELECT_TYPE_NONE = 0;
    public static final int SELECT_TYPE_SINGLE = 1;
    public static final int SELECT_TYPE_BATCH_FALSE = 2;
    public static final int SELECT_TYPE_BATCH_TRUE = 3;
    public static final int TPPE_RETRET = 305;
    public static final int TPPE_GIVEN = 306;
    /**
     * order_dish
     */
    private String orderId;
    /**
     * Position of the line in the order, set by addAndMergeSerialNo, or -1 when an OrderDish row
     * has none; equals compares it, so otherwise identical lines with different numbers are
     * unequal.
     */
    private Integer serialNo;
    private Integer serving;
    private java.lang.String comment;
    private Integer status;
    private Long orderDishId;
    /**
     * Starts at 0 unless copied from another line or loaded from an OrderDish row.
     */
    private Integer reviseType = 0;
    /**
     * Null by default; the DishVO constructor seeds it with the catalog price, and an OrderDish
     * row supplies its revised price only for variety 1.
     */
    private Integer revisePrice;
    /**
     * Parsed from the OrderDish attrs string; the copy constructor gives a non-empty map its own
     * HashMap.
     */
    private Map<String, String> attrsMap;
    private int selectType = 0;
    /**
     * Starts at 100; only the DishItemVO copy constructor and the setter change it.
     */
    private Integer discount = 100;
    private String reason;
    /**
     * Stamped with the server time when a line is built from a DishVO.
     */
    private Long time;
    private int creator;
    private long createdTime;
    private int batchCount;

    public DishItemVO() {
    }

    /**
     * Builds a display line from a failed-order entry with name, count, comment and type only,
     * plus a fresh DishSellingOff holding just the entry's selling-off number.
     */
    public DishItemVO(FailOrderDishTO.ShowVO showVO) {
        this.name = showVO.getName();
        this.count = showVO.getNum();
        this.comment = showVO.getComment();
        this.type = showVO.getType();
        this.off = new DishSellingOff();
        this.off.setSellingOffNum(showVO.getSellingOff());
    }

    /**
     * Copy constructor: scalars and the off and cateIdList references are shared with the source,
     * while a non-empty combo sku list and a non-empty attrsMap get new containers, so adding or
     * removing entries on the copy leaves the source unchanged.
     */
    public DishItemVO(DishItemVO vo) {
        this.orderDishId = vo.orderDishId;
        this.skuId = vo.skuId;
        this.skuNo = vo.skuNo;
        this.spuId = vo.spuId;
        this.name = vo.name;
        this.menuId = vo.menuId;
        this.type = vo.type;
        this.desc = vo.desc;
        this.img = vo.img;
        this.specs = vo.specs;
        this.code = vo.code;
        this.unit = vo.unit;
        this.minCount = vo.minCount;
        this.showLimit = vo.showLimit;
        this.price = vo.price;
        this.memberPrice = vo.memberPrice;
        this.tenantId = vo.tenantId;
        this.poiId = vo.poiId;
        this.variety = vo.variety;
        this.off = vo.off;
        this.cateIdList = vo.cateIdList;
        this.count = vo.count;
        this.weightCount = vo.weightCount;
        this.reviseType = vo.reviseType;
        this.revisePrice = vo.revisePrice;
        this.orderId = vo.orderId;
        this.serialNo = vo.serialNo;
        this.serving = vo.serving;
        this.status = vo.status;
        this.comment = vo.comment;
        this.selectType = vo.selectType;
        this.discount = vo.discount;
        this.reason = vo.reason;
        this.batchCount = vo.batchCount;
        this.spuSaleTime = vo.spuSaleTime;
        this.creator = vo.creator;
        this.createdTime = vo.createdTime;
        this.time = vo.time;
        // A null or empty combo list is reused as is; otherwise each ComboSkuVO is copied through
        // its own copy constructor.
        if (CommonUtils.isAnyCollectionEmpty(vo.comboSkuVOList)) {
            this.comboSkuVOList = vo.getComboSkuVOList();
        } else {
            this.comboSkuVOList = new ArrayList<>();
            for (ComboSkuVO comboSkuVO : vo.comboSkuVOList) {
                ComboSkuVO comboSkuCopy = new ComboSkuVO(comboSkuVO);
                this.comboSkuVOList.add(comboSkuCopy);
            }
        }
        // putAll copies entries shallowly, which is enough because keys and values are immutable
        // strings.
        if (CommonUtils.isEmptyMap(vo.attrsMap)) {
            this.attrsMap = vo.attrsMap;
        } else {
            this.attrsMap = new HashMap<>();
            this.attrsMap.putAll(vo.attrsMap);
        }
    }

    /**
     * Builds a new line from a catalog dish: no order id, order-dish id, serial number or attrsMap
     * is set, revisePrice starts equal to price, and the combo list is copied as in the copy
     * constructor.
     */
    public DishItemVO(DishVO vo) {
        this.skuId = vo.skuId;
        this.skuNo = vo.skuNo;
        this.spuId = vo.spuId;
        this.name = vo.name;
        this.menuId = vo.menuId;
        this.type = vo.type;
        this.desc = vo.desc;
        this.img = vo.img;
        this.specs = vo.specs;
        this.code = vo.code;
        this.unit = vo.unit;
        this.minCount = vo.minCount;
        this.showLimit = vo.showLimit;
        this.price = vo.price;
        this.revisePrice = vo.price;
        this.memberPrice = vo.memberPrice;
        this.poiId = vo.poiId;
        this.variety = vo.variety;
        this.off = vo.off;
        this.cateIdList = vo.cateIdList;
        this.count = vo.count;
        this.weightCount = vo.weightCount;
        this.tenantId = vo.tenantId;
        this.spuSaleTime = vo.spuSaleTime;
        // Only this constructor sets time; the copy constructor keeps the source's value.
        this.time = CommonUtils.getServerTimeMillis();
        if (CommonUtils.isAnyCollectionEmpty(vo.comboSkuVOList)) {
            this.comboSkuVOList = vo.getComboSkuVOList();
        } else {
            this.comboSkuVOList = new ArrayList<>();
            for (ComboSkuVO comboSkuVO : vo.comboSkuVOList) {
                ComboSkuVO comboSkuCopy = new ComboSkuVO(comboSkuVO);
                this.comboSkuVOList.add(comboSkuCopy);
            }
        }
    }

    /**
     * Rebuilds a dish line from a selling-off record. For a combo record, entryId is matched
     * against spu ids. Otherwise it is matched against sku ids, and the matching sku's spuId then
     * picks its spu. Only the first match in each list is used. Null is returned when required
     * ids, name or type stay null, or when the selling-off number is exactly -100.
     */
    public static DishItemVO newInstance(@NonNull DishSellingOff sellingOff, List<DishSku> skuList, List<DishSpu> dishSpuList) {
        DishItemVO dishItemVO = new DishItemVO();
        if (sellingOff.isCombo()) {
            for (DishSpu dishSpu : dishSpuList) {
                if (ObjectUtils.equalsNullSafe(sellingOff.getEntryId(), dishSpu.getSpuId())) {
                    dishItemVO.setDishSpuAttr(dishSpu);
                    break;
                }
            }
            // Any of these still null means no spu matched the entry id.
            if (!CommonUtils.allNotNull(dishItemVO.getSpuId(), dishItemVO.getName(), dishItemVO.getType())) {
                return null;
            }
        } else {
            for (DishSku sku : skuList) {
                if (ObjectUtils.equalsNullSafe(sellingOff.getEntryId(), sku.getSkuId())) {
                    Integer spuId = sku.getSpuId();
                    dishItemVO.setDishSkuAttr(sku);
                    for (DishSpu dishSpu : dishSpuList) {
                        if (ObjectUtils.equalsNullSafe(spuId, dishSpu.getSpuId())) {
                            dishItemVO.setDishSpuAttr(dishSpu);
                            break;
                        }
                    }
                    break;
                }
            }
            // Non-combo lines also need skuId, so a sku found without a matching spu still yields
            // null.
            if (!CommonUtils.allNotNull(dishItemVO.getSpuId(), dishItemVO.getName(), dishItemVO.getType(), dishItemVO.getSkuId())) {
                return null;
            }
        }
        // This runs after the lookups, so a -100 record returns null even when its dish was found.
        if (ObjectUtils.equalsNullSafe(sellingOff.getSellingOffNum(), -100D)) {
            return null;
        }
        // A weighed dish stores the number as its weight; others take its integer part, so 2.7
        // becomes count 2.
        if (dishItemVO.isWeigh()) {
            dishItemVO.setWeightCount(sellingOff.getSellingOffNum());
        } else {
            dishItemVO.setCount(sellingOff.getSellingOffNum().intValue());
        }
        return dishItemVO;
    }

    /**
     * Returns a new list holding only variety 1 items, in input order; the input list is not
     * changed.
     */
    public static List<DishItemVO> getDishItemVOListByNormal(List<DishItemVO> dataList) {
        List<DishItemVO> normalList = new ArrayList<>();
        for (DishItemVO dishItemVO : dataList) {
            if (ObjectUtils.equalsNullSafe(dishItemVO.getVariety(), 1)) {
                normalList.add(dishItemVO);
            }
        }
        return normalList;
    }

    /**
     * Returns a new list holding only variety 2 items, in input order.
     */
    public static List<DishItemVO> getDishItemVOListByFixed(List<DishItemVO> dataList) {
        List<DishItemVO> fixedList = new ArrayList<>();
        for (DishItemVO dishItemVO : dataList) {
            if (ObjectUtils.equalsNullSafe(dishItemVO.getVariety(), 2)) {
                fixedList.add(dishItemVO);
            }
        }
        return fixedList;
    }

    /**
     * Returns a new list holding only variety 3 items, in input order.
     */
    public static List<DishItemVO> getDishItemVOListByCombo(List<DishItemVO> dataList) {
        List<DishItemVO> comboList = new ArrayList<>();
        for (DishItemVO dishItemVO : dataList) {
            if (ObjectUtils.equalsNullSafe(dishItemVO.getVariety(), 3)) {
                comboList.add(dishItemVO);
            }
        }
        return comboList;
    }

    /**
     * Returns the first list item that equalsBySellingOff the given one, so count, comment and
     * price are ignored; null for a null item, an empty list or no match.
     */
    public static DishItemVO getDishItemVO(List<DishItemVO> dishItemVOList, DishItemVO dishItemVO) {
        if (dishItemVO == null || CommonUtils.isAnyCollectionEmpty(dishItemVOList)) {
            return null;
        }

        for (DishItemVO vo : dishItemVOList) {
            if (dishItemVO.equalsBySellingOff(vo)) {
                return vo;
            }
        }
        return null;
    }

    /**
     * 如果有重复数据, 增加已有菜品的数量; 如果没有重复数据, 则设置新数据的序列号
     * @param dishItemVOList 当前菜品数据
     * @param dishItemVO 准备添加到 dishItemVOList 的新数据
     * @param serialNo 序列号
     * @return 当前菜品数据的最新的序列号
     */
    public static int addAndMergeSerialNo(@NonNull final List<DishItemVO> dishItemVOList, DishItemVO dishItemVO,
                                          int serialNo) {
        // A null item leaves the list alone and returns the counter unchanged.
        if (dishItemVO == null) {
            return serialNo;
        }

        // With an empty list nothing can merge: serialNo 5 is stored on the item and 6 is
        // returned.
        if (CommonUtils.isAnyCollectionEmpty(dishItemVOList)) {
            dishItemVO.setSerialNo(serialNo);
            return ++serialNo;
        }

        // A null variety is routed as 1; any value other than 1, 2 or 3 returns serialNo unchanged
        // and leaves the item's own serial number as it was. The new item is never inserted into
        // the list here, so a returned value one higher than the input means it was numbered
        // rather than merged.
        switch (CommonUtils.valueOrDefault(dishItemVO.getVariety(), 1)) {
            case 1:
                serialNo = mergeSerialNoByNormal(dishItemVOList, dishItemVO, serialNo);
                break;
            case 2:
                serialNo = mergeSerialNoByFixed(dishItemVOList, dishItemVO, serialNo);
                break;
            case 3:
                serialNo = mergeSerialNoByCombo(dishItemVOList, dishItemVO, serialNo);
                break;
            default:
                break;
        }
        return serialNo;
    }

    /**
     * Merges only against variety 1 items. A new item whose type is 2 is never merged and always
     * takes the next number. A match under equalsWithoutSerialNo (spu, sku, name, comment, price)
     * gets its count raised and the counter comes back unchanged: an existing line with count 2
     * becomes 3, and serialNo 7 stays 7.
     */
    private static int mergeSerialNoByNormal(List<DishItemVO> dishItemVOList, DishItemVO dishItemVO, int serialNo) {
        List<DishItemVO> normalList = getDishItemVOListByNormal(dishItemVOList);
        if (CommonUtils.isAnyCollectionEmpty(normalList)
                || 2 == dishItemVO.getType()) {
            dishItemVO.setSerialNo(serialNo);
            return ++serialNo;
        }
        for (DishItemVO item : normalList) {
            if (dishItemVO.equalsWithoutSerialNo(item)) {
                // Adds exactly one, whatever the new item's own count is.
                item.setCount(item.getCount() + 1);
                return serialNo;
            }
        }
        dishItemVO.setSerialNo(serialNo);
        return ++serialNo;
    }

    /**
     * Same flow for variety 2 items, matching spu, name, comment and price, with no type
     * exception.
     */
    private static int mergeSerialNoByFixed(List<DishItemVO> dishItemVOList, DishItemVO dishItemVO, int serialNo) {
        List<DishItemVO> fixedList = getDishItemVOListByFixed(dishItemVOList);
        if (CommonUtils.isAnyCollectionEmpty(fixedList)) {
            dishItemVO.setSerialNo(serialNo);
            return ++serialNo;
        }
        for (DishItemVO item : fixedList) {
            if (dishItemVO.equalsWithoutSerialNo(item)) {
                // As in the normal case, the existing line grows by one and the new item gets no
                // serial number.
                item.setCount(item.getCount() + 1);
                return serialNo;
            }
        }
        dishItemVO.setSerialNo(serialNo);
        return ++serialNo;
    }

    /**
     * Same flow for variety 3 items, which also need equal combo sku lists to merge.
     */
    private static int mergeSerialNoByCombo(List<DishItemVO> dishItemVOList, DishItemVO dishItemVO, int serialNo) {
        List<DishItemVO> comboList = getDishItemVOListByCombo(dishItemVOList);
        if (CommonUtils.isAnyCollectionEmpty(comboList)) {
            dishItemVO.setSerialNo(serialNo);
            return ++serialNo;
        }
        for (DishItemVO item : comboList) {
            if (dishItemVO.equalsWithoutSerialNo(item)) {
                // The count again grows by exactly one, even when the new combo line carries a
                // larger count.
                item.setCount(item.getCount() + 1);
                return serialNo;
            }
        }
        dishItemVO.setSerialNo(serialNo);
        return ++serialNo;
    }

    /**
     * Builds a line through the DishVO constructor and sets revisePrice to the dish's price.
     */
    public static DishItemVO newInstance(DishVO dishVO) {
        DishItemVO dishItem = new DishItemVO(dishVO);
        dishItem.setRevisePrice(dishVO.getPrice());
        return dishItem;
    }

    /**
     * Rebuilds a line from a stored order-dish row. A null spu id or serial number becomes -1, and
     * a null creator becomes 0. isCombo of 0 or null gives variety 1, with sku, count, prices,
     * specs, name and comment taken from the row. Otherwise a null or -1 group id gives variety 2
     * and any other group id gives variety 3; both take count, name and comment from the spu-level
     * combo fields.
     */
    public static DishItemVO newInstance(OrderDish orderDish) {
        DishItemVO vo = new DishItemVO();
        vo.setOrderDishId(orderDish.getId());
        vo.setOrderId(orderDish.getOrderId());
        vo.setSpuId(CommonUtils.valueOrDefault(orderDish.getSpuId(), -1));
        vo.setSerialNo(CommonUtils.valueOrDefault(orderDish.getSerialNo(), -1));
        vo.setAttrsMap(CommonUtils.parseStringMap(orderDish.getAttrs()));
        vo.setStatus(orderDish.getStatus());
        vo.setReviseType(orderDish.getReviseType());
        vo.setServing(orderDish.getServing());
        vo.setType(orderDish.getType());
        vo.setCreator(CommonUtils.valueOrDefault(orderDish.getCreator(), 0));
        vo.setCreatedTime(orderDish.getCreatedTime());

        if (0 == CommonUtils.valueOrDefault(orderDish.getIsCombo(), 0)) { //非套餐
            vo.setOrderDishId(orderDish.getId());
            vo.setSkuId(CommonUtils.valueOrDefault(orderDish.getSkuId(), -1));
            vo.setVariety(1);
            vo.setCount(CommonUtils.valueOrDefault(orderDish.getCount(), 0));
            vo.setPrice(orderDish.getPrice());
            vo.setRevisePrice(orderDish.getRevisedPrice());
            // Weight is copied only for weighed rows; other rows keep whatever weightCount DishVO
            // starts with.
            if (orderDish.isWeight()) {
                vo.setWeightCount(orderDish.getWeightCount());
            }
            vo.setSkuNo(orderDish.getSkuNo());
            vo.setSpecs(orderDish.getSpecs());
            vo.setName(orderDish.getName());
            vo.setComment(orderDish.getComment());
        } else if (-1 ==
                CommonUtils.valueOrDefault(orderDish.getGroupId(),
                        -1)) { //定价套餐
            // Combo rows set no sku id, prices or combo sku list here.
            vo.setVariety(2);
            vo.setCount(CommonUtils.valueOrDefault(orderDish.getSpuCount(), 0));
            vo.setName(orderDish.getSpuName());
            vo.setComment(orderDish.getComboComment());
        } else {
            vo.setVariety(3);
            vo.setCount(CommonUtils.valueOrDefault(orderDish.getSpuCount(), 0));
            vo.setName(orderDish.getSpuName());
            vo.setComment(orderDish.getComboComment());
        }
        return vo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public Integer getServing() {
        return serving;
    }

    public void setServing(Integer serving) {
        this.serving = serving;
    }

    public java.lang.String getComment() {
        return comment;
    }

    public void setComment(java.lang.String comment) {
        this.comment = comment;
    }

    public java.lang.Integer getStatus() {
        return status;
    }

    public void setStatus(java.lang.Integer status) {
        this.status = status;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public java.lang.Integer getReviseType() {
        return reviseType;
    }

    public void setReviseType(java.lang.Integer reviseType) {
        this.reviseType = reviseType;
    }

    public java.lang.Integer getRevisePrice() {
        return revisePrice;
    }

    public void setRevisePrice(java.lang.Integer revisePrice) {
        this.revisePrice = revisePrice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getOrderDishId() {
        return orderDishId;
    }

    public void setOrderDishId(Long orderDishId) {
        this.orderDishId = orderDishId;
    }

    public Map<String, String> getAttrsMap() {
        return attrsMap;
    }

    public void setAttrsMap(Map<String, String> attrsMap) {
        this.attrsMap = attrsMap;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * 是否包含此套餐sku .
     */
    public boolean isContainComboSku(@NonNull ComboSkuVO vo) {
        // contains relies on ComboSkuVO.equals; a null or empty list gives false.
        return !CommonUtils.isAnyCollectionEmpty(comboSkuVOList) && comboSkuVOList.contains(vo);
    }

    /**
     * Clears the order-dish id on this line and, for any variety other than 1 with a non-empty
     * combo list, on each combo sku as well.
     */
    public void resetOrderDishId() {
        setOrderDishId(null);
        if (!ObjectUtils.equalsNullSafe(getVariety(), 1)
                && !CommonUtils.isAnyCollectionEmpty(getComboSkuVOList())) {
            for (ComboSkuVO comboSku : getComboSkuVOList()) {
                comboSku.setOrderDishId(null);
            }
        }
    }

    /**
     * Two lines are equal only when their varieties match. Variety 1 compares spu, sku, name,
     * comment, price and serial number, while varieties 2 and 3 compare the same fields without
     * sku. A null or unknown variety is equal to nothing but the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DishItemVO)) return false;

        DishItemVO that = (DishItemVO) o;

        if (!ObjectUtils.equalsNullSafe(this.getVariety(), that.getVariety())) {
            return false;
        }
        switch (CommonUtils.valueOrDefault(this.getVariety(), 0)) {
            case 1:
                if (isNormalEquals(that)) return true;
                break;
            case 2:
            case 3:
                if (isComboEquals(that)) return true;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Serves variety 3 as well, so combo sku lists are not compared here, unlike in
     * equalsWithoutSerialNo.
     */
    private boolean isComboEquals(DishItemVO that) {
        return
                ObjectUtils.equalsNullSafe(this.getSpuId(), that.getSpuId()) &&
                        ObjectUtils.equalsNullSafe(this.getName(), that.getName()) &&
                        this.equalsWithComment(that) &&
                        ObjectUtils.equalsNullSafe(this.getPrice(), that.getPrice()) &&
                        ObjectUtils.equalsNullSafe(this.getSerialNo(), that.getSerialNo());
    }

    private boolean isNormalEquals(DishItemVO that) {
        return ObjectUtils.equalsNullSafe(this.getSpuId(), that.getSpuId()) &&
                ObjectUtils.equalsNullSafe(this.getSkuId(), that.getSkuId()) &&
                ObjectUtils.equalsNullSafe(this.getName(), that.getName()) &&
                this.equalsWithComment(that) &&
                ObjectUtils.equalsNullSafe(this.getPrice(), that.getPrice()) &&
                ObjectUtils.equalsNullSafe(this.getSerialNo(), that.getSerialNo());
    }

    /**
     * 不比价，不比名称.
     */
    public boolean equalsWithoutPriceAndWithoutName(DishItemVO o) {
        if (this == o) return true;
        if (!ObjectUtils.equalsNullSafe(this.getVariety(), o.getVariety())) {
            return false;
        }
        // Checks spu, comment and serial number, plus sku for variety 1; varieties 2 and 3 share
        // the combo check.
        switch (CommonUtils.valueOrDefault(this.getVariety(), 0)) {
            case 1:
                if (isNormalEqualsWithoutPriceAndName(o)) return true;
                break;
            case 2:
            case 3:
                if (isComboEqualsWithoutPriceAndName(o)) return true;
                break;
            default:
                break;
        }
        return false;
    }

    private boolean isComboEqualsWithoutPriceAndName(DishItemVO o) {
        return ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId()) &&
                this.equalsWithComment(o) &&
                ObjectUtils.equalsNullSafe(this.getSerialNo(), o.getSerialNo());
    }

    private boolean isNormalEqualsWithoutPriceAndName(DishItemVO o) {
        return ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId()) &&
                ObjectUtils.equalsNullSafe(this.getSkuId(), o.getSkuId()) &&
                this.equalsWithComment(o) &&
                ObjectUtils.equalsNullSafe(this.getSerialNo(), o.getSerialNo());
    }

    /**
     * Drives merging: compares spu, name, comment and price, plus sku for variety 1 and the combo
     * sku list for variety 3, but never the serial number, so an already numbered line can match a
     * new unnumbered one.
     */
    public boolean equalsWithoutSerialNo(DishItemVO o) {
        if (this == o) return true;
        if (!ObjectUtils.equalsNullSafe(this.getVariety(), o.getVariety())) {
            return false;
        }
        switch (CommonUtils.valueOrDefault(this.getVariety(), 0)) {
            case 1:
                if (isNormalEqualsWithoutSerialNo(o)) return true;
                break;
            case 2:
                if (isFixedEqualsWithoutSerialNo(o)) return true;
                break;
            case 3:
                if (isComboEqualsWithoutSerialNo(o)) return true;
                break;
            default:
                break;
        }

        return false;
    }

    private boolean isComboEqualsWithoutSerialNo(DishItemVO o) {
        return
                ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId()) &&
                        ObjectUtils.equalsNullSafe(this.getName(), o.getName()) &&
                        this.equalsWithComment(o) &&
                        ObjectUtils.equalsNullSafe(this.getPrice(), o.getPrice()) &&
                        this.equalsComboSkuList(o);
    }

    private boolean isFixedEqualsWithoutSerialNo(DishItemVO o) {
        return ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId()) &&
                ObjectUtils.equalsNullSafe(this.getName(), o.getName()) &&
                this.equalsWithComment(o) &&
                ObjectUtils.equalsNullSafe(this.getPrice(), o.getPrice());
    }

    private boolean isNormalEqualsWithoutSerialNo(DishItemVO o) {
        return ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId()) &&
                ObjectUtils.equalsNullSafe(this.getSkuId(), o.getSkuId()) &&
                ObjectUtils.equalsNullSafe(this.getName(), o.getName()) &&
                this.equalsWithComment(o) &&
                ObjectUtils.equalsNullSafe(this.getPrice(), o.getPrice());
    }

    /**
     * 按 spu（普通菜品还比 sku）判断是否同一个菜品.
     */
    public boolean equalsBySellingOff(DishItemVO o) {
        if (this == o) return true;
        if (!ObjectUtils.equalsNullSafe(this.getVariety(), o.getVariety())) {
            return false;
        }
        // Varieties 2 and 3 match on spu alone, so two combo lines with different contents still
        // count as the same dish.
        switch (CommonUtils.valueOrDefault(this.getVariety(), 0)) {
            case 1:
                if (ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId()) &&
                        ObjectUtils.equalsNullSafe(this.getSkuId(), o.getSkuId())) {
                    return true;
                }
                break;
            case 2:
                if (ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId())) {
                    return true;
                }
                break;
            case 3:
                if (ObjectUtils.equalsNullSafe(this.getSpuId(), o.getSpuId())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * A null argument gives false. TextUtils.isEmpty is true for null or zero-length text, so a
     * null and an empty comment match; otherwise TextUtils.equals compares the text exactly.
     */
    public boolean equalsWithComment(DishItemVO o) {
        if (null == o) {
            return false;
        }
        if (TextUtils.isEmpty(this.comment) && TextUtils.isEmpty(o.comment)) {
            return true;
        }
        return TextUtils.equals(this.comment, o.comment);
    }
}
