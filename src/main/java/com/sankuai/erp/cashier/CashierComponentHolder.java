/*
 * Lazily builds the single app-wide AppComponent on the first getComponent call. It passes
 * PosApplication's current instance to AppModule and fresh instances of the other three modules;
 * later calls return that same component.
 */
package com.sankuai.erp.cashier;

import com.sankuai.erp.cashier.component.dagger.ExecutorModule;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.component.dagger.PrintModule;
import com.sankuai.erp.platform.dagger.AppModule;

/**
 * 持有收银应用级Dagger组件，首次使用时以当前Application创建
 */
public final class CashierComponentHolder {

    private static volatile AppComponent component;

    private CashierComponentHolder() {
    }

    public static AppComponent getComponent() {
        // Double-checked locking. The volatile field lets callers skip the lock once the component
        // is set. The second check inside the lock stops two threads that both saw null from
        // building two components.
        if (component == null) {
            synchronized (CashierComponentHolder.class) {
                if (component == null) {
                    component = DaggerAppComponent.builder()
                            .appModule(new AppModule(PosApplication.getInstance()))
                            .netModule(new NetModule())
                            .executorModule(new ExecutorModule())
                            .printModule(new PrintModule())
                            .build();
                }
            }
        }
        return component;
    }
}
