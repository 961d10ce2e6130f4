/*
 * Answers a GET on the status path with an ordered map. It holds the login state, store id,
 * version code and name, and the current server time in epoch milliseconds.
 */
package com.sankuai.merchant.controller;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.common.LocalServerContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务员端查询主收银状态：是否有收银员登录、门店与版本
 */
@RequestMapping(path = "/api/v1/waiters/pos")
public class PosStatusController {

    @RequestMapping(method = RequestMethod.GET, name = "主收银状态", path = "/status")
    public Map<String, Object> status() {
        LocalServerContext context = LocalServerContext.getInstance();
        Map<String, Object> status = new LinkedHashMap<>();
        // login is true only when the local server context has a user. The LinkedHashMap keeps the
        // keys in insertion order.
        status.put("login", context.getUser() != null);
        status.put("poiId", context.getPoiId());
        status.put("versionCode", context.getVersionCode());
        status.put("versionName", context.getVersionName());
        status.put("serverTime", System.currentTimeMillis());
        return status;
    }
}
