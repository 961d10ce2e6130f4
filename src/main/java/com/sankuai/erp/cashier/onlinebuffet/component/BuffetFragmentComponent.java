/*
 * Keeps one lazily created shared instance and uses it to build the buffet page fragment from a
 * fully qualified class name through DefaultFragmentFactory, passing whether the app is in test
 * mode. Each createFragment call asks a new factory, so every call yields a separate fragment.
 */
package com.sankuai.erp.cashier.onlinebuffet.component;

import android.support.v4.app.Fragment;

import com.sankuai.erp.builder.DefaultFragmentFactory;
import com.sankuai.erp.platform.AppEnvironment;

import javax.inject.Inject;

/**
 * 自助点餐界面
 */
public class BuffetFragmentComponent {

    /**
     * 自助点餐fragment名字
     */
    public static final String FRAGMENT_NAME = "BuffetFragment";

    private static BuffetFragmentComponent instance;

    /**
     * Fragment类路径
     */
    private static final String FRAGMENT_CLASS_NAME = "com.sankuai.erp.module.buffet.orderreceiving.BuffetFragment";

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the injectable
     * constructor still lets an injector build others outside this field.
     */
    public static synchronized BuffetFragmentComponent getInstance() {
        if (instance == null) {
            instance = new BuffetFragmentComponent();
        }
        return instance;
    }

    @Inject
    BuffetFragmentComponent() {
    }

    /**
     * 创建Fragment
     */
    public Fragment createFragment(){
        return new DefaultFragmentFactory(AppEnvironment.isTestMode()).createSupportFragment(FRAGMENT_CLASS_NAME);
    }
}
