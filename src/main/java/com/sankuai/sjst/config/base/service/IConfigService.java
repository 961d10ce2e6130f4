package com.sankuai.sjst.config.base.service;

import com.google.inject.ImplementedBy;
import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.config.base.service.impl.ConfigServiceImpl;
import com.sankuai.sjst.platform.to.envdata.EnvDataTO;

/**
 * 门店配置
 */
@ImplementedBy(ConfigServiceImpl.class)
public interface IConfigService {

    /**
     * 读取一个模块的配置，没有时返回 null
     */
    EnvDataTO loadJsonConfig(Integer tenantId, Integer poiId, ConfigModuleEnum module);
}
