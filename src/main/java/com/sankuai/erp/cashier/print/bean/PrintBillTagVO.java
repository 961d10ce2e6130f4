/*
 * Display state of one editable template node, with Lombok accessors. The primitive width, hide
 * and flag fields default to 0 or false and can never be null, unlike the boxed fields of
 * PrintBillCustomBean, where null means unset.
 */
package com.sankuai.erp.cashier.print.bean;

import java.util.List;

import lombok.Data;

/**
 * 小票模板中一个可编辑节点（标签）的显示数据
 */
@Data
public class PrintBillTagVO {
    private String id;
    private String parentId;
    private String tag;
    private String text;
    private String src;
    private String font;
    private String align;
    private int width;
    private boolean hide;
    private boolean fontDisable;
    private boolean tagBill;
    private List<String> prev;
    private List<String> next;
    private List<String> parentPrev;
    private List<String> parentNext;
}
