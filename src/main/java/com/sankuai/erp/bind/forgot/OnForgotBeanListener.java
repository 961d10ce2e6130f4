package com.sankuai.erp.bind.forgot;

import com.sankuai.erp.bind.bean.ForgotBean;

/**
 * Callback that receives a ForgotBean once it is ready.
 */
public interface OnForgotBeanListener {
    public void onForgotBeanReady(ForgotBean bean);
}
