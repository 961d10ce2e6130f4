package com.sankuai.erp.android.annotation;

/**
 * 此类只用于目录占位
 *
 */
public final class AnnotationHolder {
}
