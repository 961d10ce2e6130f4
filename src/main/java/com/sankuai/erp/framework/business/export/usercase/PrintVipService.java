/*
 * Declares two print requests, one for a given PrintVIPBeanTO and one with no input. Both report
 * through a raw ErpCallback whose result type is unchecked.
 */
package com.sankuai.erp.framework.business.export.usercase;

import com.sankuai.erp.framework.service.to.PrintVIPBeanTO;
import com.sankuai.erp.sdk.common.ErpCallback;

public interface PrintVipService {
    void printVipBean(PrintVIPBeanTO printVIPBeanTO, ErpCallback erpCallback);

    void printVipReceipt(ErpCallback erpCallback);
}
