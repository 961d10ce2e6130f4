/*
 * Declares a per-poi configuration cache: get and put hold module configurations, getConfigVersion
 * gives the poi's version, and clearAll empties everything so that later reads load again.
 */
package com.sankuai.sjst.config.user.service;

import com.google.inject.ImplementedBy;
import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.config.user.service.impl.CachedConfigServiceImpl;
import com.sankuai.sjst.platform.to.envdata.EnvDataTO;

/**
 * 配置缓存
 */
@ImplementedBy(CachedConfigServiceImpl.class)
public interface ICachedConfigService {

    EnvDataTO get(Integer tenantId, Integer poiId, ConfigModuleEnum module);

    void put(Integer tenantId, Integer poiId, ConfigModuleEnum module, EnvDataTO envDataTO);

    /**
     * 门店当前的配置版本
     */
    Long getConfigVersion(Integer tenantId, Integer poiId);

    /**
     * 清空缓存，下次读取时重新读库
     */
    void clearAll();
}
