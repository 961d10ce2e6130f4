/*
 * Keeps one shared record of the pay list of the current order and offers lookups, filters,
 * deletes, in-place updates, additions and totals over it. getPayManager or updateOrder binds an
 * order and takes its pay list, and every other method then reads or changes that list. Most
 * matching is handed to PayHelper with an ItemFilter, and only the first, the last or all matching
 * pays are used. Because the enum has a single constant, any rebinding replaces the order seen by
 * every caller. saveOnlinePays needs a bound order, because checkOrder throws otherwise, and it
 * writes back the order version and the pay database ids that the service returns.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.business.DataCenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A single-constant enum, so the order and pay list below are one shared state for the whole
 * process rather than per caller.
 */
public enum  PayManager {
    INSTANCE;

    /**
     * Log tag, used only by the null-result log in saveOnlinePays.
     */
    private static final String TAG = "PayImpl";

    /**
     * The order bound by the last updateOrder call. It may be null, in which case the order id,
     * version and save paths throw through checkOrder.
     */
    private Order mOrder;
    /**
     * The pay list taken from mOrder, or one created by addPay or addOrUpdateVipCardPay when it is
     * null. Every query, delete and update in this class works on it.
     */
    private List<Pay> mPays;

    /**
     * Rebinds the singleton and returns it for chaining. A null order leaves mPays null, so later
     * queries report no pays until something is added.
     */
    public PayManager updateOrder(Order order) {
        mOrder = order;
        mPays = null;
        if (order != null) {
            mPays = order.getPays();
        }
        return INSTANCE;
    }

    /**
     * 判断是否有支付中的状态的支付记录
     */
    public boolean isContainPaying() {
        // INSTANCE is this same object, so this reads mPays, and a pay whose status equals PAYING
        // gives true.
        List<Pay> list = INSTANCE.getPays();
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (Pay pay : list) {
            if (pay.getStatus() == PayStatusEnum.PAYING.getStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在退款中的支付记录
     */
    public boolean isContainRefunding() {
        // Checks for the CANCELING status, the same test as hasRefundingPay further down.
        List<Pay> list = INSTANCE.getPays();
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (Pay pay : list) {
            if (pay.getStatus() == PayStatusEnum.CANCELING.getStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first pay whose UUID equals the given one, or null when the list is empty or the
     * UUID is empty.
     */
    @Nullable
    public Pay getPayByUUID(final String uuid) {
        if (CollectionUtils.isEmpty(mPays) || StringUtils2.isEmpty(uuid)) {
            return null;
        }
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return StringUtils2.contentEquals(uuid, pay.getUUID());
            }
        });
    }

    /**
     * Same UUID search, but over the pays of the passed order instead of the bound list, so it
     * does not depend on what updateOrder last bound.
     */
    @Nullable
    public Pay getPayByUUID(final Order order, final String uuid) {
        if (ObjectUtils.isEmpty(order) || CollectionUtils.isEmpty(order.getPays()) || StringUtils2.isEmpty(uuid)) {
            return null;
        }
        return PayHelper.findFirstPay(order.getPays(), new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return StringUtils2.contentEquals(uuid, pay.getUUID());
            }
        });
    }

    /**
     * Returns only the first pay with this type id, even when several pays share it.
     */
    @Nullable
    public Pay getPayByPayTypeId(final int payTypeId) {
        if (CollectionUtils.isEmpty(mPays)) {
            return null;
        }
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return payTypeId == pay.getPayTypeId();
            }
        });
    }

    /**
     * 根据group记录编号获取在线团购
     *
     * @param groupCode 在线团购编号
     * @return 对应的pay记录
     */
    @Nullable
    public Pay getPayByGroupCode(final String groupCode) {
        if (CollectionUtils.isEmpty(mPays) || StringUtils2.isEmpty(groupCode)) {
            return null;
        }
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                Pay.GroupCoupon coupon = pay.getCoupon();
                return coupon != null && StringUtils2.contentEquals(coupon.getCode(), groupCode);
            }
        });
    }

    /**
     * A dbId below 1 is treated as unset and never matches, so pays not yet saved cannot be found
     * this way.
     */
    @Nullable
    public Pay getPayByDbID(final long dbId) {
        if (CollectionUtils.isEmpty(mPays) || dbId < 1) {
            return null;
        }
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return pay.getDbId() == dbId;
            }
        });
    }

    /**
     * 根据tradeNo获得对应的支付记录
     *
     * @param tradeNo 其他支付的交易号
     * @return 对应tradeNo的支付记录
     */
    @Nullable
    public Pay getPayByTradeNo(final String tradeNo) {
        if (CollectionUtils.isEmpty(mPays) || StringUtils2.isEmpty(tradeNo)) {
            return null;
        }
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return StringUtils2.contentEquals(tradeNo, pay.getTradeNo());
            }
        });
    }

    /**
     * Returns the first pay whose account type is not an in-account type, which is the kind of
     * record that deleteOddmentPays and replaceOddmentPay remove and recreate.
     */
    @Nullable
    public Pay getOddChangePay() {
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return !PayHelper.isInAccountType(pay.getType());
            }
        });
    }

    /**
     * Takes the index-th entry of getVipPayList, in list order. An index equal to or beyond the
     * count gives null, for example index 2 when there are two VIP pays.
     */
    @Nullable
    public Pay getVipPayByIndex(int index) {
        List<Pay> vipPayList = getVipPayList();
        if (CollectionUtils.isEmpty(vipPayList) || vipPayList.size() <= index) {
            return null;
        }
        return vipPayList.get(index);
    }

    /**
     * @return 获取第一个会员付款(交易号填补使用)
     */
    @Nullable
    public Pay getFirstVipPay() {
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isInAccountType(pay.getType()) && PayHelper.isCrmStorePayType(pay.getPayTypeId());
            }
        });
    }

    @Nullable
    public Pay getLatestVipPay() {
        return PayHelper.findLastPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isInAccountType(pay.getType()) && PayHelper.isCrmStorePayType(pay.getPayTypeId());
            }
        });
    }

    /**
     * Returns all in-account CRM store pays in list order. getVipPayByIndex and
     * updateVipPayAvailable depend on this order for their index.
     */
    public List<Pay> getVipPayList() {
        return PayHelper.filterPays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isInAccountType(pay.getType()) && PayHelper.isCrmStorePayType(pay.getPayTypeId());
            }
        });
    }

    /**
     * Uses a different test from getVipPayList, relying on the pay's own isInPay and isVipPay, and
     * returns the first pay that passes both.
     */
    public Pay getVipPay() {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty((Collection<?>) mPays)) {
            return null;
        }
        for (Pay pay: mPays) {
            if (pay.isInPay() && pay.isVipPay()) {
                return pay;
            }
        }
        return null;
    }

    // ====================================  查询集合 ============================================

    public List<Pay> getPays() {
        // Returns the working list itself, not a copy, so callers that change it change what every
        // other method sees.
        return mPays;
    }

    /**
     * In-account pays that isOnlinePay2 does not treat as online. Together with getPaysOnline this
     * splits the in-account pays into two groups that do not overlap.
     */
    public List<Pay> getPaysOffline() {
        return PayHelper.filterPays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isInAccount(pay, false) && !PayHelper.isOnlinePay2(pay, true);
            }
        });
    }

    /**
     * @return 获取所有的在线支付支付方式
     */
    public List<Pay> getPaysOnline() {
        return PayHelper.filterPays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isInAccount(pay, false) && PayHelper.isOnlinePay2(pay, true);
            }
        });
    }

    /**
     * Zero for both a missing and an empty list.
     */
    public int getPayCount() {
        if (CollectionUtils.isEmpty(mPays)) {
            return 0;
        }
        return mPays.size();
    }

    // ====================================  删除 ============================================

    public void deletePayByDbID(final long dbId) {
        // This guard also turns away dbIds below 1, so unsaved pays are never removed by id.
        if (getPayByDbID(dbId) == null) {
            return;
        }
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return dbId == pay.getDbId();
            }
        });
    }

    public void deletePayByUUID(final String uuid) {
        // getPayByUUID returns null for an empty UUID, so the uuid.equals below only runs with a
        // UUID that has content.
        if (getPayByUUID(uuid) == null) {
            return;
        }
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return uuid.equals(pay.getUUID());
            }
        });
    }

    public void deletePayByPayTypeId(final int payTypeId) {
        // No guard here: every pay with this type id is removed, not just the first one.
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return payTypeId == pay.getPayTypeId();
            }
        });
    }

    public void deletePayByGroupCode(final String groupCode) {
        // An empty group code returns early, so pays without a coupon code are never removed by
        // accident.
        if (CollectionUtils.isEmpty(mPays) || StringUtils2.isEmpty(groupCode)) {
            return;
        }
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                Pay.GroupCoupon coupon = pay.getCoupon();
                return coupon != null && StringUtils2.contentEquals(coupon.getCode(), groupCode);
            }
        });
    }

    /**
     * Rebinds the singleton to the order currently held by DataCenter on every call. Holding the
     * result and calling this again elsewhere changes what the held reference sees.
     */
    public static PayManager getPayManager() {
        return INSTANCE.updateOrder(DataCenter.getInstance().getOrder());
    }

    public void deletePayByTradeNo(final String tradeNo) {
        // An empty trade number returns early, so pays that have no trade number are not removed
        // together.
        if (CollectionUtils.isEmpty(mPays) || StringUtils2.isEmpty(tradeNo)) {
            return;
        }
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return StringUtils2.contentEquals(tradeNo, pay.getTradeNo());
            }
        });
    }

    public void deleteOfflinePays() {
        // Judged by the type id alone through isOnlinePayType, not by account type, so
        // out-of-account records of offline types are removed too.
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return !PayHelper.isOnlinePayType(pay.getPayTypeId());
            }
        });
    }

    /**
     * 删除所有的抹零项, 防止重复
     */
    public void deleteOddmentPays() {
        // Removes every pay that is not an in-account type, using the same test as
        // getOddChangePay.
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return !PayHelper.isInAccountType(pay.getType());
            }
        });
    }

    // ====================================  更新金额 ============================================

    /**
     * 更新支付状态
     * @param uuid 支付记录的唯一标识
     * @param status 需要更新的状态
     */
    public void updatePayStatus(String uuid, int status) {
        Pay pay = getPayByUUID(uuid);
        if (pay != null) {
            pay.setStatus(status);
        }
    }

    /**
     * 根据在线团购编号更新支付记录的支付状态
     *
     * @param groupCode 在线团购编号
     * @param status 需要更新的状态
     */
    public void updatePayStatusByGroupCode(String groupCode, int status) {
        Pay pay = getPayByGroupCode(groupCode);
        if (pay != null) {
            pay.setStatus(status);
        }
    }

    /**
     * Like the other status updates, this changes only the first matching pay and does nothing
     * when none matches.
     */
    public void updatePayStatusByDbId(long dbId, int status) {
        Pay pay = getPayByDbID(dbId);
        if (pay != null) {
            pay.setStatus(status);
        }
    }

    public void updatePayTypeByDbId(long dbId, int payTypeId) {
        Pay pay = getPayByDbID(dbId);
        if (pay != null) {
            pay.setPayTypeId(payTypeId);
            // The display name is read from PayTypeEnum so that it follows the new type id.
            PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payTypeId);
            pay.setPayTypeName(payTypeEnum.getPayName());
        }
    }

    /**
     * Sets the paid amount of the pay with this UUID, replacing the amount rather than adding to
     * it.
     */
    public void updatePayAmount(String uuid, int amount) {
        Pay pay = getPayByUUID(uuid);
        if (pay != null) {
            pay.setPayed(amount);
        }
    }

    /**
     * With several pays of one type, only the first gets the new amount.
     */
    public void updatePayAmount(int payTypeId, int amount) {
        Pay pay = getPayByPayTypeId(payTypeId);
        if (pay != null) {
            pay.setPayed(amount);
        }
    }

    /**
     * 更新支付记录的dbId
     * @param payTypeId 支付类型
     * @param tradeNo 其他支付的交易号
     * @param couponCode 现金抵用券的券编号(在线团购)
     * @param dbId 对应的订单数据库ID
     */
    public void updatePayDbId(int payTypeId, String tradeNo, String couponCode, long dbId) {
        // Direct-pay types are matched by trade number and group types by coupon code. Any other
        // type id is ignored and no pay gets a dbId.
        if (PayHelper.isDirectPayType(payTypeId)) {
            updateOnlinePayId(tradeNo, dbId);
        } else if (PayHelper.isGroupPayType(payTypeId)) {
            updateOnlineGroupPayId(couponCode, dbId);
        }
    }

    private void updateOnlinePayId(final String tradeNo, long dbId) {
        // Unlike getPayByTradeNo, there is no empty-string guard here, and only the first pay with
        // this trade number receives the dbId.
        Pay pay = PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return StringUtils2.contentEquals(pay.getTradeNo(), tradeNo);
            }
        });

        if (pay != null) {
            pay.setDbId(dbId);
        }
    }

    private void updateOnlineGroupPayId(final String couponCode, long dbId) {
        // The coupon is checked for null before its code is read, since only group pays carry one.
        Pay pay = PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return pay.getCoupon() != null && StringUtils2.contentEquals(pay.getCoupon().getCode(), couponCode);
            }
        });

        if (pay != null) {
            pay.setDbId(dbId);
        }
    }

    /**
     * 填补获取会员付款的交易号，但需要确保支付方式是会员付款
     */
    public void fillFirstVipPayTradeNo(String tradeNo) {
        Pay pay = getFirstVipPay();
        if (pay == null) {
            return;
        }
        pay.setTradeNo(tradeNo);
    }

    public void fillLatestVipPayTradeNo(String tradeNo) {
        // Same as fillFirstVipPayTradeNo but aims at the last matching VIP pay, using findLastPay.
        Pay pay = getLatestVipPay();
        if (pay == null) {
            return;
        }
        pay.setTradeNo(tradeNo);
    }

    /**
     * Caps the index-th VIP pay at the amount the member can use. For example, with 500 paid, a
     * userCount of 300 sets it to 300, 0 removes the pay, and 600 leaves it unchanged.
     */
    public void updateVipPayAvailable(int index, int userCount) {
        Pay pay = getVipPayByIndex(index);
        if (pay == null || userCount >= pay.getPayed()) {
            return;
        }

        if (userCount == 0) {
            mPays.remove(pay);
        } else if (userCount < pay.getPayed()) {
            pay.setPayed(userCount);
        }
    }

    public void clearPays() {
        // Empties the list in place rather than dropping the reference, so the list object stays
        // the same.
        if (!CollectionUtils.isEmpty(mPays)) {
            mPays.clear();
        }
    }



    // ====================================  添加方法 ============================================

    /**
     * 添加支付记录
     * @param payTypeId 支付类型
     * @param payAmount 支付金额
     */
    public Pay addPay(int payTypeId, int payAmount, String tradeNo) {
        // A convenience overload that creates a pay already in the PAYED status and adds it
        // through addPay(Pay), with its UUID and trade-number replacement.
        return addPay(PayHelper.createPayWithStatus(payTypeId, payAmount, tradeNo, PayStatusEnum.PAYED));
    }

    public List<Pay> addPay(int payTypeId, int payAmount, String tradeNo, List<Pay.GroupCoupon> couponList) {
        // Splits payAmount over the coupons in order, each taking at most its deal value. For
        // example, 100 over two coupons of 60 gives 60 and then 40, and any further coupon gets a
        // pay of 0.
        List<Pay> pays = new ArrayList<>();
        int leftPayAmount = payAmount;

        for (Pay.GroupCoupon coupon : couponList) {
            int couponAmount = coupon.getDealValue();
            if (leftPayAmount < couponAmount) {
                couponAmount = leftPayAmount;
            }
            leftPayAmount -= couponAmount;

            Pay pay = PayHelper.createGroupCouponPay(payTypeId, couponAmount, tradeNo, coupon);
            addPay(pay);
            pays.add(pay);
        }
        return pays;
    }

    public Pay addVipPay(int payAmount, String tradeNo, int status) {
        // Always a CRM store, in-account pay. It goes through addOrUpdateVipCardPay, which
        // replaces by trade number, not through addPay.
        Pay pay = PayHelper.createPay(PayTypeEnum.CRM_STORE_PAY.getTypeId(), payAmount,
                AccountTypeEnum.IN, tradeNo, PayStatusEnum.getStatusEnum(status));
        addOrUpdateVipCardPay(pay);
        return pay;
    }

    private void addOrUpdateVipCardPay(final Pay newPay) {
        if (newPay == null) {
            return;
        }
        // Creates the list on first use, on the bound order, so a VIP pay can be added to an order
        // that has no pays yet.
        if (mPays == null) {
            mPays = new ArrayList<>();
            if (mOrder != null) {
                mOrder.setPays(mPays);
            }
        }
        // Drops every existing pay with the same non-empty trade number, whatever its type, so
        // each such trade number holds at most one entry after this call.
        PayHelper.removePays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return !StringUtils2.isEmpty(newPay.getTradeNo())
                        && StringUtils2.contentEquals(pay.getTradeNo(), newPay.getTradeNo());
            }
        });
        mPays.add(newPay);
    }

    /**
     * The same as the three-argument overload, with no trade number.
     */
    public Pay addPay(int payTypeId, int payAmount) {
        return addPay(PayHelper.createPayWithStatus(payTypeId, payAmount, null, PayStatusEnum.PAYED));
    }

    public Pay addPay(Pay pay) {
        if (pay == null) {
            return pay;
        }
        // The list must exist before mPays.add, and a new one goes onto the bound order so the
        // order holds the pay. The delete calls below handle an empty list on their own.
        if (mPays == null) {
            mPays = new ArrayList<>();
            if (mOrder != null) {
                mOrder.setPays(mPays);
            }
        }
        // Removing any pay with the same UUID first makes adding again act as a replacement
        // instead of a duplicate.
        deletePayByUUID(pay.getUUID());

        int payTypeId = pay.getPayTypeId();
        // Only for these four self-service and cash-back or credit-back types does an earlier pay
        // with the same trade number also get replaced.
        if (PayTypeEnum.ALIPAY_SELF.getTypeId() == payTypeId
            || PayTypeEnum.WEIXIN_SELF.getTypeId() == payTypeId
            || PayTypeEnum.CASH_BACK.getTypeId() == payTypeId
            || PayTypeEnum.CREDIT_BACK.getTypeId() == payTypeId) {
            deletePayByTradeNo(pay.getTradeNo());
        }

        mPays.add(pay);
        return pay;
    }

    /**
     * The removal runs before the add, so the new OUT record is not itself removed, and earlier
     * oddment pays do not pile up.
     */
    public Pay replaceOddmentPay(int payTypeId, int remainAmount) {
        deleteOddmentPays();
        return addPay(PayHelper.createPay(payTypeId, remainAmount, AccountTypeEnum.OUT, null, PayStatusEnum.PAYED));
    }

    // ====================================  统计 ============================================

    /**
     * 订单是否已经有均输入的支付方式
     */
    public boolean hasPay(final int payTypeId) {
        // Out-of-account records of the same type id are not counted, only IN records.
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return pay.getPayTypeId() == payTypeId && pay.getType() == AccountTypeEnum.IN.getType();
            }
        }) != null;
    }

    /**
     * 判断是否有在线支付类型
     */
    public boolean hasOnlinePay() {
        // The false flag is passed to isOnlinePay2, unlike the filters above, which pass true.
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isOnlinePay2(pay, false);
            }
        }) != null;
    }

    /**
     * 是否有且仅有现金支付
     */
    public boolean isOnlyCashPay() {
        // Counts in-account pays only, so an oddment record does not stop a single cash pay from
        // giving true. Zero or two or more in-account pays give false.
        List<Pay> inPay = PayHelper.filterPays(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return PayHelper.isInAccount(pay, false);
            }
        });
        return inPay != null && inPay.size() == 1 && inPay.get(0).getPayTypeId() == PayTypeEnum.CASHIER.getTypeId();
    }

    /**
     * Sums over the CRM store type id whatever the account type or status. For example, pays of
     * 300 and 200 give 500.
     */
    public int getVipPayed() {
        if (CollectionUtils.isEmpty(mPays)) {
            return 0;
        }
        int vipPayed = 0;
        for (Pay pay : mPays) {
            if (pay.getPayTypeId() == PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
                vipPayed += pay.getPayed();
            }
        }
        return vipPayed;
    }

    /**
     * Always returns a new list, never null. Duplicate type ids appear once for each pay.
     */
    public List<Integer> getAllPayTypeIds() {
        List<Integer> payTypeIds = new ArrayList<>();

        if (CollectionUtils.isEmpty(mPays)) {
            return payTypeIds;
        }
        for (Pay pay : mPays) {
            payTypeIds.add(pay.getPayTypeId());
        }
        return payTypeIds;
    }

    public boolean hasRefundingPay() {
        // Any pay in the CANCELING status makes this true.
        return PayHelper.findFirstPay(mPays, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                return pay.getStatus() == PayStatusEnum.CANCELING.getStatus();
            }
        }) != null;
    }

    // ====================================  数据库操作 ============================================

    public SaveOnlinePayResultTO saveOnlinePays(List<Pay> pays) throws ApiException {
        // getOrderId and getOrderVersion run before the service call, so an unbound order throws
        // before anything is sent.
        SaveOnlinePayResultTO result = ServiceLocator.getOnlinePayService().saveOnlinePayResult(PayHelper.createOnlinePayRecordTO(getOrderId(), getOrderVersion(), pays));
        // A null result is logged and passed back as null, and the local order version and dbIds
        // are left untouched.
        if (result == null) {
            SLog.info(TAG, "saveOnlinePays() -> {0}", "保存在线支付失败，返回值为 null");
            return null;
        }
        // The version is stored before the dbIds. Both steps write the returned values onto the
        // local order and its pays.
        updateOrderVersion(result);
        updatePayDbId(result);
        return result;
    }

    /**
     * Copies the version the service returned onto the bound order, so a later save sends the
     * current version.
     */
    private void updateOrderVersion(SaveOnlinePayResultTO result) {
        checkOrder();
        mOrder.setOrderVersion(result.getOrderVersion());
    }

    private void updatePayDbId(SaveOnlinePayResultTO result) {
        // Each returned item is matched back to a local pay by type, trade number or coupon code,
        // and receives its database id as the dbId.
        for (SaveOnlinePayResultTO.OnlinePayResultItemTO item : result.getOnlinePayItems()) {
            updatePayDbId(item.getPayTypeId(), item.getTradeNo(), item.getCouponCode(), item.getOrderPayId());
        }
    }

    private String getOrderId() {
        checkOrder();
        return mOrder.getOrderId();
    }

    private int getOrderVersion() {
        checkOrder();
        return mOrder.getOrderVersion();
    }

    /**
     * Guards every use of mOrder in the save path and throws NullPointerException when no order is
     * bound.
     */
    private void checkOrder () {
        if (mOrder == null) {
            throw new NullPointerException("必须在构造方法中传入初始化好的Order");
        }
    }
}
