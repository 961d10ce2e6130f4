/*
 * Reports a revoke outcome: the response bean with an int status on success, or an error message.
 */
package com.sankuai.erp.module.onlineorder.client.view;

import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;

public interface RevokeView {
    void onRevokeSucess(MessageResponseBean responseBean, int status);

    void showErrorMessage(String errorMsg);
}
