/*
 * Holds one dish (SPU) of a menu. It keeps the dish's name, type and variety, display data, sale
 * rules such as minimum count and weighing, category links, combo price in cents, and the tenant
 * and store it belongs to. DishSku rows carry the same spuId field. Every field here is a wrapper
 * or String type, so any of them can be null.
 */
package com.sankuai.erp.domain.dao;

/**
 * 菜品（spu）
 */
public class DishSpu {

    /**
     * The local row id, kept as a field distinct from spuId.
     */
    private Long id;

    private Integer spuId;

    private String name;

    private Integer menuId;

    /**
     * 菜品类型
     */
    private Integer type;

    /**
     * 1 普通菜，2 定价套餐，3 选择套餐
     */
    private Integer variety;

    private String desc;

    private String img;

    private String unit;

    /**
     * 助记码
     */
    private String code;

    /**
     * 起售份数
     */
    private Integer minCount;

    /**
     * 是否显示限量
     */
    private Integer showLimit;

    /**
     * 是否称重菜
     */
    private Boolean weigh;

    /**
     * 所属分类 id，逗号分隔
     */
    private String cateIds;

    /**
     * 套餐价（分）
     */
    private Integer price;

    private Integer tenantId;

    private Integer poiId;

    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * Compare the value with equals, or unbox it after a null check. Using == between two Integer
     * objects compares references, which gives wrong results outside the small cached range.
     */
    public Integer getVariety() {
        return variety;
    }

    public void setVariety(Integer variety) {
        this.variety = variety;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null when unset. A caller that enforces a minimum order count has to choose its own
     * default for that case.
     */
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

    /**
     * Returns the Boolean itself, so using it directly in an if throws NullPointerException when
     * the flag was never set. Writing Boolean.TRUE.equals(getWeigh()) treats null as false.
     */
    public Boolean getWeigh() {
        return weigh;
    }

    public void setWeigh(Boolean weigh) {
        this.weigh = weigh;
    }

    /**
     * Returns the raw comma-separated text, for example "3,7,12". Nothing here parses it, so each
     * caller splits it itself; splitting that example on commas yields the ids 3, 7 and 12.
     */
    public String getCateIds() {
        return cateIds;
    }

    public void setCateIds(String cateIds) {
        this.cateIds = cateIds;
    }

    /**
     * Cents, so 2880 means 28.80. Returns null when unset.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DishSpu{" + "id=" + id + ", " + "spuId=" + spuId + ", " + "name=" + name + ", " + "menuId=" + menuId + ", " + "type=" + type + ", " + "variety=" + variety + ", " + "desc=" + desc + ", " + "img=" + img + ", " + "unit=" + unit + ", " + "code=" + code + ", " + "minCount=" + minCount + ", " + "showLimit=" + showLimit + ", " + "weigh=" + weigh + ", " + "cateIds=" + cateIds + ", " + "price=" + price + ", " + "tenantId=" + tenantId + ", " + "poiId=" + poiId + ", " + "status=" + status + "}";
    }
}
