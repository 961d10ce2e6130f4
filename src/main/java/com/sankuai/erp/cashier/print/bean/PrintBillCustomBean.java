/*
 * A mutable override for one node of a bill template, where a null field means the user left that
 * property alone. Lombok generates the accessors, equals and hashCode. Gson's @Expose marks the
 * fields that are serialized when exposure filtering is on, and id is not among them. deepCopy
 * gives a detached copy for editing.
 */
package com.sankuai.erp.cashier.print.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 用户对小票模板中一个节点的自定义设置，未设置的属性为null；id 即设置表的键，不随设置发送
 */
@Data
public class PrintBillCustomBean {
    private String id;
    @Expose
    private String text;
    @Expose
    private String src;
    @Expose
    private String font;
    @Expose
    private Integer width;
    @Expose
    private Boolean hide;
    @Expose
    private List<String> prev;
    @Expose
    private List<String> next;

    /**
     * Scalars are copied by reference, since String, Integer and Boolean cannot change. prev and
     * next get new lists, so adding to a copy's list leaves the original untouched. A null list
     * stays null, which keeps "not set" distinct from an empty list.
     */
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
