/*
 * Declares two switching hooks, changeEnv and changeEPassport, that BindNavigator inherits.
 */
package com.sankuai.erp.bind;

public interface EnvSwitcher {

    void changeEnv();

    void changeEPassport();
}
