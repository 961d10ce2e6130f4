package com.sankuai.erp.core.bean;

/**
 * 平台无关的位图
 */
public interface IBitmap {

    int getWidth();

    int getHeight();
}
