/*
 * Builds one menu item view by merging a dish's spu record with one of its sku records, plus
 * sold-out data, categories, a sale time window and combo sub-dishes. The order of setDishSpuAttr
 * and setDishSkuAttr matters, because both can write price, unit and code, and the later call wins
 * wherever it writes. equalsComboSkuList compares two items' combo contents in any order using
 * ComboSkuVO.equals. parseIds turns the spu's comma-separated category string into integers.
 */
package com.sankuai.erp.domain.bean.vo;

import com.sankuai.erp.domain.dao.DishSellingOff;
import com.sankuai.erp.domain.dao.DishSku;
import com.sankuai.erp.domain.dao.DishSpu;
import com.sankuai.erp.domain.dao.SpuSaleTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单中的一个菜品（规格）：菜品与规格属性、沽清、分类、可售时间与套餐子菜。
 * 字段为 protected，子类（如 DishItemVO）直接复制。
 */
public class DishVO {

    /**
     * 规格 id
     */
    protected Integer skuId;

    /**
     * 规格编码
     */
    protected String skuNo;

    /**
     * 菜品 id
     */
    protected Integer spuId;

    protected String name;

    protected Integer menuId;

    /**
     * 菜品类型
     */
    protected Integer type;

    protected String desc;

    protected String img;

    /**
     * 规格名称
     */
    protected String specs;

    /**
     * 助记码
     */
    protected String code;

    /**
     * The unit comes from the spu and is then replaced by the sku's unit when the sku has one.
     */
    protected String unit;

    /**
     * 起售份数
     */
    protected Integer minCount;

    /**
     * 是否显示限量
     */
    protected Integer showLimit;

    /**
     * 售价（分）
     */
    protected Integer price;

    /**
     * 会员价（分）
     */
    protected Integer memberPrice;

    /**
     * Tenant and store ids are Integer here, while OPHeader and UserTO hold them as String.
     */
    protected Integer tenantId;

    protected Integer poiId;

    /**
     * 1 普通菜，2 定价套餐，3 选择套餐
     */
    protected Integer variety;

    /**
     * 是否称重菜
     */
    protected Boolean weigh;

    /**
     * 沽清信息
     */
    protected DishSellingOff off;

    /**
     * 所属分类
     */
    protected List<Integer> cateIdList = new ArrayList<>();

    /**
     * 份数
     */
    protected int count;

    /**
     * 称重数量
     */
    protected Double weightCount;

    /**
     * 可售时间
     */
    protected SpuSaleTime spuSaleTime;

    /**
     * 套餐子菜
     */
    protected List<ComboSkuVO> comboSkuVOList;

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMenuId() {
        return menuId;
    }

    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getMinCount() {
        return minCount;
    }

    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    public Integer getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(Integer showLimit) {
        this.showLimit = showLimit;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Integer memberPrice) {
        this.memberPrice = memberPrice;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getPoiId() {
        return poiId;
    }

    public void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    public Integer getVariety() {
        return variety;
    }

    public void setVariety(Integer variety) {
        this.variety = variety;
    }

    public Boolean getWeigh() {
        return weigh;
    }

    public void setWeigh(Boolean weigh) {
        this.weigh = weigh;
    }

    public DishSellingOff getOff() {
        return off;
    }

    public void setOff(DishSellingOff off) {
        this.off = off;
    }

    /**
     * The list starts empty rather than null, and setDishSpuAttr replaces it with a fresh list;
     * setCateIdList can still put null here.
     */
    public List<Integer> getCateIdList() {
        return cateIdList;
    }

    public void setCateIdList(List<Integer> cateIdList) {
        this.cateIdList = cateIdList;
    }

    /**
     * count is a primitive int that defaults to 0, while weightCount is a nullable Double kept
     * apart for weighed quantities.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Double getWeightCount() {
        return weightCount;
    }

    public void setWeightCount(Double weightCount) {
        this.weightCount = weightCount;
    }

    public SpuSaleTime getSpuSaleTime() {
        return spuSaleTime;
    }

    public void setSpuSaleTime(SpuSaleTime spuSaleTime) {
        this.spuSaleTime = spuSaleTime;
    }

    public List<ComboSkuVO> getComboSkuVOList() {
        return comboSkuVOList;
    }

    public void setComboSkuVOList(List<ComboSkuVO> comboSkuVOList) {
        this.comboSkuVOList = comboSkuVOList;
    }

    /**
     * 是否称重菜
     */
    public boolean isWeigh() {
        // This unboxes with a null check, so a null weigh reads as false, whereas getWeigh returns
        // the raw Boolean, which may be null.
        return weigh != null && weigh;
    }

    /**
     * 取菜品（spu）属性：id、名称、菜单、类型、描述、图片、单位、助记码、起售、限量、种类、称重、分类、租户、门店；
     * 套餐（variety 非 1）另取套餐价
     */
    public void setDishSpuAttr(DishSpu spu) {
        // A null spu leaves every field as it was.
        if (spu == null) {
            return;
        }
        this.spuId = spu.getSpuId();
        this.name = spu.getName();
        this.menuId = spu.getMenuId();
        this.type = spu.getType();
        this.desc = spu.getDesc();
        this.img = spu.getImg();
        this.unit = spu.getUnit();
        // The code changes only when the spu has one, so a code set earlier, for example by
        // setDishSkuAttr, survives a spu with a null code.
        if (spu.getCode() != null) {
            this.code = spu.getCode();
        }
        this.minCount = spu.getMinCount();
        this.showLimit = spu.getShowLimit();
        this.variety = spu.getVariety();
        this.weigh = spu.getWeigh();
        this.tenantId = spu.getTenantId();
        this.poiId = spu.getPoiId();
        // This replaces the list outright, e.g. "3, 7,x" gives [3, 7], and a null or blank string
        // gives an empty list.
        this.cateIdList = parseIds(spu.getCateIds());
        // Only items whose variety is set and is not 1 take the spu price, and only when that
        // price is non-null. For example, variety 2 with spu price 3800 sets price to 3800, while
        // variety 1 or a null variety leaves price untouched. The null check comes first, so
        // unboxing variety cannot throw.
        if (variety != null && variety != 1 && spu.getPrice() != null) {
            this.price = spu.getPrice();
        }
    }

    /**
     * 取规格（sku）属性：规格 id、编码、名称、售价、会员价，以及单位与助记码（有值时）
     */
    public void setDishSkuAttr(DishSku sku) {
        // A null sku leaves every field as it was.
        if (sku == null) {
            return;
        }
        this.skuId = sku.getSkuId();
        this.skuNo = sku.getSkuNo();
        this.specs = sku.getSpecs();
        // price and memberPrice are overwritten even when the sku's values are null, so calling
        // this after setDishSpuAttr replaces a combo's spu price with the sku price.
        this.price = sku.getPrice();
        this.memberPrice = sku.getMemberPrice();
        // Unit and code change only when the sku has a value, so the spu's values remain as the
        // fallback.
        if (sku.getUnit() != null) {
            this.unit = sku.getUnit();
        }
        if (sku.getCode() != null) {
            this.code = sku.getCode();
        }
    }

    /**
     * 套餐子菜是否相同（不计顺序）：两边都为空也算相同
     */
    public boolean equalsComboSkuList(DishVO other) {
        // A null other is never equal, even when this item has no combo sub-dishes.
        if (other == null) {
            return false;
        }
        // Missing lists are treated as empty, so null on one side and [] on the other compare
        // equal.
        List<ComboSkuVO> mine = comboSkuVOList == null ? new ArrayList<ComboSkuVO>() : comboSkuVOList;
        List<ComboSkuVO> theirs = other.comboSkuVOList == null ? new ArrayList<ComboSkuVO>() : other.comboSkuVOList;
        // Lists of different sizes fail at once, while lists of equal size still need every
        // element matched.
        if (mine.size() != theirs.size()) {
            return false;
        }
        // The method works on a copy, so the other item's list is never changed. Each element of
        // mine removes one equal element from rest, since List.remove uses equals, so duplicates
        // must match in number, e.g. [A, A, B] against [A, B, B] fails on the second A.
        List<ComboSkuVO> rest = new ArrayList<>(theirs);
        for (ComboSkuVO vo : mine) {
            if (!rest.remove(vo)) {
                return false;
            }
        }
        // The sizes were equal and every element found its own partner, so both lists hold the
        // same elements with the same counts.
        return true;
    }

    /**
     * The method splits on commas and trims each piece, and duplicates are kept, e.g. "2,2" gives
     * [2, 2].
     */
    private static List<Integer> parseIds(String ids) {
        List<Integer> result = new ArrayList<>();
        // Null or blank input returns an empty, modifiable list and never null.
        if (ids == null || ids.trim().isEmpty()) {
            return result;
        }
        for (String part : ids.split(",")) {
            try {
                // A piece that is not an integer is skipped instead of failing the whole list,
                // e.g. "1,,2" gives [1, 2], because the empty middle piece throws
                // NumberFormatException.
                result.add(Integer.valueOf(part.trim()));
            } catch (NumberFormatException ignored) {
                // 非数字的分类 id 忽略
            }
        }
        return result;
    }
}
