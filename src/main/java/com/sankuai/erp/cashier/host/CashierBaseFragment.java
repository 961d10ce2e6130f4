/*
 * Base cashier fragment that listens for order messages, shows conflict dialogs and checkout
 * popups, and swaps child fragments. onCreate registers eight order actions with PosMessageSender
 * and onDestroy unregisters them. SELF-sourced messages go to onCheckoutSuccess, and OTHER-sourced
 * ones go to the presenter, which calls back into showOrderRefreshDialog. One MessageDialog is
 * tracked at a time, and a new dialog replaces a showing one only when its priority is strictly
 * higher. Child fragment changes need beginTransaction, then showFragment or hideFragment, then
 * commitTransaction.
 */
package com.sankuai.erp.cashier.host;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.cashier.host.view.CheckoutSuccessPopup;
import com.sankuai.erp.cashier.host.view.PopupManager;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform2.BaseFragment;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.business.ShoppingCartPrefs;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;

/**
 * 收银台基类Fragment
 */
public abstract class CashierBaseFragment extends BaseFragment implements CashierMainContract.View2 {
    private static final String TAG = "CashierBaseFragment";
    /***************各种弹窗展示优先级: 1-最低，2-中 3-高*****************/
    public static final int PRIORITY_LOW = 1;

    public static final int PRIORITY_MEDIUM = 2;

    public static final int PRIORITY_HIGH = 3;

    protected Bundle extras;

    /**
     * Last dialog built, paired with currentPriority, which is set before each build;
     * canShowDialog reads both, so a dismissed dialog leaves the slot free.
     */
    private MessageDialog dialog;
    /***************当前展示的弹窗优先级*****************/
    private int currentPriority = PRIORITY_LOW;

    /**
     * Kept so that onDestroy unregisters the same registry it registered; null until onCreate
     * runs.
     */
    protected ActionRegistry messageSender;

    /**
     * MVP中的presenter
     */
    protected CashierMainContract.Presenter presenter;


    /**
     * Drops null messages and all messages while isInvisible reports true. A message whose source
     * is neither SELF nor OTHER is only logged.
     */
    protected MessageHandler messageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage message) {
            if (isInvisible()) {
                return;
            }
            if (message == null) {
                return;
            }
            SdkLog.warn(TAG, MessageFormat.format("接收到消息： {0}，当前Fragment: {1}", message.toString(), this));
            PosMessage.Source source = message.getSource();

            if (source == PosMessage.Source.SELF) {
                handleSelfMessage(message);
            }

            if (source == PosMessage.Source.OTHER) {
                dispatchOtherMessage(message);
            }
        }
    };

    private void handleSelfMessage(PosMessage message) {
        // Only CHECK_OUT is acted on, and its payload is cast to CheckoutSuccessResult, so a SELF
        // checkout message must carry that type.
        if (message.getAction().getAction() == Action.Order.CHECK_OUT) {
            CheckoutSuccessResult result = (CheckoutSuccessResult) message.getObject();
            onCheckoutSuccess(result);
        }
    }

    /**
     * 结账成功
     *
     * @param result 结账成功后参数
     */
    protected void onCheckoutSuccess(CheckoutSuccessResult result) {
        if (presenter != null) {
            presenter.onCheckoutSuccess(result);
        }
    }

    /**
     * 将消息下发到Presenter进行处理
     *
     * @param message 订单消息
     */
    protected void dispatchOtherMessage(PosMessage message) {
        if (presenter != null) {
            presenter.handleMessage(message);
        }
    }

    /**
     * Subscribes to eight ORDER actions: CHECK_OUT, CANCEL_ORDER, BACK_ORDER, MERGE, BE_MERGED,
     * UPDATE, DISCOUNT and PAY. The presenter's handleMessage maps each of them to a dialog text
     * and priority.
     */
    private void registerMessages() {
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.CANCEL_ORDER));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.BACK_ORDER));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.MERGE));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.BE_MERGED));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.DISCOUNT));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.PAY));

        PosMessageSender.registerHandler(messageSender, messageListener);
    }


    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with the unregister in onDestroy, ties message delivery to the
        // fragment's lifetime.
        registerMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy without a completed registration.
        if (messageSender != null) {
            PosMessageSender.unregisterHandler(messageSender);
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * 展示结账成功,如 返回零头 等
     *
     * @param result 结账成功后参数
     */
    @Override
    public void showCheckoutSuccess(CheckoutSuccessResult result) {
        // Skips when detached or when the activity is finishing, because the popup is shown
        // against the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String checkoutSuccess = getString(R.string.checkout_success);
        CheckoutSuccessPopup checkoutSuccessPopup = new CheckoutSuccessPopup(checkoutSuccess, result.getChangeOddmentName(), result.getChangeOddment());
        // Shown through the shared PopupManager, which onPause and onHiddenChanged later dismiss.
        PopupManager.getInstance().show(checkoutSuccessPopup, getActivity());
    }

    /**
     * 展示订单失效提示弹窗，包括有两个按钮和一个按钮两种情况
     *
     * @param message 提示语
     * @param refresh 是否刷新订单
     */
    @Override
    public void showOrderRefreshDialog(String message, boolean refresh, int priority) {
        if (isInvisible()) {
            return;
        }

        // Example: with a priority-2 dialog showing, a call at 3 dismisses it and proceeds, while
        // a call at 1 or 2 returns here and shows nothing.
        if (!canShowDialog(priority)) {
            return;
        }

        SdkLog.warn(TAG, MessageFormat.format("showOrderRefreshDialog; message: {0}; needRefresh: {1}; priority: {2}; 当前Fragment : {3}",
                message, refresh, priority, this));
        // Desk mode gets a single refresh button; other modes get a return button plus, when
        // refresh is true, a refresh button.
        if (CartStateManager.isDesk()) {
            showRefreshOnlyDialog(message, refresh, priority);
        } else {
            showReturnDialog(message, refresh, priority);
        }
    }

    /**
     * 刷新按钮的弹窗提示
     *
     * @param message 提示语
     * @param refresh 是否刷新订单
     */
    private void showRefreshOnlyDialog(final String message, final boolean refresh, int priority) {
        if (isInvisible()) {
            return;
        }

        // Recorded before the dialog is built, so the next canShowDialog call compares against
        // this dialog.
        currentPriority = priority;

        // Neither back nor an outside touch closes it, so the button is the only way out.
        dialog = MessageDialog
                .builder()
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .showLeftButton(false)
                .showRightButton(true)
                .message(message)
                .rightText("刷新数据").rightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed first, so it closes even when there is no
                        // presenter.
                        if (presenter == null) {
                            return;
                        }

                        // When refresh is true, the order is reloaded through releaseTable; when
                        // false, the order is left and the user is routed to the table page.
                        if (refresh) {
                            presenter.releaseTable();
                        } else {
                            // 跳转到桌台页
                            HostRouter.getInstance().dispatch("/dinner/router_table");
                        }
                    }
                }).build(getContext());

        dialog.show();
    }

    /**
     * 展示返回点餐页/刷新数据的弹窗
     *
     * @param message 提示语
     * @param refresh 是否刷新订单
     */
    private void showReturnDialog(final String message, final boolean refresh, int priority) {
        if (isInvisible()) {
            return;
        }
        currentPriority = priority;
        // Business type 1 labels the left button for the dish page, and any other value labels it
        // for the table page; the click handler below chooses the route from isSnack, not from
        // this value.
        final String msg = CartStateManager.getBusinessType() == 1 ? "返回点菜页" : "返回桌台";

        dialog = MessageDialog
                .builder()
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .message(message)
                .leftText(msg).rightText("刷新数据").showLeftButton(true).showRightButton(refresh)
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Snack mode clears the stored current order id, switches the business
                        // type and refreshes stock before routing to the dish menu; every other
                        // mode switches to DINNER and routes to the table page.
                        if (CartStateManager.isSnack()) {
                            ShoppingCartPrefs.clearCurrentOrderId(getContext());
                            presenter.switchBusinessType(BusinessTypeEnum.SNACK);
                            StockHelper.refreshStock(true);
                            HostRouter.getInstance().dispatch("/snack/router_dish_menu");
                        } else {
                            presenter.switchBusinessType(BusinessTypeEnum.DINNER);
                            HostRouter.getInstance().dispatch("/dinner/router_table");
                        }
                        dialog.dismiss();
                    }
                })
                .rightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        if (presenter != null) {
                            presenter.releaseTable();
                        }
                    }
                })
                .build(getContext());

        dialog.show();
    }

    /**
     * 和已经展示的弹窗的优先级比较,看是否可以弹出新弹窗 弹出: true 不弹出 false
     */
    private boolean canShowDialog(int newPriority) {
        if (dialog == null || !dialog.isShowing()) { // 刚开始弹窗时或者已经关闭弹窗,可以直接展示
            return true;
        }

        if (newPriority > currentPriority) { // 刚展示的弹窗优先级比当前弹窗优先级高,关闭已经展示的弹窗并展示新的弹窗
            dialog.dismiss();
            return true;
        }

        // A new dialog of equal or lower priority is dropped, not queued, and the current one
        // stays.
        return false;
    }


    /**
     * Shared by the helpers below. beginTransaction must run first or they throw on a null
     * transaction. A committed transaction cannot be reused, so call beginTransaction again
     * before the next batch.
     */
    FragmentTransaction transaction;

    /**
     * Overwrites the shared transaction, so operations queued on an earlier uncommitted one are no
     * longer reachable from these helpers.
     */
    @SuppressLint("CommitTransaction")
    protected void beginTransaction() {
        transaction = getChildFragmentManager().beginTransaction();
    }

    protected void showFragment(int viewResId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // An already added fragment is shown only if it is hidden; one not yet added is added into
        // viewResId and shown in the same transaction.
        if (fragment.isAdded()) {
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
        } else {
            transaction.add(viewResId, fragment);
            transaction.show(fragment);
        }
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        transaction.hide(fragment);
    }

    protected void commitTransaction() {
        // Runs the queued operations synchronously and does not throw if the host state is already
        // saved, though those changes may then be lost on restore.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or pausing the fragment closes any popup the shared PopupManager is showing, such
        // as the checkout-success popup.
        if (hidden) {
            PopupManager.getInstance().dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PopupManager.getInstance().dismiss();
    }

    @Override
    public boolean isBlocked() {
        return false;
    }
}
