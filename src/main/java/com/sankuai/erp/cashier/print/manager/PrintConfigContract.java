/*
 * Groups two view contracts for print configs. CateConfigView holds one printer's config together
 * with a print category: it can set, update, read or clear what it shows, and report the chosen
 * printer type. PrintConfigView is an MvpView that shows a config either as a summary or in
 * detail.
 */
package com.sankuai.erp.cashier.print.manager;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.mvpbase.MvpView;

public interface PrintConfigContract {

    /**
     * 单个打印机设置和分类的数据管理
     */
    interface CateConfigView {
        /**
         * 设置显示的参数
         */
        void setConfig(PrintConfigTO config);

        /**
         * 获取准备的打印分类
         */
        PrinterCateEnum getCate();

        /**
         * 获取配置的参数
         */
        PrintConfigTO getConfig();

        /**
         * 更新配置参数
         */
        void updateConfig(PrintConfigTO config);

        /**
         * 获取打印格式
         */
        PrinterTypeEnum getPrinterType();

        /**
         * 指定准备的打印分类
         */
        void setCate(PrinterCateEnum cate);

        /**
         * 清除显示的内容
         */
        void clear();
    }

    interface PrintConfigView extends MvpView {
        void showConfig(PrintConfigTO config);

        void showConfigDetail(PrintConfigTO config);
    }

}
