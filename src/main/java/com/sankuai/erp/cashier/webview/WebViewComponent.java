/*
 * Fragment-scoped Dagger component that takes bindings from WebViewModule and FragmentModule,
 * depends on AppComponent, and can inject OriginWebViewFragment and FeedbackFragment.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.cashier.AppComponent;
import com.sankuai.erp.platform.dagger.FragmentModule;
import com.sankuai.erp.platform.dagger.FragmentScope;
import com.sankuai.erp.setting.feedback.FeedbackFragment;

import dagger.Component;

@FragmentScope
@Component(
    modules = {
        WebViewModule.class,
        FragmentModule.class
    },
    dependencies = {
        AppComponent.class
    }
)
public interface WebViewComponent {
  void inject(OriginWebViewFragment fragment);

  void inject(FeedbackFragment fragment);
}
