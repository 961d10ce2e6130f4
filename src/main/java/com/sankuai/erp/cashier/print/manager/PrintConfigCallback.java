/*
 * Callback for a print config being saved or selected, or for an error message.
 */
package com.sankuai.erp.cashier.print.manager;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;

/**
 * 打印配置的回调
 */
public interface PrintConfigCallback {

    void onConfigSaved(PrintConfigTO config);

    void onConfigSelected(PrintConfigTO config);

    void onError(String msg);

}
