/*
 * Router factory whose create() returns a new BossHdJumpCCP as a Router on each call; no instance
 * is kept between calls.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.component.BossHdJumpCCP;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 跳转到BOSS端
 */
public final class Router_Factory_BossHdManagerCCP implements RouterFactory {

    @Override
    public Router create() {
        return new BossHdJumpCCP();
    }
}
