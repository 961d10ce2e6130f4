/*
 * Fragment-backed view contract that also reports whether its fragment has been detached.
 */
package com.sankuai.erp.platform;

/**
 * 描述:  可分离的Fragment View
 */
public interface DetachableView<T extends Releasable> extends BaseView2<T> {

    boolean isFragmentDetach();
}
