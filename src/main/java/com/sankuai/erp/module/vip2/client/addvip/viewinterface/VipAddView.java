/*
 * Callbacks for the add-member screen: progress for an action code, messages, open-card info, a
 * bill, a level name or level list, and warnings or errors that each carry a code.
 */
package com.sankuai.erp.module.vip2.client.addvip.viewinterface;

import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;

import java.util.ArrayList;

/**
 * 添加会员界面
 */
public interface VipAddView {

    void showProgress(int action);

    void showMessage(int code, String msg);

    void showOpenCardInfo(OpenCardInfoBean result);

    void showBill(VIPBillBean vipBillBean);

    void showVipLevelName(String vipId, int vipLevel);

    void showVipLevels(ArrayList<VipLevelBean> vipLevels);

    void showWarning(int code, String reason);

    void showError(int code, String message);
}
