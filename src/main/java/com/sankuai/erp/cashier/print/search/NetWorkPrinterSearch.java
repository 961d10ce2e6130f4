/*
 * Wraps the printer SDK's network printer search in a Flowable. Each subscription creates a
 * callback that forwards every non-null result, logged as JSON, and completes when the SDK calls
 * onFinish. A PrinterException thrown at start-up completes the stream rather than failing it.
 * Unlike the local, serial and USB searches, this one keeps its callback in a field, and release()
 * both clears that field and asks PrinterSdkProxy to stop the ongoing search.
 */
package com.sankuai.erp.cashier.print.search;

import com.sankuai.erp.cashier.print.proxy.PrinterSdkProxy;
import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.SearchCallback;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * 网络打印机搜索
 */
public class NetWorkPrinterSearch implements PrinterSearch {

    public static final String TAG = "NetWorkPrinterSearch";

    /**
     * Holds the callback from the latest subscription; a later subscription replaces it, and
     * release() sets it to null.
     */
    private SearchCallback searchCallback;

    @Override
    public Flowable<SearchPrintTO> search() {
        return Flowable.create(new FlowableOnSubscribe<SearchPrintTO>() {
            /**
             * Called for each Subscriber that subscribes.
             *
             * @param emitter the safe emitter instance, never null
             * @throws Exception on error
             */
            @Override
            public void subscribe(final FlowableEmitter<SearchPrintTO> emitter) throws Exception {
                searchCallback = new SearchCallback() {
                    @Override
                    public void onFound(SearchPrintTO printTO) {
                        if (printTO != null) {
                            SdkLog.info(TAG, "搜索网络打印机 -> " + GsonUtils.toJson(printTO));
                            emitter.onNext(printTO);
                        }
                    }

                    @Override
                    public void onFinish() {
                        SdkLog.info(TAG, "搜索网络打印机 onFinish");
                        emitter.onComplete();
                    }
                };

                try {
                    PrinterSdk.searchForNetWorkPrinter(searchCallback);
                } catch (PrinterException e) {
                    SdkLog.error(TAG, "搜索网络打印机出错：" + e.getMessage(), e);
                    // The exception is logged and the stream ends with no items, so a merged
                    // search carries on with the other printer types.
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void release() {
        searchCallback = null;
        // Stopping goes through PrinterSdkProxy rather than PrinterSdk.
        PrinterSdkProxy.getInstance().stopSearch();
    }

}
