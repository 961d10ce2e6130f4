/*
 * Holds one immutable title and content pair; DcDetailMsgAdapter puts each pair into the two text
 * views of one list row.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.widget;

/**
 * 详情页中的一行信息: 名称与内容
 */
public class DcDetailInfoItem {
    private final String title;
    private final String content;

    public DcDetailInfoItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
