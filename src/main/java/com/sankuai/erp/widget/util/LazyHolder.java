/*
 * Creates a value on first get and returns that same value until reset.
 */
package com.sankuai.erp.widget.util;

public abstract class LazyHolder<T> {

    private volatile T value;

    /**
     * 创建实例
     */
    protected abstract T create();

    /**
     * 获取单例实例
     */
    public T get() {
        // Double-checked with a volatile field, so create runs once per reset. A null result makes
        // the next get call create again.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }

    /**
     * 重置实例
     * <strong>谨慎调用该方法</strong>
     */
    public void reset() {
        value = null;
    }
}
