package com.sankuai.erp.cashier.print.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 用户对小票模板中一个节点的自定义设置，未设置的属性为null
 */
@Data
public class PrintBillCustomBean {
    private String id;
    private String text;
    private String src;
    private String font;
    private Integer width;
    private Boolean hide;
    private List<String> prev;
    private List<String> next;

    public PrintBillCustomBean deepCopy() {
        PrintBillCustomBean copy = new PrintBillCustomBean();
        copy.id = id;
        copy.text = text;
        copy.src = src;
        copy.font = font;
        copy.width = width;
        copy.hide = hide;
        copy.prev = prev == null ? null : new ArrayList<>(prev);
        copy.next = next == null ? null : new ArrayList<>(next);
        return copy;
    }
}
