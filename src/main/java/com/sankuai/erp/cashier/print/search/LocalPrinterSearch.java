/*
 * Wraps the printer SDK's search for built-in printers in a Flowable. Each subscription creates a
 * new callback that forwards every non-null result, logged as JSON, and completes when the SDK
 * reports that it has finished. A PrinterException thrown while starting the search also ends the
 * stream by completing it. In a merged search, that failure therefore does not stop the other
 * sources. Nothing is held between searches, so release() has no work to do.
 */
package com.sankuai.erp.cashier.print.search;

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
 * 本地(内置)打印机搜索
 */
public class LocalPrinterSearch implements PrinterSearch {

    public static final String TAG = "LocalPrinterSearch";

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
                // The callback lives only in this subscription; it stays reachable for as long as
                // the SDK itself holds on to it.
                SearchCallback searchCallback = new SearchCallback() {
                    @Override
                    public void onFound(SearchPrintTO printTO) {
                        if (printTO != null) {
                            SdkLog.info(TAG, "搜索本地(内置)打印机 -> " + GsonUtils.toJson(printTO));
                            emitter.onNext(printTO);
                        }
                    }

                    @Override
                    public void onFinish() {
                        SdkLog.info(TAG, "搜索本地(内置)打印机 onFinish");
                        emitter.onComplete();
                    }
                };
                try {
                    PrinterSdk.searchForLocalPrinter(searchCallback);
                } catch (PrinterException e) {
                    SdkLog.error(TAG, "搜索本地(内置)打印机出错：" + e.getMessage(), e);
                    // Completing instead of calling onError leaves the stream empty rather than
                    // failed when the SDK refuses to search.
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void release() {

    }

}
