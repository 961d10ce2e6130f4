/*
 * Bundles a display label, an integer code and a value of any type. CouponSearchPopup shows the
 * label and passes the whole object back to its listener when a row is clicked.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

/**
 * 带name/code的带泛型参数value
 */
public class LabeledValue<T> {
    private T value;
    /**
     * 名称
     */
    private String label;

    /**
     * code
     */
    private int code;


    public LabeledValue(int code, String label, T value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
