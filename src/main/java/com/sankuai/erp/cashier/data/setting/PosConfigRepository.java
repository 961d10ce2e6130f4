/*
 * Defines per-kind storage of POS configuration: save, delete and look up by PosConfigEnum, list
 * every stored entry, read the menu entry's content as a string, and read a latest-version value.
 */
package com.sankuai.erp.cashier.data.setting;

import com.sankuai.erp.domain.config.ConfigMirror;

import java.util.List;

public interface PosConfigRepository {
    void saveConfig(PosConfigEnum configEnum, Object content,long ts);

    void deleteConfig(PosConfigEnum configEnum);

    List<ConfigMirror> listConfigs();

    ConfigMirror getConfig(PosConfigEnum configEnum);

    String getMenuData();

    /**
     * 获取POS配置最新的版本
     */
    long getLatestVersion();
}
