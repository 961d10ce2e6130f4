/*
 * Wires OriginWebViewFragment to its presenter through Dagger. The Builder collects a
 * WebViewModule, a FragmentModule and the AppComponent, and build checks that all three are set.
 * initialize then chains the providers: the fragment from FragmentModule feeds the online-business
 * presenter, which feeds the WebViewContract presenter injected into the fragment. Each provider
 * is wrapped in DoubleCheck, so one component instance hands out one object per type.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.cashier.AppComponent;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;
import com.sankuai.erp.platform.dagger.FragmentFactory;
import com.sankuai.erp.platform.dagger.FragmentModule;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.setting.feedback.FeedbackFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerWebViewComponent implements WebViewComponent {
  private Provider<BaseFragment> platformProvider;

  private Provider<OnlineBusinessPresenter> businessProvider;

  private Provider<WebViewContract.Presenter> presenterProvider;

  private MembersInjector<OriginWebViewFragment> fragmentInjector;

  private DaggerWebViewComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is created from the one assigned just before it, so moving a
   * line up would pass a null provider into a factory.
   */
  private void initialize(final Builder builder) {
    this.platformProvider = DoubleCheck.provider(FragmentFactory.create(builder.platformModule));
    this.businessProvider = DoubleCheck.provider(WebViewModule_ProvideOnlineBusinessFactory.create(builder.presenterModule, platformProvider));
    this.presenterProvider = DoubleCheck.provider(WebViewModule_ProvidePresenterFactory.create(builder.presenterModule, businessProvider));
    this.fragmentInjector = OriginWebViewFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OriginWebViewFragment fragment) {
    // Sets the fragment's injected presenter field from presenterProvider.
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    // FeedbackFragment has no members to inject from this component, so this call does nothing.
    MembersInjectors.noOp().injectMembers(fragment);
  }

  public static final class Builder {
    private WebViewModule presenterModule;

    private FragmentModule platformModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming the first missing piece, checked in the order
     * FragmentModule, WebViewModule, AppComponent.
     */
    public WebViewComponent build() {
      if (platformModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        throw new IllegalStateException(WebViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so build only has to catch setters
     * that were never called.
     */
    public Builder setPresenterModule(WebViewModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder setPlatformModule(FragmentModule platformModule) {
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
