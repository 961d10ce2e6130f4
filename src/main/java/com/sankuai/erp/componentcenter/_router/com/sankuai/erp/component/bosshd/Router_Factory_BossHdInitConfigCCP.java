/*
 * Router factory whose create() returns a new BossConfigCCP as a Router on every call; no instance
 * is kept between calls.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.component.BossConfigCCP;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 初始化Boss端所需要的全局配置变量
 */
public final class Router_Factory_BossHdInitConfigCCP implements RouterFactory {

    @Override
    public Router create() {
        return new BossConfigCCP();
    }
}
