/*
 * Dagger module that supplies the data-side objects: a fresh BasePresenter2 per request, plus a
 * Singleton-scoped OnlineGroupPayService and Gson.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import com.google.gson.Gson;
import com.sankuai.erp.module.onlineorder.client.http.OnlineGroupPayService;
import com.sankuai.erp.module.onlineorder.client.presenter.BasePresenter2;
import com.sankuai.erp.module.onlineorder.http.helper.HttpHelper;

import javax.inject.Singleton;

import dagger.Provides;

/*
 * 数据相关组件
 */
@dagger.Module
public class ServiceModule {

    @Provides
    BasePresenter2 providePresenter() {
        return new BasePresenter2();
    }

    @Singleton
    @Provides
    OnlineGroupPayService provideOnlineGroupPayService() {
        // The service instance comes from HttpHelper.getService, keyed by the interface class.
        return HttpHelper.getService(OnlineGroupPayService.class);
    }

    @Singleton
    @Provides
    Gson provideGson() {
        // A default Gson with no custom adapters or naming policy; SerializedName annotations
        // still apply.
        return new Gson();
    }
}
