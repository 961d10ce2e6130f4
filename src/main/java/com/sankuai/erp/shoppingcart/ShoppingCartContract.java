/*
 * Defines the contract for a shopping cart screen with three roles. CartView draws state and also
 * has to handle permission requests and cart events. CartPresenter holds and edits the cart data.
 * CartCallback passes load results and user actions out to the host. Both the view and the
 * callback get the presenter handed to them, through bindPresenter and onPresenterAttached.
 * Presenter methods address dishes in three ways: by int adapter position, by string code or sku,
 * or by long dish id. Anyone implementing them has to keep these three ways in step.
 */
package com.sankuai.erp.shoppingcart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.to.OrderingResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.shoppingcart.bean.CartDishItem;
import com.sankuai.erp.shoppingcart.bean.CommentPresentParams;
import com.sankuai.erp.shoppingcart.bean.CountLimitType;
import com.sankuai.erp.shoppingcart.inf.Refreshable;
import com.sankuai.erp.shoppingcart.inf.ResultListener;
import com.sankuai.erp.shoppingcart.platform.CartEventListener;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * @description 购物车
 */

public interface ShoppingCartContract {

    /**
     * 购物车回调
     */
    interface CartCallback {

        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailure();

        String getTitle();

        boolean isSubmitting();

        /**
         * Passes the changed item together with the whole list, so a receiver can refresh one row
         * or redraw everything.
         */
        void onItemsChanged(DishInfo item, List<DishInfo> items);

        void showMessageRes(@StringRes int resId);

        void onCancel();

        void onConfirm();

        void onRefresh();

        void onClear();

        void onReset();

        /**
         * Hands over the same CartPresenter type that CartView.bindPresenter receives.
         */
        void onPresenterAttached(CartPresenter presenter);

        boolean isReadOnly();

        void onFinish();

        /**
         * Codes arrive as a List of String, while onDishSelected reports a single position and
         * code.
         */
        void onSelectionsCleared(List<String> codes);

        void onSelectionsUpdated(List<String> codes);

        /**
         * Pairs an adapter position with the dish code and its spu type, so the receiver does not
         * need to look the item up again.
         */
        void onDishSelected(int position, String dishCode, DishSpuTypeEnum typeEnum);

        void onDismiss();

        void onRetry();
    }

    /**
     * 购物车视图
     */
    interface CartView extends PermissionRequester, CartEventListener {

        /**
         * Nullable, so callers must check for null before using the context; getHostContext
         * follows the same rule.
         */
        @Nullable
        Context getContext();

        void showCount(int count);

        void updateItemCount(int position, int value, boolean flag);

        void showItemMessage(int position, String message);

        void showOrderInfo(DishEditor dishEditor);

        void showDishDetail(CountLimitType limitType);

        void bindPresenter(CartPresenter presenter);

        /**
         * Takes a boxed Integer, unlike showCount's int, so an implementation may receive null.
         */
        void showBadge(Integer count);

        void showHint(String message);

        void showSellingOffDishes(List<OrderingResultTO.SellingOffDishTO> dishes);

        /**
         * Has the same parameters as CartPresenter.confirmCartAction, so the sync flag and
         * Refreshable can be passed straight through.
         */
        void showConfirmDialog(boolean isSync, Refreshable refreshable);

        /**
         * Returns a String directly, without exposing a Context that might be null.
         */
        String getStringSafe(@StringRes int resId);

        void showLoading();

        void showError(String message);

        void showSnackHolds(List<SnackHoldSummaryTO> summaries);

        void hideLoading();

        void showTitle(String title);

        void refreshView();

        void showWarning(String dishCode);

        void showEmpty();

        void showSuccess(String message);

        void hideEmpty();

        void clearInput();

        void finishView();

        @Nullable
        Context getHostContext();
    }

    /**
     * 与控制器交互
     */
    interface CartPresenter {

        void reloadCart();

        void syncCart();

        void loadCart();

        void saveCart();

        int getStatusCode();

        void markAsPaid();

        List<DishInfo> getAllItems();

        void confirmPayment();

        void setCustomerPhone(String phone);

        void setMemberCard(String cardNo);

        void setCustomerName(String dishName);

        void setSeatNo(int seatNo);

        void setDishPriceLevel(int level);

        void refreshTotals();

        void setReadOnly(boolean isReadOnly);

        void selectDish(int position);

        void markItemsSent(List<String> itemKeys);

        String getDeviceId();

        void removeSku(String skuCode);

        int getSelectedCount();

        void unselectDish(int position);

        void finishOrder();

        DishInfo getOrder();

        DishInfo getSelectedOrder();

        DishEditor getOrderInfo();

        /**
         * Varargs, so it can be called with no tag ids at all; that gives an empty array, not
         * null.
         */
        void addTags(String... tagIds);

        List<CartDishItem> getCartItems();

        List<PayConfig> getPayConfigs();

        String getStatusText();

        void clearSelection();

        boolean isOnline();

        boolean isAutoConfirm();

        void printReceipt();

        boolean isSplitBill();

        int getGuestCount();

        /**
         * Mirrors CartView.showConfirmDialog: a sync flag plus a Refreshable to notify.
         */
        void confirmCartAction(boolean isSync, Refreshable refreshable);

        void openDiscountPanel();

        void applyCoupon(String remark);

        void removeCoupon(String code);

        void closeDiscountPanel();

        void openPayPanel();

        void closePayPanel();

        String getCurrency();

        void setPayAmount(String amount);

        void setPayType(String payCode);

        void setTagSelected(String anotherTagId, boolean isSelected);

        void openPrintPanel();

        void closePrintPanel();

        void setPrinterName(String printerName);

        void openSettings();

        void closeSettings();

        boolean hasUnsentItems();

        void onCartCleared();

        void setOrderNote(String remark);

        void setOrderInfo(DishEditor dishEditor);

        int getDishCount();

        List<DishInfo> getItemsByFilter(boolean filter);

        void setCartStatus(String code);

        void removeTag(String tagId);

        String getOrderNo();

        boolean isVipMode();

        /**
         * Nullable, so callers must handle a missing remark.
         */
        @Nullable
        String getRemark();

        void addItemByName(String orderId);

        void showSplitDialog();

        void hideSplitDialog();

        void removeItems(List<String> skus);

        boolean isCouponApplied();

        List<DishInfo> findItemsByName(String dishName);

        void setBusinessType(BusinessTypeEnum businessType);

        void removeItemByCode(String skuCode);

        void onTableChanged();

        FullReduceItem getFullReduceItem();

        void clearRemark(String code);

        List<DishSku> getSkus();

        DishSpu getDishSpu(int position);

        void decreaseDish(int position);

        void increaseDish(int position);

        int getTotalCount();

        CommentPresentParams getCartSummary();

        /**
         * Returns its result asynchronously through ErpCallback rather than as a return value.
         */
        void holdSnack(ErpCallback<SnackHoldResultTO> callback);

        void onCartOpened();

        void onOrderSubmitted();

        /**
         * Counts keyed by int, held in a SparseIntArray, which avoids boxing both keys and values.
         */
        SparseIntArray getSkuCounts();

        OrderTableInfo getTableInfo();

        void setTable(Table selectedTable);

        String getCustomerName();

        boolean containsDish(String sku);

        boolean isTakeout();

        void pauseCart();

        void resetCart();

        void resumeCart();

        void removeDish(int adapterPosition);

        void requestCheckout(String reason, RequestCheckoutEvent event);

        /**
         * Amounts are BigDecimal, which keeps money exact; canGrant is a separate flag that
         * travels with the amount.
         */
        void setPaidAmount(BigDecimal amount, boolean canGrant);

        void setDiscountAmount(BigDecimal amount);

        /**
         * Takes the View to show the popup from, along with the tag's id, name and TagData.
         */
        void showTagPopup(String tagId, String tagName, View view, TagItemView.TagData data);

        /**
         * Maps ComboSpecs to an Integer count and applies it to the dish at a position.
         * applyComboSpecs takes the same kind of map but targets a combo id instead.
         */
        void setComboSpecs(int position, Map<ComboSpecs, Integer> specsMap);

        void applyComboSpecs(Map<ComboSpecs, Integer> specsMap, String comboId);

        /**
         * A two-level int map: each outer key holds its own SparseIntArray of counts.
         */
        SparseArray<SparseIntArray> getComboCounts();

        void setDishRemark(int position, String remarkText);

        /**
         * Results come back through ResultListener rather than as a return value, and
         * bindDishDetail does the same.
         */
        void setDishRemarkWithDetail(int position, String tagId, ResultListener listener);

        void setDishChecked(int position, boolean checked);

        void bindDishDetail(int position, ResultListener listener);

        void setDishCount(int position, int newCount);

        /**
         * This method identifies the dish by a long id, not by position or code, and gives the
         * price as an int.
         */
        void updateDishPrice(long dishId, int price, int enterType);

        void setCartEnabled(boolean status);

        /**
         * Varargs flags after a useDefault switch. An empty flags array is allowed.
         */
        void toggleFlags(boolean useDefault, String... flags);

        void updateRemark(String tagId, String remark);

        /**
         * Its SparseIntArray result has the same type that buildOrderFromCounts accepts, so the
         * two calls can be chained to go from a sku list to a DishInfo.
         */
        SparseIntArray buildSkuCountMap(List<DishSku> skuList);

        DishInfo buildOrderFromCounts(SparseIntArray skuCounts);

        /**
         * Counts are keyed by String with boxed Integer values, so null is a possible value;
         * useDefault and comboId work the same way as in toggleFlags and applyComboSpecs.
         */
        void applyBatchCounts(Map<String, Integer> countMap, final boolean useDefault, String comboId);

        void setOrder(DishInfo dishInfo);

        /**
         * Applies one status and type value to every item key in the list.
         */
        void setSelectedRange(List<String> itemKeys, int status, int type);
    }
}
