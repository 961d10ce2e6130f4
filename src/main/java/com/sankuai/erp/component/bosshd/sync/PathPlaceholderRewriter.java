/*
 * Rewrites each rule path in place so that a {name} placeholder becomes a regex for one run of
 * letters and digits, then returns the same list for syncConfig to store.
 */
package com.sankuai.erp.component.bosshd.sync;

import com.sankuai.erp.component.bosshd.sync.bean.BossSyncConfigBean;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

import rx.functions.Func1;

/**
 * 路径占位符重写模块，用于重写某些URL中的占位符({ref})
 */
public final class PathPlaceholderRewriter implements Func1<List<BossSyncConfigBean>, List<BossSyncConfigBean>> {

    private static final String LOG_TAG = "b";

    @Override
    public List<BossSyncConfigBean> call(List<BossSyncConfigBean> bossSyncConfigBeans) {
        return rewritePaths(bossSyncConfigBeans);
    }

    /**
     * dataList must not be null, which syncConfig's filter guarantees. Example:
     * "/poi/{poiId}_post" becomes "/poi/[0-9a-zA-Z]+_post", which matches "/poi/12_post".
     */
    public List<BossSyncConfigBean> rewritePaths(List<BossSyncConfigBean> dataList) {
        for (BossSyncConfigBean item : dataList) {
            String path = item.getPath();
            if (path != null && path.contains("}")) {
                // A failure on one item is logged and the loop goes on with the remaining items.
                try {
                    String newPath = path.replaceFirst("\\{[a-zA-Z]+\\}", "[0-9a-zA-Z]+");
                    item.setPath(newPath);
                } catch (Exception e) {
                    SdkLog.error(LOG_TAG, "同步配置文件失败" + item.getPath(), e);
                }
            }
        }
        return dataList;
    }

}
