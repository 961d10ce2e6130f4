/*
 * Drives the waiting-for-pickup list: it loads pages of the call list through
 * CallForMealModelImpl, marks an order as taken, and replays an order's number by voice, handing
 * each result to the attached View2. loadList stores the business type and order number and resets
 * the page to 1. loadMore reuses that stored filter to fetch the following page, so loadList has
 * to run first. Each asynchronous callback checks view before using it, because detach sets it to
 * null and any reply that arrives afterwards is dropped.
 */
package com.sankuai.erp.component.callformeal.callformeal.untaken;

import android.content.Context;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.api.CallForMealModelImpl;
import com.sankuai.erp.component.callformeal.bean.ListRequestForm;
import com.sankuai.erp.component.callformeal.bean.PickupForm;
import com.sankuai.erp.component.callformeal.callformeal.MealFilter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.component.callformeal.constant.CallForMealConstants;
import com.sankuai.erp.component.callformeal.voice.CallForMealVoiceManager;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.ls.to.order.CallListResultVO;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;
import com.sankuai.sjst.ls.to.order.PickupResultVO;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 等待叫号 P
 *
 */
public class UnTakenPresenter implements MealUnTakenContract.Presenter {
    /**
     * Prefix for every log line this presenter writes, so its traces can be filtered together.
     */
    private static final String TAG = "CFM_UnTakenPresenter";
    /**
     * Set in the constructor and nulled by detach; all callbacks test it before calling into the
     * screen.
     */
    private MealUnTakenContract.View2 view;
    /**
     * 业务类型
     */
    private CallForMealBusinessType businessType = CallForMealBusinessType.ALL;
    /**
     * 订单号
     */
    private String orderNo = null;
    /**
     * 已获取到的最后一页页码
     */
    private int pageNo = 1;

    /**
     * 构造函数
     *
     * @param view v
     */
    UnTakenPresenter(MealUnTakenContract.View2 view) {
        this.view = view;
    }

    /**
     * 获取列表
     *
     * @param businessType 业务类型
     * @param orderNo      订单号
     * @param filter       筛选
     */
    @Override
    public void loadList(CallForMealBusinessType businessType, String orderNo, final MealFilter filter) {
        Logger2.trace(TAG, "等待叫号页面，获取列表，请求开始 : businessType = " + businessType + " , no = " + orderNo);
        // Kept in fields so that a later loadMore requests the same business type and order
        // number.
        this.orderNo = orderNo;
        this.businessType = businessType;
        // Restarting at page 1 means the first loadMore after this asks for page 2.
        this.pageNo = 1;
        // The page size is DEFAULT_PAGE_COUNT (20 rows); businessType is sent as its numeric code,
        // for example -1 for ALL.
        ListRequestForm form = new ListRequestForm(this.orderNo, this.businessType.code(), pageNo, CallForMealConstants.DEFAULT_PAGE_COUNT);
        if (view != null) {
            // Only the full reload shows the default loading state; loadMore relies on the view's
            // own pull-up indicator instead.
            view.showDefaultLoading();
        }
        CallForMealModelImpl.INSTANCE.getCallList(form, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object o) {
                // The cast relies on getCallList delivering a CallListResultVO on success.
                handleSuccess((CallListResultVO) o);
            }

            public void handleSuccess(@NotNull CallListResultVO vo) {
                Logger2.trace(TAG, "等待叫号页面，获取列表，请求成功 " + vo.toString());
                if (view == null) {
                    return;
                }
                // 叫号筛选部分刷新
                if (filter != null) {
                    // The filter receives the total call count narrowed to int, and it is updated
                    // before the list itself.
                    filter.onSelectedChanged((int) vo.totalCallCount);
                }
                // 列表部分刷新
                view.dismissLoading();
                // A missing list or empty items still produces setItems with an empty list, so
                // stale rows from an earlier filter are cleared.
                if (vo.getCallList() == null || CollectionUtils.isEmpty(vo.getCallList().getItems())) {
                    view.setItems(new ArrayList<CallPickupListItem>());
                } else {
                    view.setItems(vo.getCallList().getItems());

                }
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                Logger2.trace(TAG, "等待叫号页面，获取列表，请求失败 " + exception.toString());
                if (view == null) {
                    return;
                }
                // Loading is dismissed before the toast, so the spinner does not stay up after a
                // failure.
                view.dismissLoading();
                view.showToast(R.string.callformeal_main_get_call_list_error);
            }
        });
    }

    /**
     * 加载更多
     *
     * @param isPullUp 上拉 或 下拉
     */
    @Override
    public void loadMore(boolean isPullUp) {
        // Only a pull-up fetches another page; a pull-down is ignored here and does not reload.
        if (!isPullUp) {
            return;
        }
        Logger2.trace(TAG, "等待叫号页面，上拉刷新，请求开始");
        // pageNo is advanced before the request and goes back to the previous page if the request
        // fails.
        pageNo++;
        // Captures which page this request asked for, so the error handler can tell whether pageNo
        // has moved since.
        final int requestPage = pageNo;
        ListRequestForm form = new ListRequestForm(orderNo, businessType.code(), pageNo, CallForMealConstants.DEFAULT_PAGE_COUNT);
        CallForMealModelImpl.INSTANCE.getCallList(form, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object o) {
                handleSuccess((CallListResultVO) o);
            }

            public void handleSuccess(@NotNull CallListResultVO vo) {
                Logger2.trace(TAG, "等待叫号页面，上拉刷新，请求成功 " + vo.toString());
                if (view == null) {
                    return;
                }
                view.finishLoadMore();
                // An empty page appends nothing but still leaves pageNo advanced, so the next
                // pull-up asks for the page after it.
                if (vo.getCallList() != null && !CollectionUtils.isEmpty(vo.getCallList().getItems())) {
                    view.appendItems(vo.getCallList().getItems());
                }
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                Logger2.trace(TAG, "等待叫号页面，上拉刷新，请求失败 " + exception.toString());
                // Example: pageNo goes from 1 to 2 and the request fails, so it returns to 1. If
                // another loadMore has already moved it to 3, or loadList has reset it to 1, it is
                // left alone.
                if (pageNo == requestPage) {
                    pageNo--;
                }
                if (view == null) {
                    return;
                }
                view.showToast(R.string.callformeal_main_get_call_list_load_more_error);
                // finishLoadMore runs on both the success and error paths so the pull-up indicator
                // is always stopped.
                view.finishLoadMore();
            }
        });
    }

    /**
     * 点击取餐
     *
     * @param item 数据
     */
    @Override
    public void markTaken(final CallPickupListItem item) {
        // A null item is ignored without a request or a toast.
        if (item == null) {
            return;
        }
        Logger2.trace(TAG, "等待叫号页面，取餐，开始请求, orderId = " + item.getOrderId() + " , orderVersion = " + item.getOrderVersion());
        // Identifies the order by its id plus version.
        PickupForm form = new PickupForm(item.getOrderId(), item.getOrderVersion(), false);
        CallForMealModelImpl.INSTANCE.pickUp(form, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object o) {
                // The cast relies on pickUp delivering a PickupResultVO on success.
                handleResult((PickupResultVO) o);
            }

            public void handleResult(@NotNull PickupResultVO vo) {
                Logger2.trace(TAG, "等待叫号页面，取餐，请求成功, orderId = " + item.getOrderId() + " , orderVersion = " + item.getOrderVersion());
                Logger2.trace(TAG, "等待叫号页面，取餐，请求成功 " + vo.toString());
                if (view == null) {
                    return;
                }
                // The toast text needs a Context for string formatting, so a view without a
                // context gets no feedback.
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                // isSucceed false is a business-level refusal; it shows the same failure toast as
                // a transport error in onError.
                if (vo.isSucceed) {
                    // 取餐成功， Toast 成功，列表刷新
                    String toastTemplate = context.getString(R.string.callformeal_main_pick_up_no_success, item.getNo());
                    view.showToastText(toastTemplate);
                    // Only a confirmed pickup asks the view to refresh the list for this item.
                    view.refreshList(item);
                } else {
                    // 取餐失败
                    String toastTemplate = context.getString(R.string.callformeal_main_pick_up_no_failure, item.getNo());
                    view.showToastText(toastTemplate);
                }
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                Logger2.trace(TAG, "等待叫号页面，取餐，请求失败, orderId = " + item.getOrderId() + " , orderVersion = " + item.getOrderVersion());
                Logger2.info(TAG, "等待叫号页面，取餐，请求失败 " + exception.toString());
                if (view == null) {
                    return;
                }
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                // 失败或异常，Toast 失败
                String toastTemplate = context.getString(R.string.callformeal_main_pick_up_no_failure, item.getNo());
                view.showToastText(toastTemplate); // 取餐异常 or 取餐失败
            }
        });
    }

    /**
     * 点击再次呼叫
     *
     * @param item 数据
     */
    @Override
    public void callAgain(final CallPickupListItem item) {
        // The view is required up front because its context is passed to the voice player.
        if (item == null || view == null) {
            return;
        }
        Logger2.trace(TAG, "等待叫号页面，叫号，开始请求, orderId " + item.getOrderId());
        Logger2.trace(TAG, "等待叫号页面，叫号，开始请求, orderVersion " + item.getOrderVersion());
        // The spoken content is the item's number (item.no); the callback fires when playback
        // ends.
        CallForMealVoiceManager.INSTANCE.playVoice(view.getContext(), item.no, new VoicePlayManager.VoicePlayCallback() {
            @Override
            public void onPlayed(Voice voice, boolean result) {
                Logger2.trace(TAG, "onPlayEnd , result = " + result);
                if (view == null) {
                    return;
                }
                // Failed playback leaves the call count untouched, so the count only grows for
                // calls that were actually heard.
                if (result) {
                    // 播放成功后刷新该订单的叫号次数
                    view.refreshCallCount(item.orderId);
                }
            }
        });
    }

    /**
     * 解绑
     */
    @Override
    public void detach() {
        // After this, pending callbacks find view null and return early instead of touching a
        // released screen.
        this.view = null;
    }
}
