/*
 * Turns an object into a String; ComponentCenter.call passes it to onCall unchanged, possibly
 * null.
 */
package com.sankuai.erp.componentcenter.api;

/**
 * Desction:           格式化
 */
public interface Formatter2 {
    String format(Object object);
}
