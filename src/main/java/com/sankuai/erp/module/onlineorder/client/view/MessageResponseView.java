/*
 * Receives the result of triggering a message push for an online coupon: the response bean on
 * business success, or an error text when the network request fails.
 */
package com.sankuai.erp.module.onlineorder.client.view;

import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;

public interface MessageResponseView {

    /**
     * 联机券触发消息推送成功，业务成功
     * @param messageResponseBean
     */
    void consumeSucess(MessageResponseBean messageResponseBean);


    /**
     * 网络请求失败，没有机会走到业务代码处理
     * @param errorMessage
     */
    void showErrorMessage(String errorMessage);
}
