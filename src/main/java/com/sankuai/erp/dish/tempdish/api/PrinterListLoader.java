/*
 * Defines a callback-based contract for fetching printers; the default loader hands a
 * PrinterListTask wrapping the caller's callback to PosAsyncUtils.asyncCall and returns at once.
 */
package com.sankuai.erp.dish.tempdish.api;

import android.support.annotation.NonNull;

import com.sankuai.erp.dish.tempdish.vo.PrinterVO;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.lshttp.PosAsyncUtils;

import java.util.List;

public interface PrinterListLoader {
    void load(@NonNull ErpCallback<List<PrinterVO>> callback);


    class DefaultPrinterListLoader implements PrinterListLoader {
        DefaultPrinterListLoader() {
        }

        @Override
        public void load(@NonNull ErpCallback<List<PrinterVO>> callback) {
            PosAsyncUtils.asyncCall(new PrinterListTask(callback));
        }
    }

}
