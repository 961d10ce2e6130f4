package com.sankuai.erp.platform.ui.statistics;

/**
 * 页面统计回调：页面曝光（PV）与停留时长（PD）
 */
public interface PageStatisticsCallback {

    /**
     * 开始页面曝光
     */
    void startPV();

    /**
     * 结束页面，记录停留时长
     */
    void endPD();

    /**
     * cid 与 pageInfoKey 都不为空时才记录
     */
    boolean checkParamValid();

    String getPageInfoKey();

    String getCid();
}
