/*
 * Pairs a template id with its per-node overrides keyed by node id. Both fields carry @Expose, so
 * both survive Gson exposure filtering.
 */
package com.sankuai.erp.cashier.print.bean;

import com.google.gson.annotations.Expose;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户自定义的小票模板设置，按节点id保存（保存和预览只发 @Expose 的字段）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrintBillCustomTO {
    @Expose
    private int id;
    /**
     * Being a map, it holds at most one override per node id, and putting the same id again
     * replaces the earlier entry.
     */
    @Expose
    private Map<String, PrintBillCustomBean> settings;
}
