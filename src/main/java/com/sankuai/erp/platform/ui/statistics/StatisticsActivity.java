/*
 * Base activity that reports page statistics and records page load timing at fixed lifecycle
 * points. onStart records a page view, onResume reports the page as shown, and onPause reports it
 * hidden and records its duration. Page view and duration records are sent only when both the cid
 * and the page info key are non-empty. Because getCid returns null here, a subclass must override
 * getCid for those two records to be sent.
 */
package com.sankuai.erp.platform.ui.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.metrics.ActivityTimer;

/**
 * Activity的统计基类，所有Activity都应视情况，继承该类
 */
public class StatisticsActivity extends FragmentActivity implements PageStatisticsCallback {
    /**
     * Filled on first use by getPageInfoKey and reused after that.
     */
    private String pageInfokey;
    // 页面加载时间
    public ActivityTimer mActivityPageLoad = new ActivityTimer(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 页面加载时间统计
        mActivityPageLoad.recordOnCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        startPV();
        super.onStart();
        // 页面加载时间统计
        mActivityPageLoad.recordOnStart();
    }

    @Override
    protected void onResume() {
        StatisticsUtil.pageShow(getPageInfoKey(), getCid());
        super.onResume();
        // 页面加载时间统计
        mActivityPageLoad.recordOnResume();
    }

    @Override
    protected void onPause() {
        StatisticsUtil.pageHide(getPageInfoKey(), getCid());
        endPD();
        super.onPause();
    }

    @Override
    public void startPV() {
        if (checkParamValid()) {
            StatisticsUtil.recordPageView(getPageInfoKey(), getCid());
        }
    }

    @Override
    public void endPD() {
        if (checkParamValid()) {
            StatisticsUtil.recordPageDuration(getPageInfoKey(), getCid());
        }
    }

    @Override
    public boolean checkParamValid() {
        // With the null getCid of this class this is always false, so startPV and endPD do nothing
        // unless a subclass supplies a cid.
        return !TextUtils.isEmpty(getCid()) && !TextUtils.isEmpty(getPageInfoKey());
    }

    @Override
    public String getPageInfoKey() {
        // Generated only while the cached key is null or empty, so a generated empty key would be
        // regenerated on every call.
        if (TextUtils.isEmpty(pageInfokey)) {
            pageInfokey = PageCidUtil.generatePageInfoKey(this);
        }
        return pageInfokey;
    }

    @Override
    public String getCid() {
        // Subclasses return their page cid here; pageShow and pageHide in onResume and onPause are
        // still called with this null value.
        return null;
    }
}
