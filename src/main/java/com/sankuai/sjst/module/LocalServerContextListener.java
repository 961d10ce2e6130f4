/*
 * Builds the Guice injector from the filter, web and print modules on the first call and returns
 * the same injector on every later call.
 */
package com.sankuai.sjst.module;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.servlet.GuiceServletContextListener;

/**
 * 创建注入器：过滤器、接口与打印服务
 */
public class LocalServerContextListener extends GuiceServletContextListener {

    private Injector injector;

    @Override
    protected Injector getInjector() {
        if (injector == null) {
            injector = Guice.createInjector(new FilterModule(), new WebModule(), new PrintServiceModule());
        }
        return injector;
    }
}
