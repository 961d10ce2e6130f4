package com.sankuai.erp.component.vip.model.bill;

import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.List;

/**
 * 账单
 */
public interface BillModel {
    /**
     * 取消寄存账单
     *
     * @param billId   账单Id
     * @param callback 账单取消回调
     */
    void cancelStoreBill(String billId, ApiCallback<Long> callback);

    /**
     * 查询会员账单
     *
     * @param parameter 参数
     * @param callback  回调
     */
    void queryConsumeBills(ParameterBillInfoFilter parameter, ApiCallback<List<VIPBillBean>> callback);

    /**
     * 查询会员账单汇总
     *
     * @param parameter 参数
     * @param callback  回调
     */
    void queryConsumeSummary(ParameterBillInfoFilter parameter, ApiCallback<ConsumeSumBean> callback);

    /**
     * 取消账单
     */
    void cancelBillQuietly(String tradeId, ApiCallback callback);


    /**
     * 查询会员寄存账单
     *
     * @param parameter 参数
     * @param callback  回调
     */
    void queryStoreRecords(ParameterBillInfoFilter parameter, ApiCallback<List<VIPBillBean>> callback);

    /**
     * 查询会员寄存账单汇总
     *
     * @param parameter 参数
     * @param callback  回调
     */
    void queryStoreSummary(ParameterBillInfoFilter parameter, ApiCallback<StoreSumBean> callback);
}
