/*
 * Sends an edited ShopInfo to the server as an update, together with the current poi id, and
 * reports the outcome to the view. The view is held through a WeakReference and checked for
 * presence and isAlive before each callback, so a closed screen is skipped. After a successful
 * save the edited ShopInfo is also posted on EventBus, where ShopInfoFragment picks it up to
 * refresh its display.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.app.Activity;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.common.DialogUtils;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdReq;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdResp;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

import java.lang.ref.WeakReference;

public class EditShopInfoPresenterImpl implements EditShopInfoContract.EditShopInfoPresenterApi {


    /**
     * Weak, so a pending request does not keep the view reachable.
     */
    private WeakReference<EditShopInfoContract.EditShopInfoView> viewRef;

    public EditShopInfoPresenterImpl(EditShopInfoContract.EditShopInfoView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void saveShopInfo(Activity activity, final ShopInfo shopInfo) {


        final EditShopInfoContract.EditShopInfoView view = viewRef.get();
        if (view != null && view.isAlive()) {
            view.showLoading();
        }

        PoiInfoHdReq req = new PoiInfoHdReq();
        // The ShopInfo is sent as given, wrapped in the request's poiInfoHdVO field.
        req.poiInfoHdVO = shopInfo;


        ApiClient.INSTANCE.getBossApi().updateShopInfo(HeaderParamsHelper.INSTANCE.getPoiId(), req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<PoiInfoHdResp>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<PoiInfoHdResp> shopInfoBossApiResponse) {
                        final EditShopInfoContract.EditShopInfoView view = viewRef.get();
                        if (view != null && view.isAlive()) {
                            // The view receives the server's returned poiInfoHdVO.
                            view.onSaveSuccess(shopInfoBossApiResponse.getData().poiInfoHdVO);
                        }
                        // Posted even when the view is gone, and listeners receive the edited
                        // request object, not the server's reply.
                        EventBus.getInstance().post(shopInfo);
                    }

                    @Override
                    protected void onFailure(BossApiResponse shopInfoBossApiResponse) {
                        final EditShopInfoContract.EditShopInfoView view = viewRef.get();
                        // Code 21910 shows the server's error text in a dialog on the passed
                        // Activity and skips onSaveFailed. Any other code falls back to the view's
                        // failure toast if the view is still alive.
                        if (shopInfoBossApiResponse.getCode() == 21910) {
                            DialogUtils.showDialog(activity, null, shopInfoBossApiResponse.getError());
                        } else if (view != null && view.isAlive()) {
                            view.onSaveFailed();
                        }
                    }
                });
    }

}
