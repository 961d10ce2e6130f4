/*
 * Adds a lazily created presenter to BaseFragment, attaching it in initView only if getPresenter
 * was already called by then, and detaching it in onDestroy if it was ever created.
 */
package com.sankuai.erp.dish.platform;

import android.view.View;

public abstract class BaseMvpFragment<P extends Presenter> extends BaseFragment {

    private P presenter;

    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }

        return presenter;
    }

    protected abstract P createPresenter();

    @Override
    protected void initView(View view) {
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
