package com.sankuai.erp.onlinepay.module.taika.viewinterface;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayConfig;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayRecord;

import java.util.List;

/**
 * 支付记录界面
 *
 */
public interface PayRecordView {

    /**
     * 更新数据
     *
     * @param data     查询列表
     * @param pageInfo 分页信息
     */
    void updateView(List<ResultPayRecord> data, ApiResponse.PageInfo pageInfo);

    /**
     * 更新错误界面
     *
     * @param errorCode
     * @param errorMsg
     */
    void updateErrorView(int errorCode, String errorMsg);

    /**
     * 更新开通信息
     *
     * @param data
     */
    void updatePayConfigView(ResultPayConfig data);

    /**
     * 更新开通错误信息
     *
     * @param errorCode
     * @param errorMsg
     */
    void updatePayConfigErrorView(int errorCode, String errorMsg);
}
