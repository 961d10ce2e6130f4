/*
 * Immutable plugin config record whose function number matches PluginEvent.getNo for routing; the
 * name and icon are for display, and clsName names the implementation class to load.
 */
package com.sankuai.erp.pluginmananger;

/**
 * 插件配置项：功能编号、名称、图标与实现类名
 */
public class PluginInfo {

    private final int no;
    private final String name;
    private final String icon;
    private final String clsName;

    public PluginInfo(int no, String name, String icon, String clsName) {
        this.no = no;
        this.name = name;
        this.icon = icon;
        this.clsName = clsName;
    }

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getClsName() {
        return clsName;
    }
}
