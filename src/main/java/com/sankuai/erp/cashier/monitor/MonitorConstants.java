/*
 * Holds string constants that callers pass as the action argument of
 * MonitorReporter.reportActionEvent, grouped in the nested ActionEvent class; neither class can be
 * instantiated.
 */
package com.sankuai.erp.cashier.monitor;

/**
 * 监控上报的事件名
 */
public final class MonitorConstants {

    private MonitorConstants() {
    }

    /**
     * 配置更新链路上的动作
     */
    public static final class ActionEvent {
        /**
         * 管家HD通知本地服务更新配置
         */
        public static final String NOTIFY_HD_UPDATE = "notify_hd_update";
        /**
         * 管家HD通知本地服务更新桌台配置
         */
        public static final String NOTIFY_HD_TF_UPDATE = "notify_hd_tf_update";
        /**
         * 开始加载配置
         */
        public static final String LOAD_CONFIG_START = "load_config_start";
        /**
         * 配置加载结果
         */
        public static final String LOAD_CONFIG_RESULT = "load_config_result";

        /**
         * Private so ActionEvent stays a namespace of constants.
         */
        private ActionEvent() {
        }
    }
}
