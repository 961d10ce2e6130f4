/*
 * Sends the three call-for-meal requests through one shared Thrift service proxy and reports
 * results through ErpCallback. Each method wraps its request in a BaseErpCallable and passes it,
 * with the caller's callback, to RxAsyncUtils.asyncCall. doInBackground delegates to a helper that
 * turns the form into a query map, builds the Retrofit Call and runs it with
 * ResponseCenter.executeThriftCall, letting ApiException propagate out of doInBackground.
 */
package com.sankuai.erp.component.callformeal.api;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.callformeal.bean.ListRequestForm;
import com.sankuai.erp.component.callformeal.bean.PickupForm;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.util.ThriftResponseConverter;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.sjst.ls.to.order.CallListResultVO;
import com.sankuai.sjst.ls.to.order.PickupListResultVO;
import com.sankuai.sjst.ls.to.order.PickupResultVO;

public enum CallForMealModelImpl implements CallForMealModel {

    /**
     * The single enum constant, so every caller shares one instance and one service proxy.
     */
    INSTANCE;

    /**
     * Obtained from HttpCore once, when the enum constant is initialized, and reused by all three
     * methods.
     */
    private LsCallForMealService lsCallForMealService = HttpCore.ins().getThriftApi(LsCallForMealService.class);

    @Override
    public void getCallList(final ListRequestForm form, ErpCallback<CallListResultVO> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return fetchCallList();
            }

            public CallListResultVO fetchCallList() throws ApiException {
                // form.toMap() runs here, when the callable executes, so the form is read at that
                // moment and not when getCallList was called.
                Call<CallListResultVO> call = lsCallForMealService.getCallList(form.toMap());
                return ResponseCenter.executeThriftCall(call, new ThriftResponseConverter<>());
            }
        }, callback);
    }

    @Override
    public void getPickUpList(final ListRequestForm form, ErpCallback<PickupListResultVO> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return fetchPickUpList();
            }

            public PickupListResultVO fetchPickUpList() throws ApiException {
                Call<PickupListResultVO> call = lsCallForMealService.getPickUpList(form.toMap());
                return ResponseCenter.executeThriftCall(call, new ThriftResponseConverter<>());
            }
        }, callback);
    }

    @Override
    public void  pickUp(final PickupForm form, ErpCallback<PickupResultVO> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return fetchPickUp();
            }

            public PickupResultVO fetchPickUp() throws ApiException {
                Call<PickupResultVO> call = lsCallForMealService.pickUp(form.toMap());
                // Same execution path as the two list calls; the explicit type argument only names
                // the result type.
                return ResponseCenter.executeThriftCall(call, new ThriftResponseConverter<PickupResultVO>());
            }

        }, callback);
    }
}
