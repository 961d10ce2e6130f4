/*
 * Shows one consumption bill in a detail panel. initData reads a VIPBillBean from the bundle under
 * the key "vipbillbean" and copies its fields into the bound views, formatting them through
 * FormatUtils. onViewCreated sets up the clicks: a tap on the empty area sends a remove-detail
 * message through VipInfoSender, while the detail view gets a null listener. The views are
 * dereferenced directly, so they must be bound before initData runs.
 */
package com.sankuai.erp.module.vip2.client.consume;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.util.FormatUtils;

/**
 * 消费记录详情
 *
 */

public class ConsumeDetailFragment extends BaseFragment {

    public static final String TAG = "ConsumeDetailFragment";

    @BindView(R2.id.vip2_ordernum_consume)
    TextView mOrderNum;

    @BindView(R2.id.vip2_phonenumber_consume)
    TextView mPhoneNum;

    @BindView(R2.id.vip2_physical_number_consume)
    TextView mPhysicNum;

    /**
     * Container for the physical member number row, hidden as a whole when memberNo is empty so
     * the label disappears along with the value.
     */
    @BindView(R2.id.vip2_physical_number_consume_layout)
    View mPhysicNumLl;

    @BindView(R2.id.vip2_weixin_number_consume)
    TextView mWeixinNum;

    /**
     * Container for the WeChat number row, toggled the same way as mPhysicNumLl, based on
     * wechatNo.
     */
    @BindView(R2.id.vip2_weixin_number_consume_layout)
    View mWeixinNumLl;

    @BindView(R2.id.vip2_checkout_time_consume)
    TextView mCheckoutTime;

    @BindView(R2.id.vip2_operator_consume)
    TextView mOperator;

    @BindView(R2.id.vip2_order_amount_consume)
    TextView mOrderAmount;

    @BindView(R2.id.vip2_check_money_consume)
    TextView mCheckoutMoney;

    @BindView(R2.id.vip2_pay_amount_consume)
    TextView mPayAmount;

    @BindView(R2.id.vip2_storepay_amount_consume)
    TextView mStoreAmount;

    @BindView(R2.id.vip2_grant_amount_consume)
    TextView mGrantAmount;

    @BindView(R2.id.vip2_discount_amount_consume)
    TextView mVipDiscountAmount;

    @BindView(R2.id.vip2_other_discount_consume)
    TextView mOtherAmount;

    @BindView(R2.id.vip2_check_point_consume)
    TextView mCheckPoint;

    @BindView(R2.id.vip2_point_grant_consume)
    TextView mGrantPoint;

    @BindView(R2.id.vip2_paytype_consume)
    TextView mPaytype;

    /**
     * Detail panel; it gets a null click listener in onViewCreated.
     */
    @BindView(R2.id.consume_detail)
    View mConsumeItem;

    /**
     * Tapping this view sends the remove-detail message.
     */
    @BindView(R2.id.content_empty)
    View mEmpty;

    /**
     * Shown only for bills whose chainId is non-zero.
     */
    @BindView(R2.id.vip_chain)
    TextView mChainIcon;

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_fragment_consume_detail;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle is dereferenced without a check, so arguments must be present. A missing or
        // wrongly keyed bean returns early and leaves every view at its layout default.
        VIPBillBean vipBill = (VIPBillBean) bundle.getSerializable("vipbillbean");
        if (vipBill == null) {
            return;
        }

        // chainId 0 hides the icon and any other value shows it, so a recycled view never keeps a
        // stale state.
        if (vipBill.chainId == 0) {
            mChainIcon.setVisibility(View.GONE);
        } else {
            mChainIcon.setVisibility(View.VISIBLE);
        }
        // 订单号
        mOrderNum.setText(FormatUtils.groupBy4Spaces(vipBill.orderId));
        // 会员账号
        mPhoneNum.setText(FormatUtils.maskMiddle(vipBill.mobile));
        // TextUtils.isEmpty is true for both null and "", so either one hides the row instead of
        // showing a blank value.
        if (TextUtils.isEmpty(vipBill.memberNo)) {
            mPhysicNumLl.setVisibility(View.GONE);
        } else {
            mPhysicNumLl.setVisibility(View.VISIBLE);
            mPhysicNum.setText(FormatUtils.groupBy4Spaces(vipBill.memberNo));
        }
        if (TextUtils.isEmpty(vipBill.wechatNo)) {
            mWeixinNumLl.setVisibility(View.GONE);
        } else {
            mWeixinNumLl.setVisibility(View.VISIBLE);
            mWeixinNum.setText(FormatUtils.groupBy4Spaces(vipBill.wechatNo));
        }
        // 结账时间
        mCheckoutTime.setText(FormatUtils.formatDateTime(vipBill.payTime));
        // 订单金额
        mOrderAmount.setText(FormatUtils.formatMoneyWithSign(vipBill.orderMoney, vipBill.isStoreCancelBillRecord()));
        // 实收金额
        mCheckoutMoney.setText(FormatUtils.formatMoneyWithSign(vipBill.amount, vipBill.isStoreCancelBillRecord()));
        // 非储值支付
        mPayAmount.setText(FormatUtils.formatMoneyWithSign(vipBill.depositAmt, vipBill.isStoreCancelBillRecord()));
        // 储值支付
        mStoreAmount.setText(FormatUtils.formatMoneyWithSign(vipBill.depositAssetAmt, vipBill.isStoreCancelBillRecord()));
        // 储值赠送
        mGrantAmount.setText(FormatUtils.formatMoneyWithSign(vipBill.grantAssetAmt, vipBill.isStoreCancelBillRecord()));
        // 会员折扣
        mVipDiscountAmount.setText(FormatUtils.formatMoneyWithSign(vipBill.discountAmt, vipBill.isStoreCancelBillRecord()));
        // 抹零
        mOtherAmount.setText(FormatUtils.formatMoneyWithSign(vipBill.smallChange, vipBill.isStoreCancelBillRecord()));
        // Points are not passed through FormatUtils. A cancel record with pointNum 20 shows "-20",
        // otherwise "20", and the same applies to grantPoint on the next line.
        mCheckPoint.setText(new StringBuilder().append(vipBill.isStoreCancelBillRecord() ? "-" : "").append(vipBill.pointNum).toString());
        mGrantPoint.setText(new StringBuilder().append(vipBill.isStoreCancelBillRecord() ? "-" : "").append(vipBill.grantPoint).toString());
        // 操作人
        mOperator.setText(vipBill.operatorName);
        // 支付方式
        mPaytype.setText(vipBill.payTypeName);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps on the empty area close the detail through a message rather than a direct call, so
        // this fragment holds no reference to whoever hosts it.
        mEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipInfoSender.sendRemoveConsumeDetail();
            }
        });
        // A null listener still makes the view clickable, so the detail panel consumes its own
        // taps instead of letting them reach views behind it.
        mConsumeItem.setOnClickListener(null);
    }
}
