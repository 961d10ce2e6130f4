/*
 * Holds one generic card's type, icon and text resources, and selection flag, and lets the factory
 * pick its layout from the type.
 */
package com.sankuai.erp.cashier.print.widget.multirsv;

/**
 * 打印配置及打印机列表中最小子元素，通用类型
 */
public class CardItem implements CardTyped {
    private PrintConfigCardEnum type;
    /**
     * Read by LoadingCardViewHolder as an image resource id.
     */
    private int count;
    /**
     * Read by LoadingCardViewHolder as a string resource id for the card label.
     */
    private int index;
    /**
     * When true, LoadingCardViewHolder spins the icon. The one-argument constructor leaves this
     * false and count and index at 0.
     */
    private boolean selected;

    /**
     * 构造
     *
     * @param type 卡片类型
     */
    public CardItem(PrintConfigCardEnum type) {
        this.type = type;
    }

    /**
     * 构造
     *
     * @param type  卡片类型
     * @param count 卡片资源id
     * @param index 卡片文案
     */
    public CardItem(PrintConfigCardEnum type, int count, int index) {
        this.type = type;
        this.count = count;
        this.index = index;
    }

    @Override
    public int type(CardHolderFactory holderFactory) {
        return holderFactory.getLayoutForCard(this);
    }

    public PrintConfigCardEnum getType() {
        return type;
    }

    public void setType(PrintConfigCardEnum type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
