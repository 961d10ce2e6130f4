/*
 * Presenter that turns either a business choice or a plain URL into an authenticated address and
 * hands it to the view. For a business, it signs the business URL with a token kept in
 * OnlineBusinessTokenCache; when no token is cached, it first fetches one through
 * OnlineBusinessPresenter and caches it. For a plain URL, it appends the current user's login
 * parameters read from UserCenter. Both paths end in view.showUrl.
 */
package com.sankuai.erp.cashier.webview;

import android.content.SharedPreferences;

import com.sankuai.erp.business.envdata.setting.OnlineBusinessTokenTO;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.ResponseCallback;
import com.sankuai.erp.cashier.data.OnlineBusinessTokenCache;
import com.sankuai.erp.cashier.data.UrlSigner;
import com.sankuai.erp.cashier.webview.onlineBusiness.OnlineBusinessPresenter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;

import javax.inject.Inject;

public class WebViewPresenter implements WebViewContract.Presenter {
    @Inject
    OnlineBusinessTokenCache dataManager;
    private final OnlineBusinessPresenter onlinePresenter;
    @Inject
    SharedPreferences preferences;
    private final WebViewContract.View2 view;

    @Inject
    public WebViewPresenter(WebViewContract.View2 view2, OnlineBusinessPresenter onlineBusinessPresenter) {
        this.view = view2;
        this.onlinePresenter = onlineBusinessPresenter;
        // Fills the @Inject fields from the shared cashier component, so dataManager can be used
        // as soon as the constructor returns.
        CashierComponentHolder.getComponent().inject(this);
    }

    @Override
    public void release() {
    }

    @Override
    public void loadBusiness(final OnlineBusinessEnum onlineBusinessEnum) {
        // A null cached token selects the network path; otherwise the URL is signed and shown
        // right away, on the calling thread.
        if (this.dataManager.getToken(onlineBusinessEnum) == null) {
            this.onlinePresenter.fetchOnlineBusinessToken(new ResponseCallback<OnlineBusinessTokenTO>() {
                // On error nothing is shown and nothing is cached, so a later loadBusiness call
                // fetches again.
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onSuccess(OnlineBusinessTokenTO onlineBusinessTokenTO) {
                    // The token is stored before signing, and the signing step reads it back from
                    // the cache; a null token object leaves the cache empty and shows nothing.
                    if (onlineBusinessTokenTO != null) {
                        WebViewPresenter.this.dataManager.putToken(onlineBusinessEnum, onlineBusinessTokenTO);
                        WebViewPresenter.this.view.showUrl(UrlSigner.appendAuthParams(onlineBusinessEnum.getUrl(), WebViewPresenter.this.dataManager.getToken(onlineBusinessEnum).getSignKey(), WebViewPresenter.this.dataManager.getToken(onlineBusinessEnum).getToken()));
                    }
                }
            }, onlineBusinessEnum);
            return;
        }
        this.view.showUrl(UrlSigner.appendAuthParams(onlineBusinessEnum.getUrl(), this.dataManager.getToken(onlineBusinessEnum).getSignKey(), this.dataManager.getToken(onlineBusinessEnum).getToken()));
    }

    @Override
    public void loadUrl(String url) {
        String token = UserCenter.INSTANCE.getToken();
        int currentPoiId = UserCenter.INSTANCE.getCurrentPoiId();
        int currentTenantId = UserCenter.INSTANCE.getCurrentTenantId();
        long userId = UserCenter.INSTANCE.getUserId();
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // "?" is always appended, so url must not already carry a query. For example, "/page" with
        // token t, poi 5, tenant 7 and user 9 gives
        // "/page?bizLoginToken=t&v=1.7.0&poiId=5&tenantId=7&accountId=9&s=androidpos".
        sb.append("?bizLoginToken=" + token + "&v=1.7.0&poiId=" + currentPoiId + "&tenantId=" + currentTenantId + "&accountId=" + userId + "&s=androidpos");
        this.view.showUrl(sb.toString());
    }
}
