/*
 * Turns a selected bill item into preview views through the shared PrintBillModel and hands them
 * to the view.
 */
package com.sankuai.erp.cashier.print.bill.presenter;

import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.contract.PrintPreviewContract;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

public class PrintBillPreviewPresenter implements PrintPreviewContract.PreviewItemCallback {
    private static final String TAG = "PrintBillPreviewPresenter";

    private PrintPreviewContract.PreviewViewsCallback view;

    public PrintBillPreviewPresenter(PrintPreviewContract.PreviewViewsCallback view) {
        this.view = view;
    }

    @Override
    public void onItem(PrintBillItemVO vo) {
        List<View> views = PrintBillModel.getInstance().buildPreviewViews(vo);
        // When the model returns null or an empty list, onViews is not called, so the view keeps
        // whatever preview it showed before; only a log line records it.
        if (!CollectionUtils.isEmpty(views)){
            view.onViews(views);
        } else {
            SdkLog.info(TAG, "提取下票预览的数据为null");
        }
    }
}
