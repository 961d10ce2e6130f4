/*
 * Supplies the bill list to its view. Each getBills call first resets the shared PrintBillModel
 * singleton, then returns the model's default bills. It also registers a callback that tells the
 * view to refresh once the default configuration finishes loading. isEmpty answers with the
 * model's isDirty value as is.
 */
package com.sankuai.erp.cashier.print.bill.presenter;

import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bill.contract.BillDataContract;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;
import java.util.Map;

/**
 * 打印小票列表
 */

public class PrintBillListPresenter implements BillDataContract.BillDataSource{
    private static final String TAG = "PrintBillListPresenter";

    private BillDataContract.DataChangeListener view;

    public PrintBillListPresenter(BillDataContract.DataChangeListener view) {
        this.view = view;
    }

    @Override
    public Map<String, List<PrintBillBean>> getBills() {
        // The reset has to run before getDefaultBills, so the map returned here is built from the
        // reset state.
        PrintBillModel.getInstance().resetToDefaults();

        return PrintBillModel.getInstance().getDefaultBills(new PrintBillModel.DefaultConfigCallback() {
            @Override
            public void onLoaded() {
                // 打印数据配置加载成功后通知View刷新。
                SdkLog.info(TAG, "默认配置更新完成，刷新小票列表");
                view.onChanged();
            }
        });
    }

    @Override
    public boolean isEmpty() {
        return PrintBillModel.getInstance().isDirty();
    }
}
