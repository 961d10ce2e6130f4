/*
 * Screen showing unfinished-order statistics. On first visibility, BaseFragment calls initViews
 * and then loadData, which sets up the handler, message registration, model and reset task before
 * posting the first refreshOrders. refreshOrders asks the model for dinner info and fills the
 * store line. The model then calls onSuccess or onError, and each path schedules a reset of the
 * throttle state one second later. Table refresh messages and every later show also call
 * refreshOrders, while refreshing and refreshCount limit how many calls reach the network during a
 * pending request.
 */
package com.sankuai.erp.component.poswidgetcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

/**
 * 桌台订单信息插件
 */

@Route(group = "com.sankuai.erp.component.poswidgetcenter", name = "PosWidgetCenterFragment")
public class PosWidgetCenterFragment extends BaseFragment implements MessageHandler, Router, ErpCallback {

    private static final String TAG = "PosWidgetCenterFragment";

    /**
     * Delay before resetRunnable clears the throttle state after a response or an error.
     */
    private static final int REFRESH_INTERVAL_MS = 1000;
    /**
     * Number of refreshOrders calls skipped while a request is pending before one is let through
     * anyway.
     */
    private static final int MAX_REFRESH_COUNT = 3;
    private static final String EMPTY_TEXT = "-";


    private CommonPageTitleLayout titleLayout;

    private TextView infoView;
    private TextView uncheckedOrderView;
    private TextView unpaidAmountView;

    private PosWidgetCenterModel model;

    private ActionRegistry messageSender;

    /**
     * Set when a request is sent and cleared only by resetRunnable.
     */
    private boolean refreshing;
    private int refreshCount;

    /**
     * Both fields are created in loadData and stay null until the first load, which scheduleReset
     * checks for.
     */
    private Runnable resetRunnable;
    private Handler handler;

    public static PosWidgetCenterFragment newInstance() {
        Bundle bundle = new Bundle();
        PosWidgetCenterFragment fragment = new PosWidgetCenterFragment();
        // The Bundle is empty, so BaseFragment.onCreate does not call onArgumentsReceived.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // The raw callback type forces this cast; the model delivers only DinnerInfoTO through
        // this callback.
        DinnerInfoTO dinnerInfoTO = (DinnerInfoTO) data;
        showDinnerInfo(dinnerInfoTO);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // messageSender is created and registered in loadData, which super.onViewCreated runs only
        // if the fragment is already visible; until then the value here is still null. This
        // registers it again when the view is created anew after onDestroyView.
        PosMessageSender.registerHandler(messageSender, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poswidgetcenter_fragment;
    }

    @Override
    protected void initViews(@Nullable View view) {
        // titleLayout is read from the passed view and the rest through findView; both search
        // contentView, which BaseFragment passes to initViews.
        titleLayout = view.findViewById(R.id.view_title_line);
        infoView = findView(R.id.tv_info);
        uncheckedOrderView = findView(R.id.tv_uncheckout_order);
        unpaidAmountView = findView(R.id.tv_unpay_amount);
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int i) {
                // Click statistics are recorded only when the build channel is mt.
                if (TextUtils.equals("mt", BuildConfig.CHANNEL)) {
                    StatisticsUtil.logClick(PageCidUtil.getPageKey(PosWidgetCenterFragment.this),
                            StatConstants.CATEGORY_ID, StatConstants.ELEMENT_ID);
                }
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // The handler is bound to the looper of the thread running the lifecycle call, which is
        // the main thread.
        handler = new Handler();
        messageSender = createMessageSender();
        PosMessageSender.registerHandler(messageSender, this);
        model = new PosWidgetCenterModel();
        resetRunnable = new Runnable() {
            @Override
            public void run() {
                SdkLog.debug(TAG, "请求完成重置加载中状态");
                refreshing = false;
                refreshCount = 0;
            }
        };
        // The lazy load runs from onViewCreated, before the fragment is resumed and its view
        // attached, where refreshOrders would skip the request; View.post runs it after the view
        // is attached, when the fragment has been resumed.
        infoView.post(new Runnable() {
            @Override
            public void run() {
                refreshOrders();
            }
        });
    }

    @Override
    protected void onVisible2() {
        super.onVisible2();
        // Pushes the count past the limit so the throttle check fails at once (4 < 3 is false),
        // and a returning fragment requests fresh data even while a request is pending.
        refreshCount = MAX_REFRESH_COUNT + 1;
        refreshOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PosMessageSender.unregisterHandler(messageSender);
    }

    @NonNull
    private ActionRegistry createMessageSender() {
        ActionRegistry messageSender = new ActionRegistry();
        // The table refresh action is the only action listed in the registry.
        messageSender.register(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));
        return messageSender;
    }

    public void refreshOrders() {
        if (isUnavailable()) {
            return;
        }
        //限制刷新频率
        if (refreshing && refreshCount++ < MAX_REFRESH_COUNT) {
            SdkLog.debug(TAG, "限制刷新频率，重复请求跳过");
            return;
        }
        SdkLog.debug(TAG, "桌台订单信息插件调用接口更新数据");
        refreshing = true;
        model.loadDinnerInfo(this);

        // The store line comes from local user data, so it is rewritten on every request sent,
        // regardless of the response.
        infoView.setText(MerchantInfoUtils.getFormatPoi());
    }


    public boolean isUnavailable() {
        // Any one of these conditions (hidden, not resumed, not visible or detached) blocks both
        // sending and binding.
        return isHidden() || !isResumed() || !isVisible() || getContext() == null;
    }

    public void showDinnerInfo(DinnerInfoTO tableInfoTO) {
        // Returning here skips scheduleReset, so refreshing stays set until a later call gets past
        // the throttle and its response arrives while the fragment is available.
        if (isUnavailable()) {
            return;
        }
        bindDinnerInfo(tableInfoTO);
        scheduleReset();
    }

    private void bindDinnerInfo(DinnerInfoTO tableInfoTO) {
        // A null count or amount shows EMPTY_TEXT; the amount is passed to formatFenAsYuan in fen,
        // as an int.
        String uncheckedCount = tableInfoTO.getCount() == null ? EMPTY_TEXT : String.valueOf(tableInfoTO.getCount());
        uncheckedOrderView.setText(uncheckedCount);
        String unpaidAmount = tableInfoTO.getMoney() == null ? EMPTY_TEXT : MoneyUtils.formatFenAsYuan(tableInfoTO.getMoney().intValue());
        unpaidAmountView.setText(unpaidAmount);
    }

    @Override
    public void onError(ApiException exception) {
        //获取数据失败后也重新拉取下数据
        refreshOrders();
        // The reset is scheduled after the retry call, so that call still sees refreshing set and
        // goes through the throttle check.
        scheduleReset();
        SdkLog.error(TAG, "获取桌台订单信息失败", exception);
    }

    private void scheduleReset() {
        if (handler == null) {
            return;
        }
        // Each call posts the same runnable again, so overlapping responses each schedule their
        // own reset.
        handler.postDelayed(resetRunnable, REFRESH_INTERVAL_MS);
    }


    @Override
    public void onHandleMessage(PosMessage message) {
        // Any non-null message triggers a refresh; which actions arrive here depends on the
        // registry built in createMessageSender.
        if (null == message) {
            return;
        }
        refreshOrders();
    }


}
