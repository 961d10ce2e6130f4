/*
 * Checks client versions during a linked upgrade. A waiter client is rejected when its version is
 * below the standard version. That standard is looked up in the linked_version table for the
 * master cashier's version and source. A secondary cashier is rejected unless its version equals
 * the master's. Both checks report failure by throwing LocalServerException with an error code and
 * the numbers to show. The lookup goes through the statically injected store, which must be in
 * place before any method is called.
 */
package com.sankuai.sjst.link;

import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.Map;

import javax.inject.Inject;

/**
 * 联动升级：主收银版本对应的服务员端标准版本（linked_version 表），副收银须与主收银同版本
 */
public class LinkedUpgradeManage {

    /**
     * The store is static and shared by every call, since the class cannot be instantiated.
     * Injection must fill it before the first lookup, or the query dereferences null.
     */
    @Inject
    static LocalStore store;

    private LinkedUpgradeManage() {
    }

    /**
     * 主收银版本对应的服务员端标准版本，主收银版本未知或没有配置时为 0
     */
    public static int getStandardWaiterVersion(Integer masterVersion, String source) {
        if (masterVersion == null) {
            return 0;
        }
        // Takes the row with the largest master_version not above the given version for this
        // source. With rows at 100 and 200, masterVersion 150 picks the row at 100. masterVersion
        // 50 finds no row, so the result is 0.
        Map<String, Object> row = store.queryOne("SELECT client_version FROM linked_version WHERE source = ? "
                + "AND master_version <= ? ORDER BY master_version DESC LIMIT 1", source, masterVersion);
        return row == null ? 0 : ((Number) row.get("client_version")).intValue();
    }

    /**
     * 服务员端版本低于标准版本时拒绝
     */
    public static void checkWaiterVersion(Integer versionCode, Integer masterVersion, String source) {
        // A standard of 0 lets any non-negative waiter version pass. That happens when the master
        // version is unknown or no row matches.
        int standard = getStandardWaiterVersion(masterVersion, source);
        // versionCode is unboxed here, so it must not be null.
        if (versionCode < standard) {
            throw new LocalServerException(ExceptionCode.WAITER_VERSION_NOT_MATCH, standard);
        }
    }

    /**
     * 副收银版本与主收银不同时拒绝
     */
    public static void checkSlavePosVersion(Integer versionCode, Integer masterVersion, String masterVersionName) {
        // A null master version skips the check. A null versionCode against a known master version
        // counts as a mismatch and is rejected.
        if (masterVersion != null && !masterVersion.equals(versionCode)) {
            throw new LocalServerException(ExceptionCode.SLAVE_POS_VERSION_ERROR, versionCode, masterVersionName);
        }
    }
}
