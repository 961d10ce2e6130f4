/*
 * Abstract MvpView base for fragments. Lifecycle binding goes to the fragment's own Lifecycle,
 * loading and toasts come from BasePosFragment, and getPresenter is left to subclasses.
 */
package com.sankuai.erp.waimai.platform.base.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.support.annotation.NonNull;

import com.sankuai.erp.waimai.platform.base.BasePosFragment;

public abstract class BaseMvpFragment<P extends IPresenter> extends BasePosFragment implements MvpView<P> {
    @Override
    public boolean isViewActive() {
        // Presenter proxies forward calls only while this returns true.
        return isAdded() && getActivity() != null && getContext() != null;
    }

    @Override
    public void bindLifecycle(@NonNull LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    @Override
    public void unbindLifecycle(@NonNull LifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }
}
