/*
 * Keeps POS configuration as ConfigMirror rows through ConfigMirrorDao, keyed by tenant id, poi id
 * and the PosConfigEnum type code. Every read, write and delete takes the tenant and poi ids from
 * UserCenter at call time, so results follow whichever user is current. Content is stored as a
 * JSON string, and each row's modifyTime holds the timestamp given to saveConfig, which
 * getLatestVersion reads back.
 */
package com.sankuai.erp.cashier.data.setting;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.config.ConfigMirror;
import com.sankuai.erp.domain.config.ConfigMirrorDao;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PosConfigRepositoryImpl implements PosConfigRepository {

    @Inject
    ConfigMirrorDao configDao;

    @Inject
    public PosConfigRepositoryImpl() {}

    @Override
    public void saveConfig(PosConfigEnum configEnum, Object content,long ts) {
        ConfigMirror configMirror = new ConfigMirror();
        configMirror.setPoiId(UserCenter.INSTANCE.getCurrentPoiId());
        configMirror.setTenantId(UserCenter.INSTANCE.getCurrentTenantId());
        configMirror.setModifyTime(ts);
        configMirror.setType(configEnum.getType().longValue());
        configMirror.setContent(JsonUtils.toJson(content));
        configDao.insertOrUpdate(configMirror);
    }

    @Override
    public void deleteConfig(PosConfigEnum configEnum) {
        configDao.deleteById(UserCenter.INSTANCE.getCurrentTenantId(), UserCenter.INSTANCE.getCurrentPoiId(), configEnum.getType().longValue());
    }

    @Override
    public List<ConfigMirror> listConfigs() {
        return configDao.queryAll(UserCenter.INSTANCE.getCurrentTenantId(), UserCenter.INSTANCE.getCurrentPoiId());
    }

    @Override
    public ConfigMirror getConfig(PosConfigEnum configEnum) {
        return configDao.queryById(UserCenter.INSTANCE.getCurrentTenantId(), UserCenter.INSTANCE.getCurrentPoiId(), configEnum.getType().longValue());
    }

    @Override
    public String getMenuData() {
        ConfigMirror configMirror = configDao.queryById(UserCenter.INSTANCE.getCurrentTenantId(), UserCenter.INSTANCE.getCurrentPoiId(),
                PosConfigEnum.MENES.getType().longValue());
        return configMirror == null ? null : configMirror.getContent();
    }

    @Override
    public long getLatestVersion() {
        List<ConfigMirror> all = listConfigs();
        if (CollectionUtils.isEmpty(all)) {
            return Integer.MIN_VALUE;
        }
        ConfigMirror maxVersionConfig = (ConfigMirror) CollectionUtils.firstOrDefault(all, null);
        return maxVersionConfig.getModifyTime();
    }

}
