/*
 * Dagger singleton component built from the platform AppModule and ServiceModule. It exposes the
 * Application and a Gson and offers injection into BasePresenter2 and OnlineGroupPayService;
 * FragmentComponent depends on it.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.module.onlineorder.client.http.OnlineGroupPayService;
import com.sankuai.erp.module.onlineorder.client.presenter.BasePresenter2;

import javax.inject.Singleton;

import dagger.Component;

/*
 * app作用的相关组件
 */
@Component(modules = {com.sankuai.erp.platform.dagger.AppModule.class, ServiceModule.class})
@Singleton
public interface AppComponent {
    Application application();

    Gson gson();

    void inject(BasePresenter2 basePresenter);

    void inject(OnlineGroupPayService onlineGroupPayService);

}
