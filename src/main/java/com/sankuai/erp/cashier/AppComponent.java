/*
 * Declares the application-wide dependency graph built from the four listed modules. Getter
 * methods hand out objects from that graph. Each inject method fills the @Inject fields of an
 * object the caller has already created. Because the component is @Singleton, scoped bindings are
 * created once per component instance and are shared between the getters and the injected objects.
 * DaggerAppComponent implements it and CashierComponentHolder builds and holds one instance, so
 * callers go through that holder. Building a second component would give it a separate set of
 * singletons.
 */
package com.sankuai.erp.cashier;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.check.ConfigCheckModule;
import com.sankuai.erp.cashier.component.check.ConfigInitHelper;
import com.sankuai.erp.cashier.component.check.ConfigUpdateModule;
import com.sankuai.erp.cashier.component.check.JettyServiceCheckModule;
import com.sankuai.erp.cashier.component.dagger.ExecutorModule;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.component.dagger.PrintModule;
import com.sankuai.erp.cashier.component.net.PlatService;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;
import com.sankuai.erp.cashier.data.OnlineBusinessTokenCache;
import com.sankuai.erp.cashier.data.logfile.UploadLogFileService;
import com.sankuai.erp.cashier.data.node.MenuConfigNode;
import com.sankuai.erp.cashier.data.node.PoiConfigNode;
import com.sankuai.erp.cashier.data.node.SettingConfigNode;
import com.sankuai.erp.cashier.data.node.TableConfigNode;
import com.sankuai.erp.cashier.data.recover.RecoverFixCenter;
import com.sankuai.erp.cashier.data.socketio.PrintMessageHelper;
import com.sankuai.erp.cashier.snackfix.SnackFixHelper;
import com.sankuai.erp.cashier.solaire.SolaireInfo;
import com.sankuai.erp.cashier.webview.WebViewPresenter;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessModelNew;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;
import com.sankuai.erp.platform.component.upload.UploadService;
import com.sankuai.erp.platform.dagger.AppModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 收银应用级组件：网络服务、偏好设置、Gson及各单例
 */
@Singleton
@Component(
    modules = {
        AppModule.class,
        NetModule.class,
        ExecutorModule.class,
        PrintModule.class
    }
)
public interface AppComponent {
  // getPreferences and getSharedPreferences are two names for one binding and return the same
  // instance.
  SharedPreferences getPreferences();

  SharedPreferences getSharedPreferences();

  SharedPreferences.Editor getEditor();

  // getGson and gson likewise return the same Gson.
  Gson getGson();

  Gson gson();

  PlatService getApiService();

  RxLocalServerService getLocalServerService();

  UploadService getUploadService();

  OnlineBusinessTokenCache getCache();

  // An object gets its fields set only when it is passed to its inject method; constructing it
  // alone leaves them unset.
  void inject(ConfigCheckModule module);

  void inject(ConfigInitHelper helper);

  void inject(ConfigUpdateModule module);

  void inject(JettyServiceCheckModule module);

  void inject(UploadLogFileService service);

  void inject(MenuConfigNode node);

  void inject(PoiConfigNode node);

  void inject(SettingConfigNode node);

  void inject(TableConfigNode node);

  void inject(RecoverFixCenter center);

  void inject(PrintMessageHelper helper);

  void inject(SnackFixHelper helper);

  void inject(SolaireInfo info);

  void inject(WebViewPresenter presenter);

  void inject(OnlineBusinessModelNew model);

  void inject(OnlineBusinessPresenter presenter);
}
