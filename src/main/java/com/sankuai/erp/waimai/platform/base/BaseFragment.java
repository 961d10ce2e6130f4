/*
 * Base fragment that inflates a layout chosen by the subclass, binds ButterKnife views to it, and
 * turns hide/show changes into onShown/onHidden hooks. Creation runs onPrepareArguments, then
 * inflation, then binding, then onViewReady. The binder is released in onDestroyView, so a
 * recreated view is bound afresh.
 */
package com.sankuai.erp.waimai.platform.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sankuai.erp.platform.ui.statistics.StatisticsFragment;
import com.sankuai.erp.pluginmananger.PluginEvent;
import com.sankuai.erp.pluginmananger.PluginListener;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

public abstract class BaseFragment extends StatisticsFragment implements PluginListener{

    /**
     * Holds the last value passed to onHiddenChanged, and stays false until the first call.
     */
    protected boolean hidden = false;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A missing arguments bundle is replaced by an empty one that is not stored with
        // setArguments. onPrepareArguments never sees null, but getArguments() still returns null
        // afterward.
        Bundle bundle = getArguments();
        if(bundle == null){
            bundle = new Bundle();
        }
        onPrepareArguments(bundle);
        return inflateView(inflater, container, getLayoutId());
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container, int layoutId) throws RuntimeException {
        try {
            // Passing false for attachToRoot leaves it to the fragment manager to add the view to
            // the container.
            return inflater.inflate(layoutId, container, false);
        } catch (Exception e) {
            // Any inflation failure is rethrown with the layout id in the message, so the failing
            // resource shows in the crash.
            throw new RuntimeException("error xml id = " + layoutId, e);
        }
    }

    protected abstract int getLayoutId();

    protected void onPrepareArguments(Bundle arguments){
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens once per view and is released in onDestroyView.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        // Runs after binding, so bound fields are already set when onViewReady runs.
        onViewReady(view);
    }

    protected void onViewReady(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        SdkLog.info(LogTagFactory.create("VisibleAndHidden"), "hidden = " + hidden);

        // Stored before the hooks run, so onShown and onHidden can read the current state.
        this.hidden = hidden;
        if(!hidden){
            onShown();
        }else{
            onHidden();
        }
    }

    protected void onHidden(){

    }

    protected void onShown(){

    }

    /**
     * 检查当前fragment是否不可用（未关联Activity或已分离）
     *
     * @return 是否不可用
     */
    public boolean isUnavailable() {
        return getActivity() == null || isDetached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the next onViewCreated binds the new view instead of skipping the bind.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getnNo() {
        return -1;
    }

    @Override
    public void onEvent(PluginEvent pluginEvent) {

    }
}
