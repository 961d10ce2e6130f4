package com.sankuai.erp.framework.util;

/**
 * {@link CollectionUtils} 的另一个名字：静态方法继承自 CollectionUtils
 */
public final class CollectionHelper extends CollectionUtils {

    private CollectionHelper() {
    }
}
