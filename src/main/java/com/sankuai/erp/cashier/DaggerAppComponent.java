/*
 * Builds the cashier's application-wide object graph in the shape Dagger generates. The builder
 * collects four modules, initialize turns each binding into a Provider, and each AppComponent
 * method either reads one provider or runs a MembersInjector over an object the caller passes in.
 * Providers are assigned only in initialize, which runs once from the constructor, so every later
 * call works on the same graph. Objects fetched through getters and objects filled by inject share
 * the cached singletons. For example, one Gson instance serves PlatService, POSService, the upload
 * and print services, and PrintMessageHelper.
 */
package com.sankuai.erp.cashier;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.check.ConfigCheckModule;
import com.sankuai.erp.cashier.component.check.ConfigInitHelper;
import com.sankuai.erp.cashier.component.check.ConfigUpdateModule;
import com.sankuai.erp.cashier.component.check.JettyServiceCheckModule;
import com.sankuai.erp.cashier.component.dagger.ExecutorModule;
import com.sankuai.erp.cashier.component.dagger.GsonFactory;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.component.dagger.PlatServiceFactory;
import com.sankuai.erp.cashier.component.dagger.PosServiceFactory;
import com.sankuai.erp.cashier.component.dagger.PrintModule;
import com.sankuai.erp.cashier.component.dagger.ProvideSettingFactory;
import com.sankuai.erp.cashier.component.dagger.RxLocalServerCloudServiceFactory;
import com.sankuai.erp.cashier.component.dagger.RxLocalServerPrintServiceFactory;
import com.sankuai.erp.cashier.component.dagger.RxLocalServerServiceFactory;
import com.sankuai.erp.cashier.component.dagger.RxLsSignLocalServerCloudServiceFactory;
import com.sankuai.erp.cashier.component.dagger.UploadServiceFactory;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.cashier.component.net.PlatService;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.OnlineBusinessTokenCache;
import com.sankuai.erp.cashier.data.OnlineBusinessTokenCache_Factory;
import com.sankuai.erp.cashier.data.logfile.UploadLogFileService;
import com.sankuai.erp.cashier.data.node.MenuConfigNode;
import com.sankuai.erp.cashier.data.node.MenuConfigNode_MembersInjector;
import com.sankuai.erp.cashier.data.node.PoiConfigNode;
import com.sankuai.erp.cashier.data.node.PoiConfigNode_MembersInjector;
import com.sankuai.erp.cashier.data.node.SettingConfigNode;
import com.sankuai.erp.cashier.data.node.SettingConfigNode_MembersInjector;
import com.sankuai.erp.cashier.data.node.TableConfigNode;
import com.sankuai.erp.cashier.data.node.TableConfigNode_MembersInjector;
import com.sankuai.erp.cashier.data.recover.RecoverFixCenter;
import com.sankuai.erp.cashier.data.recover.RecoverFixCenter_MembersInjector;
import com.sankuai.erp.cashier.data.setting.PosConfigRepository;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl_Factory;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl_MembersInjector;
import com.sankuai.erp.cashier.data.socketio.PrintMessageHelper;
import com.sankuai.erp.cashier.data.socketio.PrintMessageHelper_MembersInjector;
import com.sankuai.erp.cashier.print.net.RxLocalServerPrintService;
import com.sankuai.erp.cashier.snackfix.SnackFixHelper;
import com.sankuai.erp.cashier.snackfix.SnackFixHelperMembersInjector;
import com.sankuai.erp.cashier.solaire.SolaireInfo;
import com.sankuai.erp.cashier.webview.WebViewPresenter;
import com.sankuai.erp.cashier.webview.WebViewPresenter_MembersInjector;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessModelNew;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter_MembersInjector;
import com.sankuai.erp.domain.config.ConfigMirrorDao_Factory;
import com.sankuai.erp.platform.component.upload.UploadService;
import com.sankuai.erp.platform.dagger.AppModule;
import com.sankuai.erp.platform.dagger.EditorFactory;
import com.sankuai.erp.platform.dagger.PreferencesFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Each AppComponent method maps to one provider or injector field below. Several pairs of methods
 * read the same field and so return the same instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Filled once by initialize. A DoubleCheck-wrapped provider creates its object on the first get
   * and returns that same object on every later get.
   */
  private Provider<SharedPreferences> preferencesProvider;

  private Provider<SharedPreferences.Editor> editorProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PlatService> platServiceProvider;

  /**
   * Read only by the OnlineBusinessPresenter injector; no getter exposes it.
   */
  private Provider<POSService> posServiceProvider;

  private Provider<RxLocalServerService> rxLocalServerServiceProvider;

  private Provider<RxLocalServerCloudService> rxLocalServerCloudServiceProvider;

  private Provider<RxLsSignLocalServerCloudService> rxLsSignLocalServerCloudServiceProvider;

  private Provider<RxLocalServerPrintService> rxLocalServerPrintServiceProvider;

  private Provider<UploadService> uploadServiceProvider;

  private Provider<OnlineBusinessTokenCache> onlineBusinessTokenCacheProvider;

  /**
   * Used only as input to PosConfigRepositoryImpl_Factory, so repositories made there get their
   * members injected.
   */
  private MembersInjector<PosConfigRepositoryImpl> posConfigRepositoryImplMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no single repository instance behind it.
   * TableConfigNode, which takes this provider directly, is not tied to the instance that
   * provideSettingServiceProvider caches.
   */
  private Provider<PosConfigRepositoryImpl> posConfigRepositoryImplProvider;

  private Provider<PosConfigRepository> provideSettingServiceProvider;

  private MembersInjector<MenuConfigNode> menuConfigNodeMembersInjector;

  private MembersInjector<PoiConfigNode> poiConfigNodeMembersInjector;

  private MembersInjector<SettingConfigNode> settingConfigNodeMembersInjector;

  private MembersInjector<TableConfigNode> tableConfigNodeMembersInjector;

  private MembersInjector<RecoverFixCenter> recoverFixCenterMembersInjector;

  private MembersInjector<PrintMessageHelper> printMessageHelperMembersInjector;

  private MembersInjector<SnackFixHelper> snackFixHelperMembersInjector;

  private MembersInjector<WebViewPresenter> webViewPresenterMembersInjector;

  private MembersInjector<OnlineBusinessPresenter> onlineBusinessPresenterMembersInjector;

  /**
   * The assert runs only when JVM assertions are enabled; build always passes itself, so it is
   * never null here.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start here: set appModule, optionally set the other modules, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires factories together and calls no get, so no service object is created until a getter
   * or an injector first asks for it.
   */
  private void initialize(final Builder builder) {
    // Every @Singleton binding is wrapped in DoubleCheck, so the component hands out one instance
    // of each. Providers that others take are created first.
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule));
    // The editor is cached as well, so every caller of getEditor shares one Editor object and sees
    // the others' uncommitted puts.
    this.editorProvider = DoubleCheck.provider(EditorFactory.create(builder.appModule));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.netModule));
    // gsonProvider must already be assigned here. A field that is still null would be captured as
    // null by the factory, and the failure would surface only on the first get.
    this.platServiceProvider =
        DoubleCheck.provider(PlatServiceFactory.create(builder.netModule, gsonProvider));
    this.posServiceProvider =
        DoubleCheck.provider(PosServiceFactory.create(builder.netModule, gsonProvider));
    this.rxLocalServerServiceProvider =
        DoubleCheck.provider(RxLocalServerServiceFactory.create(builder.netModule));
    this.rxLocalServerCloudServiceProvider =
        DoubleCheck.provider(RxLocalServerCloudServiceFactory.create(builder.netModule));
    this.rxLsSignLocalServerCloudServiceProvider =
        DoubleCheck.provider(RxLsSignLocalServerCloudServiceFactory.create(builder.netModule));
    this.rxLocalServerPrintServiceProvider =
        DoubleCheck.provider(RxLocalServerPrintServiceFactory.create(builder.netModule, gsonProvider));
    this.uploadServiceProvider =
        DoubleCheck.provider(UploadServiceFactory.create(builder.netModule, gsonProvider));
    // Built without any module, so the cache comes from its own factory. WebViewPresenter and
    // getCache share this one instance.
    this.onlineBusinessTokenCacheProvider =
        DoubleCheck.provider(OnlineBusinessTokenCache_Factory.create());
    // The ConfigMirrorDao provider passed here is not wrapped in DoubleCheck, so this component
    // does not cache it.
    this.posConfigRepositoryImplMembersInjector =
        PosConfigRepositoryImpl_MembersInjector.create(ConfigMirrorDao_Factory.create());
    this.posConfigRepositoryImplProvider =
        PosConfigRepositoryImpl_Factory.create(posConfigRepositoryImplMembersInjector);
    // Wrapping here caches the PosConfigRepository that PrintModule produces from the impl
    // provider. The menu, poi and setting config nodes therefore share it once it exists.
    this.provideSettingServiceProvider =
        DoubleCheck.provider(ProvideSettingFactory.create(builder.printModule, posConfigRepositoryImplProvider));
    // Arguments follow the parameter order of this injector's create method. SettingConfigNode's
    // injector below takes the same three providers in a different order.
    this.menuConfigNodeMembersInjector =
        MenuConfigNode_MembersInjector.create(
            rxLocalServerCloudServiceProvider,
            rxLsSignLocalServerCloudServiceProvider,
            provideSettingServiceProvider);
    this.poiConfigNodeMembersInjector =
        PoiConfigNode_MembersInjector.create(
            rxLocalServerCloudServiceProvider,
            rxLsSignLocalServerCloudServiceProvider,
            provideSettingServiceProvider);
    this.settingConfigNodeMembersInjector =
        SettingConfigNode_MembersInjector.create(
            provideSettingServiceProvider,
            rxLocalServerCloudServiceProvider,
            rxLsSignLocalServerCloudServiceProvider);
    // TableConfigNode gets the uncached impl provider instead of provideSettingServiceProvider,
    // which the other three config nodes receive.
    this.tableConfigNodeMembersInjector =
        TableConfigNode_MembersInjector.create(
            rxLocalServerCloudServiceProvider,
            rxLsSignLocalServerCloudServiceProvider,
            posConfigRepositoryImplProvider);
    // RecoverFixCenter receives the cloud service and the Gson-built print service.
    this.recoverFixCenterMembersInjector =
        RecoverFixCenter_MembersInjector.create(
            rxLocalServerCloudServiceProvider, rxLocalServerPrintServiceProvider);
    this.printMessageHelperMembersInjector =
        PrintMessageHelper_MembersInjector.create(rxLocalServerServiceProvider, gsonProvider);
    this.snackFixHelperMembersInjector =
        SnackFixHelperMembersInjector.create(rxLocalServerCloudServiceProvider);
    // The presenter receives the singleton preferences and the token cache, which is the same
    // cache that getCache returns.
    this.webViewPresenterMembersInjector =
        WebViewPresenter_MembersInjector.create(preferencesProvider, onlineBusinessTokenCacheProvider);
    this.onlineBusinessPresenterMembersInjector =
        OnlineBusinessPresenter_MembersInjector.create(posServiceProvider);
  }

  @Override
  public SharedPreferences getPreferences() {
    // getPreferences and getSharedPreferences read the same cached provider, so both return one
    // SharedPreferences instance.
    return preferencesProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return preferencesProvider.get();
  }

  @Override
  public SharedPreferences.Editor getEditor() {
    return editorProvider.get();
  }

  @Override
  public Gson getGson() {
    // getGson and gson both read gsonProvider and return the Gson the network services were built
    // with.
    return gsonProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public PlatService getApiService() {
    return platServiceProvider.get();
  }

  @Override
  public RxLocalServerService getLocalServerService() {
    return rxLocalServerServiceProvider.get();
  }

  @Override
  public UploadService getUploadService() {
    return uploadServiceProvider.get();
  }

  @Override
  public OnlineBusinessTokenCache getCache() {
    return onlineBusinessTokenCacheProvider.get();
  }

  @Override
  public void inject(ConfigCheckModule module) {
    // The check modules, helpers and services below declare no @Inject fields; the calls have no
    // effect.
    MembersInjectors.<ConfigCheckModule>noOp().injectMembers(module);
  }

  @Override
  public void inject(ConfigInitHelper helper) {
    MembersInjectors.<ConfigInitHelper>noOp().injectMembers(helper);
  }

  @Override
  public void inject(ConfigUpdateModule module) {
    MembersInjectors.<ConfigUpdateModule>noOp().injectMembers(module);
  }

  @Override
  public void inject(JettyServiceCheckModule module) {
    MembersInjectors.<JettyServiceCheckModule>noOp().injectMembers(module);
  }

  @Override
  public void inject(UploadLogFileService service) {
    MembersInjectors.<UploadLogFileService>noOp().injectMembers(service);
  }

  @Override
  public void inject(MenuConfigNode node) {
    // The injector reads its providers at call time. Injecting the same node again reassigns the
    // same cached singletons, except for TableConfigNode's uncached repository.
    menuConfigNodeMembersInjector.injectMembers(node);
  }

  @Override
  public void inject(PoiConfigNode node) {
    poiConfigNodeMembersInjector.injectMembers(node);
  }

  @Override
  public void inject(SettingConfigNode node) {
    settingConfigNodeMembersInjector.injectMembers(node);
  }

  @Override
  public void inject(TableConfigNode node) {
    tableConfigNodeMembersInjector.injectMembers(node);
  }

  @Override
  public void inject(RecoverFixCenter center) {
    recoverFixCenterMembersInjector.injectMembers(center);
  }

  @Override
  public void inject(PrintMessageHelper helper) {
    printMessageHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(SnackFixHelper helper) {
    snackFixHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(SolaireInfo info) {
    MembersInjectors.<SolaireInfo>noOp().injectMembers(info);
  }

  @Override
  public void inject(WebViewPresenter presenter) {
    webViewPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(OnlineBusinessModelNew model) {
    MembersInjectors.<OnlineBusinessModelNew>noOp().injectMembers(model);
  }

  @Override
  public void inject(OnlineBusinessPresenter presenter) {
    onlineBusinessPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Collects the four modules. Each setter rejects null through Preconditions.checkNotNull, which
   * throws NullPointerException, and returns the builder for chaining. Calling a setter twice
   * keeps the last module.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private ExecutorModule executorModule;

    private PrintModule printModule;

    private Builder() {
    }

    /**
     * Only appModule is mandatory; any other module left unset is replaced by a new default
     * instance before the component is constructed.
     */
    public AppComponent build() {
      // Preferences and editor are created from appModule, so build fails at once instead of
      // producing a component that breaks later.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder, so a second build reuses the same module
      // instances.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (printModule == null) {
        this.printModule = new PrintModule();
      }
      // Each build makes a new component with its own singleton caches; singletons are per
      // component, not per process.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder executorModule(ExecutorModule executorModule) {
      this.executorModule = Preconditions.checkNotNull(executorModule);
      return this;
    }

    public Builder printModule(PrintModule printModule) {
      this.printModule = Preconditions.checkNotNull(printModule);
      return this;
    }
  }
}
