/*
 * Declares callbacks for the style preview. One delivers the views built from a bill's template;
 * the other delivers the bill item currently being printed.
 */
package com.sankuai.erp.cashier.print.bill.contract;

import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;

import java.util.List;

/**
 * 样式预览数据集合定义
 */
public interface PrintPreviewContract {
    /**
     * 单条打印数据到视图的转换
     */
    interface PreviewViewsCallback {
        /**
         * 解析后视图数据
         *
         * @param views 解析后视图数据
         */
        void onViews(List<View> views);
    }

    interface PreviewItemCallback {
        /**
         * 获取当前小票打印条目
         *
         * @param item 当前打印条目数据
         */
        void onItem(PrintBillItemVO item);
    }
}
