/*
 * Dagger module that supplies the web view presenter for one fragment scope. It keeps the view
 * passed to its constructor, builds an OnlineBusinessPresenter from the fragment's LoaderManager,
 * and hands both to a new WebViewPresenter.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;
import com.sankuai.erp.platform.dagger.FragmentScope;
import com.sankuai.erp.platform.ui.BaseFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class WebViewModule {
    private WebViewContract.View2 view;

    public WebViewModule(WebViewContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    public WebViewContract.Presenter providePresenter(OnlineBusinessPresenter onlineBusinessPresenter) {
        return new WebViewPresenter(this.view, onlineBusinessPresenter);
    }

    /**
     * Needs a BaseFragment binding from the enclosing component, and reads the loader manager when
     * the presenter is created.
     */
    @FragmentScope
    @Provides
    public OnlineBusinessPresenter provideOnlineBusiness(BaseFragment baseFragment) {
        return new OnlineBusinessPresenter(baseFragment.getLoaderManager());
    }
}
