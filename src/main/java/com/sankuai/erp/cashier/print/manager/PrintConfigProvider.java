/*
 * Source of the current print config and current type, with a save method; the two constants are
 * argument keys for passing these values.
 */
package com.sankuai.erp.cashier.print.manager;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;

/**
 * 提供配置信息相关
 */
public interface PrintConfigProvider {

    public static final String PRINT_CONFIG_ARG = "arg_print_config_to";
    public static final String PRINT_CONFIG_TYPE_ARG = "arg_print_config_current_type";

    PrintConfigTO getPrintConfig();

    void savePrintConfig(PrintConfigTO config);

    int getCurrentType();

}
