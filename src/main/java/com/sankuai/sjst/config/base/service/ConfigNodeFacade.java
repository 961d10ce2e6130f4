/*
 * Loads and saves per-store configuration in the config table, with one JSON content row per
 * tenant, store and module. load parses a module's row into an EnvDataTO, loadVersion reports the
 * highest version across a store's modules, and save writes or replaces a module's row.
 */
package com.sankuai.sjst.config.base.service;

import com.google.gson.Gson;
import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.platform.db.LocalStore;
import com.sankuai.sjst.platform.to.envdata.EnvDataTO;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 配置的存取（config 表，每个模块一条 JSON）
 */
@Singleton
public class ConfigNodeFacade {

    /**
     * One Gson instance serves every load call.
     */
    private static final Gson GSON = new Gson();

    @Inject
    LocalStore store;

    public EnvDataTO load(Integer tenantId, Integer poiId, ConfigModuleEnum module) {
        Map<String, Object> row = store.queryOne(
                "SELECT content FROM config WHERE tenant_id = ? AND poi_id = ? AND module = ?",
                tenantId, poiId, module.getModule());
        // A missing row returns null rather than an empty EnvDataTO.
        return row == null ? null : GSON.fromJson((String) row.get("content"), EnvDataTO.class);
    }

    /**
     * 配置版本：门店各模块版本的最大值，没有配置时为 0
     */
    public long loadVersion(Integer tenantId, Integer poiId) {
        // MAX returns SQL NULL when the store has no config rows.
        return store.queryLong("SELECT MAX(version) FROM config WHERE tenant_id = ? AND poi_id = ?", tenantId, poiId);
    }

    /**
     * 保存一个模块的配置
     */
    public void save(Integer tenantId, Integer poiId, ConfigModuleEnum module, String json, long version) {
        // MERGE with KEY either inserts the row or overwrites the existing one for the same
        // tenant, store and module. The content and version are replaced together.
        store.update("MERGE INTO config (tenant_id, poi_id, module, content, version) KEY (tenant_id, poi_id, module) "
                + "VALUES (?, ?, ?, ?, ?)", tenantId, poiId, module.getModule(), json, version);
    }
}
