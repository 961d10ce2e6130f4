/*
 * View contract for a print manager screen: on top of the config provider, it shows messages and
 * configs, sets and reads the printer type, and refreshes itself.
 */
package com.sankuai.erp.cashier.print.manager;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;

public interface PrintManagerView extends PrintConfigProvider {
    void showMessage(String msg);

    void setPrinterType(PrinterTypeEnum type);

    PrinterTypeEnum getPrinterType();

    void refreshView();

    void showConfig(PrintConfigTO config);
}
