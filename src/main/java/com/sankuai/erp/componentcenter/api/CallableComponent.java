/*
 * A Router that ComponentCenter.call runs through onCall, passing a wrapping ResultCallback that
 * logs the outcome and relays it to the caller.
 */
package com.sankuai.erp.componentcenter.api;

import android.content.Context;

import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.componentcenter.model.Router;

/**
 * Desction:           可Call 的组件
 */
public interface CallableComponent extends Router {
    
    void onCall(Context context, CcpData data, ResultCallback callback, Formatter2 formatter);
    
    
}
