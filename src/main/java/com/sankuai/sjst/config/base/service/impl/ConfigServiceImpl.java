/*
 * Loads one configuration module for a tenant and poi cache-first: a hit from cachedConfigService
 * is returned directly, otherwise configNodeFacade loads it and a non-null result is stored for
 * later calls.
 */
package com.sankuai.sjst.config.base.service.impl;

import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.config.base.service.ConfigNodeFacade;
import com.sankuai.sjst.config.base.service.IConfigService;
import com.sankuai.sjst.config.user.service.ICachedConfigService;
import com.sankuai.sjst.platform.to.envdata.EnvDataTO;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 门店配置：先查缓存，没有再读库
 */
@Singleton
public class ConfigServiceImpl implements IConfigService {

    @Inject
    ICachedConfigService cachedConfigService;

    @Inject
    ConfigNodeFacade configNodeFacade;

    @Override
    public EnvDataTO loadJsonConfig(Integer tenantId, Integer poiId, ConfigModuleEnum module) {
        EnvDataTO cached = cachedConfigService.get(tenantId, poiId, module);
        if (cached != null) {
            return cached;
        }
        // A null load is never cached, so every later call for that tenant, poi and module reaches
        // configNodeFacade again.
        EnvDataTO envDataTO = configNodeFacade.load(tenantId, poiId, module);
        if (envDataTO != null) {
            cachedConfigService.put(tenantId, poiId, module, envDataTO);
        }
        return envDataTO;
    }
}
