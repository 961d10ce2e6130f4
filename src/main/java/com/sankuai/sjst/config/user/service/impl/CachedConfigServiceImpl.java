/*
 * Keeps configurations and versions in two concurrent in-memory maps keyed by tenant and poi, with
 * module entries adding the module name to the key. Versions are loaded lazily through
 * configNodeFacade, and clearAll drops both maps together.
 */
package com.sankuai.sjst.config.user.service.impl;

import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.config.base.service.ConfigNodeFacade;
import com.sankuai.sjst.config.user.service.ICachedConfigService;
import com.sankuai.sjst.platform.to.envdata.EnvDataTO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 内存中的配置缓存
 */
@Singleton
public class CachedConfigServiceImpl implements ICachedConfigService {

    private final Map<String, EnvDataTO> configs = new ConcurrentHashMap<>();

    private final Map<String, Long> versions = new ConcurrentHashMap<>();

    @Inject
    ConfigNodeFacade configNodeFacade;

    /**
     * Joins the ids with an underscore, e.g. tenant 10 and poi 200 give "10_200"; module entries
     * then append "_" plus module.getModule().
     */
    private static String key(Integer tenantId, Integer poiId) {
        return tenantId + "_" + poiId;
    }

    @Override
    public EnvDataTO get(Integer tenantId, Integer poiId, ConfigModuleEnum module) {
        return configs.get(key(tenantId, poiId) + "_" + module.getModule());
    }

    @Override
    public void put(Integer tenantId, Integer poiId, ConfigModuleEnum module, EnvDataTO envDataTO) {
        configs.put(key(tenantId, poiId) + "_" + module.getModule(), envDataTO);
    }

    @Override
    public Long getConfigVersion(Integer tenantId, Integer poiId) {
        // computeIfAbsent loads a version at most once per key while it stays cached; a null from
        // loadVersion is not stored, so the next call asks again.
        return versions.computeIfAbsent(key(tenantId, poiId), k -> configNodeFacade.loadVersion(tenantId, poiId));
    }

    @Override
    public void clearAll() {
        configs.clear();
        versions.clear();
    }
}
