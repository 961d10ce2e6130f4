/*
 * Builds the feedback page address from the current user session and hands it back to the view at
 * once through onUrlReady.
 */
package com.sankuai.erp.setting.feedback;

import com.sankuai.erp.component.posruntime.UserCenter;

import javax.inject.Inject;

public class FeedbackPresenter implements FeedbackContract.FeedbackPresenterContract {

    private final FeedbackContract.FeedbackViewContract view;
    private UserCenter userCenter;

    @Inject
    public FeedbackPresenter(FeedbackContract.FeedbackViewContract view) {
        this.view = view;
        userCenter = UserCenter.INSTANCE;
    }
    @Override
    public void buildUrl(String baseUrl) {
        String token = userCenter.getToken();
        int poiId = userCenter.getCurrentPoiId();
        int tenantId = userCenter.getCurrentTenantId();
        long accountId = userCenter.getUserId();
        // Appends a fixed query to baseUrl; for example, base B with poiId 1, tenantId 2 and
        // accountId 3 gives B?bizLoginToken=T&v=1.7.0&poiId=1&tenantId=2&accountId=3&s=androidpos,
        // where T is the token.
        String url = baseUrl + "?bizLoginToken="+token+"&v=1.7.0"+"&poiId="+poiId+"&tenantId="
                +tenantId+"&accountId="+accountId+"&s=androidpos";
        view.onUrlReady(url);
    }

    @Override
    public void release() {

    }
}
