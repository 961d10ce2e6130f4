/*
 * Creates the page's presenter once through the subclass's bindCloseButton and releases it when
 * the view is destroyed.
 */
package com.sankuai.erp.cashier.print.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 带 Presenter 的打印弹窗基类：创建时绑定 Presenter，销毁视图时释放
 */
public abstract class PrintMvpDialogFragment extends PrintBaseDialogFragment {

    private PrintContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once per fragment instance; the result may be null.
        presenter = bindCloseButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field still holds the presenter after release, so getPresenter keeps returning it.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 子类创建并返回页面的 Presenter
     */
    protected abstract PrintContract.Presenter bindCloseButton();

    public PrintContract.Presenter getPresenter() {
        return presenter;
    }
}
