/*
 * Thin adapter over the auth library's PermissionService, exposing only loading, account checks
 * and permission lookup to this package. Each proxy owns its own service instance, so data loaded
 * through PermissionManager reaches the same service its checks query.
 */
package com.sankuai.erp.permission;

import com.sankuai.sjst.ceppm.auth.domain.PosAllPermissionBO;
import com.sankuai.sjst.ceppm.auth.service.PermissionService;

class PermissionServiceProxy {


    private PermissionService service = new PermissionService();

    void initData(PosAllPermissionBO posAllPermissionBO) {
        service.initData(posAllPermissionBO);
    }

    boolean checkPermission(Integer requestCode, String permissionCode, String tag) {
        return service.checkPermissionOfAccount(requestCode, permissionCode, tag);
    }

    com.sankuai.sjst.ceppm.auth.domain.Permission findPermission(Integer requestCode, String permissionCode) throws IllegalArgumentException {
        return service.findDecorate(requestCode, permissionCode);
    }
}
