/*
 * Sends print requests to the server on a background thread and reports the outcome to an
 * ErpCallback. printVipBean sends the member data through a PrintApi taken once in the
 * constructor, and printVipReceipt asks the order service to print a pre-bill for the current
 * order.
 */
package com.sankuai.erp.framework.business.export.impl;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.export.usercase.PrintVipService;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.PrintApi;
import com.sankuai.erp.framework.service.to.PreBillTO;
import com.sankuai.erp.framework.service.to.PrintVIPBeanTO;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;

public class PrintImpl implements PrintVipService {


    /**
     * Fetched once per instance and reused by every printVipBean call.
     */
    private PrintApi printApi;

    public PrintImpl() {
        printApi = ApiFactory.ins().getPrintApi();
    }


    @Override
    public void printVipBean(final PrintVIPBeanTO vipBean, ErpCallback callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable() {

            @Override
            public Object doInBackground() throws ApiException {
                return printVipInBackground();
            }

            public Boolean printVipInBackground() throws ApiException {
                // ResponseCenter runs the call and turns the response into the Boolean passed to
                // the callback.
                return ResponseCenter.executeCall(printApi.printVip(vipBean));
            }
        }, callback);
    }

    @Override
    public void printVipReceipt(ErpCallback callback) {
        // The order id is read when printVipReceipt is called, not when the background task runs.
        final PreBillTO to = PreBillTO.builder().orderId(DataCenter.getCurrentOrderId()).build();
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return printPreBillInBackground();
            }

            public Boolean printPreBillInBackground() throws ApiException {
                return ServiceLocator.getOrderService().printPreBill(to);
            }
        }, callback);
    }

}
