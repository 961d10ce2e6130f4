/*
 * Wraps the printer SDK's USB printer search in a Flowable. Each subscription creates a callback
 * that forwards every non-null result, logged as JSON, and completes when the SDK calls onFinish.
 * A PrinterException thrown while starting the search is logged and completes the stream rather
 * than failing it. In the factory's merged search, the other printer types therefore keep running.
 * No state is held between searches, so release() does nothing.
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
 * USB打印机搜索
 */
public class UsbPrinterSearch implements PrinterSearch {

    public static final String TAG = "UsbPrinterSearch";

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
                // The callback exists only for this subscription, so two subscriptions each get
                // their own callback bound to their own emitter.
                SearchCallback searchCallback = new SearchCallback() {
                    @Override
                    public void onFound(SearchPrintTO printTO) {
                        if (printTO != null) {
                            SdkLog.info(TAG, "搜索USB打印机 -> " + GsonUtils.toJson(printTO));
                            emitter.onNext(printTO);
                        }
                    }

                    @Override
                    public void onFinish() {
                        SdkLog.info(TAG, "搜索USB打印机 onFinish");
                        emitter.onComplete();
                    }
                };
                try {
                    PrinterSdk.searchForUsbPrinter(searchCallback);
                } catch (PrinterException e) {
                    SdkLog.error(TAG, "搜索USB打印机出错：" + e.getMessage(), e);
                    // Ending normally here means a USB search that cannot start just contributes
                    // no items to a merged search.
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void release() {

    }
}
