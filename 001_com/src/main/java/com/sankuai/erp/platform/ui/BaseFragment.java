package com.sankuai.erp.platform.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.platform.ui.statistics.StatisticsFragment;

/**
 * 描述: Fragment 基类，带页面统计；getLayoutResId 不为0时由基类加载布局，并记录隐藏状态
 */
public class BaseFragment extends StatisticsFragment {

    /**
     * 当前是否被隐藏（onHiddenChanged）
     */
    protected boolean hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            view = inflater.inflate(layoutResId, container, false);
        }
        return view;
    }

    /**
     * 布局id，为0时不由基类加载布局
     */
    @LayoutRes
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    /**
     * Fragment 已脱离 Activity（未添加、已分离或正在移除）
     */
    public boolean isFragmentDetach() {
        return !isAdded() || isDetached() || isRemoving() || getActivity() == null;
    }
}
