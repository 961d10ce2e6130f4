/*
 * Turns an order result, its campaigns and its payments into the ordered PayInfoVO rows of a
 * checkout account screen. buildPayInfoList emits the order amount, one campaign summary row, the
 * auto-oddment and reduction rows and the receivable row, then appends the payment rows from
 * buildPayItems. The campaign summary nests rows from buildDishCampaignItems, which groups
 * dish-level POS campaigns by campaign id and passes VIP campaigns on to buildVipCampaignItems.
 * Every label comes from the static appContext, which only the first getInstance call sets. The
 * small predicates at the end classify rows by preferenceType and by whether payed is zero or
 * below.
 */
package com.sankuai.erp.checkout.checkout.helper;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.campaign.vip.helper.VipInfoHelper;
import com.sankuai.erp.checkout.checkout.bean.AccountType;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountHelper implements AccountService {
    private static final String LOG_TAG = "AccountHelper";

    /**
     * 保存的是 ApplicationContext，未传入 context 时使用 BaseApplication
     */
    private static Context appContext;
    private static AccountHelper instance;

    /**
     * Only the first call creates the instance and stores a context; later calls return the same
     * object and ignore their argument. A null context falls back to BaseApplication.
     */
    public static AccountHelper getInstance(Context context) {
        if (instance == null){
            instance = new AccountHelper();
            if(context == null){
                appContext = BaseApplication.getInstance();
            }else{
                // Keeping the application context stops this static field from holding on to a
                // shorter-lived context such as an Activity.
                appContext = context.getApplicationContext();
            }
        }
        return instance;
    }

    private AccountHelper() {}

    @Override
    public List<PayInfoVO> buildPayInfoList(OrderResult orderResult,  List<Campaign> campaigns, List<Pay> pays) {

        Resources resources = appContext.getResources();
        List<PayInfoVO> data = new ArrayList<>();

        // A zero amount still shows the row; only a negative amount hides it.
        if (orderResult.getAmount() >= 0) {
            //订单金额
            PayInfoVO orderItem = PayInfoVO.builder()
                    .optType(1)
                    .accountType(AccountType.ACCOUNT_AMOUNT.getId())
                    .name(resources.getString(R.string.account_amount))
                    .payed(orderResult.getAmount())
                    .payedStr(PriceFormatUtil.formatPrice(orderResult.getAmount()))
                    .build();

            data.add(orderItem);
        }
        //优惠活动项
        PayInfoVO campaignItem = buildCampaignItem(campaigns);
        if (campaignItem != null) {
            data.add(campaignItem);
        }
        // The sign picks the label. A positive oddment uses account_auto_oddment and a negative
        // one uses account_auto_oddment2. Zero adds no row.
        if (orderResult.getAutoOddment() != 0) {
            PayInfoVO haoItem = PayInfoVO.builder()
                    .optType(1)
                    .accountType(AccountType.ACCOUNT_AUTO_ODDMENT.getId())
                    .name(orderResult.getAutoOddment() > 0 ? resources.getString(R.string
                                    .account_auto_oddment)
                            : resources.getString(R.string.account_auto_oddment2))
                    .payed(orderResult.getAutoOddment())
                    .payedStr(PriceFormatUtil.formatAmount(orderResult.getAutoOddment()))
                    .build();
            data.add(haoItem);
        }
        if (orderResult.getReductionPrice() != 0) {
            PayInfoVO oddmentItem = PayInfoVO.builder()
                    .optType(1)
                    .accountType(AccountType.ACCOUNT_ODDMENT.getId())
                    .name(resources.getString(R.string.account_reduction))
                    .payed(orderResult.getReductionPrice())
                    .payedStr(PriceFormatUtil.formatAmount(orderResult.getReductionPrice()))
                    .build();
            data.add(oddmentItem);
        }
        // The receivable row is always added, even when zero. hasReduction is true only for a
        // positive reduction, so a negative reduction gets a row above but leaves hasReduction
        // false.
        PayInfoVO receivableItem = PayInfoVO.builder()
                .optType(1)
                .accountType(AccountType.ACCOUNT_RECEIVABLE.getId())
                .name(resources.getString(R.string.account_receivable))
                .payed(orderResult.getReceivable())
                .payedStr(PriceFormatUtil.formatPrice(orderResult.getReceivable()))
                .hasReduction(orderResult.getReductionPrice() > 0 ? true : false)
                .build();
        data.add(receivableItem);

        // changeOddment is only used for the closing change or balance row that buildPayItems
        // appends.
        List<PayInfoVO> payItemList = buildPayItems(pays, orderResult.getChangeOddment());
        data.addAll(payItemList);
        return data;
    }

    @Override
    public PayInfoVO buildCampaignItem(List<Campaign> campaigns) {
        // A null return tells buildPayInfoList to skip the summary row.
        if (CollectionUtils.isEmpty(campaigns)) {
           return null;
        }

        List<PayInfoVO> campaignItemList = buildDishCampaignItems(campaigns);

        // The summary total comes from CampaignHelper over the whole input list, not from adding
        // up the nested rows built above.
        int totalAmount = CampaignHelper.getTotalReduceAmount(campaigns);
        // optType 2 sets the summary row apart from the detail rows nested under it, which use
        // optType 1.
        return PayInfoVO.builder()
                .optType(2)
                .accountType(AccountType.ACCOUNT_CAMPAIGN_DISCOUNT.getId())
                .name(appContext.getResources().getString(R.string.account_campaign))
                .payed(totalAmount)
                .payedStr(PriceFormatUtil.formatAmount(totalAmount))
                .campaignItemList(campaignItemList)
                .build();
    }

    @Override
    public List<PayInfoVO> buildDishCampaignItems(List<Campaign> campaigns) {
        List<Campaign> orderCampaigns = new ArrayList<>();
        Map<Long, List<Campaign>> dishCampaigns = new HashMap<>();
        for(Campaign campaign : campaigns){
            // Both tests must pass. A dish-target campaign from another source goes to the
            // order-level branch.
            if(campaign.getTargetType() == CampaignTargetTypeEnum.DISH.getCode()
                    && campaign.getSource() == CampaignSourceEnum.POS.getSource()){ //菜品级活动
                Long campaignId = campaign.getCampaignId();
                // Example: campaigns with ids 7, 7 and 9 give {7: [a, b], 9: [c]}, which becomes
                // at most two rows.
                if(dishCampaigns.containsKey(campaignId)){
                    //dishCampaigns : key : campaignId , value : 该活动下的菜品优惠
                    List<Campaign> dishs = dishCampaigns.get(campaignId);
                    dishs.add(campaign);
                }else{
                    List<Campaign> dishs = new ArrayList<>();
                    dishs.add(campaign);
                    dishCampaigns.put(campaignId, dishs);
                }
            }else{
                orderCampaigns.add(campaign);
            }
        }
        List<PayInfoVO> dishCampaignItems = new ArrayList<>();
        for(List<Campaign> value : dishCampaigns.values()){
            if(CollectionUtils.isEmpty(value)){
                continue;
            }

            int dishTotalReduceAmount = CampaignHelper.getTotalReduceAmount(value);
            // A dish group whose reductions add up to zero gets no row.
            if(dishTotalReduceAmount == 0){
                continue;
            }
            PayInfoVO dishCampaignItem = PayInfoVO.builder()
                    .dbID(BoxUtils.unboxOrDefault(value.get(0).getDbId(), 0L))
                    .optType(1)
                    .accountType(AccountType.ACCOUNT_CAMPAIGN_DISCOUNT.getId())
                    .name(appContext.getResources().getString(R.string.account_campaign_dish))
                    .campaignName(value.get(0).getCampaignName())
                    .payed(dishTotalReduceAmount)
                    .payedStr("-" + PriceFormatUtil.formatPrice(dishTotalReduceAmount))
                    .build();
            dishCampaignItems.add(dishCampaignItem);
        }
        for (Campaign campaign : orderCampaigns) {
            //会员活动
            if(campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource() || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()){
                List<Campaign> campaignsList = campaign.getVipCampaignList();
                List<PayInfoVO> vipCampaignItems = buildVipCampaignItems(campaignsList);
                dishCampaignItems.addAll(vipCampaignItems);
            }else {
                //订单级活动
                String typeName = appContext.getResources().getString(R.string.account_campaign_order);
                // Only an order-target CUSTOM_FREE campaign gets the account_campaign_free label;
                // every other order-level campaign keeps account_campaign_order.
                if (campaign.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode()
                        && campaign.getPreferenceType() == CampaignTypeEnum.CUSTOM_FREE.getType()) {
                    typeName = appContext.getResources().getString(R.string.account_campaign_free);
                }
                PayInfoVO orderCampaignItem = PayInfoVO.builder()
                        .dbID(BoxUtils.unboxOrDefault(campaign.getDbId(), 0L))
                        .optType(1)
                        .accountType(AccountType.ACCOUNT_CAMPAIGN_DISCOUNT.getId())
                        .campaignName(campaign.getCampaignName())
                        .name(typeName)
                        .payed(campaign.getReduceAmount())
                        .payedStr(PriceFormatUtil.formatAmount(campaign.getReduceAmount()))
                        .build();
                dishCampaignItems.add(orderCampaignItem);
            }
        }
        return dishCampaignItems;
    }

    @Override
    public List<PayInfoVO> buildVipCampaignItems(List<Campaign> orderCampaignList){
        List<PayInfoVO> campaignItems = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderCampaignList)) {
            return campaignItems;
        }
        List<PayInfoVO> pointItems = new ArrayList<>();
        List<PayInfoVO> couponItems = new ArrayList<>();
        List<PayInfoVO> discountItems = new ArrayList<>();
        boolean containsInvalid = false;
        int pointItemCount = 0;
        for(int i = 0; i < orderCampaignList.size(); i++){
            Campaign campaign = orderCampaignList.get(i);
            //会员活动
            if(campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource() || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()){
                // A tradeNo that is missing or cannot be parsed becomes 0.
                long tradeNo = StringUtils2.parseLongOrDefault(campaign.getTradeNo(), 0L);
                Logger2.debug(LOG_TAG, "campaign : " + campaign.toString());
                PayInfoVO orderCampaignItem = PayInfoVO.builder()
                        .dbID(BoxUtils.unboxOrDefault(campaign.getDbId(), 0L))
                        .uuid(campaign.getUuid())
                        .optType(1)
                        .accountType(AccountType.ACCOUNT_CAMPAIGN_DISCOUNT.getId())
                        .name(CampaignTypeEnum.getType(campaign.getPreferenceType()).getVipCampaignName())
                        .campaignName(campaign.getCampaignName())
                        .payed(campaign.getReduceAmount())
                        .payedStr(PriceFormatUtil.formatAmount(campaign.getReduceAmount()))
                        .tradeNo(tradeNo)
                        .campaignReason(campaign.getCampaignReason())
                        .campaignName(campaign.getCampaignName())
                        .preferenceType(campaign.getPreferenceType())
                        .source(campaign.getSource())
                        .vipCampaign(true)
                        .build();
                Logger2.debug(LOG_TAG, "orderCampaignItem = " + orderCampaignItem.toString());
                // The instance already exists here, so getInstance returns this same object and
                // appContext is not changed.
                if (AccountHelper.getInstance(appContext).isCouponCampaign(orderCampaignItem)) {
                    // A coupon that paid nothing shows the full reduction from its reduce rule as
                    // the amount and is marked with the unmet-condition reason.
                    if (AccountHelper.getInstance(appContext).isCouponPaidZero(orderCampaignItem)) {
                        int fullCouponReduction = VipInfoHelper.getFullCouponReduction(campaign.getReduceRule());
                        orderCampaignItem.setPayedStr("" + PriceFormatUtil.formatAmount(fullCouponReduction));
                        orderCampaignItem.setCampaignReason("优惠券不满足使用条件");
                        orderCampaignItem.setShowInvalidReason(true);
                    }
                    couponItems.add(orderCampaignItem);
                }
                if (orderCampaignItem.getPreferenceType() == CampaignTypeEnum.DISCOUNT.getType()
                        || orderCampaignItem.getPreferenceType() == CampaignTypeEnum.SPECIAL.getType()) {
                    // Discount and special rows are shown without a campaign name.
                    if (!TextUtils.isEmpty(orderCampaignItem.getCampaignName())) {
                        orderCampaignItem.setCampaignName("");
                    }
                    discountItems.add(orderCampaignItem);
                }
                if (isPointCampaign(orderCampaignItem)) {
                    // containsInvalid latches true once any point row paid zero or less. For a
                    // point row, isZeroPayable reduces to isPointPaidZero.
                    if (!containsInvalid) {
                        containsInvalid = isZeroPayable(orderCampaignItem);
                    }
                    // Only the first point row gets pointVisible true. pointItemCount never goes
                    // past 1.
                    if (pointItemCount == 0) {
                        orderCampaignItem.setPointVisible(true);
                        pointItemCount++;
                    } else {
                        orderCampaignItem.setPointVisible(false);
                    }
                    // calculatePoint is derived from the points spent (preferenceValue) and is
                    // shown only when the row paid nothing.
                    int calculatePoint = VipInfoHelper.calculatePointsForAmount(campaign.getPreferenceValue());
                    // The campaign name is replaced with the points-used text built from
                    // preferenceValue.
                    orderCampaignItem.setCampaignName(MessageFormat.format("使用{0}积分", campaign.getPreferenceValue()));
                    // An invalid point row shows the amount worked out from its points and the
                    // over-limit reason; a valid one shows its own payed amount.
                    if (isPointPaidZero(orderCampaignItem)) {
                        orderCampaignItem.setPayedStr(""+PriceFormatUtil.formatAmount(calculatePoint));
                        orderCampaignItem.setCampaignReason("积分超出订单最大可使用积分数量");
                    } else {
                        orderCampaignItem.setPayedStr(PriceFormatUtil.formatAmount(orderCampaignItem.getPayed()));
                    }
                    pointItems.add(orderCampaignItem);
                }
            }
        }

        campaignItems.addAll(discountItems);
        campaignItems.addAll(couponItems);
        campaignItems.addAll(pointItems);
        // containsInvalid is only set while a point row is being added, and point rows go last. So
        // the list is non-empty and its final row is a point row. The flag goes on that final row,
        // which need not be the invalid one.
        if (containsInvalid) {
            PayInfoVO payInfoVO = campaignItems.get(campaignItems.size() - 1);
            payInfoVO.setShowInvalidReason(true);
        }
        return campaignItems;
    }
    /**
     * 构造支付信息
     * @param changeOddment 找零金额
     */
    @Override
    public List<PayInfoVO> buildPayItems(List<Pay> payList, int changeOddment) {
        List<PayInfoVO> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(payList)) {
            //付款明细列表
            PayGroup payGroup = null;
            // 同一交易号的多个券支付合并成一个组
            for (Pay pay : payList) {
                if (ObjectUtils.equalsNullSafe(pay.getType(), AccountTypeEnum.OUT.getType())) {
                    //找零金额不显示
                    continue;
                }

                if (payGroup == null) {
                    payGroup = new PayGroup(pay);
                    continue;
                }

                // A pay merges only when the group began with a group-pay-type pay and the tradeNo
                // matches the first pay's tradeNo. Only consecutive pays merge. Example: coupon
                // T1, coupon T1, cash, coupon T1 gives the groups {c1, c2}, {cash}, {c3}, so three
                // rows.
                if (payGroup.hasCoupon && !TextUtils.isEmpty(pay.getTradeNo()) &&
                        pay.getTradeNo().equals(payGroup.firstPay.getTradeNo())) {
                    payGroup.mergePay(pay);
                } else {
                    //先把上一组添加进去
                    addPayGroupItem(payGroup, data);
                    payGroup = new PayGroup(pay);
                }
            }
            //得到了最后一个组
            if (payGroup != null) {
                // The loop only flushes a group when the next one starts, so the final group is
                // added here.
                addPayGroupItem(payGroup, data);
            }
        }

        //找零
        if (!CollectionUtils.isEmpty(data)) {
            PayInfoVO changeOddmentItem = PayInfoVO.builder()
                    .optType(1)
                    .accountType(AccountType.ACCOUNT_CHANG_ODDMENT.getId())
                    .name((changeOddment > 0) ? appContext.getResources().getString(R.string.
                            account_change_oddment) : appContext.getResources().getString(R.string.account_balance))
                    .payed(Math.abs(changeOddment))
                    .payedStr(PriceFormatUtil.formatPrice(Math.abs(changeOddment)))
                    .build();
            data.add(changeOddmentItem);
        } else {
            //支付项
            PayInfoVO paymentItem = PayInfoVO.builder()
                    .optType(3)
                    .accountType(AccountType.ACCOUNT_PAYED.getId())
                    .name(appContext.getResources().getString(R.string.account_received))
                    .payed(0)
                    .payedStr(appContext.getResources().getString(R.string.select_pay_type))
                    .build();
            data.add(paymentItem);
        }

        return data;
    }

    /**
     * Builds the row from the group's first pay and the group's summed amount. The first pay's
     * dbId is unboxed and must be non-null.
     */
    private void addPayGroupItem(PayGroup payGroup, List<PayInfoVO> data) {
        Pay pay = payGroup.getPay();
        PayInfoVO payItem = PayInfoVO.builder()
                .dbID(pay.getDbId().longValue())
                .uuid(pay.getUUID())
                .optType(4)
                .accountType(AccountType.ACCOUNT_PAYED.getId())
                .name(pay.getPayTypeName())
                .payTypeId(pay.getPayTypeId())
                .payed(payGroup.getPayedSum())
                .payedStr(PriceFormatUtil.formatPrice(payGroup.getPayedSum()))
                .online(PayHelper.isOnlinePayType(pay.getPayTypeId()))
                .tradeNo(GsonUtils.parseLongOrDefault(pay.getTradeNo(), 0L))
                .payStatus(pay.getStatus())
                .build();

        // Coupon details are attached only for group pay types with at least one coupon. refunding
        // is set only by mergePay, so it reflects the merged pays. The first pay's own status is
        // already in payStatus.
        if (PayHelper.isGroupPayType(payItem.getPayTypeId()) && !CollectionUtils.isEmpty(payGroup.coupons)) {
            List<PayInfoVO.PayConponVO> couponVOList = new ArrayList<>();
            couponVOList.addAll(payGroup.coupons);
            //如果组内有正在撤销的券，整组的状态应该设置为正在撤销
            if (payGroup.refunding) {
                payItem.setPayStatus(PayStatusEnum.CANCELING.getStatus());
            }
            payItem.setListPayConponVo(couponVOList);
        }

        data.add(payItem);
    }

    /**
     * 构建支付组
     */
    private static class PayGroup {
        //组内第一个支付项
        Pay firstPay;
        /**
         * 组内券支付数据
         */
        List<PayInfoVO.PayConponVO> coupons;
        //金额总和
        public int payedSum = 0;
        /**
         * Set when the first pay is a group pay type, even if its coupon was null and coupons
         * stayed empty. buildPayItems merges only when this is set.
         */
        boolean hasCoupon;
        //组内有撤销中券
        public boolean refunding;

        /**
         * payedSum starts at the first pay's amount whatever its type. The coupon list exists only
         * for group pay types.
         */
        public PayGroup(Pay firstPay) {
            this.firstPay = firstPay;
            this.payedSum = firstPay.getPayed();
            initCoupons(firstPay);
        }

        public int getPayedSum() {
            return payedSum;
        }

        public void setPayedSum(int payedSum) {
            this.payedSum = payedSum;
        }

        public void addPayedSum(int payedSum) {
            this.payedSum += payedSum;
        }

        private void initCoupons(Pay pay) {
            if (PayHelper.isGroupPayType(pay.getPayTypeId())) {
                this.coupons = new ArrayList<>();
                PayInfoVO.PayConponVO couponItem = buildCouponItem(pay);
                if (couponItem != null) this.coupons.add(couponItem);
                this.hasCoupon = true;
            }
        }

        /**
         * A CANCELING status marks the group as refunding even if the pay is not added below. A
         * pay that is not a group type, or has no coupon, adds nothing to coupons or payedSum.
         */
        public void mergePay(Pay pay) {
            if (pay.getStatus() == PayStatusEnum.CANCELING.getStatus()) {
                this.refunding = true;
            }

            // 券支付且存在交易号时，合并到当前组
            if (PayHelper.isGroupPayType(pay.getPayTypeId()) && !TextUtils.isEmpty(pay.getTradeNo())) {
                this.coupons = this.coupons == null ? new ArrayList<>() : this.coupons;
                PayInfoVO.PayConponVO couponItem = buildCouponItem(pay);
                if (couponItem == null) return;
                this.coupons.add(couponItem);
                //累计已支付金额
                this.payedSum += pay.getPayed();
            }
        }

        @NonNull
        private PayInfoVO.PayConponVO buildCouponItem(Pay pay) {
            // Returns null when the pay has no coupon; both callers check for this before adding.
            if (pay.getCoupon() == null) return null;
            PayInfoVO.PayConponVO couponItem = new PayInfoVO.PayConponVO();
            couponItem.setGroupCoupNo(pay.getCoupon().getCode());
            // payMoney and priceStr carry the coupon's deal value; realPay and realPayStr carry
            // what this pay actually paid.
            couponItem.setPayMoney(pay.getCoupon().getDealValue());
            couponItem.setPriceStr(PriceFormatUtil.formatPrice(pay.getCoupon().getDealValue()));
            couponItem.setRealPayStr(PriceFormatUtil.formatPrice(pay.getPayed()));
            couponItem.setRealPay(pay.getPayed());
            //券支付流水号
            if (pay.getDbId() != null) {
                couponItem.setDbID(pay.getDbId());
            }
            // Each coupon keeps its own refunding flag, separate from the group-wide refunding
            // field.
            couponItem.isRefunding = pay.getStatus() == PayStatusEnum.CANCELING.getStatus();
            return couponItem;
        }

        public Pay getPay() {
            return this.firstPay;
        }
    }

    @Override
    public boolean isPointCampaign(PayInfoVO data){
        if(isNull(data)){
            return false;
        }
        return data.getPreferenceType() == CampaignTypeEnum.POINT.getType();
    }

    @Override
    public boolean isPointPaidZero(PayInfoVO data){
        if(isNull(data)){
            return false;
        }
        if (!isPointCampaign(data)) {
            return false;
        }
        return data.getPayed() <= 0;
    }

    @Override
    public boolean isCouponCampaign(PayInfoVO data){
        if(isNull(data)){
            return false;
        }
        return data.getPreferenceType() == CampaignTypeEnum.COUPON.getType();
    }

    @Override
    public boolean hasPayableSubCampaign(PayInfoVO data){
        if(isNull(data)){
            return false;
        }
        if (CollectionUtils.isEmpty(data.getCampaignItemList())) {
            return false;
        }
        for (PayInfoVO campaignInfo : data.getCampaignItemList()) {
            if (isPointPaidZero(campaignInfo)) {
                return true;
            }
            if (isCouponPaidZero(campaignInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Long> collectTradeNos(List<PayInfoVO> data){
        List<Long> tradeNos = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return tradeNos;
        }
        //优惠活动.tradeNo
        for (PayInfoVO orderCampaign : data) {
            if (isPointCampaign(orderCampaign)) {
                tradeNos.add(orderCampaign.getTradeNo());
            }
        }
        return tradeNos;
    }

    @Override
    public List<Long> collectDbIds(List<PayInfoVO> data){
        List<Long> dbIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return dbIds;
        }
        //优惠活动.DbID
        for (PayInfoVO orderCampaign : data) {
            if (isPointCampaign(orderCampaign)) {
                dbIds.add(orderCampaign.getDbID());
            }
        }
        return dbIds;
    }

    @Override
    public boolean isCouponPaidZero(PayInfoVO data){
        if(isNull(data)){
            return false;
        }
        if (!isCouponCampaign(data)) {
            return false;
        }
        return data.getPayed() <= 0;
    }

    @Override
    public boolean isZeroPayable(PayInfoVO data){
        return isCouponPaidZero(data) || isPointPaidZero(data);
    }

    private boolean isNull(Object o){
        return o == null;
    }
}
