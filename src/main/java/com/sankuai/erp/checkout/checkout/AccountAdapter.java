/*
 * Shows the payment lines of a checkout as a RecyclerView list, picking each row's layout from its
 * item's show type. Types 1 and 2 get a read-only row with a reduction popup or an expandable
 * campaign list; every other type gets a row with an amount field. Three pay-type ids (selected,
 * focused, activated) decide which amount row is highlighted and takes focus. The setters only
 * change these ids, so the rows change only when a notify makes them rebind. Amount rows write
 * typed text back into their PayInfoVO and report taps and cancels through
 * OnEditableActionListener. Reduction choices go to the CheckoutView listener.
 */
package com.sankuai.erp.checkout.checkout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.bean.AccountType;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.bean.ReduceTypeEnum;
import com.sankuai.erp.checkout.checkout.helper.AccountHelper;
import com.sankuai.erp.checkout.checkout.widget.CheckoutCommonDialog;
import com.sankuai.erp.checkout.checkout.widget.RemissionPopupWindow;
import com.sankuai.erp.checkout.tracer.CheckoutStatisManager;
import com.sankuai.erp.checkout.util.PayTypeUtils;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.module.onlineorder.util.EditTextUtil;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表的适配器
 */
public class AccountAdapter extends RecyclerView.Adapter {
    public static final String TAG = "AccountAdapter";
    public static final int NO_ID = -1;
    public static final int NO_POSITION = -1;

    private RecyclerView recyclerView;
    private HoldOrderService orderVipUseCase;
    private Context context;
    /**
     * Pay-type ids, NO_ID meaning none. selected marks the row whose amount field takes focus and
     * keeps its typed text, focused sets the row's selected state, and activated sets its
     * activated state.
     */
    private int selectedPayTypeId = NO_ID, focusedPayTypeId = NO_ID, activatedPayTypeId = NO_ID;
    private List<PayInfoVO> payInfoList;
    private CheckoutContract.CheckoutView checkoutListener;
    /**
     * Adapter positions of stored-value pay rows, appended on each bind. The same position can be
     * stored more than once, and the list is emptied only by setPayInfoList.
     */
    private List<Integer> crmStorePositions = new ArrayList<>();

    private OnEditableActionListener editableActionListener;
    private DiscountAdapter.CancelClickListener discountListener;
    /**
     * 结账页面是否能够有交互动作
     */
    private boolean interactive;

    public AccountAdapter(@NonNull Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        // EditableHolder.bind reads the current order's member info from this service to show the
        // stored-value balance.
        orderVipUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
    }

    /**
     * Makes one pay type the target of every state at once. Nothing is redrawn here; the amount
     * row gets its focus and highlight on its next bind.
     */
    public void selectPayType(int payTypeId) {
        selectedPayTypeId = payTypeId;
        focusedPayTypeId = payTypeId;
        activatedPayTypeId = payTypeId;
    }

    /**
     * Highlights a row without making it the input target: with selected cleared, no amount field
     * asks for focus on rebind, and the activated id is left unchanged.
     */
    public void focusPayType(int payTypeId) {
        selectedPayTypeId = NO_ID;
        focusedPayTypeId = payTypeId;
    }

    public void clearSelection() {
        selectedPayTypeId = NO_ID;
        focusedPayTypeId = NO_ID;
        activatedPayTypeId = NO_ID;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void clearActivated() {
        activatedPayTypeId = NO_ID;
    }

    /**
     * Only items with show type 4 can match. For a list [show type 1 with id 5, show type 4 with
     * id 5], asking for 5 returns 1. An empty list or no match gives NO_POSITION.
     */
    public int findPayTypePosition(int payTypeId) {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = 0; i < getItemCount(); i++) {
            PayInfoVO payInfo = getPayInfoList().get(i);
            if (payInfo.getShowType() == 4 && payInfo.getPayTypeId() == payTypeId) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * A data match alone is not enough: the row must currently have an EditableHolder laid out, so
     * a selected row scrolled out of view yields NO_POSITION.
     */
    public int findEditablePosition() {
        if (selectedPayTypeId == NO_ID || getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        for (int position = 0; position < payInfoList.size(); position++) {
            PayInfoVO item = payInfoList.get(position);
            if (item.isEditable() && item.getPayTypeId() == selectedPayTypeId
                    && recyclerView.findViewHolderForAdapterPosition(position) instanceof EditableHolder) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Null when nothing is selected or the selected row has no holder on screen, so callers must
     * check before using the result.
     */
    public EditableHolder getEditableHolder() {
        int editablePosition = findEditablePosition();
        if (editablePosition != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(editablePosition);
            return holder instanceof EditableHolder ? (EditableHolder) holder : null;
        }
        return null;
    }

    public List<PayInfoVO> getPayInfoList() {
        return payInfoList;
    }

    /**
     * Does not notify; callers must refresh the list. Stored positions are dropped because they
     * index the old list.
     */
    public void setPayInfoList(List<PayInfoVO> payInfoList) {
        this.payInfoList = payInfoList;
        crmStorePositions.clear();
    }

    public void setCheckoutListener(CheckoutContract.CheckoutView checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The view type is the item's show type. Types 1 and 2 use the read-only layout, and every
        // other type, including 3 and 4, uses the amount layout.
        switch (viewType) {
            case 1:
            case 2:
                return new NormalHolder(layoutInflater.inflate(R.layout.checkout_counter_pay_normal_view, parent, false));
            default:
                return new EditableHolder(layoutInflater.inflate(R.layout.checkout_counter_pay_edit_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayInfoVO payInfo = payInfoList.get(position);
        if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).bind(payInfo);
        } else if (holder instanceof EditableHolder) {
            ((EditableHolder) holder).bind(payInfo);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also lets the find methods return NO_POSITION before
        // they touch the list.
        return payInfoList == null ? 0 : payInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return payInfoList.get(position).getShowType();
    }

    /**
     * Bounds of 12dp by 8dp are set here because setCompoundDrawables draws a drawable only at the
     * bounds it already has. A missing resource returns null, which clears that side's drawable.
     */
    private Drawable getIndicatorDrawable(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), drawableId);
        if (drawable != null) {
            drawable.setBounds(new Rect(
                    0,
                    0,
                    DensityUtil.dp2px(recyclerView.getContext(), 12.0F),
                    DensityUtil.dp2px(recyclerView.getContext(), 8.0F)
            ));
        }
        return drawable;
    }

    /**
     * True when the coupon list is empty or any entry in it is null. For example, [coupon, null]
     * gives true and the "pay info" button is not shown.
     */
    private boolean hasInvalidCoupon(PayInfoVO payInfo) {
        if (CollectionUtils.isEmpty(payInfo.getListPayConponVo())) {
            return true;
        }
        List<PayInfoVO.PayConponVO> payConponVoList = payInfo.getListPayConponVo();
        for (int i = 0; i < payConponVoList.size(); i++) {
            if (payConponVoList.get(i) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinding these rows reloads the member balance from the current order, so a changed stored
     * value shows without redrawing the whole list.
     */
    public void refreshCrmStorePositions() {
        if (CollectionUtils.isEmpty(crmStorePositions)) {
            return;
        }
        for (Integer position : crmStorePositions) {
            notifyItemChanged(position);
        }
    }

    /**
     * For changeOddment 350, the change row is renamed to the change label, with payed 350 and
     * payedStr format(350), and a view event is logged. For -350 it is renamed to the balance
     * label with the same magnitude 350. The selected pay row is also redrawn so its amount field
     * rebinds.
     */
    public void updateChangeOddment(final int changeOddment) {
        if (CollectionUtils.isEmpty(payInfoList)) {
            return;
        }
        int editablePosition = NO_POSITION;
        int changeOddmentPosition = NO_POSITION;
        for (int i = 0; i < payInfoList.size(); i++) {
            PayInfoVO payInfo = payInfoList.get(i);
            // The selected-row test runs first, so a change row whose pay type is the selected one
            // is not renamed or updated.
            if (payInfo.getPayTypeId() == selectedPayTypeId) {
                editablePosition = i;
            } else if (payInfo.getAccountType() == AccountType.ACCOUNT_CHANG_ODDMENT.getId()) {
                payInfo.setName(changeOddment > 0 ? context.getResources().getString(R.string.account_change_oddment)
                        : context.getResources().getString(R.string.account_balance));
                payInfo.setPayed(Math.abs(changeOddment));
                payInfo.setPayedStr(PriceFormatUtil.format(Math.abs(changeOddment)));
                if (changeOddment > 0) {
                    CheckoutStatisManager.INSTANCE.logMV("b_0lu9k1tf");
                }
                changeOddmentPosition = i;
            }
        }

        // -1 equals NO_POSITION; each row found is redrawn once, after the loop has changed all
        // the data.
        if (editablePosition != -1) {
            notifyItemChanged(editablePosition);
        }

        if (changeOddmentPosition != -1) {
            notifyItemChanged(changeOddmentPosition);
        }
    }

    public void setEditableActionListener(OnEditableActionListener editableActionListener) {
        this.editableActionListener = editableActionListener;
    }

    public void setDiscountListener(DiscountAdapter.CancelClickListener discountListener) {
        this.discountListener = discountListener;
    }

    /**
     * Read-only row. Receivable rows get a reduction button, oddment rows a cancel-reduction
     * button, and campaign-discount rows with show type 2 a collapsible list of campaign items.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {
        /**
         * Used as the tag on mNormalLayout (on means a campaign list is bound) and as the zero
         * amount passed to showReduce.
         */
        private final int flagOff = 0;
        private final int flagOn = 1;
        /**
         * Captured once in the constructor, so a row rebound after showing an invalid item loses
         * its strike-through.
         */
        int originalPaintFlags;
        /**
         * Copied from isRemission while binding a receivable row. When true, a tap on the button
         * sends REDUCE_ANY with amount 0 instead of opening the popup.
         */
        boolean remissionChecked;
        @BindView(R.id.root)
        View mRootView;
        @BindView(R.id.pay_name)
        TextView mPayName;
        @BindView(R.id.amount)
        TextView mAmount;
        @BindView(R.id.pay_expand)
        TextView mPayExpand;
        @BindView(R.id.normal)
        View mNormalLayout;
        @BindView(R.id.recycler_view_campaign)
        RecyclerView recyclerViewCampaign;
        @BindView(R.id.campaign_expand)
        TextView mCampaignExpand;
        RemissionPopupWindow remissionPopup;
        private PayInfoVO payInfo;

        public NormalHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // One popup per holder, reused across binds; its options are rebuilt from the row's
            // paid amount before each showing.
            remissionPopup = new RemissionPopupWindow(context);
            remissionPopup.setListener(new RemissionPopupWindow.OnRemissionSelectedListener() {
                @Override
                public void onSelected(@StringRes Integer remission) {
                    remissionPopup.dismiss();
                    // The popup reports a string resource id, and equals compares it with the
                    // boxed id. Fen, jiao and yuan map to their reduce type with amount 0. The
                    // "any" choice opens an amount dialog in mode 3 and passes the entered amount
                    // with REDUCE_ANY.
                    if (remission.equals(R.string.Remission_fen)) {
                        checkoutListener.showReduce(ReduceTypeEnum.REDUCE_FEN, flagOff);
                    } else if (remission.equals(R.string.Remission_jiao)) {
                        checkoutListener.showReduce(ReduceTypeEnum.REDUCE_JIAO, flagOff);
                    } else if (remission.equals(R.string.Remission_yuan)) {
                        checkoutListener.showReduce(ReduceTypeEnum.REDUCE_YUAN, flagOff);
                    } else if (remission.equals(R.string.Remission_anyone)) {
                        final CheckoutCommonDialog dialog = new CheckoutCommonDialog(itemView.getContext());
                        dialog.setPayInfo(PayTypeEnum.OTHER.getTypeId(), 0);
                        dialog.setReducer(checkoutListener);
                        dialog.switchMode(3);
                        dialog.setResultListener(new CheckoutCommonDialog.ResultListener() {
                            @Override
                            public void onAmountConfirmed(int amount) {
                                dialog.dismiss();
                                checkoutListener.showReduce(ReduceTypeEnum.REDUCE_ANY, amount);
                            }

                            @Override
                            public void onCodeConfirmed(String code, int payTypeId) {

                            }
                        });
                        dialog.show();
                    }
                }
            });

            mPayExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrow points up while the popup is open; the dismiss listener below
                    // turns it back down.
                    mPayExpand.setCompoundDrawables(null, null,
                            getIndicatorDrawable(R.drawable.widget_indicate_arrow_up),
                            null);
                    // A row that is already reduced, or an oddment row, skips the popup and sends
                    // REDUCE_ANY with 0 straight to the listener.
                    if (remissionChecked || (payInfo != null && payInfo.getAccountType() == AccountType.ACCOUNT_ODDMENT.getId())) {
                        checkoutListener.showReduce(ReduceTypeEnum.REDUCE_ANY, flagOff);
                        CheckoutStatisManager.INSTANCE.logMC("b_71lcde08");
                        return;
                    }

                    // The popup opens only while the checkout view reports itself enabled.
                    if (checkoutListener.isEnabled()) {
                        if (payInfo != null) {
                            remissionPopup.setupOptions(payInfo.getPayed());
                        }
                        remissionPopup.toggleWithOffset(mPayExpand, flagOff);
                        CheckoutStatisManager.INSTANCE.logMC("b_xblcm60f");
                        Logger2.debug(TAG, "onClick mPayExpand");
                    }
                }
            });

            remissionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPayExpand.setCompoundDrawables(null, null,
                            getIndicatorDrawable(R.drawable.widget_indicate_arrow_down),
                            null);
                }
            });

            mNormalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or 0 tag means bind found no campaign list for this row, so taps do
                    // nothing.
                    if (v.getTag() == null || (Integer) v.getTag() == 0) {
                        return;
                    }
                    // Toggles the list and sets the label to "收起" (collapse) when shown or "展开"
                    // (expand) when hidden, with a matching arrow.
                    recyclerViewCampaign.setVisibility(recyclerViewCampaign.getVisibility() == View.VISIBLE
                            ? View.GONE : View.VISIBLE);
                    boolean isShowVisitable = recyclerViewCampaign.getVisibility() == View.VISIBLE;
                    mCampaignExpand.setText(isShowVisitable ? "收起" : "展开");
                    mCampaignExpand.setCompoundDrawables(null, null,
                            getIndicatorDrawable(isShowVisitable ? R.drawable.widget_indicate_arrow_up
                                    : R.drawable.widget_indicate_arrow_down),
                            null);
                    CheckoutStatisManager.INSTANCE.logMC("b_l52drg22");
                }
            });
            originalPaintFlags = mAmount.getPaintFlags();
        }

        public void bind(final PayInfoVO info) {
            payInfo = info;
            boolean isChangeOddment = payInfo.getAccountType() == AccountType.ACCOUNT_CHANG_ODDMENT.getId();
            // Invalid items are struck through. The flags are replaced rather than OR-ed in, so
            // only strike-through and anti-aliasing are set.
            int paintFlags = payInfo.isInvalid() ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : originalPaintFlags;
            mPayName.setText(info.getName());
            mPayName.setPaintFlags(paintFlags);
            mAmount.setText(info.getPayedStr());
            mAmount.setPaintFlags(paintFlags);
            // Change rows show a larger amount in the brand colour; all other rows use the normal
            // size and title colour.
            mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    recyclerView.getContext().getResources().getDimension(isChangeOddment ?
                            R.dimen.yn32 : R.dimen.yn18));
            mAmount.setTextColor(ContextCompat.getColor(recyclerView.getContext(),
                    isChangeOddment ? R.color.widgetBrandColor : R.color.widgetTitleColor));

            // Holders are recycled, so the campaign label and arrow are reset to the collapsed
            // state on every bind.
            mCampaignExpand.setText("展开");
            mCampaignExpand.setCompoundDrawables(null, null,
                    getIndicatorDrawable(R.drawable.widget_indicate_arrow_down),
                    null);
            boolean showCampaignExpand = info.getAccountType() == AccountType.ACCOUNT_CAMPAIGN_DISCOUNT.getId();
            mCampaignExpand.setVisibility(showCampaignExpand ? View.VISIBLE : View.GONE);
            boolean showRemission = info.getAccountType() == AccountType.ACCOUNT_RECEIVABLE.getId();
            // Campaign rows hide the button entirely; other non-receivable rows keep it INVISIBLE
            // so their layout keeps the same width.
            mPayExpand.setVisibility(showCampaignExpand ? View.GONE : (showRemission ? View.VISIBLE : View.INVISIBLE));
            if (showRemission) {
                remissionChecked = info.isRemission();
                if (remissionChecked) {
                    mPayExpand.setVisibility(View.INVISIBLE);
                } else {
                    mPayExpand.setVisibility(View.VISIBLE);
                    mPayExpand.setText(R.string.checkout_remission);
                    // A receivable of 0 leaves nothing to reduce, so the button is shown but
                    // disabled.
                    mPayExpand.setEnabled(info.getPayed() != 0);
                    mPayExpand.setCompoundDrawables(null, null, getIndicatorDrawable(R.drawable.widget_indicate_arrow_down), null);
                }
            } else if (info.getAccountType() == AccountType.ACCOUNT_ODDMENT.getId()) {
                mPayExpand.setVisibility(View.VISIBLE);
                mPayExpand.setText(R.string.checkout_cancel_remission);
                mPayExpand.setEnabled(true);
                mPayExpand.setCompoundDrawables(null, null, null, null);
            }
            if (mRootView != null) {
                mRootView.setBackground(null);
            }

            // Only show type 2 items with campaign items get the toggle. A new DiscountAdapter is
            // bound each time, and the list starts open only when AccountHelper finds a payable
            // sub-campaign.
            if (2 == info.getShowType() &&
                    !CollectionUtils.isEmpty(info.getCampaignItemList())) {
                mNormalLayout.setTag(flagOn);
                boolean show = AccountHelper.getInstance(context).hasPayableSubCampaign(info);
                recyclerViewCampaign.setVisibility(show ? View.VISIBLE : View.GONE);
                recyclerViewCampaign.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                DiscountAdapter adapter = new DiscountAdapter(context, info.getCampaignItemList());
                adapter.setCancelListener(discountListener);
                recyclerViewCampaign.setAdapter(adapter);
            } else {
                mNormalLayout.setTag(flagOff);
            }
        }
    }

    /**
     * 可编辑对象
     */
    public class EditableHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_name)
        public TextView mPayName;
        @BindView(R.id.cancel_text)
        public TextView mCancelText;
        @BindView(R.id.amount)
        public EditText mAmount;
        @BindView(R.id.crm_store_left)
        public TextView mCrmStoreLeft;
        @BindView(R.id.payed_none)
        public TextView mPayedNone;
        @BindView(R.id.doing_refund)
        public TextView mDoingRefund;
        /**
         * Set by bind; the click and text listeners read it, so bind must run before any tap or
         * text change.
         */
        public PayInfoVO payInfo;

        public EditableHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A tap makes this pay type selected, focused and activated, then redraws all rows so
            // the previous row loses its highlight. The tap is ignored for non-editable items and
            // for the stored-value pay row when the CRM version is VIP_2.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!payInfo.isEditable()) {
                        return;
                    }
                    if (CrmVersionEnum.VIP_2 == ServiceLocator.getBusinessConfigService().getCrmVersion() &&
                            payInfo.getPayTypeId() == PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
                        return;
                    }
                    selectPayType(payInfo.getPayTypeId());
                    notifyItemRangeChanged(0, getItemCount());
                    if (editableActionListener != null) {
                        editableActionListener.onActivate(EditableHolder.this);
                    }
                }
            };
            itemView.setOnClickListener(clickListener);

            // Hidden until bind finds a stored-value pay row.
            mCrmStoreLeft.setVisibility(View.GONE);
            mCancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is ignored while the holder has no adapter position, for example while
                    // its row is being removed.
                    if (editableActionListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    editableActionListener.onCancel(EditableHolder.this);
                }
            });

            // With the soft keyboard disabled, the touch handler below makes a press act like a
            // row tap. Returning true consumes every touch, so the field never moves its cursor
            // itself.
            EditTextUtil.disableSoftInput(mAmount);
            mAmount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        clickListener.onClick(itemView);
                    }
                    return true;
                }
            });
            mAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Keeps the cursor at the end so each keyed digit is appended.
                    mAmount.setSelection(mAmount.getText().length());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs for every change, including setText in bind, so the item's payedStr
                    // always matches the shown text.
                    payInfo.setPayedStr(mAmount.getText().toString());
                }
            });
        }

        public void bind(PayInfoVO info) {
            payInfo = info;
            // Refunding is checked first, so an item both refunding and paying shows the refund
            // label.
            if (payInfo.isRefunding()) {
                mDoingRefund.setVisibility(View.VISIBLE);
                mDoingRefund.setText(mDoingRefund.getResources().getString(R.string.doing_refund_checkout));
                CheckoutStatisManager.INSTANCE.logMV("b_pa705djj");
            } else if (payInfo.isPaying()) {
                mDoingRefund.setVisibility(View.VISIBLE);
                mDoingRefund.setText(mDoingRefund.getResources().getString(R.string.paying_checkout));
                CheckoutStatisManager.INSTANCE.logMV("b_vtp4q3z8");
            } else {
                mDoingRefund.setVisibility(View.GONE);
            }


            mPayName.setText(info.getName());
            mCrmStoreLeft.setVisibility(View.GONE);
            mCancelText.setVisibility(View.GONE);
            // Show type 3 shows the paid amount as plain text in a disabled row with no input
            // field.
            if (info.getShowType() == 3) {
                itemView.setEnabled(false);
                itemView.setActivated(false);
                mAmount.setVisibility(View.GONE);
                mPayedNone.setVisibility(View.VISIBLE);
                mPayedNone.setText(info.getPayedStr());
            } else {
                // The row being typed in keeps what was typed ("￥2" while 2, 0, 0 is keyed) as long
                // as it means the amount bound, so the keyboard can go on appending to it.
                if (info.getPayTypeId() != selectedPayTypeId || PriceFormatUtil.parseToCent(mAmount.getText().toString()) != info.getPayed()) {
                    mAmount.setText(info.getPayedStr());
                }
                mPayedNone.setVisibility(View.GONE);
                mAmount.setVisibility(View.VISIBLE);

                // 记录当前储值余额
                OrderVipInfo orderVipInfo = orderVipUseCase.getCurrentOrder().getOrderVipInfo();
                // With no member info the asset is 0, which still passes the check below, so a
                // stored-value row then shows a zero balance.
                int asset = orderVipInfo == null ? 0 : orderVipInfo.getAsset();
                if (info.getPayTypeId() == PayTypeEnum.CRM_STORE_PAY.getTypeId() && asset >= 0) {
                    // indexOf returns the first equal item; this is the position
                    // refreshCrmStorePositions will redraw.
                    crmStorePositions.add(payInfoList.indexOf(info));
                    mCrmStoreLeft.setVisibility(View.VISIBLE);
                    String assetStr = PriceFormatUtil.format(asset);
                    mCrmStoreLeft.setText(MessageFormat.format("(会员储值{0})", assetStr));
                }
                // Group-deal pay types show a "pay info" button only when every coupon is present.
                // Other pay types show a cancel button once they have a trade number above 0.
                if (isGroupPayType(info)) {
                    // 显示查看凭证
                    if (!hasInvalidCoupon(info)) {
                        showPayInfoButton(mCancelText);
                    }
                } else {
                    if (info.getTradeNo() > 0) {
                        showCancelButton(mCancelText);
                    }
                }
                // A pending payment or refund changes only the button text, so any arrow set by
                // showPayInfoButton stays.
                if (info.isPaying()) {
                    mCancelText.setVisibility(View.VISIBLE);
                    mCancelText.setText("查看支付结果");
                } else if (payInfo.isRefunding()) {
                    mCancelText.setVisibility(View.VISIBLE);
                    mCancelText.setText("查看退款结果");
                }
                //paytype not supported
                if (!PayTypeUtils.isSupportedPay(info.getPayTypeId())) {
                    showCancelButton(mCancelText);
                }
                // Editable rows take their selected and activated states from the adapter ids.
                // Only the selected pay type's field keeps focus, which moves focus when another
                // row is tapped and every row rebinds.
                if (info.isEditable()) {
                    itemView.setEnabled(true);
                    itemView.setSelected(info.getPayTypeId() == focusedPayTypeId);
                    itemView.setActivated(info.getPayTypeId() == activatedPayTypeId);
                    // 恢复金额输入框的焦点
                    if (info.getPayTypeId() == selectedPayTypeId) {
                        mAmount.requestFocus();
                    } else {
                        mAmount.clearFocus();
                    }
                } else {
                    itemView.setEnabled(false);
                    itemView.setSelected(false);
                    itemView.setActivated(false);
                }
            }
        }

        /**
         * Null counts as not a group pay type.
         */
        private boolean isGroupPayType(PayInfoVO payInfoVO) {
            if (payInfoVO == null) {
                return false;
            }
            return payInfoVO.getPayTypeId() == PayTypeEnum.DP_GROUP.getTypeId()
                    || payInfoVO.getPayTypeId() == PayTypeEnum.MT_GROUP.getTypeId();
        }

        /**
         * Bounds come from the drawable's minimum size because setCompoundDrawables needs them set
         * beforehand.
         */
        private void showPayInfoButton(TextView mCancelText) {
            Drawable down_arrow_small = ContextCompat.getDrawable(itemView.getContext(), R.drawable.down_arrow_small);
            down_arrow_small.setBounds(0, 0, down_arrow_small.getMinimumWidth(), down_arrow_small.getMinimumHeight());
            mCancelText.setVisibility(View.VISIBLE);
            mCancelText.setText(context.getString(R.string.checkout_pay_info));
            mCancelText.setCompoundDrawables(null, null, down_arrow_small, null);
        }

        /**
         * Clears the drawables so a recycled row does not keep the arrow from showPayInfoButton.
         */
        private void showCancelButton(TextView mCancelText) {
            mCancelText.setVisibility(View.VISIBLE);
            mCancelText.setText(context.getString(R.string.checkout_pay_cancel));
            mCancelText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * onActivate fires after a tap has selected the row and redrawn the list. onCancel fires from
     * the cancel text only while the row has an adapter position.
     */
    public interface OnEditableActionListener {
        void onCancel(EditableHolder editable);

        void onActivate(EditableHolder editable);
    }

}
