/*
 * Receives the results of VipMemberPresenter.loadMemberCards: the matching cards on success, or
 * the error message on failure.
 */
package com.sankuai.erp.module.vip.client.addvip.viewinterface;

import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;

import java.util.ArrayList;

public interface VipMemberView {
    /**
     * 显示会员卡列表
     */
    void showMemberCards(ArrayList<VipCardInfo> vipCards);

    /**
     * 显示失败原因
     *
     * @param msg 原因
     */
    void showMemberCardsError(String msg);
}
