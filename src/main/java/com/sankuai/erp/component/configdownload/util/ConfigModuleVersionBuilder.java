/*
 * Builds a ConfigModuleVersion in which every field holds the locally known version of the config
 * module of the same name. Each field name from the metadata map is turned into a
 * ConfigModuleEnum, and ConfigVersion supplies that module's version.
 */
package com.sankuai.erp.component.configdownload.util;

import com.sankuai.erp.component.configcenter.ConfigVersion;
import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;
import com.sankuai.sjst.ls.to.config.ConfigModuleVersion;

import java.util.Iterator;

public class ConfigModuleVersionBuilder {

    public static ConfigModuleVersion buildModuleVersion() {
        ConfigModuleVersion moduleVersion = new ConfigModuleVersion();
        Iterator<ConfigModuleVersion._Fields> fieldsIterator = ConfigModuleVersion.metaDataMap.keySet().iterator();
        while (fieldsIterator.hasNext()) {
            ConfigModuleVersion._Fields field = fieldsIterator.next();
            moduleVersion.setFieldValue(field, ConfigVersion.getModuleVersion(ConfigModuleEnum.getConfigModule(field.getFieldName())));
        }
        return moduleVersion;
    }

}
