/*
 * Declares a paged query for trade-flow records, described by a ParameterTradeFlow and delivered
 * through the callback as a list of TradeRecordBean.
 */
package com.sankuai.erp.component.vip.model.tradeflow;

import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.List;

public interface TradeFlowModel {

    void queryTradeFlow(final ParameterTradeFlow parameter,
                        final ApiCallback<List<TradeRecordBean>> callback);
}
