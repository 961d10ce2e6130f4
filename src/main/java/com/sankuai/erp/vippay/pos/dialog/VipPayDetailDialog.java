/*
 * Shows a member's card details in a payment dialog and lets the cashier combine a voucher, dish
 * coupons, the member discount or member price, and points. It then submits the choice as a
 * payment form. Construction binds the views, builds a coupon list with header and footer rows,
 * and asks the presenter for the member detail, but the dialog only becomes visible in
 * showVipDetail once that data arrives. Each change of selection builds a campaign, runs the
 * PayCalculator on a background thread, and applies the result on the main thread to the points
 * input, advised coupons, receivable and change. The shared calculateResult field, the
 * scoreInitialized flag and whether the keypad popup is showing together decide if a text change
 * counts as user input or as a programmatic update.
 */
package com.sankuai.erp.vippay.pos.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipOfflineItem;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayItem;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayResult;
import com.sankuai.erp.component.vippay.constant.CouponTypeEnum;
import com.sankuai.erp.component.vippay.constant.ErrorCodeEnum;
import com.sankuai.erp.component.vippay.constant.VipPayTypeEnum;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.FormatUtils;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCalculateCampaign;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.bean.component.VipPayCalculateResult;
import com.sankuai.erp.vippay.bean.component.VipPayCouponParam;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.PayCalculator;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.pos.adapter.CouponAdapter2;
import com.sankuai.erp.vippay.pos.adapter.CouponItemDecoration;
import com.sankuai.erp.vippay.pos.adapter.DishCouponAdapter;
import com.sankuai.erp.vippay.pos.pay.PosPayManager;
import com.sankuai.erp.vippay.pos.presenter.VipDetailPresenter;
import com.sankuai.erp.vippay.pos.view.VipDetailView;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.widget.InputPopupWindow;
import com.sankuai.erp.widget.wrapper.HeaderAndFooterWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VipPayDetailDialog extends BaseDialog2 implements View.OnClickListener,
        View.OnTouchListener, CouponAdapter2.OnCouponSelectListener,
        DishCouponAdapter.OnCouponCheckedListener, PosPayManager.PayCallback, VipDetailView {
    private static final String TAG = "VipPayDetailDialog";
    @BindView(2131492920)
    TextView mChangeOddment;
    @BindView(2131492924)
    View mCardInfoLayout;
    @BindView(2131493086)
    TextView mName;
    @BindView(2131493065)
    TextView mLevel;
    @BindView(2131492926)
    TextView mCardType;
    @BindView(2131492925)
    TextView mCardNumber;

    @BindView(2131493288)
    View mWeixinCardLayout;
    @BindView(2131493289)
    TextView mWeixinCardNumber;

    @BindView(2131493273)
    TextView mVipChain;
    @BindView(2131493114)
    TextView mPhoneNumber;
    @BindView(2131492904)
    TextView mBalance;
    @BindView(2131493117)
    TextView mPoint;

    @BindView(R.id.close)
    View mClose;
    @BindView(2131493142)
    View mRootView;

    @BindView(2131493277)
    RecyclerView mCouponsRecycleView;

    @BindView(R.id.cancel)
    View mCancel;
    @BindView(R.id.logout)
    View mLogout;
    @BindView(R.id.confirm)
    View mConfirm;

    /**
     * Null until showVipDetail accepts an enabled card. Click handling, calculate and the points
     * watcher all do nothing while it is null.
     */
    private ResultVipPayDetail vipPayDetail;

    /**
     * Written on a background thread by calculate or loadCalculateResult and read afterwards on
     * the main thread by applyCalculateResult, submitPay and updateCouponSelection. The value read
     * is always the latest finished calculation.
     */
    private VipPayCalculateResult calculateResult;
    private InputPopupWindow inputPopupWindow;
    private CouponAdapter2 couponAdapter;
    private DishCouponAdapter dishCouponAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    private VipDetailPresenter presenter;
    private VipConfirmDialog confirmDialog;
    private PosPayManager payPresenter;
    private PayCalculator calculator;
    /**
     * False while applyCalculateResult writes the advised points into the edit text. The watcher
     * then skips that one change and sets the flag back to true, so programmatic text does not
     * trigger a new user-input calculation.
     */
    private boolean scoreInitialized;
    /**
     * Order data shared with the caller. This dialog updates its receivable after each calculation
     * and its order version after logout.
     */
    private VipCampaignRequest campaignRequest;

    HeaderHolder headerHolder;
    FooterHolder footerHolder;

    public VipPayDetailDialog(Context context, VipCampaignRequest campaignRequest,
                              ResultCallback callback, PayCalculator calculator) {
        super(context, callback);
        this.campaignRequest = campaignRequest;
        this.calculator = calculator;
        initViews();
    }

    /**
     * Runs from the constructor, so every view, adapter and listener exists before the presenter
     * request starts at the end of this method.
     */
    protected void initViews() {
        setContentView(R.layout.vippay_vipdetail_dialog);
        ButterKnife.bind(this);
        // The content stays invisible until updateDetailViews has filled it with the member
        // detail.
        mRootView.setVisibility(View.INVISIBLE);
        // The remaining price is cast to int before formatting, so any fractional part is dropped.
        mChangeOddment.setText(MoneyUtils.formatNullableCurrency(Integer.valueOf((int)
                campaignRequest.getRemainPrice())));
        payPresenter = new PosPayManager(this);
        mCouponsRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Both coupon lists pass R.id.vip_pay_item_data_ignore to their decoration, and every
        // header, footer and spacer row built here is tagged with that same id.
        mCouponsRecycleView.addItemDecoration(new CouponItemDecoration(getContext().getResources()
                .getDimensionPixelSize(R.dimen.vippay_coupon_list_divider_width),
                getContext().getResources()
                        .getDimensionPixelSize(R.dimen.vippay_coupon_list_divider_height),
                R.id.vip_pay_item_data_ignore));
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.vippay_detail_dialog_header, mCouponsRecycleView, false);
        headerView.setTag(R.id.vip_pay_item_data_ignore, true);
        headerHolder = new HeaderHolder(headerView);
        if (campaignRequest.isCouponPayed()) {
            // A voucher already used on this order is reported here: only one may be used per
            // order.
            headerHolder.mCouponSelectedInfo.setText("优惠券不可使用，一个订单只能使用一次");
        } else {
            headerHolder.mCouponSelectedInfo.setText(R.string.vippay_choose_coupon_title);
        }

        headerHolder.mDishCouponsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        dishCouponAdapter = new DishCouponAdapter(this);
        headerHolder.mDishCouponsRecyclerView.setAdapter(dishCouponAdapter);
        headerHolder.mDishCouponsRecyclerView.addItemDecoration(new CouponItemDecoration(getContext().getResources()
                .getDimensionPixelSize(R.dimen.vippay_coupon_list_divider_width),
                getContext().getResources()
                        .getDimensionPixelSize(R.dimen.vippay_coupon_list_divider_height),
                R.id.vip_pay_item_data_ignore));
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.vippay_detail_dialog_footer, mCouponsRecycleView, false);
        footerView.setTag(R.id.vip_pay_item_data_ignore, true);
        footerHolder = new FooterHolder(footerView);
        // The points footer stays hidden until updateDetailViews finds a non-zero cash rate.
        footerHolder.mScoreLayout.setVisibility(View.GONE);

        couponAdapter = new CouponAdapter2(this);
        // The voucher adapter gets the wrapper so it can relate its positions to the wrapped list.
        // Headers and footers are added in order: detail header, blank row, then points footer,
        // blank row.
        wrapperAdapter = new HeaderAndFooterWrapper<>(couponAdapter);
        couponAdapter.setWrapper(wrapperAdapter);
        headerHolder.mCouponInfoLayout.setVisibility(View.GONE);
        wrapperAdapter.addHeaderView(headerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.vippay_detail_dialog_item_empty, null);
        emptyView.setTag(R.id.vip_pay_item_data_ignore, true);
        wrapperAdapter.addHeaderView(emptyView);
        wrapperAdapter.addFooterView(footerView);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.vippay_detail_dialog_item_empty, null);
        emptyView.setTag(R.id.vip_pay_item_data_ignore, true);
        wrapperAdapter.addFooterView(emptyView);
        mCouponsRecycleView.setAdapter(wrapperAdapter);
        presenter = new VipDetailPresenter(this);
        mClose.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        inputPopupWindow = new InputPopupWindow(getContext());
        // Points are typed through this popup keypad. The system soft keyboard is disabled for the
        // field, and onTouch opens the popup instead.
        inputPopupWindow.setEditText(footerHolder.mScoreEditText);
        footerHolder.mScoreEditText.setOnTouchListener(this);
        UiUtils.disableSoftInput(footerHolder.mScoreEditText);
        inputPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                footerHolder.mScoreEditText.setCursorVisible(false);
            }
        });

        // Both boxes start checked, so the first calculation assumes points and the member
        // discount are wanted.
        footerHolder.mScoreCheckBox.setChecked(true);
        headerHolder.mDiscountCheckBox.setChecked(true);
        footerHolder.mScoreCheckBox.setOnClickListener(this);
        headerHolder.mDiscountCheckBox.setOnClickListener(this);
        // show() is overridden to show only this loading dialog. The dialog itself appears later,
        // when showVipDetail calls super.show().
        showLoading("加载中");
        if(loadingDialog != null) {
            // If loading is cancelled before any data arrives, the dialog is still not showing, so
            // the presenter is detached instead of later delivering detail to an unused view.
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //界面未显示,说明已取消, 因此将presenter 也取消
                    if(! isShowing()){
                        presenter.detachView();
                    }
                }
            });
        }
        // Starts the request. The presenter answers through showVipDetail, or through showError on
        // failure.
        presenter.loadVipDetail(campaignRequest.getCustomerId());
    }

    @Override
    public void showVipDetail(ResultVipPayDetail detail) {
        SdkLog.info(UiUtils.formatLogTag(TAG), "ResultVipPayDetail :" + detail);
        // 数据就绪后再显示,
        super.show();
        // 会员卡状态异常

        if (!detail.isEnable()) {
            SdkLog.info(UiUtils.formatLogTag(TAG), " 会员卡状态异常 type: " + detail.getStatus());
            // Among disabled cards, status 2 is reported with the freeze error code, and every
            // other status with the logout error code. The dialog then closes.
            if (detail.getStatus() == 2) {
                controller.onFailure(ErrorCodeEnum.ERROR_POS_VIPPAY_FREEZE.code(), ErrorCodeEnum.ERROR_POS_VIPPAY_FREEZE.desc());
            } else {
                controller.onFailure(ErrorCodeEnum.ERROR_POS_VIPPAY_LOGOUT.code(), ErrorCodeEnum.ERROR_POS_VIPPAY_LOGOUT.desc());
            }
            dismiss();
        } else {
            vipPayDetail = detail;
            // The callback learns of the member before the views and the first calculation are set
            // up.
            controller.onSuccess(vipPayDetail);
            updateDetailViews();
        }
    }

    private void updateDetailViews() {
        // Assumes showLoading created loadingDialog in initViews.
        loadingDialog.dismiss();
        mRootView.setVisibility(View.VISIBLE);
        mPhoneNumber.setText(UiUtils.maskMiddle(vipPayDetail.getMobile()));
        mLevel.setText(vipPayDetail.getLevelName());
        mName.setText(vipPayDetail.getCustomerName());
        mBalance.setText(FormatUtils.formatYuan(vipPayDetail.getAsset()));
        mPoint.setText(String.valueOf(vipPayDetail.getPoint()));
        if (vipPayDetail.isRealCard()) {
            mCardType.setText("实体卡");
            mCardNumber.setText(FormatUtils.formatCardNumber(vipPayDetail.getMemberNo()));
            mCardInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mCardInfoLayout.setVisibility(View.GONE);
        }
        // The chain label shows only for a non-zero chain id.
        mVipChain.setVisibility(vipPayDetail.getChainId() == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(vipPayDetail.getWechatNo())) {
            mWeixinCardLayout.setVisibility(View.GONE);
        } else {
            mWeixinCardLayout.setVisibility(View.VISIBLE);
            mWeixinCardNumber.setText(FormatUtils.formatCardNumber(vipPayDetail.getWechatNo()));
        }
        // A cash rate of 0 hides the whole points section.
        if (vipPayDetail.getCashRate() == 0) {
            footerHolder.mScoreLayout.setVisibility(View.GONE);
        } else {
            footerHolder.mScoreLayout.setVisibility(View.VISIBLE);
        }
        // Member price takes precedence over the discount. A discount of 100 with no member price
        // hides the box, and calculate and submitPay then treat the discount as unused because the
        // box is no longer visible.
        if (vipPayDetail.isOpenMemberPrice()) {
            headerHolder.mDiscountCheckBox.setText("使用菜品会员价");
        } else {
            if (vipPayDetail.getDiscount() == 100) {
                // 会员无折扣 并且无菜品会员价不显示优惠选择按钮
                headerHolder.mDiscountCheckBox.setVisibility(View.GONE);
            } else {
                headerHolder.mDiscountCheckBox.setText("使用会员折扣");
            }
        }
        headerHolder.mDiscountFl.setVisibility(View.VISIBLE);

        // Shows how many points the member has. The amount usable for this order is filled in
        // later from the calculation.
        footerHolder.mScoreCheckBox.setText(String.format(Locale.CHINA, "会员有%d积分，本次可使用", vipPayDetail.getPoint()));
        if (vipPayDetail.getAllCouponVoList() != null && vipPayDetail.getAllCouponVoList().size() > 0) {
            headerHolder.mCouponInfoLayout.setVisibility(View.VISIBLE);
            List<ResultVipPayDetail.ResultCoupon> coupons = new ArrayList<>();
            List<ResultVipPayDetail.ResultCoupon> dishCoupons = new ArrayList<>();
            // Coupons are split by type into the voucher list and the dish-coupon list. Any other
            // type is logged and left out of both lists.
            for (ResultVipPayDetail.ResultCoupon coupon : vipPayDetail.getAllCouponVoList()) {
                if (coupon.getType() == CouponTypeEnum.COUPON.getType()) {
                    coupons.add(coupon);
                } else if (coupon.getType() == CouponTypeEnum.DISH_COUPON.getType()) {
                    dishCoupons.add(coupon);
                } else {
                    SdkLog.error(TAG, coupon.getId() + " unknown coupon type :" + coupon.getType());
                }
            }
            if (dishCoupons.size() > 0) {
                headerHolder.mDishCouponsInfo.setVisibility(View.VISIBLE);
                headerHolder.mDishCouponsRecyclerView.setVisibility(View.VISIBLE);
                headerHolder.mDishCouponsInfo.setText("选择菜品券（多选）");
                dishCouponAdapter.setCoupons(dishCoupons);
                dishCouponAdapter.notifyDataSetChanged();
            } else {
                headerHolder.mDishCouponsInfo.setVisibility(View.GONE);
                headerHolder.mDishCouponsRecyclerView.setVisibility(View.GONE);
            }

            if (coupons.size() > 0) {
                headerHolder.mCouponSelectedInfo.setVisibility(View.VISIBLE);
                // When a voucher was already paid on this order, the adapter is given an empty id
                // and -1 before its list is set, and updateCouponSelection later skips voucher
                // advice for the same reason.
                if (campaignRequest.isCouponPayed()) {
                    headerHolder.mCouponSelectedInfo.setText(R.string.vippay_used_coupon_title);
                    couponAdapter.selectCoupon("", -1L);
                } else {
                    headerHolder.mCouponSelectedInfo.setText(R.string.vippay_choose_coupon_title);
                }
                couponAdapter.setCoupons(coupons);
            } else {
                headerHolder.mCouponSelectedInfo.setVisibility(View.GONE);
            }
        } else {
            headerHolder.mCouponInfoLayout.setVisibility(View.GONE);
        }
        // The first calculation runs only after the adapters hold their coupons, so its advised
        // selection can be applied to them.
        loadCalculateResult();
    }

    /**
     * Closes the dialog before reporting the failure code and message to the caller.
     */
    @Override
    public void showError(int code, String message) {
        dismiss();
        controller.onFailure(code, message);
    }

    /**
     * Runs calculate in the background, then on the main thread: labels the discount box
     * with its reduction, updates the receivable, pre-selects the advised coupons and points, and
     * attaches the points watcher. With no calculator, nothing is pre-selected and the watcher is
     * never attached.
     */
    private void loadCalculateResult() {
        if (calculator == null) {
            return;
        }
        UiUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (calculator == null) {
                    return;
                }
                // Calculates from the member detail alone to get the advised coupons and points.
                // Later calls use calculate(campaign) with the cashier's selection.
                calculateResult = calculator.calculate(vipPayDetail);
                SdkLog.info(TAG, "advise data " + String.valueOf(calculateResult));
                UiUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (calculateResult != null) {
                            int decrementPrice;
                            // The label shows the reduction matching the active mode. For example,
                            // with member price on and a member reduction of 1200, the box reads
                            // the member-price text with 1200 formatted as yuan.
                            if (vipPayDetail.isOpenMemberPrice()) {
                                decrementPrice = calculateResult.getMemberReductionPrice();
                            } else {
                                decrementPrice = calculateResult.getDiscountReductionPrice();
                            }
                            if (vipPayDetail.isOpenMemberPrice()) {
                                headerHolder.mDiscountCheckBox.setText(String.format("使用菜品会员价，优惠%1$s", FormatUtils.formatYuan(decrementPrice)));
                            } else {
                                headerHolder.mDiscountCheckBox.setText(String.format("使用会员折扣 %1$s 优惠%2$s",
                                        FormatUtils.formatDiscount(vipPayDetail.getDiscount()),
                                        vipPayDetail.getDiscountCampaign() == null ? "未知" : FormatUtils.formatYuan(decrementPrice)));
                            }
                            // 可抵用金额可能变化
                            campaignRequest.setReceivable(calculateResult.getReceivable());
                        }
                        // Hides the keypad first, because updateCouponSelection applies advised
                        // coupons only while the keypad is hidden.
                        inputPopupWindow.dismiss();
                        // Passing false writes the advised points and coupons. This happens before
                        // the watcher below exists, and scoreInitialized is set to true right
                        // after.
                        applyCalculateResult(false);
                        scoreInitialized = true;
                        // The watcher is attached only once, here, because loadCalculateResult
                        // runs only from updateDetailViews.
                        footerHolder.mScoreEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Any change made while the keypad is hidden, or right after a
                                // programmatic write, is ignored, and the flag is reset so the
                                // next change is checked.
                                if (vipPayDetail == null || !scoreInitialized
                                        // 代表数字键盘已隐藏
                                        || !inputPopupWindow.isShowing()) {
                                    scoreInitialized = true;
                                    return;
                                }
                                int score = getScoreInput();
                                // Example: a member with 300 points who types 350 sees the
                                // overflow error, and confirm is disabled without any calculation.
                                // Typing 0 shows a zero deduction at once, and any other value
                                // starts a user-input calculation.
                                if (score > vipPayDetail.getPoint()) {
                                    showScoreError("所填积分已超出会员拥有的积分，请修改");
                                    mConfirm.setEnabled(false);
                                } else if (score == 0) {
                                    footerHolder.mScoreTextView.setText("积分，可抵扣￥0");
                                    footerHolder.mScoreInvalidView.setVisibility(View.GONE);
                                    mConfirm.setEnabled(true);
                                } else {
                                    calculate(true);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Logs the member out of the order. On success it stores the new order version, notifies the
     * order module with the order id, and closes. On error it shows the server message in a
     * confirm dialog.
     */
    private void logout() {
        showLoading("正在退出,请稍后...");
        new PayCenterImpl().logout(VipLoginForm.builder().orderId(campaignRequest.getOrderId())
                .orderVersion(campaignRequest.getOrderVersion()).build(),
                new ApiCallback<Integer>() {
                    @Override
                    protected void onError(ApiException e) {
                        hideLoading();
                        new VipConfirmDialog.Builder().setMessage(e.getErrorMsg())
                                .setConfirmText("知道了")
                                .create(getContext()).show();
                    }

                    @Override
                    protected void onSuccess(Integer orderVersion) {
                        campaignRequest.setOrderVersion(orderVersion);
                        PosMessageSender.sendMessageWithObject(MessageAction.create(
                                Action.Module.LS_ORDER,
                                Action.Order.VIP), campaignRequest.getOrderId());
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        presenter.detachView();
    }

    private void refreshCalculation() {
        calculate(false);
    }

    /**
     * Builds a campaign from the current selection and calculates it in the background. userInput
     * is true when the points text or the points box started the call, which stops the result from
     * overwriting the cashier's entry or coupon choices.
     */
    private void calculate(final boolean userInput) {
        if (vipPayDetail == null) {
            return;
        }
        final VipCalculateCampaign campaign = VipCalculateCampaign.builder().build();
        // 代金券
        ResultVipPayDetail.ResultCoupon coupon = couponAdapter.getSelectedCoupon();
        if (coupon != null) {
            List<VipPayCouponParam> coupons = new ArrayList<>();
            VipPayCouponParam param = VipPayCouponParam.builder().build();
            param.setCouponId(coupon.getId());
            param.setAmount(coupon.getValue());
            param.setTitle(coupon.getTitle());
            param.setCouponType(CouponTypeEnum.COUPON.getType());
            coupons.add(param);
            campaign.setCouponParamList(coupons);
        }

        // 菜品券
        List<ResultVipPayDetail.ResultCoupon> dishCoupons = dishCouponAdapter.getCheckedCoupons();
        if (dishCoupons != null && dishCoupons.size() > 0) {
            List<VipPayCouponParam> dishCouponParam = new ArrayList<>();
            for (ResultVipPayDetail.ResultCoupon dishCoupon : dishCoupons) {
                VipPayCouponParam param = VipPayCouponParam.builder().build();
                param.setCouponId(dishCoupon.getId());
                param.setAmount(dishCoupon.getValue());
                param.setTitle(dishCoupon.getTitle());
                param.setCouponType(CouponTypeEnum.DISH_COUPON.getType());
                dishCouponParam.add(param);
            }
            if (campaign.getCouponParamList() == null) {
                campaign.setCouponParamList(dishCouponParam);
            } else {
                campaign.getCouponParamList().addAll(dishCouponParam);
            }
        }

        // 会员折扣
        if (headerHolder.mDiscountCheckBox.getVisibility() == 0 && headerHolder.mDiscountCheckBox.isChecked()) {
            if (vipPayDetail.getDiscountCampaign() != null && !vipPayDetail.isOpenMemberPrice()) {
                campaign.setCampaignId(vipPayDetail.getDiscountCampaign().getId());
            } else {
                // 不使用折扣活动时将活动id置为-1
                campaign.setCampaignId(-1L);
            }
            campaign.setUseVipPrice(vipPayDetail.isOpenMemberPrice());
        } else {
            campaign.setCampaignId(-1L);
            campaign.setUseVipPrice(false);
        }
        // 积分
        campaign.setPoint(footerHolder.mScoreCheckBox.isChecked() ? getScoreInput() : 0);
        UiUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (calculator == null) {
                    return;
                }
                SdkLog.info(TAG, "satart caculate " + String.valueOf(campaign));
                calculateResult = calculator.calculate(campaign);
                SdkLog.info(TAG, " caculate result " + String.valueOf(calculateResult));
                UiUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        applyCalculateResult(userInput);
                    }
                });
            }
        });
    }

    /**
     * Applies the latest result on the main thread. The error view is first hidden and confirm
     * enabled, so a null result leaves confirm enabled with no further change.
     */
    private void applyCalculateResult(boolean userInput) {
        footerHolder.mScoreInvalidView.setVisibility(View.GONE);
        mConfirm.setEnabled(true);
        if (calculateResult == null) {
            return;
        }
        updateCouponSelection(userInput);
        // Points stay usable only when the calculation allows a positive limit and the member owns
        // points. Otherwise points input is disabled and cleared.
        if (calculateResult.getPointLimit() > 0 && vipPayDetail.getPoint() > 0) {
            enableScoreInput();
            if (userInput) {
                footerHolder.mScoreTextView.setText(String.format("积分，可抵扣%s",
                        MoneyUtils.formatNullableCurrency(Integer.valueOf(calculateResult.getPointInputReduction()))));
                if (footerHolder.mScoreCheckBox.isChecked()) {
                    int score = getScoreInput();
                    // Example: the member owns 800 points, the limit is 500, and 600 is typed.
                    // That value passes the first check but fails the second, so the error names
                    // 500 and the final line below disables confirm.
                    if (score > vipPayDetail.getPoint()) {
                        showScoreError("所填积分已超出会员拥有的积分，请修改");
                    } else if (score > calculateResult.getPointLimit()) {
                        showScoreError(String.format(Locale.CHINA, "所填积分已超出本次最高可用积分%d分，请修改",
                                calculateResult.getPointLimit()));
                    }
                }
            } else {
                // Guards the next setText so the watcher does not treat the advised points as user
                // input.
                scoreInitialized = false;
                footerHolder.mScoreEditText.setText(String.valueOf(calculateResult.getPointAdvise()));
                footerHolder.mScoreEditText.setSelection(footerHolder.mScoreEditText.getText().length());
                footerHolder.mScoreTextView.setText(String.format("积分，可抵扣%s",
                        MoneyUtils.formatNullableCurrency(Integer.valueOf(calculateResult.getPointAdviseReduction()))));
            }
        } else {
            disableScoreInput();
        }
        // A positive change amount is shown as ￥0. Otherwise its absolute value is shown, so -1500
        // and 1500 display differently.
        mChangeOddment.setText(calculateResult.getChangeOddment() > 0 ?
                "￥0" : "" + MoneyUtils.formatNullableCurrency(Integer.valueOf(Math.abs(calculateResult.getChangeOddment()))));
        // Confirm stays disabled only while a points error is visible and the points box is
        // checked.
        mConfirm.setEnabled(footerHolder.mScoreInvalidView.getVisibility()
                == View.GONE || !footerHolder.mScoreCheckBox.isChecked());
    }

    /**
     * Applies the advised dish coupons and voucher only for calculations not caused by user input
     * and while the keypad is hidden, so the cashier's own choice is not overwritten. The
     * receivable is updated in every case.
     */
    private void updateCouponSelection(boolean userInput) {
        if (calculateResult == null) {
            return;
        }
        if (headerHolder.mDishCouponsInfo.getVisibility() == View.VISIBLE) {
            if (!userInput && !inputPopupWindow.isShowing()) {
                dishCouponAdapter.applyCheckedState(calculateResult.getCouponIds(), calculateResult.getDishCouponCounts());
                dishCouponAdapter.notifyDataSetChanged();
                List<ResultVipPayDetail.ResultCoupon> checkedCoupons = dishCouponAdapter.getCheckedCoupons();
                if (checkedCoupons != null && checkedCoupons.size() > 0) {
                    headerHolder.mDishCouponsInfo.setText(MessageFormat.format("使用菜品券（多选），减{0}",
                            FormatUtils.formatYuanPlain(calculateResult.getCouponReduction())));
                } else {
                    headerHolder.mDishCouponsInfo.setText("选择菜品券（多选）");
                }
            }
        }
        campaignRequest.setReceivable(calculateResult.getReceivable());
        // Voucher advice is skipped when the voucher section is hidden or a voucher was already
        // paid on the order.
        if (headerHolder.mCouponSelectedInfo.getVisibility() == View.VISIBLE && !campaignRequest.isCouponPayed()) {
            if (!userInput && !inputPopupWindow.isShowing()) {
                // The receivable is passed with the advised voucher id.
                couponAdapter.selectCoupon(calculateResult.getFullCouponId(), calculateResult.getReceivable());
                if (couponAdapter.getSelectedCoupon() != null) {
                    headerHolder.mCouponSelectedInfo.setText(MessageFormat.format("使用代金券，减{0}",
                            FormatUtils.formatYuanPlain(calculateResult.getFullCouponReduction())));
                } else {
                    headerHolder.mCouponSelectedInfo.setText(R.string.vippay_choose_coupon_title);
                }
            }
        }
    }

    /**
     * Shows the error text only while the points box is checked. An unchecked box hides any error.
     */
    private void showScoreError(String errorText) {
        if (footerHolder.mScoreCheckBox.isChecked()) {
            footerHolder.mScoreInvalidView.setText(errorText);
            footerHolder.mScoreInvalidView.setVisibility(View.VISIBLE);
        } else {
            footerHolder.mScoreInvalidView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVerifyConfigError(int code, String message) {
        hideLoading();
        if (code == 50013) {
            new VipLogoutDialogHelper().showLogoutConfirm(getContext(), VipLoginForm.builder().orderId(campaignRequest.getOrderId())
                    .orderVersion(campaignRequest.getOrderVersion()).build(), message);
        } else {
            if (ErrorCodeEnum.isVersionIllegal(code)) {
                PosMessageSender.sendMessageWithObject(MessageAction.create(
                        Action.Module.LS_ORDER,
                        Action.Order.VIP), campaignRequest.getOrderId());
                dismiss();
            }
            ToastUtil.showMessage(this, message);
        }
    }

    @Override
    public void onSuccess(VipPayResult result) {
        if (payPresenter.hasPayItems()) {
            ToastUtil.showMessage(this, "支付成功");
        }
        dismiss();
    }

    @Override
    public void onNetworkError() {
        hideLoading();
        if (confirmDialog == null) {
            confirmDialog = new VipConfirmDialog.Builder()
                    .setMessage(NetworkUtils.isNetworkConnected(getContext()) ?
                            "支付异常，请重试" : "网络连接失败，请检查")
                    .setCancelText("取消")
                    .setConfirmText("重试")
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(payPresenter.hasPayItems()){
                                showLoading("正在核销，请稍后...");
                            } else {
                                showLoading("正在处理，请稍后...");
                            }
                            payPresenter.retryPay();
                        }
                    }).setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    }).create(getContext());
        }
        confirmDialog.show();
    }

    @Override
    public void show() {
        if (vipPayDetail == null) {
            showLoading("加载中");
        }
    }

    /**
     * Returns 0 for empty text, and also when parsing fails. For example, a value beyond the int
     * range throws NumberFormatException, which is logged, and 0 is returned.
     */
    private int getScoreInput() {
        int score = 0;
        try {
            String scoreInput = footerHolder.mScoreEditText.getText().toString();
            if (!TextUtils.isEmpty(scoreInput)) {
                score = Integer.parseInt(scoreInput);
            }
        } catch (Exception e) {
            SdkLog.error(TAG, e.getMessage());
        }
        return score;
    }

    @Override
    public void onClick(View v) {
        // Close and cancel dismiss at once. The checks below are still evaluated, but none of them
        // match these ids.
        if (v.getId() == R.id.close || v.getId() == R.id.cancel) {
            dismiss();
        }

        // All other clicks are ignored until member detail is loaded or when ClickThrottle refuses
        // the click.
        if (vipPayDetail != null && ClickThrottle.allowClick()) {
            if (v.getId() == R.id.score_checkbox) {
                // The checkbox has already toggled by the time onClick runs. Unchecking clears the
                // error and leaves the edit text disabled through enableScoreInput, while checking
                // starts a user-input calculation.
                if (!footerHolder.mScoreCheckBox.isChecked()) {
                    footerHolder.mScoreInvalidView.setVisibility(View.GONE);
                    mConfirm.setEnabled(true);
                    enableScoreInput();
                } else {
                    calculate(true);
                }
            } else if (v.getId() == R.id.discount) {
                refreshCalculation();
            } else if (v.getId() == R.id.confirm) {
                if (checkScoreValid()) {
                    submitPay();
                }
            } else if (v.getId() == R.id.logout) {
                logout();
            }
        }
    }

    /**
     * Before submitting, this checks only that the points entered do not exceed the points the
     * member owns. Any exception is logged and treated as valid.
     */
    private boolean checkScoreValid() {
        try {
            int score = footerHolder.mScoreCheckBox.isChecked() ? getScoreInput() : 0;
            if (score > vipPayDetail.getPoint()) {
                showScoreError("所填积分已超出会员拥有的积分，请修改");
                return false;
            }
        } catch (Exception e) {
            SdkLog.error(TAG, e.getMessage());
        }
        return true;
    }

    /**
     * Builds the pay items in the order voucher, dish coupons, points, with the member discount or
     * member price sent as a separate offline item, and hands the form to the pay manager.
     */
    private void submitPay() {
        List<VipPayItem> vipPayList = new ArrayList<>();
        if (couponAdapter.getSelectedCoupon() != null) {
            VipPayItem payItem = VipPayItem.builder().payType(VipPayTypeEnum.COUPON.getType())
                    .couponType(CouponTypeEnum.COUPON.getType())
                    .couponId(couponAdapter.getSelectedCoupon().getId())
                    .amount(couponAdapter.getEffectiveAmount())
                    .title(couponAdapter.getSelectedCoupon().getTitle())
                    .build();
            vipPayList.add(payItem);
        }
        List<ResultVipPayDetail.ResultCoupon> dishCoupons = dishCouponAdapter.getCheckedCoupons();
        if (dishCoupons != null && dishCoupons.size() > 0) {
            for (ResultVipPayDetail.ResultCoupon coupon : dishCoupons) {
                vipPayList.add(VipPayItem.builder().payType(VipPayTypeEnum.COUPON.getType())
                        .couponType(CouponTypeEnum.DISH_COUPON.getType())
                        .couponId(coupon.getId())
                        .title(coupon.getTitle())
                        .build());
            }
        }
        // 积分
        int score = footerHolder.mScoreCheckBox.isChecked() ? getScoreInput() : 0;
        // Points are paid only when the last calculation gave a positive deduction for the entered
        // points.
        if (score > 0 && calculateResult != null && calculateResult.getPointInputReduction() > 0) {
            VipPayItem payItem = VipPayItem.builder().payType(VipPayTypeEnum.POINT.getType())
                    .point(score)
                    .title(VipPayTypeEnum.POINT.getTypeName())
                    .build();
            vipPayList.add(payItem);
        }

        // 会员优惠
        VipOfflineItem offlineItem = VipOfflineItem.builder().build();
        if (headerHolder.mDiscountCheckBox.getVisibility() == View.VISIBLE && headerHolder.mDiscountCheckBox.isChecked()) {
            offlineItem.setUsed(true);
            // Type 3 carries the discount campaign id. Every other used case, including member
            // price, is sent as type 5 without a campaign id.
            if (!vipPayDetail.isOpenMemberPrice() && vipPayDetail.getDiscountCampaign() != null) {
                offlineItem.setCampaignId(vipPayDetail.getDiscountCampaign().getId());
                offlineItem.setType(3);
            } else {
                offlineItem.setType(5);
            }
        } else {
            offlineItem.setUsed(false);
        }

        if(payPresenter.hasPayItems()){
            showLoading("正在核销，请稍后...");
        } else {
            showLoading("正在处理，请稍后...");
        }
        if(loadingDialog != null){
            // Loading cannot be cancelled during payment. The result arrives through onSuccess or
            // onNetworkError.
            loadingDialog.setCancelable(false);
        }
        VipPayForm form = VipPayForm.builder().orderId(campaignRequest.getOrderId())
                .orderVersion(campaignRequest.getOrderVersion())
                .offlineItem(offlineItem)
                .payItems(vipPayList)
                .build();
        payPresenter.payWithForm(campaignRequest, form);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.score_edit) {
            if (!inputPopupWindow.isShowing() && footerHolder.mScoreEditText.isEnabled()) {
                inputPopupWindow.showAtAnchorWithOffset(footerHolder.mScoreEditText, -getContext().getResources().getDimensionPixelSize(R.dimen.xn30),
                        getContext().getResources().getDimensionPixelSize(R.dimen.yn10));
                footerHolder.mScoreEditText.setCursorVisible(true);
                footerHolder.mScoreEditText.setSelection(footerHolder.mScoreEditText.getText().length());
            }
        }
        return false;
    }

    /**
     * The edit text is enabled only while the points box is checked. The box and label themselves
     * are always enabled here.
     */
    private void enableScoreInput() {
        footerHolder.mScoreCheckBox.setEnabled(true);
        footerHolder.mScoreEditText.setEnabled(footerHolder.mScoreCheckBox.isChecked());
        footerHolder.mScoreTextView.setEnabled(true);
    }

    /**
     * Turning points off also unchecks the box and clears the text, so calculate and submitPay
     * then use 0 points.
     */
    private void disableScoreInput() {
        footerHolder.mScoreCheckBox.setEnabled(false);
        footerHolder.mScoreCheckBox.setChecked(false);
        footerHolder.mScoreEditText.setEnabled(false);
        footerHolder.mScoreTextView.setEnabled(false);
        footerHolder.mScoreTextView.setText("积分，可抵扣￥0");
        footerHolder.mScoreEditText.setText("");
    }

    @Override
    public void onCouponSelected(ResultVipPayDetail.ResultCoupon coupon) {
        if (couponAdapter.getSelectedCoupon() == null) {
            headerHolder.mCouponSelectedInfo.setText(R.string.vippay_choose_coupon_title);
        }
        refreshCalculation();
    }

    @Override
    public void onCouponChecked(int position) {
        List<ResultVipPayDetail.ResultCoupon> checkedCoupons = dishCouponAdapter.getCheckedCoupons();
        if (checkedCoupons == null || checkedCoupons.size() == 0) {
            headerHolder.mDishCouponsInfo.setText("选择菜品券（多选）");
        }
        refreshCalculation();
    }

    /**
     * Holds the header row views: discount box, voucher section and dish-coupon list. Its fields
     * are filled through the generated binding when it is constructed.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount)
        CheckBox mDiscountCheckBox;
        @BindView(R.id.discount_fl)
        View mDiscountFl;

        @BindView(R.id.dish_coupon_selected_info)
        TextView mDishCouponsInfo;
        @BindView(R.id.dish_coupons)
        RecyclerView mDishCouponsRecyclerView;

        @BindView(R.id.vip_coupon_layout)
        View mCouponInfoLayout;
        @BindView(R.id.vip_coupon_selected_info)
        TextView mCouponSelectedInfo;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the points footer row views. The fields are bound in the constructor and used directly
     * by the dialog.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.score_layout)
        View mScoreLayout;
        @BindView(R.id.score_checkbox)
        CheckBox mScoreCheckBox;

        @BindView(R.id.score_edit)
        EditText mScoreEditText;
        @BindView(R.id.score_text)
        TextView mScoreTextView;
        @BindView(R.id.score_invalid)
        TextView mScoreInvalidView;
        @BindView(R.id.score_parent)
        View mScoreParent;
        public FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
