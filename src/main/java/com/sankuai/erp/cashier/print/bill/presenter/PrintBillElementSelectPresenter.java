package com.sankuai.erp.cashier.print.bill.presenter;

import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.contract.PrintBillControlContract;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.Collections;
import java.util.List;

/**
 * 属性设置表项转化类
 */
public class PrintBillElementSelectPresenter implements PrintBillControlContract.ItemCallback {
    private static final String TAG = "PrintBillElementSelectPresenter";

    private PrintBillControlContract.GroupCallback view;

    public PrintBillElementSelectPresenter(PrintBillControlContract.GroupCallback view) {
        this.view = view;
    }

    @Override
    public void onItem(PrintBillItemVO vo) {
        List<PrintBillControlGroup> groups = PrintBillModel.getInstance().buildControlGroups(vo);
        // A null or empty result is logged and passed on as an empty list, so the view clears the
        // options of the previous bill kind.
        if (!CollectionUtils.isEmpty(groups)){
            view.onGroups(groups);
        } else {
            SdkLog.info(TAG, "提取元素控制的数据为null");
            view.onGroups(Collections.<PrintBillControlGroup>emptyList());
        }
    }
}
