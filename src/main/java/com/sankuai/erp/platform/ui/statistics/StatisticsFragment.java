/*
 * Fragment counterpart of the statistics base activity: records page load timing and sends page
 * view and page duration statistics as the fragment starts, stops and changes visibility. onStart
 * reports a page start keyed by class name, records a view and sets isStartPv. onStop records a
 * duration only if onStart has run. onHiddenChanged covers fragments shown and hidden in place,
 * and setUserVisibleHint covers visibility hints such as those sent by pagers. startPV and endPD
 * send nothing unless both the cid and the page info key are non-empty, and getCid returns null
 * unless a subclass overrides it.
 */
package com.sankuai.erp.platform.ui.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.metrics.FragmentTimer;

/**
 * Fragment的统计基类，所有Fragment都应视情况，继承该类
 */
public class StatisticsFragment extends Fragment implements PageStatisticsCallback {
    /**
     * Set by onStart and never cleared, so once the fragment has started, every later onStop calls
     * endPD.
     */
    private boolean isStartPv = false;
    private String pageInfoKey;
    // 页面加载时间
    public FragmentTimer mFragmentPageLoad = new FragmentTimer(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 页面加载时间统计
        mFragmentPageLoad.recordOnCreateView();
        // Subclasses that override onCreateView must call super, or the create-view timing is
        // never recorded.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 页面加载时间统计
        mFragmentPageLoad.recordOnViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面加载时间统计
        mFragmentPageLoad.recordOnResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 页面加载时间统计
        mFragmentPageLoad.recordOnStart();
        // Unlike the view and duration records, this call passes the class name and needs no cid,
        // so it is sent for every fragment.
        StatisticsUtil.pageStart(getPageInfoKey(), getClass().getName());
        startPV();
        isStartPv = true;
    }

    @Override
    public void onStop() {
        if (isStartPv) {
            endPD();
        }
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips the toggle when the cid or page info key is missing; startPV and endPD would skip
        // it anyway.
        if (!checkParamValid()) {
            return;
        }
        if (!hidden) {
            startPV();
        } else {
            endPD();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path has no isStartPv check, so a hint can arrive before onStart and still reach
        // endPD, which sends nothing unless the cid and key are set.
        if (isVisibleToUser) {
            startPV();
        } else {
            endPD();
        }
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
        return !TextUtils.isEmpty(getCid()) && !TextUtils.isEmpty(getPageInfoKey());
    }

    @Override
    public String getPageInfoKey() {
        if (TextUtils.isEmpty(pageInfoKey)) {
            pageInfoKey = PageCidUtil.generatePageInfoKey(this);
        }
        return pageInfoKey;
    }

    @Override
    public String getCid() {
        return null;
    }

}
