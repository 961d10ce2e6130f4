/*
 * Config-update push with a source string, an optional header of module, action and version, and a
 * raw body. convert maps these fields onto a new HDUpdateConfig.
 */
package com.sankuai.erp.cashier.configupdate;

import com.sankuai.erp.component.configdownload.entity.HDUpdateConfig;

import lombok.Data;

/**
 * 本地服务转发的配置更新推送：来源、消息头（模块、动作、版本）与消息体
 */
@Data
public class PushMsg {
    /**
     * 推送来源，与 ConfigSource 的 source 比较（如 POS HD）
     */
    private String source;
    private Header header;
    /**
     * 消息体原文，原样交给 HDUpdateConfig.entity
     */
    private String body;

    @Data
    public static class Header {
        private String module;
        private String action;
        private long version;
    }

    /**
     * 转成配置中心的更新通知；没有消息头时模块和动作为空（HDUpdateConfig.isEmpty() 为 true）
     */
    public HDUpdateConfig convert() {
        HDUpdateConfig config = new HDUpdateConfig();
        if (header != null) {
            config.setModule(header.getModule());
            config.setAction(header.getAction());
            config.setVersion(header.getVersion());
        }
        // The body is copied even when there is no header, so a header-less message still keeps
        // its entity.
        config.setEntity(body);
        return config;
    }
}
