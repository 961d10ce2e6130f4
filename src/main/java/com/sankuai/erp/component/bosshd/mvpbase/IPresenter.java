package com.sankuai.erp.component.bosshd.mvpbase;

/**
 * 不需要额外生命周期的Presenter
 */
public interface IPresenter extends Presenter {
}
