/*
 * Forwards two requests through the shared WaimaiStoreInfoService instance to an ElemeStatusView.
 * bindShop sends a business status object and passes the returned left-section result to
 * showBindResult. loadEleStatus fetches the binding status and passes it to showEleStatus. Each
 * callback returns early when the view field is null, so a result that arrives with no view is
 * dropped.
 */
package com.sankuai.erp.module.waimai.prensenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.waimai.Contracts.WaimaiContract;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.waimai.platform.bean.EleStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBusinessStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiLeftSectionTO;

/**
 * 外卖平台订单中心pageInfo接口
 */
public class BindingPageInfoPresenter {
    private static final String TAG = "WaimaiBindingPageInfoPresenter";

    /**
     * Set once by the constructor and never cleared here; every callback checks it for null first,
     * so constructing with a null view turns each result into a no-op.
     */
    WaimaiContract.ElemeStatusView view;
    WaimaiStoreInfoService pageService;

    public BindingPageInfoPresenter(WaimaiContract.ElemeStatusView view){
        this.view=view;
        pageService = WaimaiStoreInfoService.getInstance();
    }

    /**
     * 外卖平台订单中心pageInfo接口
     *
     * @param statusTO
     */
    public void bindShop(WaimaiBusinessStatusTO statusTO){
        // The outcome reaches the view only through this callback; bindShop itself returns nothing
        // to its caller.
        pageService.fetchLoginPageInfo(statusTO, new ApiCallback<WaimaiLeftSectionTO>() {
            @Override
            protected void onError(ApiException error) {
                if (view == null) {
                    return;
                }
                view.showLoading();
            }

            @Override
            protected void onSuccess(WaimaiLeftSectionTO resultTO) {
                super.onSuccess(resultTO);

                if (view == null) {
                    return;
                }

                view.showBindResult(resultTO);
            }
        });
    }

    //获取饿了么状态
    public void loadEleStatus() {
        pageService.fetchEleBindInfo(new ApiCallback<EleStatusTO>() {
            @Override
            protected void onError(ApiException error) {
                if (view == null) {
                    return;
                }
                // A failed status fetch only hides the second loading indicator; no error text is
                // passed to the view.
                view.hideLoading2();
            }

            @Override
            protected void onSuccess(EleStatusTO wmLeftSectionTO) {
                super.onSuccess(wmLeftSectionTO);
                if (view == null) {
                    return;
                }
                view.showEleStatus(wmLeftSectionTO);
            }
        });
    }

}
