package com.sankuai.erp.platform.util;

/**
 * {@link CollectionUtils} 的另一个名字：静态方法继承自 CollectionUtils
 */
public final class ListUtils extends CollectionUtils {

    private ListUtils() {
    }
}
