/*
 * Looks up member cards by a phone or card number for the current store and reports the card list,
 * or the error message, to a VipMemberView. The view is held weakly and re-read inside each
 * callback, so results that arrive after the view has been released are dropped.
 */
package com.sankuai.erp.module.vip.client.addvip.presenter;

import com.sankuai.erp.module.vip.client.addvip.viewinterface.VipMemberView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.recharge.api.ApiVipMemberList;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VipMemberPresenter {
    private WeakReference<VipMemberView> viewRef;

    public VipMemberPresenter(VipMemberView addVipView) {
        this.viewRef = new WeakReference<>(addVipView);
    }

    /**
     * 查询会员卡
     *
     * @param cardNo 手机号或磁卡
     */
    public void loadMemberCards(String cardNo) {
        String poiId = UserInfoManager.getInstance().getPoiId();

        ApiVipMemberList api = ApiHelper.create(ApiVipMemberList.class);
        // cardNo goes to the service unchanged, with no trimming or empty check here; poiId is the
        // value current at call time.
        ApiHelper.execute(api.call(cardNo, poiId),
                new ApiCallback<ArrayList<VipCardInfo>>() {
            @Override
            protected void onError(int errorCode, String errorMsg) {
                VipMemberView view = getView();
                if (null == view) {
                    return;
                }

                view.showMemberCardsError(errorMsg);
            }

            @Override
            protected void onSuccess(ArrayList<VipCardInfo> cards) {
                VipMemberView view = getView();
                if (null == view) {
                    return;
                }

                view.showMemberCards(cards);
            }
        });
    }


    /**
     * Returns null if no reference was stored or the view was collected.
     */
    private VipMemberView getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }
}
