package com.sankuai.erp.component.bosshd.mvpbase;

/**
 * 不需要额外方法的View
 */
public interface IView extends MvpView {
}
