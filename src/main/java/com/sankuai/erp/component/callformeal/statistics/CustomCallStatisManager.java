/*
 * Holds a single page key and cid for the custom-call screens and passes model clicks, model
 * views, page views and page disappearances to StatisticsUtil tagged with them. The state lives on
 * the INSTANCE enum constant, so setters called from one screen affect events logged from any
 * other. Events are sent only after both setters have stored non-empty values.
 */
package com.sankuai.erp.component.callformeal.statistics;

import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * <p>
 * 自定义叫号的日志管理类
 */
public enum CustomCallStatisManager {
    INSTANCE;

    private static final String TAG = "CustomCallStatisManager";

    private String mPageInfoKey;

    private String mCid;

    public void setPageInfoKey(String pageInfoKey) {
        Logger2.debug(TAG, "setPageInfoKey : " + pageInfoKey);
        mPageInfoKey = pageInfoKey;
    }

    public void setCid(String cid) {
        Logger2.debug(TAG, "setCid : " + cid);
        mCid = cid;
    }

    public void logMC(String bid) {
        Logger2.debug(TAG, "mPageInfoKey = " + mPageInfoKey + " , mCid = " + mCid);
        if (TextUtils.isEmpty(mPageInfoKey) || TextUtils.isEmpty(mCid) || TextUtils.isEmpty(bid)) {
            return;
        }
        Logger2.debug(TAG, "bid = " + bid);
        StatisticsUtil.logModelClick(mPageInfoKey, mCid, bid);
    }

    public void logMV(String bid) {
        Logger2.debug(TAG, "mPageInfoKey = " + mPageInfoKey + " , mCid = " + mCid);
        // Returns without logging when any of the three values is null or empty, for example if
        // logMV runs before setCid.
        if (TextUtils.isEmpty(mPageInfoKey) || TextUtils.isEmpty(mCid) || TextUtils.isEmpty(bid)) {
            return;
        }
        Logger2.debug(TAG, "bid = " + bid);
        StatisticsUtil.logModelView(mPageInfoKey, mCid, bid);
    }

    public void logPV() {
        Logger2.debug(TAG, "logPV");
        if (TextUtils.isEmpty(mPageInfoKey) || TextUtils.isEmpty(mCid)) {
            return;
        }
        StatisticsUtil.logPageView(mPageInfoKey, mCid);
    }

    public void logPD() {
        Logger2.debug(TAG, "logPD");
        if (TextUtils.isEmpty(mPageInfoKey) || TextUtils.isEmpty(mCid)) {
            return;
        }
        StatisticsUtil.logPageDisappear(mPageInfoKey, mCid);
    }
}
