/*
 * Lazily creates one process-wide BuffetComponent2 and caches it; the component is built from an
 * AppModule that wraps the BaseApplication instance.
 */
package com.sankuai.erp.module.buffet;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.dagger.AppModule;

public class BuffetComponentHolder {
    /**
     * Volatile so the double-checked locking in getComponent publishes a fully built component to
     * threads that skip the lock.
     */
    private static volatile BuffetComponent2 component;

    private BuffetComponentHolder() {
    }

    public static BuffetComponent2 getComponent() {
        if (component == null) {
            synchronized (BuffetComponentHolder.class) {
                if (component == null) {
                    component = BuffetComponentImpl.builder()
                            .platformModule(new AppModule(BaseApplication.getInstance()))
                            .build();
                }
            }
        }
        return component;

    }
}
