/*
 * Immutable event value that carries only the function number used to route it to the plugin
 * registered for that number.
 */
package com.sankuai.erp.pluginmananger;

/**
 * 发给插件的业务事件，按功能编号投递
 */
public class PluginEvent {

    private final int no;

    public PluginEvent(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }
}
