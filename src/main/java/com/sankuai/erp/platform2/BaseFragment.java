/*
 * Support-library fragment base that inflates the layout named by getLayoutId, turns hidden-state
 * changes into onShown and onHidden hooks, and reports whether it lacks a context or is not
 * visible.
 */
package com.sankuai.erp.platform2;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; attaching here would add it twice.
            return inflater.inflate(getLayoutId(), container, false);
        } catch (Exception e) {
            // Inflation failures are rethrown with the layout id in the message, keeping the
            // original exception as the cause.
            throw new RuntimeException("layout xml id = " + getLayoutId(), e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // fragment 的显示隐藏转为 onShown / onHidden 回调
        if (hidden) {
            onHidden();
        } else {
            onShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 布局id
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 显示
     */
    protected void onShown() {

    }

    /**
     * 隐藏
     */
    protected void onHidden() {

    }

    /**
     * 是否隐藏
     * 1 获取不到context
     * 2 不可见
     *
     * @return
     */
    public boolean isInvisible() {
        // True when there is no context, as before attach or after detach, or when isVisible is
        // false.
        return getContext() == null || !isVisible();
    }
}
