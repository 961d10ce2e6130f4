/*
 * Sends two kinds of request for one pickup item from the meal detail view. callNumber plays the
 * item's pickup number as voice and, when playback succeeds, reports the order id to the view.
 * takeMeal posts a pickup form and turns the answer into a toast on the view, closing it when the
 * pickup is accepted. Both flows finish in callbacks that run later, so each callback checks the
 * view and its context again before using them.
 */
package com.sankuai.erp.component.callformeal.detail;

import android.content.Context;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.api.CallForMealModelImpl;
import com.sankuai.erp.component.callformeal.bean.PickupForm;
import com.sankuai.erp.component.callformeal.voice.CallForMealVoiceManager;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;
import com.sankuai.sjst.ls.to.order.PickupResultVO;

public class MealDetailPresenterImpl implements MealDetailContract.MealDetailPresenter {

    private static final String TAG = "CFM_MealDetailPresenter";
    /**
     * Set only by the constructor and never cleared here; every callback reads it again and
     * returns early when it is null.
     */
    private MealDetailContract.MealDetailView view;


    MealDetailPresenterImpl(MealDetailContract.MealDetailView view) {
        this.view = view;
    }

    /**
     * Does nothing, so the view reference stays in place and later callbacks can still reach a
     * non-null view.
     */
    @Override
    public void detach() {
    }

    @Override
    public void callNumber(final CallPickupListItem item) {

        // Without an item or a view, nothing is played.
        if (item == null || view == null) {
            return;
        }

        Logger2.trace(TAG, "等待呼叫页面，叫号，开始请求, orderId " + item.getOrderId());
        Logger2.trace(TAG, "等待呼叫页面，叫号，开始请求, orderVersion " + item.getOrderVersion());
        // Plays the item's number field no with the view's context; onPlayed runs once playback
        // has ended, with result telling whether it worked.
        CallForMealVoiceManager.INSTANCE.playVoice(view.getContext(), item.no, new VoicePlayManager.VoicePlayCallback() {
            @Override
            public void onPlayed(Voice voice, boolean result) {
                Logger2.trace(TAG, "onPlayEnd , result = " + result);
                // Checked again because this runs after playback and does not rely on the earlier
                // check.
                if (view == null) {
                    return;
                }
                // The listener is told about the order only when playback reports success.
                if (result) {
                    view.onCallNumberSent(item.orderId);
                }
            }
        });
    }

    @Override
    public void takeMeal(final CallPickupListItem item) {
        if (item == null) {
            return;
        }
        Logger2.trace(TAG, "订单详情页，取餐，开始请求, orderId " + item.getOrderId() + " , orderVersion = " + item.getOrderVersion());
        // Built from the item's order id and order version.
        PickupForm form = new PickupForm(
                item.getOrderId(),
                item.getOrderVersion(),
                false);

        // The request is asynchronous: a reply reaches onSuccess, which hands it to
        // handlePickUpResult, and a failed request reaches onError; neither path dismisses the
        // view except an accepted pickup.
        CallForMealModelImpl.INSTANCE.pickUp(form, new ErpCallback<PickupResultVO>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull PickupResultVO data) {
                handlePickUpResult(data);
            }

            // On success the toast is shown, then the dialog is dismissed, and only then the
            // listener gets the item.
            public void handlePickUpResult(@org.jetbrains.annotations.NotNull PickupResultVO result) {
                Logger2.trace(TAG, "订单详情页，取餐，请求成功, orderId = " + item.getOrderId() + " , orderVersion = " + item.getOrderVersion());
                Logger2.trace(TAG, "订单详情页，取餐，请求成功 " + result.toString());
                if (view == null) {
                    return;
                }
                Context context = view.getContext();
                // No toast can be shown without a context, so the result is dropped.
                if (context == null) {
                    return;
                }
                // A request that arrives can still be refused: isSucceed false gives the failure
                // toast and keeps the dialog open.
                if (result.isSucceed) {
                    // The item's number fills the string's placeholder, so the toast names the
                    // ticket that was picked up.
                    String message = context.getString(R.string.callformeal_main_pick_up_no_success, item.getNo());
                    view.showToast(message);
                    view.dismiss();
                    view.onItemCalled(item);
                } else {
                    String message = context.getString(R.string.callformeal_main_pick_up_no_failure, item.getNo());
                    view.showToast(message);
                }
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException exception) {
                // Both orderId and orderVersion are logged so a failed request can be matched to
                // the form that was sent.
                Logger2.trace(TAG, "订单详情页，取餐，请求失败, orderId = " + item.getOrderId() + " , orderVersion = " + item.getOrderVersion());
                Logger2.trace(TAG, "订单详情页，取餐，请求失败 " + exception.toString());
                if (view == null) {
                    return;
                }
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                // Same failure toast as a rejected pickup; the dialog stays open.
                String message = context.getString(R.string.callformeal_main_pick_up_no_failure, item.getNo());
                view.showToast(message);

            }
        });
    }


}
