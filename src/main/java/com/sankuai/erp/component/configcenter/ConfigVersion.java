/*
 * Holds process-wide configuration version data in a single enum instance: a modify time, an
 * all-versions string and map, and a version per `ConfigModuleEnum`. Static getters read the
 * shared fields. The package-private members let code in the same package write them.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;

import java.util.EnumMap;
import java.util.Map;

public enum  ConfigVersion {
    INSTANCE;

    /**
     * These three fields have package access, so other classes in this package assign them
     * directly.
     */
    long modifyTime;
    String allVersionString;
    Map<String, Long> allVersion;
    private EnumMap<ConfigModuleEnum, Long> moduleVersionMap = new EnumMap<>(ConfigModuleEnum.class);

    ConfigVersion(){}

    public static long getModifyTime() {
        return INSTANCE.modifyTime;
    }

    public static long getModuleVersion (ConfigModuleEnum module) {
        // A module that has never been recorded reads as version 0.
        Long version = INSTANCE.moduleVersionMap.get(module);
        return version == null ? 0L : version;
    }

    public static String getAllVersionString() {
        return INSTANCE.allVersionString;
    }

    public static Map<String, Long> getAllVersion() {
        return INSTANCE.allVersion;
    }

    Map<ConfigModuleEnum, Long> getModuleVersionMap(){
        return moduleVersionMap;
    }

    /**
     * Overwrites any earlier version stored for the module.
     */
    void updateModuleVersion(ConfigModuleEnum module, long version){
        moduleVersionMap.put(module,  version);
    }

    @Override
    public String toString() {
        return "{" +
                "\"ConfigVersion\":" + super.toString() +
                ", \"modifyTime\":\"" + modifyTime + '\"' +
                ", \"allVersionString\":\"" + allVersionString + '\"' +
                ", \"allVersion\":\"" + allVersion + '\"' +
                ", \"moduleVersionMap\":" + moduleVersionMap +
                '}';
    }
}
