/*
 * Callbacks through which AddVipPresenter delivers the level list, a single level and the
 * card-opening bill, each paired with an error method that receives only a message.
 */
package com.sankuai.erp.module.vip.client.addvip.viewinterface;

import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;

import java.util.ArrayList;

public interface AddVipView {
    /**
     * 显示等级
     */
    void showLevels(ArrayList<VipLevelBean> levels);

    /**
     * 显示等级加载失败
     */
    void showLevelsError(String msg);

    /**
     * 显示指定等级
     */
    void showLevel(VipLevelBean level);

    /**
     * 显示等级加载失败
     */
    void showLevelError(String msg);

    void showBill(VIPBillBean bill);

    void showBillError(String errorMsg);
}
