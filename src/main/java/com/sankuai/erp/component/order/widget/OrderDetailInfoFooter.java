/*
 * Renders the lower part of an order detail screen as a set of optional sections, each backed by a
 * ViewStub from order_detail_info_footer. The sections are cancel log, return log, refunds,
 * re-settlement log, member, debt and invoice. bind runs one update method per section, and each
 * method shows its section only when the order carries that data and hides it otherwise. A stub is
 * inflated only on the first bind that needs it, and the TextViews found then are cached in fields
 * and refilled on later binds. The listener given to setOrderDetailBottomDelegate is only told
 * whether an invoice exists, so it must be set before bind to receive that call.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.contract.RefundContract;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInvoiceTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderLogTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderRefundTOThrift;
import com.sankuai.erp.component.order.model.OrderModel;
import com.sankuai.erp.component.order.util.PriceFormatter;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.to.order.DebtorTOThrift;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;

/**
 * 订单详情列表尾部
 */
public class OrderDetailInfoFooter extends LinearLayout {
    /*
    布局View
     */
    private   ViewStub revokeStub;
    private   ViewStub backOrderStub;
    private   ViewStub refundStub;
    private   ViewStub antiCheckoutStub;
    @Deprecated
    private   ViewStub antiCheckoutOrderStub;
    private   ViewStub vipStub;
    private   ViewStub debtStub;
    private   ViewStub invoiceStub;

    /**
     * Optional; while it is null, updateInvoiceInfo skips the refreshBottomView call, so nothing
     * outside this view learns whether an invoice is shown.
     */
    private   RefundContract.RefundActionListener bottomDelegate;

    /*
    页面View标志
     */
    private boolean revokeInflated = false;
    /**
     * Each flag turns true once its stub has been inflated. ViewStub.inflate can run only once
     * because the stub removes itself from its parent, so a second call would throw. The flags
     * also mark when the cached TextViews for that section become non-null.
     */
    private boolean refundInflated = false;
    private boolean antiCheckoutInflated = false;
    private boolean invoiceInflated = false;
    private boolean debtInflated = false;
    private boolean vipInflated = false;
    private boolean backOrderInflated = false;


    public OrderDetailInfoFooter(Context context) {
        this(context, null);
    }

    public OrderDetailInfoFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailInfoFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The footer layout and stub lookups happen once per instance; each stub stays in the
        // hierarchy until it is first inflated.
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_info_footer, this);
        revokeStub = view.findViewById(R.id.viewstub_revoke_layout);
        backOrderStub = view.findViewById(R.id.viewstub_backorder_layout);
        refundStub = view.findViewById(R.id.viewstub_refund_info_layout);
        antiCheckoutStub = view.findViewById(R.id.viewstub_anti_checkout_layout);
        antiCheckoutOrderStub = view.findViewById(R.id.viewstub_anti_checkout_order_layout);
        vipStub = view.findViewById(R.id.viewstub_vip_info_layout);
        debtStub = view.findViewById(R.id.viewstub_debt_info_layout);
        invoiceStub = view.findViewById(R.id.viewstub_invoice_layout);
    }

    public void setOrderDetailBottomDelegate(RefundContract.RefundActionListener listener){
        bottomDelegate = listener;
    }
    /**
     * Sections are updated independently in this fixed order. The argument must be non-null, since
     * every step calls a getter on it.
     */
    public void bind(OrderDetailTOThrift orderDetailTOThrift) {
        updateRevokeInfo(orderDetailTOThrift);
        updateBackOrderInfo(orderDetailTOThrift);
        updateRefundInfo(orderDetailTOThrift);
        updateAntiCheckoutInfo(orderDetailTOThrift);
        updateVipInfo(orderDetailTOThrift);
        updateDebtInfo(orderDetailTOThrift);
        updateInvoiceInfo(orderDetailTOThrift);
    }

    /**
     * Set by the first inflation in updateRevokeInfo and null before it; later binds reuse them.
     */
    TextView revokeOperatorView, revokeTimeView, revokeReasonView;

    /**
     * 更新订单撤销信息
     */
    private void updateRevokeInfo(OrderDetailTOThrift orderDetailTOThrift) {
        List<OrderLogTOThrift> list = orderDetailTOThrift.getCancelOrderLogList();
        //如果撤单记录为空 则不显示
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            // When no entry is picked, the method returns without touching visibility, so the
            // section keeps whatever state the previous bind left.
            OrderLogTOThrift orderLog = (OrderLogTOThrift) CollectionUtils.elementOrDefault(list, null);
            if (orderLog == null) {
                return;
            }

            if (!revokeInflated) {
                // inflate returns the root of the inflated layout, which takes the stub's place in
                // the parent.
                View view = revokeStub.inflate();
                revokeInflated = true;

                revokeOperatorView = view.findViewById(R.id.tv_revoke_operator);
                revokeTimeView = view.findViewById(R.id.tv_revoke_time);
                revokeReasonView = view.findViewById(R.id.tv_revoke_reason);
            }
            // After inflation, ViewStub.setVisibility forwards to the inflated view, so this call
            // still toggles the section once the stub itself has left the hierarchy.
            revokeStub.setVisibility(View.VISIBLE);
            revokeReasonView.setText(orderLog.getReason());
            revokeOperatorView.setText(getContext().getString(R.string.order_operator_withph, orderLog.getOperator()));
            revokeTimeView.setText(DateUtil.formatDateTime(orderLog.getCreatedTime()));

        } else {
            // Before any inflation this only hides the empty stub; afterwards it hides the section
            // shown by an earlier bind.
            revokeStub.setVisibility(View.GONE);
        }
    }

    private TextView chargeBackReasonView, chargeBackPriceView, chargeBackOperatorView, chargeBackTimeView;

    /**
     * 更新退单信息
     */
    private void updateBackOrderInfo(OrderDetailTOThrift orderDetailTOThrift) {
        List<OrderLogTOThrift> list = orderDetailTOThrift.getBackOrderLogList();
        //如果退单记录为空 则不显示
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            // Same early return as the cancel section: a null entry leaves visibility as the
            // previous bind set it.
            OrderLogTOThrift orderLog = (OrderLogTOThrift) CollectionUtils.elementOrDefault(list, null);
            if (orderLog == null) {
                return;
            }

            if (!backOrderInflated) {
                View view = backOrderStub.inflate();
                backOrderInflated = true;

                chargeBackReasonView = view.findViewById(R.id.tv_charge_back_reason);
                chargeBackPriceView = view.findViewById(R.id.tv_charge_back_price);
                chargeBackOperatorView = view.findViewById(R.id.tv_charge_back_operator);
                chargeBackTimeView = view.findViewById(R.id.tv_charge_back_createtime);
            }

            chargeBackReasonView.setText(orderLog.getReason());
            backOrderStub.setVisibility(View.VISIBLE);
            chargeBackOperatorView.setText(getContext().getString(R.string.order_charge_back_operator_withph, orderLog.getOperator()));
            // The amount comes from the order base's receivable, not from the return log, so
            // getOrderBase must be non-null whenever return logs exist.
            chargeBackPriceView.setText(PriceFormatUtil.formatPrice(orderDetailTOThrift.getOrderBase().getReceivable()));
            chargeBackTimeView.setText(DateUtil.formatDateTime(orderLog.getCreatedTime()));
        } else {
            backOrderStub.setVisibility(View.GONE);
        }
    }

    /**
     * Root of the inflated refund layout; child 0 is the title, and every later child is rebuilt
     * on each bind.
     */
    private LinearLayout refundContainer;

    /**
     * 更新退款信息
     */
    private void updateRefundInfo(OrderDetailTOThrift orderDetailTOThrift) {
        List<OrderRefundTOThrift> refundList = orderDetailTOThrift.getOrderRefunds();
        if (!CollectionUtils.isEmpty((Collection<?>) refundList)) {
            if (!refundInflated) {
                refundContainer = (LinearLayout) refundStub.inflate();
                refundInflated = true;
            }
            refundStub.setVisibility(View.VISIBLE);

            //清空数据， 保留Title View
            for (int i = refundContainer.getChildCount() - 1; i >= 1; i--) {
                // Removing from the end keeps lower indices stable; for example, with 6 children
                // it removes indices 5 down to 1 and leaves only the title.
                refundContainer.removeViewAt(i);
            }

            int currentIndex = 0, refundSize = refundList.size();
            FooterDividingLine view;
            for (OrderRefundTOThrift refundItemDTO : refundList) {
                // Rows are built fresh from each refund record, and a divider follows every row
                // but the last. For example, 3 refunds add row, line, row, line, row, which is 5
                // children after the title.
                refundContainer.addView(new OrderRefundInfoItem(refundContainer.getContext(), refundItemDTO));

                //append DividingLine
                if (currentIndex != refundSize - 1) {
                    view = new FooterDividingLine(refundContainer.getContext());
                    refundContainer.addView(view);
                }
                currentIndex++;
            }
        } else {
            refundStub.setVisibility(View.GONE);
        }
    }

    /**
     * Set by the first inflation in updateAntiCheckoutInfo and null before it.
     */
    TextView antiCheckoutReasonView, antiCheckoutOperatorView, antiCheckoutTimeView;

    /**
     * 更新反结单信息
     */
    private void updateAntiCheckoutInfo(OrderDetailTOThrift orderDetailTOThrift) {
        List<OrderLogTOThrift> list = orderDetailTOThrift.getAntiCheckoutLogList();
        //如果反结单记录为空 则不显示
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            // A null entry returns early and leaves this section's visibility as it was.
            OrderLogTOThrift orderLog = (OrderLogTOThrift) CollectionUtils.elementOrDefault(list, null);
            if (orderLog == null) {
                return;
            }

            if (!antiCheckoutInflated) {
                View view = antiCheckoutStub.inflate();
                antiCheckoutInflated = true;

                antiCheckoutReasonView = view.findViewById(R.id.tv_anti_checkout_reason);
                antiCheckoutOperatorView = view.findViewById(R.id.tv_anti_checkout_operator);
                antiCheckoutTimeView = view.findViewById(R.id.tv_anti_checkout_createtime);
            }

            antiCheckoutReasonView.setText(orderLog.getReason());
            antiCheckoutStub.setVisibility(View.VISIBLE);
            antiCheckoutOperatorView.setText(getContext().getString(R.string.order_operator_withph, orderLog.getOperator()));
            antiCheckoutTimeView.setText(DateUtil.formatDateTime(orderLog.getCreatedTime()));

        } else {
            antiCheckoutStub.setVisibility(View.GONE);
        }
    }

    private TextView vipNumberView;

    /**
     * 更新VIP信息
     */
    private void updateVipInfo(OrderDetailTOThrift orderDetailTOThrift) {
        if (orderDetailTOThrift.getOrderVip() != null) {
            if (!vipInflated) {
                View view = vipStub.inflate();
                vipInflated = true;
                vipNumberView = view.findViewById(R.id.tv_vip_number);
            }
            vipStub.setVisibility(View.VISIBLE);
            // A V2 member shows the label followed by the mobile number passed through
            // PriceFormatter.maskMiddleDigits; other members show the label followed by vipNo. The
            // {0}{1} pattern joins the two with no separator.
            if (orderDetailTOThrift.isVipV2()) {//新会员脱敏
                vipNumberView.setText(MessageFormat.format("{0}{1}", getContext().getString(R.string.order_info_vip_no),
                        PriceFormatter.maskMiddleDigits(orderDetailTOThrift.getOrderVip().getMobile())));
            } else {//老会员转为string显示
                vipNumberView.setText(MessageFormat.format("{0}{1}", getContext().getString(R.string.order_info_vip_no),
                        orderDetailTOThrift.getOrderVip().getVipNo()));
            }
        } else {
            vipStub.setVisibility(View.GONE);
        }
    }

    private TextView debtOperatorView, debtTypeView, debtCompanyNameView, debtIndividualNameView, debtCompanyTitleView;

    /**
     * 更新欠账信息
     */
    private void updateDebtInfo(OrderDetailTOThrift orderDetailTOThrift) {
        DebtorTOThrift debtorTOThrift = orderDetailTOThrift.getOrderDebtorTO();
        // A missing debtor hides the section; because setVisibility forwards after inflation, this
        // also hides a section that an earlier bind showed.
        if (debtorTOThrift == null) {
            debtStub.setVisibility(View.GONE);
            return;
        }

        if (!debtInflated) {
            View view = debtStub.inflate();
            debtInflated = true;
            debtOperatorView = view.findViewById(R.id.tv_debt_operator);
            debtTypeView = view.findViewById(R.id.tv_debt_type);
            debtCompanyNameView = view.findViewById(R.id.tv_debt_companyName);
            debtIndividualNameView = view.findViewById(R.id.tv_debt_individual_name);
            debtCompanyTitleView = view.findViewById(R.id.tv_debt_company_title);
        }
        debtStub.setVisibility(View.VISIBLE);
        debtOperatorView.setText(getContext().getString(R.string.order_operator_withph, debtorTOThrift.getDebtorOpeartor()));
        // The numeric type is turned into display text by OrderModel.DebtorEnum.getNameByType.
        debtTypeView.setText(OrderModel.DebtorEnum.getNameByType(debtorTOThrift.getType()));
        // Name and contact are joined with two spaces between them.
        debtIndividualNameView.setText(MessageFormat.format("{0}  {1}", debtorTOThrift.getName(), debtorTOThrift.getContact()));
        // The company title and company name share one rule: both hide when the company name is
        // empty, so a debtor without a company shows no company lines. getCompanyName must return
        // non-null here.
        debtCompanyTitleView.setVisibility(debtorTOThrift.getCompanyName().isEmpty() ? GONE : VISIBLE);
        debtCompanyNameView.setVisibility(debtorTOThrift.getCompanyName().isEmpty() ? GONE : VISIBLE);
        debtCompanyNameView.setText(debtorTOThrift.getCompanyName());
    }

    /**
     * Set by the first inflation in updateInvoiceInfo and null before it.
     */
    TextView invoiceOperatorView, invoiceSumView, invoiceTypeView, invoiceTitleView, invoiceTaxNoView, invoiceEmailView, invoicePhoneView, invoiceTimeView;

    /**
     * 更新发票信息
     */
    private void updateInvoiceInfo(OrderDetailTOThrift orderDetailTOThrift) {
        OrderInvoiceTOThrift invoiceDTO = orderDetailTOThrift.getOrderInvoice();
        if (invoiceDTO != null) {
            if (!invoiceInflated) {
                invoiceInflated = true;
                View view = invoiceStub.inflate();
                invoiceOperatorView = view.findViewById(R.id.tv_invoice_operator);
                invoiceSumView = view.findViewById(R.id.tv_invoice_sum);
                invoiceTypeView = view.findViewById(R.id.tv_invoice_type);
                invoiceTitleView = view.findViewById(R.id.tv_invoice_title);
                invoiceTaxNoView = view.findViewById(R.id.tv_invoice_taxno);
                invoiceEmailView = view.findViewById(R.id.tv_invoice_email);
                invoicePhoneView = view.findViewById(R.id.tv_invoice_phone);
                invoiceTimeView = view.findViewById(R.id.tv_invoice_time);
            }

            invoiceStub.setVisibility(View.VISIBLE);
            // The operator line uses the invoice's account name with the same
            // order_operator_withph format as the other sections.
            invoiceOperatorView.setText(getContext().getString(R.string.order_operator_withph, invoiceDTO.getAccountName()));
            invoiceSumView.setText(PriceFormatUtil.formatPrice(invoiceDTO.getAmount()));
            // Type 1 shows 单位; every other value, including 0, shows 个人.
            invoiceTypeView.setText(invoiceDTO.getType() == 1 ? "单位" : "个人");
            invoiceTitleView.setText(invoiceDTO.getTitle());
            invoiceTaxNoView.setText(invoiceDTO.getTaxNo());
            invoiceEmailView.setText(invoiceDTO.getEmail());
            invoiceTimeView.setText(DateUtil.formatDateTime(invoiceDTO.getCreatedTime()));
            // The second argument tells the listener whether the invoice section is absent: false
            // here and true in the else branch. The first argument is 0 in both cases.
            if (bottomDelegate != null){
                bottomDelegate.refreshBottomView(0,false);
            }
        } else {
            if (bottomDelegate != null){
                bottomDelegate.refreshBottomView(0,true);
            }
            invoiceStub.setVisibility(View.GONE);
        }
    }

}
