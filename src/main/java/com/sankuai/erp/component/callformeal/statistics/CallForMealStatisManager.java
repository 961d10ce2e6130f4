/*
 * Enum singleton that stores one page key and one cid, and passes click, view, page-view and
 * page-disappear events to StatisticsUtil under them. Callers must call setPageInfoKey and setCid
 * before logging, because every log call returns silently until both hold non-empty text. The two
 * fields are shared by all users of INSTANCE, so the values set last apply to every later event.
 */
package com.sankuai.erp.component.callformeal.statistics;

import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * <p>
 * 叫号设置的日志管理类
 */
public enum CallForMealStatisManager {
    INSTANCE;

    private static final String TAG = "CallForMealStatisManager";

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
        // A click is sent only when key, cid and bid are all non-empty; a null bid is treated like
        // an empty one.
        if (TextUtils.isEmpty(mPageInfoKey) || TextUtils.isEmpty(mCid) || TextUtils.isEmpty(bid)) {
            return;
        }
        Logger2.debug(TAG, "bid = " + bid);
        StatisticsUtil.logModelClick(mPageInfoKey, mCid, bid);
    }

    public void logMV(String bid) {
        Logger2.debug(TAG, "mPageInfoKey = " + mPageInfoKey + " , mCid = " + mCid);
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
