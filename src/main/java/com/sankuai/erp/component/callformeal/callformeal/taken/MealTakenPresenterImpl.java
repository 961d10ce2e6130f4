/*
 * Presenter for the taken-meals list: it fetches pages of pickup items from the shared model and
 * pushes them to the view. loadData stores the business type and query key, resets paging to page
 * 1, shows a loading state, and on success reports the total call count to the filter and replaces
 * the list. loadMore reuses the query key and business type stored by the last loadData call,
 * requests the next page and appends its items. Every callback checks the view first, because
 * detach sets it to null while a request may still be pending.
 */
package com.sankuai.erp.component.callformeal.callformeal.taken;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.api.CallForMealModelImpl;
import com.sankuai.erp.component.callformeal.bean.ListRequestForm;
import com.sankuai.erp.component.callformeal.callformeal.MealFilter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;
import com.sankuai.sjst.ls.to.order.PickupListResultVO;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: [叫号完成界面，已取餐]presenter的实现类
 **/
public class MealTakenPresenterImpl implements TakenContract.TakenPresenter {

    /**
     * Set to null by detach, so each network callback tests it before touching the UI.
     */
    private TakenContract.TakenView view;
    private static final String logTag = "CFM_MealTakenPresenterImpl";
    private String queryKey;
    /**
     * One-based page index: loadData resets it to 1 and loadMore increments it before sending, so
     * the first loadMore requests page 2.
     */
    private int pageNo = 1;
    /**
     * Stays ALL until the first loadData call replaces it; loadMore sends whatever value is stored
     * here.
     */
    private CallForMealBusinessType businessType = CallForMealBusinessType.ALL;

    MealTakenPresenterImpl(final TakenContract.TakenView viewParam) {
        view = viewParam;
    }

    /**
     * 获取列表数据
     *
     * @param business 餐类
     * @param queryKey 查询key，订单号
     */
    @Override
    public void loadData(final CallForMealBusinessType business,
                         final String queryKey, final MealFilter mealFilter) {

        Logger2.trace(logTag, "已取餐页面，获取列表，开始请求");
        this.queryKey = queryKey;
        this.businessType = business;
        // Resetting here makes the paging start over, so a new search or business type is not
        // continued at the old page.
        this.pageNo = 1;
        // The page size is fixed at 20 here and in loadMore, so both requests page through the
        // same slices.
        ListRequestForm requestForm = new ListRequestForm(this.queryKey,
                this.businessType.code(), this.pageNo, 20);
        if (view != null) {
            view.showDefaultLoading();
        }
        CallForMealModelImpl.INSTANCE.getPickUpList(requestForm, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object result) {
                handleResult((PickupListResultVO) result);
            }

            public void handleResult(@NotNull PickupListResultVO result) {
                Logger2.trace(logTag, "已取餐页面，获取列表，请求成功 " + result.toString());

                if (view == null) {
                    return;
                }

                if (mealFilter != null) {
                    // The long total is cast to int before the filter receives it, and this
                    // happens before the loading state is dismissed.
                    mealFilter.onSelectedChanged((int) result.totalCallCount);
                }
                view.dismissLoading();
                // A null pickup list and an empty item list are handled the same way: an empty
                // list is passed in, so the view clears any rows from an earlier search.
                if (result.getPickupList() == null || CollectionUtils.isEmpty(result.getPickupList().getItems())) {
                    List<CallPickupListItem> emptyItems = new ArrayList<>();
                    view.setItems(emptyItems);
                } else {
                    view.setItems(result.getPickupList().getItems());
                }
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.trace(logTag, "已取餐页面，获取列表，请求失败 " + ex.toString());
                if (view == null) {
                    return;
                }

                view.dismissLoading();
                view.showTip(R.string.callformeal_main_get_pick_up_list_error);
            }
        });
    }

    /**
     * 上拉加载更多
     *
     * @param needLoading 是否需要加载
     */
    @Override
    public void loadMore(boolean needLoading) {

        // When false, no request is sent and pageNo is left unchanged.
        if (!needLoading) {
            return;
        }

        Logger2.trace(logTag, "已取餐页面，上拉加载更多，开始请求");
        this.pageNo = this.pageNo + 1;
        // Only pageNo differs from the last loadData request; the query key and business code are
        // reused.
        ListRequestForm requestForm = new ListRequestForm(this.queryKey, this.businessType.code(), this.pageNo,
                20);
        CallForMealModelImpl.INSTANCE.getPickUpList(requestForm, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object result) {
                handleResult((PickupListResultVO) result);
            }

            public void handleResult(@NotNull PickupListResultVO result) {
                Logger2.trace(logTag, "已取餐页面，上拉加载更多，请求成功" + result.toString());

                if (view == null) {
                    return;
                }

                // An empty or null page appends nothing, and the rows already shown stay in place.
                if (result.getPickupList() != null && !CollectionUtils.isEmpty(result.getPickupList().getItems())) {
                    view.appendItems(result.getPickupList().getItems());
                }
                // This is called after every successful reply, whether or not items were appended.
                view.onNoMoreData();
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.trace(logTag, "已取餐页面，上拉加载更多，请求失败" + ex.toString());
                if (view == null) {
                    return;
                }

                view.showTip(R.string.callformeal_main_get_pick_up_list_error);
                // On failure the tip is shown and onNoMoreData is still called, while pageNo stays
                // at the incremented value.
                view.onNoMoreData();
            }
        });
    }

    /**
     * 释放view引用
     */
    @Override
    public void detach() {
        // Pending callbacks see null afterwards and return without updating the view.
        view = null;
    }

}
