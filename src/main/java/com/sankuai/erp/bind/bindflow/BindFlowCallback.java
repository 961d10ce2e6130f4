/*
 * Callbacks that move the bind flow between login, POI binding and completion.
 */
package com.sankuai.erp.bind.bindflow;

import com.sankuai.erp.bind.login.LoginMarker;

public interface BindFlowCallback extends LoginMarker {
    void showBindPoi();//登入后绑定poi店号
    void showLogin();
    void showBindResult();//绑定结果
    void onBindFlowCompleted();
}
