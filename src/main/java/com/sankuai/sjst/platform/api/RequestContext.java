/*
 * Copies the tenant and store ids from the process-wide LocalServerContext into an immutable pair.
 * Each get call builds a new Context, so later changes to the shared context do not alter a copy
 * already taken.
 */
package com.sankuai.sjst.platform.api;

import com.sankuai.sjst.platform.common.LocalServerContext;

/**
 * 当前请求的租户与门店，本地服务只服务登录的一家门店
 */
public class RequestContext {

    private RequestContext() {
    }

    public static Context get() {
        LocalServerContext context = LocalServerContext.getInstance();
        return new Context(context.getTenantId(), context.getPoiId());
    }

    /**
     * 租户与门店
     */
    public static class Context {

        private final Integer tenantId;

        private final Integer poiId;

        public Context(Integer tenantId, Integer poiId) {
            this.tenantId = tenantId;
            this.poiId = poiId;
        }

        public Integer getTenantId() {
            return tenantId;
        }

        public Integer getPoiId() {
            return poiId;
        }
    }
}
