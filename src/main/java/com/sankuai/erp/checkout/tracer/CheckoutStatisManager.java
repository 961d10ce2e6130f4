/*
 * Holds a shared page key and cid in the single enum instance and forwards bid reports to
 * StatisticsUtil.reportMc or reportMv. Callers must call setPageInfoKey and setCid before logMC or
 * logMV. Until both are set, the report methods only write debug lines and send nothing.
 */
package com.sankuai.erp.checkout.tracer;

import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;

public enum CheckoutStatisManager {

    INSTANCE;

    private static final String TAG = "CheckoutStatis";

    /**
     * Shared by every user of INSTANCE. Each setter call replaces the value for all later reports,
     * so the last caller wins.
     */
    private String mPageInfoKey;
    private String mCid;

    public void setPageInfoKey(String key) {
        Logger2.debug(TAG, "setPageInfoKey : " + key);
        mPageInfoKey = key;
    }

    public void setCid(String cid) {
        Logger2.debug(TAG, "setCid : " + cid);
        mCid = cid;
    }

    public void logMC(String bid) {
        Logger2.debug(TAG, "mPageInfoKey = " + mPageInfoKey + " , mCid = " + mCid);
        // A null or empty page key, cid or bid drops the report silently. For example, logMC
        // called before setCid sends nothing.
        if (!TextUtils.isEmpty(mPageInfoKey) && !TextUtils.isEmpty(mCid) && !TextUtils.isEmpty(bid)) {
            Logger2.debug(TAG, "bid = " + bid);
            StatisticsUtil.reportMc(mPageInfoKey, mCid, bid);
        }
    }

    public void logMV(String bid) {
        Logger2.debug(TAG, "mPageInfoKey = " + mPageInfoKey + " , mCid = " + mCid);
        if (!TextUtils.isEmpty(mPageInfoKey) && !TextUtils.isEmpty(mCid) && !TextUtils.isEmpty(bid)) {
            Logger2.debug(TAG, "bid = " + bid);
            StatisticsUtil.reportMv(mPageInfoKey, mCid, bid);
        }
    }
}
