/*
 * Holds four integer payment amounts, exposed both as public fields and through getters and
 * setters, with no checks or derived values.
 */
package com.sankuai.erp.domain.bean.vo;

public class MultiPayVO {
    public int amount;
    public int receivable;
    public int payed;
    public int diffPayed;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getReceivable() {
        return receivable;
    }

    public void setReceivable(int receivable) {
        this.receivable = receivable;
    }

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public int getDiffPayed() {
        return diffPayed;
    }

    public void setDiffPayed(int diffPayed) {
        this.diffPayed = diffPayed;
    }

    /**
     * The text form shows amount, receivable and payed but not diffPayed.
     */
    @Override
    public String toString() {
        return "MultiPayVO{" +
                "amount=" + amount +
                ", receivable=" + receivable +
                ", payed=" + payed +
                '}';
    }
}
