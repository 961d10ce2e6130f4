package com.sankuai.erp.module.onlineorder.client.di;

import android.app.Application;

import com.sankuai.erp.module.onlineorder.OnlineOrderContext;

/*
 * 持有app作用的组件, 界面组件依赖它
 */
public final class OrderDependencies {
    private static AppComponent appComponent;

    private OrderDependencies() {
    }

    /**
     * Built on first use from the context that AppInitializer.init saved, then shared by every
     * fragment component.
     */
    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            Application application = (Application) OnlineOrderContext.getAppContext();
            appComponent = DaggerAppComponent.builder()
                    .platformModule(new com.sankuai.erp.platform.dagger.AppModule(application))
                    .serviceModule(new ServiceModule())
                    .build();
        }
        return appComponent;
    }
}
