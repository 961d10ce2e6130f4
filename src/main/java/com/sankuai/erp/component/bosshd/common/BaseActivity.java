/*
 * Base activity that reports page start in onStart and page end in onStop through StatisticsUtils.
 * It does so only when the page cid and page info key are both non-empty. getPageCid returns null
 * here, so nothing is logged unless a subclass overrides it.
 */
package com.sankuai.erp.component.bosshd.common;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;

public abstract class BaseActivity extends AppCompatActivity implements PageInfoProvider, MvpView {
    /**
     * Per instance, so each BaseActivity logs under its own generated key.
     */
    protected String pageInfoKey;

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
            StatisticsUtils.logPageStart(getPageInfoKey(), getPageCid());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
            StatisticsUtils.logPageEnd(getPageInfoKey(), getPageCid());
        }
    }

    @Override
    public String getPageCid() {
        return null;
    }

    @Override
    public String getPageInfoKey() {
        // The key is generated on the first call and then cached, so the start and end events of
        // one instance share a key.
        if (TextUtils.isEmpty(pageInfoKey)) {
            pageInfoKey = PageCidUtil.generatePageInfoKey((Object) this);
        }
        return pageInfoKey;
    }
}
