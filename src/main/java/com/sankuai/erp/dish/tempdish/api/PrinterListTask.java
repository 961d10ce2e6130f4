/*
 * Requests the kitchen printer list and turns each VirtualPrinterTO in the response into a
 * PrinterVO holding only its name and printer ID. doApiCall builds the mapped Flowable, and
 * subscribeOn and observeOn supply the IO and main-thread schedulers for it. A successful model is
 * cast and handed to deliverPrinters. An error is logged and then passed to the same callback
 * given to the constructor, which is the only state the task keeps.
 */
package com.sankuai.erp.dish.tempdish.api;

import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.dish.tempdish.to.VirtualPrinterTO;
import com.sankuai.erp.dish.tempdish.vo.PrinterVO;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.lshttp.BasePosApiTask;
import com.sankuai.erp.sdk.lshttp.HttpCore;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the kitchen printer list and maps each VirtualPrinterTO into a PrinterVO for the UI.
 */
public class PrinterListTask extends BasePosApiTask {
    /**
     * Set once in the constructor, and both the success path and the error path report to it.
     */
    private ErpCallback<List<PrinterVO>> callback;

    @Override
    public void onSuccess(@NonNull Object model) {
        // The model is expected to be the List<PrinterVO> produced by the mapping in doApiCall.
        deliverPrinters((List<PrinterVO>) model);
    }

    public PrinterListTask(@NonNull ErpCallback<List<PrinterVO>> callback) {
        super();
        this.callback = callback;
    }

    /**
     * The callback is notified before the log line is written.
     */
    public void deliverPrinters(@NonNull List<PrinterVO> model){
        callback.onSuccess(model);
        SLog.info("PrinterListTask", "onSuccess " + model);
    }

    @Override
    public void onError(@NonNull ApiException e, BaseErpRxTask.RxSubscription rxSubscription) {
        // The error is logged before the callback runs.
        SLog.error("PrinterListTask", e);
        callback.onError(e);
    }

    @Override
    public Flowable<ApiResponse<List<PrinterVO>>> doApiCall() {
        // The untyped Function casts each emitted response to ApiResponse<List<VirtualPrinterTO>>
        // and emits the converted response in its place.
        return HttpCore.ins().getApi(RxLocalServerService.class).getKitchenPrinterList().map(new Function() {
            @Override
            public Object apply(Object response) throws Exception {
                return toPrinterResponse((ApiResponse<List<VirtualPrinterTO>>)response);
            }

            // Only name and printerID are copied into each PrinterVO. Error, code and page info
            // are carried over, so the mapped response still reports the server's status.
            public ApiResponse<List<PrinterVO>> toPrinterResponse(ApiResponse<List<VirtualPrinterTO>> response) throws Exception {
                ApiResponse<List<PrinterVO>> printerVOResponse = new ApiResponse<>();
                List<VirtualPrinterTO> virtualPrinterTOS = response.getData();
                List<PrinterVO> printers = new ArrayList<>();
                // Null data is treated as an empty list, so a response with no data still yields
                // setData on an empty list rather than null.
                for (VirtualPrinterTO printerTO: virtualPrinterTOS != null ? virtualPrinterTOS : new ArrayList<VirtualPrinterTO>()) {
                    PrinterVO printerVO = new PrinterVO();
                    printerVO.setName(printerTO.getName());
                    printerVO.setPrinterID(printerTO.getPrinterID());
                    printers.add(printerVO);
                }
                printerVOResponse.setData(printers);
                printerVOResponse.setError(response.getError());
                printerVOResponse.setCode(response.getCode());
                printerVOResponse.setPageInfo(response.getPageInfo());
                return printerVOResponse;
            }
        });
    }

    @Override
    public Scheduler subscribeOn() {
        // The request is subscribed on the IO scheduler, so the network call stays off the main
        // thread.
        return Schedulers.io();
    }

    @Override
    public Scheduler observeOn() {
        // Results are observed on the main thread, so the callbacks can update views directly.
        return AndroidSchedulers.mainThread();
    }
}
