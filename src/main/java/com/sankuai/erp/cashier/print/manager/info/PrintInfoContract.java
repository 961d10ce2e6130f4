/*
 * Defines the two sides of the printer-info settings screen. The view shows the config state, the
 * width options, the brand and the chosen printer, and it tells whether the config is saved and
 * which config is being edited. The presenter holds the printer type, brand, width and candidate
 * printer list, runs printer searches, builds a config from user input and prints a test page. The
 * presenter pushes updates into the view, for example width options and a brand when the chosen
 * printer changes. It also reads the view's current config when it prints.
 */
package com.sankuai.erp.cashier.print.manager.info;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.bean.PrinterItem;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.mvpbase.MvpView;
import com.sankuai.erp.core.bean.SearchPrintTO;

import java.util.List;

/**
 * 打印机信息设置 MVP 契约
 */
public interface PrintInfoContract {
    /**
     * Implemented by the screen and driven by the presenter. The presenter also queries it, for
     * example isConfigSaved when it picks a brand name and getPrintConfig when it prints a test
     * page.
     */
    interface View2 extends MvpView {

        /**
         * 更新配置状态
         *
         * @param useNsd
         * @param printConfig
         */
        void updateConfigState(boolean useNsd, PrintConfigTO printConfig);

        /**
         * 绑定打印机配置
         *
         * @param printConfig
         */
        void bindConfig(boolean onlyNsd, PrintConfigTO printConfig);

        String closeOtherDialogs();

        /**
         * 回显打印机宽度可选项
         *
         * @param widthOptions
         * @param width
         */
        void showWidthOptions(List<PrinterWidthEnum> widthOptions, PrinterWidthEnum width);

        /**
         * 回显打印机品牌
         */
        void showBrand(String brandName);

        /**
         * 是否已经保存信息
         */
        boolean isConfigSaved();

        /**
         * 回显打印机信息
         *
         * @param searchPrinter 打印机
         */
        void showPrinter(SearchPrintTO searchPrinter);

        /**
         * Returns the config as currently edited on screen; if it returns null, a test print does
         * nothing.
         */
        PrintConfigTO getPrintConfig();
    }

    /**
     * Holds the screen's selection state and the search results, and turns the view's input into a
     * PrintConfigTO.
     */
    interface Presenter {
        /**
         * 初始化界面
         */
        void initView();

        /**
         * Each option pairs a printer type with whether it is the currently chosen type.
         */
        List<SelectableItem<PrinterTypeEnum>> getTypeOptions();

        /**
         * 切换打印机类型
         *
         * @param type
         */
        void setPrinterType(PrinterTypeEnum type);

        /**
         * 获取打印机类型
         */
        PrinterTypeEnum getPrinterType();

        /**
         * 获取打印机品牌
         */
        List<String> getBrands();
        String getBrandName();

        /**
         * 获取可选的纸张宽度
         */
        List<PrinterWidthEnum> getWidthOptions();

        /**
         * Gives the width to preselect; a width already stored in the config takes precedence over
         * the defaults.
         */
        PrinterWidthEnum getWidth();

        /**
         * 获取要展示的打印机列表
         */
        List<PrinterItem> getPrinterItems();

        /**
         * 搜索所有类型的打印机
         */
        void searchAllPrinters();

        /**
         * 选择一台打印机
         *
         * @param printer
         */
        void selectPuid(String printer);

        /**
         * 根据输入构建打印机配置
         *
         * @param puid  打印机
         * @param ip    IP地址
         * @param brand 品牌
         * @param width 宽度
         */
        PrintConfigTO buildConfig(String puid, String ip, String brand, PrinterWidthEnum width);

        /**
         * 打印测试单
         */
        void printTestPage();
    }
}
