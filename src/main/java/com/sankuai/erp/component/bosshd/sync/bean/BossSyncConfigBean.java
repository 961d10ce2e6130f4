/*
 * Plain holder for one sync rule with path, action, module and entity strings, all readable; path
 * is the only field that can be replaced after creation.
 */
package com.sankuai.erp.component.bosshd.sync.bean;

/**
 * 同步配置（assets/syncpos_config.json）的一项：path为请求路径加请求方法的正则（小写，不含/bossapi），
 * 匹配的响应按action、module、entity同步到POS
 */
public class BossSyncConfigBean {
    private String path;
    private String action;
    private String module;
    private String entity;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAction() {
        return action;
    }

    public String getModule() {
        return module;
    }

    public String getEntity() {
        return entity;
    }
}
