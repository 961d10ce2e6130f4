/*
 * Turns a group and path into a factory class name, loads that class by reflection once, caches
 * the factory and asks it for a new Router on every lookup.
 */
package com.sankuai.erp.componentcenter.api;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 1. 动态加载{@link com.sankuai.erp.componentcenter.model.Router} 的实现类
 */
class RouterLoader {
    
    private static final Map<String, RouterFactory> factories = new HashMap<>();
    
    /**
     * Example: group online_paycenter and path coupon give
     * com.sankuai.erp.componentcenter._router.online_paycenter.Router_Factory_coupon; a missing
     * class throws ClassNotFoundException to the caller, which ComponentCenter catches.
     */
    static synchronized Router create(String path, String group) throws Exception {
        String className = routerClassName(group, path);
        RouterFactory factory = factories.get(className);
        if (factory != null) {
            return factory.create(); // 有缓存Factory，直接使用
        }
        // newInstance needs a public no-argument constructor on the factory class.
        factory = (RouterFactory) Class.forName(className).newInstance();
        if (factory != null) {
            factories.put(className, factory); // 没有缓存，放入map中
            return factory.create();
        }
        return null;
    }
    
    private static String routerClassName(String group, String path) {
        return "com.sankuai.erp.componentcenter._router." + group + ".Router_Factory_" + path;
    }
}
