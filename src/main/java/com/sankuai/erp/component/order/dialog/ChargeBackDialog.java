/*
 * Shows the refund dialog and moves it through four button states: reason entry, manual confirm,
 * success and retry. A ChargeBackDialogBuilder collects a ChargeBackVO and click listeners, and
 * build attaches that builder to a new dialog. initContent then copies the listeners, binds the VO
 * and applies the normal state. Each RefundState.apply toggles the reason views and rewires the
 * two buttons to those listeners. updateRefundResult and markAllRefundSuccess rewrite the VO's pay
 * items and pick the next state. The dialog cannot be cancelled by the user and listens to its own
 * dismissal to reset the retry counter before forwarding the event.
 */
package com.sankuai.erp.component.order.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.adapter.ChargeBackPayAdapter;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.entity.vo.ChargeBackVO;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.component.order.util.OrderStatusHelper;
import com.sankuai.erp.component.order.util.TagInputHelper;
import com.sankuai.erp.component.order.widget.DividerDecoration;
import com.sankuai.erp.component.order.widget.MaxHeightScrollView;
import com.sankuai.erp.component.order.widget.TagContainer;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.paycenter.scancode.param.RefundResultBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import java.util.List;

/**
 * 订单退单对话框
 */
public class ChargeBackDialog extends OrderBaseDialog {
    private static final String TAG = "ChargeBackDialog";
    /**
     * These are the indices setState accepts. Anything outside 0..3 is clamped to STATE_NORMAL.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_MANUAL_CONFIRM = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_RETRY = 3;
    private RecyclerView payListView;
    private TextView onlinePayTip;
    private EditText reasonEditText;
    private CheckBox saveCheckBox;
    private TextView saveTipView;
    private View dividerView;
    private MaxHeightScrollView tagScrollView;
    private TagContainer tagContainer;
    private ChargeBackPayAdapter payItemAdapter;
    private ChargeBackDialogBuilder builder;
    /**
     * The RefundState last applied by setState. It stays null until initContent runs with a
     * builder attached.
     */
    private RefundState currentState;
    /**
     * Copied from the builder in initContent. The state objects install these on cancelButton and
     * confirmButton, so they have to be copied before the first setState.
     */
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener successClickListener;
    private View.OnClickListener manualConfirmClickListener;
    private View.OnClickListener retryClickListener;
    private OnDismissListener dismissListener;
    /**
     * Written by dismissDialog and read through isRefundCompleted.
     */
    private boolean refundCompleted;
    /**
     * Counts retries that callers register through increaseRetryCount. It is reset on dismissal
     * and by any setState other than STATE_RETRY.
     */
    private int retryCount;

    /**
     * 正常状态，输入原因的状态
     */
    private RefundState normalState = new RefundState() {
        @Override
        public void apply() {
            // cancelButton and confirmButton come from the base dialog. When cancelButton is null,
            // the whole state change is skipped.
            if (cancelButton == null) {
                return;
            }
            // Restores the reason input, save option and tags that the other states hide, then
            // rebuilds the enlarged touch area of the save checkbox.
            reasonEditText.setVisibility(View.VISIBLE);
            saveCheckBox.setVisibility(View.VISIBLE);
            saveTipView.setVisibility(View.VISIBLE);
            tagScrollView.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.order_cancel);
            confirmButton.setText(R.string.order_confirm_charge_back);
            cancelButton.setOnClickListener(cancelClickListener);
            confirmButton.setOnClickListener(confirmClickListener);
            initSaveTouchArea();
        }

        @Override
        public int getType() {
            return STATE_NORMAL;
        }
    };

    /**
     * 手动确认状态
     */
    private RefundState manualConfirmState = new RefundState() {
        @Override
        public void apply() {
            if (cancelButton == null) {
                return;
            }
            // Hides the reason entry. confirmButton's visibility is not touched here, so it keeps
            // whatever the previous state set.
            reasonEditText.setVisibility(View.GONE);
            saveCheckBox.setVisibility(View.GONE);
            saveTipView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            tagScrollView.setVisibility(View.GONE);
            cancelButton.setText(R.string.order_manual_confirm);
            confirmButton.setText(R.string.order_retry);
            // Both buttons use the same handlers as in the retry state.
            cancelButton.setOnClickListener(manualConfirmClickListener);
            confirmButton.setOnClickListener(retryClickListener);
        }

        @Override
        public int getType() {
            return STATE_MANUAL_CONFIRM;
        }
    };

    /**
     * 退款成功状态
     */
    private RefundState successState = new RefundState() {
        @Override
        public void apply() {
            if (cancelButton == null) {
                return;
            }
            reasonEditText.setVisibility(View.GONE);
            saveCheckBox.setVisibility(View.GONE);
            saveTipView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            tagScrollView.setVisibility(View.GONE);
            cancelButton.setText(R.string.order_confirm_refund_success);
            // Only one button stays visible, and it acts through successClickListener.
            confirmButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(successClickListener);
        }

        @Override
        public int getType() {
            return STATE_SUCCESS;
        }
    };

    /**
     * 退款失败可重试状态
     */
    private RefundState retryState = new RefundState() {
        @Override
        public void apply() {
            if (cancelButton == null) {
                return;
            }
            reasonEditText.setVisibility(View.GONE);
            saveCheckBox.setVisibility(View.GONE);
            saveTipView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            tagScrollView.setVisibility(View.GONE);
            // Shows the confirm button again, since successState may have hidden it.
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.order_manual_confirm);
            confirmButton.setText(R.string.order_retry);
            cancelButton.setOnClickListener(manualConfirmClickListener);
            confirmButton.setOnClickListener(retryClickListener);
        }

        @Override
        public int getType() {
            return STATE_RETRY;
        }
    };

    public ChargeBackDialog(Context context) {
        super(context);
        // Back presses and outside taps do not close the dialog, so it has to be closed from code.
        setCancelable(false);
        setTitleRes(R.string.order_confirm_charge_back_title);
        // Registers the dialog for its own dismiss events, so onDismiss can reset retryCount
        // before forwarding to the builder's listener.
        addOnDismissListener(this);
    }

    /**
     * Set the VO and listeners on the returned builder, then call build(context) to get the
     * dialog.
     */
    public static ChargeBackDialogBuilder newBuilder() {
        return new ChargeBackDialogBuilder();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.order_charge_back_dialog_content;
    }

    @Override
    protected void initContent() {
        payListView = contentView.findViewById(R.id.rv_pay_list);
        onlinePayTip = contentView.findViewById(R.id.tv_tip);
        reasonEditText = contentView.findViewById(R.id.et_charge_back_reason);
        saveCheckBox = findViewById(R.id.cb_save);
        saveTipView = findViewById(R.id.tv_save_tip);
        dividerView = contentView.findViewById(R.id.view_divider_line);
        tagScrollView = contentView.findViewById(R.id.sv_tags);
        tagContainer = contentView.findViewById(R.id.dcc_tags);
        payListView.setHasFixedSize(true);
        payListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each pay item gets a horizontal divider in widgetDivideLineColor with y1 thickness.
        // getVerticalDivider returns null, so no vertical dividers are drawn.
        final DividerDecoration.DividerStyle dividerStyle = new DividerDecoration.DividerStyle()
                .setColor(getContext().getResources().getColor(R.color.widgetDivideLineColor))
                .setSize(getContext().getResources().getDimensionPixelSize(R.dimen.y1));
        DividerDecoration dividerItemDecoration = new DividerDecoration();
        dividerItemDecoration.setDividerProvider(
                new DividerDecoration.DividerProvider() {
                    @Override
                    public DividerDecoration.DividerStyle getHorizontalDivider(int position) {
                        return dividerStyle;
                    }

                    @Override
                    public DividerDecoration.DividerStyle getVerticalDivider(int position) {
                        return null;
                    }
                }
        );
        payListView.addItemDecoration(dividerItemDecoration);
        // Tag setup does not depend on the builder, so it runs even when no builder is attached.
        initTagView();
        // Without a builder nothing is bound and no state is applied, which leaves the buttons as
        // the base dialog set them.
        if (builder == null) {
            return;
        }
        cancelClickListener = builder.cancelListener;
        confirmClickListener = builder.confirmListener;
        successClickListener = builder.successListener;
        manualConfirmClickListener = builder.manualConfirmListener;
        retryClickListener = builder.retryListener;
        dismissListener = builder.dismissListener;
        // The data is bound before setState, so the normal state is applied over a reason field
        // that is already filled.
        bindData(builder.getChargeBackVO());
        setState(STATE_NORMAL);
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog(boolean isRefundSuccess) {
        super.dismiss();
        // Records whether the refund succeeded, for later reads through isRefundCompleted.
        refundCompleted = isRefundSuccess;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Because of this reset, the next showing of the same dialog starts counting retries from
        // zero.
        retryCount = 0;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public boolean isRefundCompleted() {
        return refundCompleted;
    }

    /**
     * 初始化标签视图
     */
    private void initTagView() {
        // Tags are the saved REFUND_ORDER comments from the config center. With none, or with no
        // container, the tag area keeps its layout visibility.
        List<String> cacheTags = ConfigCenter.getBusinessConfigService().getCommentMap(CommentTypeEnum.REFUND_ORDER);
        if (CollectionUtils.isEmpty(cacheTags) || tagContainer == null) {
            return;
        }
        tagScrollView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        TagInputHelper mTagInputHelper = new TagInputHelper(getContext(), tagContainer);
        mTagInputHelper.setTags(cacheTags);
        mTagInputHelper.setInputView(reasonEditText);
        mTagInputHelper.refreshTagAdapter();
    }

    /**
     * 绑定视图数据
     *
     * @param chargeBackVO 数据
     */
    private void bindData(ChargeBackVO chargeBackVO) {
        // A null VO leaves every view as it was inflated.
        if (chargeBackVO == null) {
            return;
        }
        Logger2.trace(TAG, LogMessages.formatOrderM(MessageFormat.format("填充退单弹窗：{0}", chargeBackVO)));
        // Only orders with an online payment show the tip and the per-payment list. The tracking
        // event fires every time such a VO is bound.
        if (chargeBackVO.isHasOnlinePay()) {
            EventTracker.trackEvent("OrderDetailFragment", "PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW", "click");
            onlinePayTip.setVisibility(View.VISIBLE);
            onlinePayTip.setText(R.string.order_refund_online_pay_tip);
            payListView.setVisibility(View.VISIBLE);
            setPayItems(chargeBackVO.getPayItemList());
        } else {
            onlinePayTip.setVisibility(View.GONE);
            payListView.setVisibility(View.GONE);
        }
        // Pre-fills the reason input from the VO.
        reasonEditText.setText(chargeBackVO.getReason());
    }

    /**
     * 设置支付列表
     *
     * @param payItems 支付项列表
     */
    public void setPayItems(List<ChargeBackVO.PayItem> payItems) {
        // payItems must not be null. Four or more items fix the list height at 200dp so it scrolls
        // inside the dialog: for example, 3 items wrap their content while 5 items get a 200dp
        // list.
        if (payItems.size() >= 4) {
            adjustListHeight();
        }
        // The first call creates the adapter, and later calls hand the new list to that same
        // adapter.
        if (payItemAdapter == null) {
            payItemAdapter = new ChargeBackPayAdapter(payItems);
            payListView.setAdapter(payItemAdapter);
        } else {
            payItemAdapter.setPayItems(payItems);
        }
    }

    /**
     * 支付项较多时固定列表高度
     */
    private void adjustListHeight() {
        // The cast requires the list's parent to be a LinearLayout. When no params exist yet,
        // MATCH_PARENT by WRAP_CONTENT params are created before the height is overridden.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payListView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = DensityUtil.dp2px(getContext(), 200.0F);
        payListView.setLayoutParams(params);
    }

    /**
     * 设置按钮状态
     *
     * @param state 状态
     */
    private void setState(int state) {
        // For example, setState(5) or setState(-1) becomes STATE_NORMAL. The switch's default
        // branch covers the same case.
        if (state < STATE_NORMAL || state > STATE_RETRY) {
            state = STATE_NORMAL;
        }
        switch (state) {
            case STATE_NORMAL:
                currentState = normalState;
                break;
            case STATE_MANUAL_CONFIRM:
                currentState = manualConfirmState;
                break;
            case STATE_SUCCESS:
                currentState = successState;
                break;
            case STATE_RETRY:
                currentState = retryState;
                break;
            default:
                currentState = normalState;
                break;
        }
        // The count survives only when entering or staying in retry. Repeated showRetryState calls
        // therefore keep the increments made through increaseRetryCount, while any other state
        // clears them.
        if (state != STATE_RETRY) {
            retryCount = 0;
        }
        currentState.apply();
    }

    /**
     * 显示手动确认状态
     */
    public void showManualConfirmState() {
        setState(STATE_MANUAL_CONFIRM);
    }

    public void showRetryState() {
        setState(STATE_RETRY);
    }

    /**
     * 标记全部退款成功
     */
    public void markAllRefundSuccess() {
        // Works in place on the list inside the builder's VO, so the VO itself ends up recording
        // every item as refunded.
        List<ChargeBackVO.PayItem> payItems = getPayItems();
        if (CollectionUtils.isEmpty(payItems)) {
            return;
        }
        final int size = payItems.size();
        for (int i = 0; i < size; i++) {
            final ChargeBackVO.PayItem payItem = payItems.get(i);
            // Every item is marked CANCELED with the refund-success text, whatever its earlier
            // status was.
            payItem.setStatus(PayStatus.CANCELED.status());
            payItem.setStatusDesc(getString(R.string.order_refund_success));
            payItems.set(i, payItem);
        }
        // An empty or missing list returns earlier and leaves the state unchanged. Otherwise the
        // state switches to success and the list is then re-bound.
        setState(STATE_SUCCESS);
        setPayItems(payItems);
    }

    public void updateRefundResult(RefundResult refundResult) {
        // A null result, or one without result beans, changes nothing.
        if (refundResult == null || CollectionUtils.isEmpty(refundResult.getRefundResultBean())) {
            return;
        }
        final List<ChargeBackVO.PayItem> payItems = getPayItems();
        if (CollectionUtils.isEmpty(payItems)) {
            return;
        }
        final int size = payItems.size();
        boolean isSuccess = true;
        for (int i = 0; i < size; i++) {
            ChargeBackVO.PayItem payItem = payItems.get(i);
            if (payItem == null) {
                continue;
            }
            // Beans are matched by the item's index value, not by its list position. Items with no
            // matching bean keep their old status and do not count against success.
            RefundResultBean resultBean = refundResult.getResultBean(payItem.getIndex());
            if (resultBean == null) {
                continue;
            }
            // Refund status 1 counts as success, and any other value fails the whole refund. For
            // example, two items with statuses 1 and 2 give isSuccess false and the retry state.
            // If no item finds a bean, isSuccess stays true and the success state is shown.
            if (resultBean.getRefundStatus() != 1) {
                isSuccess = false;
            }
            payItem.setStatus(OrderStatusHelper.toPayStatus(resultBean.getRefundStatus()));
            // An empty description falls back to fixed success or failure text, chosen by the same
            // status-1 test.
            payItem.setStatusDesc(TextUtils.isEmpty(resultBean.getRefundDescription())
                    ? resultBean.getRefundStatus() == 1 ? "退款成功" : "退款失败"
                    : resultBean.getRefundDescription());
            payItems.set(i, payItem);
        }
        // Re-binds the list before the state change, so the new statuses show together with the
        // new buttons.
        setPayItems(payItems);
        if (!isSuccess) {
            setState(STATE_RETRY);
        } else {
            setState(STATE_SUCCESS);
        }
    }

    private List<ChargeBackVO.PayItem> getPayItems() {
        // Reads through the builder, so a builder must be attached. Returns null when the builder
        // holds no VO.
        if (builder.getChargeBackVO() == null) {
            return null;
        }
        return builder.getChargeBackVO().getPayItemList();
    }

    /**
     * 获取视图状态
     *
     * @return 是否有支付项显示
     */
    public boolean isPayListVisible() {
        return payListView != null && payListView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the list in the builder's VO only, and the VO must already exist. The screen shows it
     * once setPayItems runs, or once updateRefundResult or markAllRefundSuccess read it back from
     * this VO.
     */
    public void updatePayItems(List<ChargeBackVO.PayItem> payItems) {
        ChargeBackVO data = this.builder.getChargeBackVO();
        data.setPayItemList(payItems);
        this.builder.setChargeBackVO(data);
    }

    /**
     * 退单原因是否为空
     */
    public boolean isReasonEmpty() {
        if (reasonEditText == null) {
            return true;
        }
        // Returns true when the view is not bound. Whitespace counts as content, so a reason of
        // only spaces is not empty.
        return reasonEditText.getText().length() > 0 ? false : true;
    }

    public String getReason() {
        if (reasonEditText == null) {
            return null;
        }
        // Returns the raw text with surrounding spaces included, or null before the views are
        // bound.
        return reasonEditText.getText().toString();
    }

    /**
     * Posted to run after layout, so the hit rect and the tip width are measured values. The
     * rectangle grows by the xn4 and yn4 offsets on the left, top and bottom, and on the right by
     * xn10 plus the tip width plus xn4, so taps on the tip text toggle the checkbox. Each
     * normal-state apply sets a new delegate on the parent, replacing the one before.
     */
    private void initSaveTouchArea() {
        final ViewParent parent = saveCheckBox.getParent();
        if (parent instanceof ViewGroup) {
            final ViewGroup parentGroup = (ViewGroup) parent;
            saveCheckBox.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    saveCheckBox.getHitRect(rect);
                    int offsetX = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn4);
                    int offsetY = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.yn4);
                    rect.left -= offsetX;
                    rect.top -= offsetY;
                    rect.right += saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn10)
                            + saveTipView.getWidth() + offsetX;
                    rect.bottom += offsetY;
                    parentGroup.setTouchDelegate(new TouchDelegate(rect, saveCheckBox));
                }
            });
        }
    }

    public boolean isSaveChecked() {
        if (saveCheckBox == null) {
            return false;
        }
        return saveCheckBox.isChecked();
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public int getRetryCount() {
        return retryCount;
    }

    private void setBuilder(ChargeBackDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * A marker annotation with no members. Its SOURCE retention keeps it out of compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundDialogMarker {
    }

    /**
     * There is one instance per screen state. setState calls apply on every transition, including
     * repeated entries into the same state.
     */
    private abstract static class RefundState {
        /**
         * 应用视图变化
         */
        public abstract void apply();

        public abstract int getType();
    }

    /**
     * 退单 dialog builder
     */
    public static class ChargeBackDialogBuilder {
        /**
         * Holds the VO that the built dialog reads and writes. The dialog keeps this builder, so
         * getPayItems and updatePayItems always go through the VO stored here.
         */
        private ChargeBackVO chargeBackVO;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;
        private View.OnClickListener successListener;
        private View.OnClickListener manualConfirmListener;
        private View.OnClickListener retryListener;
        private OnDismissListener dismissListener;

        public ChargeBackVO getChargeBackVO() {
            return chargeBackVO;
        }

        public ChargeBackDialogBuilder setChargeBackVO(ChargeBackVO chargeBackVO) {
            this.chargeBackVO = chargeBackVO;
            return this;
        }

        public ChargeBackDialogBuilder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ChargeBackDialogBuilder setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public ChargeBackDialogBuilder setSuccessListener(View.OnClickListener listener) {
            this.successListener = listener;
            return this;
        }

        public ChargeBackDialogBuilder setManualConfirmListener(View.OnClickListener listener) {
            this.manualConfirmListener = listener;
            return this;
        }

        public ChargeBackDialogBuilder setRetryListener(View.OnClickListener listener) {
            this.retryListener = listener;
            return this;
        }

        public ChargeBackDialogBuilder setDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The dialog keeps a reference to this builder rather than copying it. The listeners are
         * copied only when initContent runs, and the VO is read from the builder on each later
         * use.
         */
        public ChargeBackDialog build(Context context) {
            ChargeBackDialog dialog = new ChargeBackDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
