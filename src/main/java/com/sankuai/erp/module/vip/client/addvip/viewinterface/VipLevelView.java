/*
 * Receives the level list, or a failure message, from VipLevelPresenter.loadLevels.
 */
package com.sankuai.erp.module.vip.client.addvip.viewinterface;

import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;

import java.util.List;

public interface VipLevelView {
    /**
     * 显示等级
     */
    void showLevels(List<VipLevelBean> levels);

    /**
     * 显示等级加载失败
     */
    void showLevelsError(String msg);
}
