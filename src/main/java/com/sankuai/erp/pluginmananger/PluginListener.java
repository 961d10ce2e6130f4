package com.sankuai.erp.pluginmananger;

/**
 * @Description 注册监听
 */
public interface PluginListener {

    /**
     *
     * @return 功能编号
     */
    int getnNo();

    /**
     *
     * @param event 业务事件
     */
    void onEvent(PluginEvent event);
}
