/*
 * Generic presenter contract over IPresenter that loads data and saves one value of type T.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import com.sankuai.erp.component.bosshd.mvpbase.IPresenter;

public interface ContactPresenter<T> extends IPresenter {
    void save(T data);

    void loadData();
}
