/*
 * Dagger factory for ConfigMirrorDao. The single enum constant serves as the factory, and each
 * get() builds a new DAO.
 */
package com.sankuai.erp.domain.config;

import dagger.internal.Factory;

public enum ConfigMirrorDao_Factory implements Factory<ConfigMirrorDao> {

    INSTANCE ;

    @Override
    public ConfigMirrorDao get() {
        return new ConfigMirrorDao();
    }

    public static Factory<ConfigMirrorDao> create() {
        return INSTANCE;
    }


}
