/*
 * Receives the outcome of a member detail load: the detail or an error.
 */
package com.sankuai.erp.vippay.pos.view;

import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;

public interface VipDetailView {
    void showVipDetail(ResultVipPayDetail detail);

    void showError(int errorCode, String errorMsg);
}
