/*
 * Implements AppComponent. The Builder collects the platform AppModule and a ServiceModule, build
 * creates the component, and initialize wraps each factory in DoubleCheck, so the Application and
 * Gson are made once per component and then reused. Both inject methods use a no-op members
 * injector, so they set nothing on the object passed in.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.module.onlineorder.client.http.OnlineGroupPayService;
import com.sankuai.erp.module.onlineorder.client.presenter.BasePresenter2;

public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<Gson> gsonProvider;

  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value under a lock, so every application() call returns the
    // same instance across threads.
    this.applicationProvider = dagger.internal.DoubleCheck.provider(
        com.sankuai.erp.platform.dagger.ApplicationFactory.create(builder.platformModule));
    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.serviceModule));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public void inject(BasePresenter2 basePresenter) {
    dagger.internal.MembersInjectors.<BasePresenter2>noOp().injectMembers(basePresenter);
  }

  @Override
  public void inject(OnlineGroupPayService onlineGroupPayService) {
    dagger.internal.MembersInjectors.<OnlineGroupPayService>noOp().injectMembers(onlineGroupPayService);
  }

  public static final class Builder {
    private com.sankuai.erp.platform.dagger.AppModule platformModule;
    private ServiceModule serviceModule;
  
    private Builder() {  
    }
    
    public AppComponent build() {
      // The platform module has no default, so build fails fast with IllegalStateException;
      // ServiceModule has a no-argument constructor and is created when not set.
      if (platformModule == null) {
        throw new IllegalStateException(com.sankuai.erp.platform.dagger.AppModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new DaggerAppComponent(this);
    }
    
    public Builder platformModule(com.sankuai.erp.platform.dagger.AppModule platformModule) {
      // checkNotNull rejects null in the setter, so build never sees a null that was passed in
      // explicitly.
      this.platformModule = dagger.internal.Preconditions.checkNotNull(platformModule);
      return this;
    }
    
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = dagger.internal.Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
