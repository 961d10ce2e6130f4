package com.sankuai.erp.builder;

import android.support.v4.app.Fragment;

/**
 * Creates fragments from fully qualified class names. The default implementation returns an error
 * placeholder fragment when creation fails.
 */
public interface FragmentFactory {

    /**
     * 用Fragment的包路径的类名作为参数，创建一个Fragment
     *
     * @param fragmentClassName 期望创建的Fragment的类名，如果不存在该类，则返回一个默认的错误提示Fragment
     * @return 返回Fragment
     */
    Fragment createSupportFragment(String fragmentClassName);

    /**
     * 用Fragment的包路径的类名作为参数，创建一个android.app.Fragment
     *
     * @param fragmentClassName 期望创建的Fragment的类名，如果不存在该类，则返回一个默认的错误提示Fragment
     * @return 返回Fragment
     */
    android.app.Fragment createFragment(String fragmentClassName);

}
