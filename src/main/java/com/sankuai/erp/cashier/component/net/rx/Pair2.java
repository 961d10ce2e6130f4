/*
 * Mutable holder of two values of independent types; both stay null until set through their
 * setters.
 */
package com.sankuai.erp.cashier.component.net.rx;

public class Pair2<T, R> {
    private T first;
    private R second;

    public T getFirst() {
        return first;
    }

    public void setFirst(T first) {
        this.first = first;
    }

    public R getSecond() {
        return second;
    }

    public void setSecond(R second) {
        this.second = second;
    }
}
