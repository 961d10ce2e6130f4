/*
 * Exposes a Dish through the DishEditor interface by forwarding each call to the wrapped Dish, so
 * every change made through the editor lands directly on that Dish object, which getDish hands
 * back. Most methods are one-to-one delegations; only the price accessors map to differently named
 * Dish fields.
 */
package com.sankuai.erp.framework.business.export.bean;

import com.sankuai.erp.framework.business.bean.Dish;

import java.math.BigDecimal;

/**
 * DishEditor的适配器类
 */
public class DishEditorAdapter implements DishEditor {
    private Dish dish;

    public DishEditorAdapter(Dish dish) {
        this.dish = dish;
    }

    public Dish getDish() {
        return dish;
    }

    @Override
    public String getName() {
        return dish.getName();
    }

    @Override
    public void setName(String name) {
        dish.setName(name);
    }

    @Override
    public String getSpecs() {
        return dish.getSpecs();
    }

    @Override
    public void setSpecs(String specs) {
        dish.setSpecs(specs);
    }

    @Override
    public void setWeight(boolean isWeight) {
        dish.setWeight(isWeight);
    }

    @Override
    public BigDecimal getCount() {
        return dish.getCount();
    }

    @Override
    public void setCount(BigDecimal count) {
        dish.setCount(count);
    }

    @Override
    public int getPrice() {
        // Reads only the current price; the original and member prices are not consulted.
        return dish.getCurrentPrice();
    }

    @Override
    public void setPrice(int newPrice) {
        // All three prices are overwritten together, so after setPrice(1200) the current, original
        // and member prices all read 1200 and any earlier member price is lost.
        dish.setCurrentPrice(newPrice);
        dish.setOriginalPrice(newPrice);
        dish.setMemberPrice(newPrice);
    }

    @Override
    public String getPrinterId() {
        return dish.getPrinterId();
    }

    @Override
    public void setPrinterId(String printerUUID) {
        dish.setPrinterId(printerUUID);
    }

    @Override
    public String getComment() {
        return dish.getComment();
    }

    @Override
    public void setComment(String newComment) {
        dish.setComment(newComment);
    }

    @Override
    public void setMandatoryDish(boolean needCheck) {
        dish.setMandatoryDish(needCheck);
    }

    @Override
    public boolean isMandatoryDish() {
        return dish.isMandatoryDish();
    }
}
