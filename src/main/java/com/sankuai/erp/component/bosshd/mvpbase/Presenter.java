package com.sankuai.erp.component.bosshd.mvpbase;

/**
 * Android MVP Presenter 基类，抽象出Presenter共性
 */
public interface Presenter {
}
