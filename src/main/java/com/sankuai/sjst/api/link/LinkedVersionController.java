/*
 * Backs the linked-version endpoints. It reports the waiter version that matches this server's
 * build, reads and upserts rows of linked_version through the injected LocalStore, and checks a
 * client's version code. Each comparison is left to LinkedUpgradeManage, with versions taken from
 * LocalServerContext.
 */
package com.sankuai.sjst.api.link;

import com.sankuai.sjst.link.LinkedUpgradeManage;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.common.constant.request.SourceEnum;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 联动版本：服务员端标准版本、联动版本配置与客户端版本校验
 */
@RequestMapping(path = "/api")
public class LinkedVersionController {

    @Inject
    LocalStore store;

    /**
     * 主收银当前版本对应的服务员端标准版本
     */
    @RequestMapping(method = RequestMethod.GET, name = "服务员端标准版本", path = "/v1/standardWaiterVersion")
    public Integer standardWaiterVersion(String source) {
        // Any source not recognised as the iOS waiter, including a non-waiter client, is looked up
        // as the Android waiter.
        String waiterSource = SourceEnum.isIOSWaiter(source) ? SourceEnum.IOS_WAITER.source : SourceEnum.ANDROID_WAITER.source;
        return LinkedUpgradeManage.getStandardWaiterVersion(LocalServerContext.getInstance().getVersionCode(), waiterSource);
    }

    @RequestMapping(method = RequestMethod.GET, name = "联动版本配置", path = "/v1/linkedVersionConfig")
    public List<Map<String, Object>> config() {
        // Sorting by source and then master_version keeps each client type's entries together, in
        // ascending master versions.
        return LocalStore.camel(store.query("SELECT * FROM linked_version ORDER BY source, master_version"));
    }

    /**
     * 保存联动版本配置：[{source, masterVersion, clientVersion}]
     */
    @RequestMapping(method = RequestMethod.POST, name = "保存联动版本配置", path = "/v1/linkedVersionConfig")
    public Boolean saveConfig(List<Map<String, Object>> configs) {
        if (configs == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        // The loop runs inside store.inTransaction. An entry with a missing masterVersion or
        // clientVersion throws NullPointerException on intValue, and a non-numeric one throws
        // ClassCastException; either ends the loop at that entry.
        store.inTransaction(() -> {
            for (Map<String, Object> config : configs) {
                // MERGE with KEY (source, master_version) updates the row holding that pair or
                // inserts a new one, so a repeated pair keeps the later clientVersion. For
                // example, posting {a,5,3} then {a,5,4} leaves one row with client_version 4.
                store.update("MERGE INTO linked_version (source, master_version, client_version) KEY (source, master_version) "
                        + "VALUES (?, ?, ?)", config.get("source"), ((Number) config.get("masterVersion")).intValue(),
                        ((Number) config.get("clientVersion")).intValue());
            }
            return null;
        });
        return true;
    }

    /**
     * 校验客户端版本：服务员端不低于标准版本，副收银与主收银同版本，不符时抛出错误
     */
    @RequestMapping(method = RequestMethod.GET, name = "联动版本校验", path = "/v1/linkedVersion/check")
    public Boolean check(Integer versionCode, String source) {
        if (versionCode == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "v");
        }
        LocalServerContext context = LocalServerContext.getInstance();
        // Both waiter platforms are held to the waiter standard. Every other source is checked as
        // a secondary cashier against the main cashier's version code and name.
        if (SourceEnum.isAndroidWaiter(source) || SourceEnum.isIOSWaiter(source)) {
            LinkedUpgradeManage.checkWaiterVersion(versionCode, context.getVersionCode(), source);
        } else {
            LinkedUpgradeManage.checkSlavePosVersion(versionCode, context.getVersionCode(), context.getVersionName());
        }
        return true;
    }
}
