/*
 * Receives what AssetPayPresenter loads; each request has a success method and an error method
 * that takes a code and a message.
 */
package com.sankuai.erp.vippay.asset.view;

import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;

public interface AssetPayView {
    void showPayDetail(ResultVipPayDetail vipPayDetail);

    void showPayDetailError(int code, String msg);

    void showVerifyConfig(VerifyConfig config);

    void showVerifyConfigError(int code, String msg);
}
