package com.sankuai.erp.cashier.configupdate;

/**
 * 配置更新推送的来源（PushMsg.source 的取值）
 */
public enum ConfigSource {
    /**
     * 收银 POS 自己改的配置
     */
    POS("pos"),
    /**
     * 老板助手 HD 改的配置：收银只处理其中的打印机模块
     */
    POS_HD("posHd"),
    /**
     * 云端（商家后台）改的配置
     */
    CLOUD("cloud");

    private final String source;

    ConfigSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
