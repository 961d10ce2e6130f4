/*
 * Pairs the property view, which must handle selection changes, with a presenter that saves the
 * edited list of items.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.List;

/**
 * 属性 契约类
 */
public interface PropertyContract {

    interface PropertyView extends MvpView {
        void onSelectionChanged(int from, int to);
    }

    interface PropertyPresenter<T> extends Presenter {
        void save(List<T> items);
    }
}
