package com.sankuai.erp.component.rota.page;

import com.sankuai.erp.component.rota.page.detail.RotaDetailFragment;

/**
 * 交接班内部操作
 */
public interface RotaCommander {

    /**
     * 设置交接班详情的回调{@link com.sankuai.erp.component.rota.page.detail.RotaDetailFragment.CancelCallback}
     *
     * @param callback 回调
     */
    void setDetailCallback(RotaDetailFragment.CancelCallback callback);

    /**
     * 是否拦截左右滑动
     *
     * @param intercept true表示拦截
     */
    void setIntercept(boolean intercept);

    /**
     * 获取当前交接班滑动fragment的位置
     *
     * @return 0表示常规交接班单面，1表示日结单面
     */
    int getCurrentItem();
}
