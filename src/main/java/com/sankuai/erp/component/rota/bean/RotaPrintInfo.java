/*
 * Assembles the data printed for a shift handover: the open and close times, the operator, a map
 * of cashier ids to names, and the statistics sections taken from a RotaCacheBO, serialized
 * through Gson and Lombok accessors. Two static factories build it. One works from the users on
 * the handover: the open time is their earliest create time, and each user without a pay item gets
 * an empty one. The other takes explicit times and extra statistics, and takes the cashiers from
 * the cached pay items. Private helpers fill the shared fields, and later steps depend on what
 * earlier steps set.
 */
package com.sankuai.erp.component.rota.bean;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 交班打印信息
 */
@NoProGuard
@Data
public class RotaPrintInfo {
    /**
     * 交班开始时间
     */
    private long openRotaTime;
    /**
     * 交班结束时间
     */
    private long closeRotaTime;
    /**
     * 收银员id与名字
     */
    private Map<Integer, String> cashier;
    /**
     * 操作员名字
     */
    private String operatorName;
    /**
     * 操作员登录账号
     */
    private String operatorLoginAccount;
    /**
     * 操作员id ，(bizAccountId)
     */
    private int operatorId;
    /**
     * 订单统计
     */
    private RotaOrderInfo rotaOrderInfo;

    /**
     * 优惠统计
     */
    private RotaPrivilegeInfo rotaPrivilegeInfo;

    /**
     * 退款统计
     */
    private RotaRefundInfo rotaRefundInfo;

    /**
     * 收款统计
     */
    private RotaPayInfo rotaPayInfo;

    /**
     * 外卖营收统计
     */
    private RotaWaiMaiInfo rotaWaiMaiInfo;

    /**
     * CRM实收统计
     */
    private RotaCrmInfo rotaCrmInfo;

    /**
     * 收银员收款统计
     */
    private List<RotaPrintCashierPayItem> rotaPrintCashierPayItemList;

    /**
     * 菜品分类销售统计
     */
    private List<RotaDishCategoryInfo> rotaDishCategoryInfoList;

    /**
     * 菜品销售概况
     */
    private List<RotaDishSummaryInfo> rotaDishSummaryInfoList;

    /**
     * 会员信息操作记录
     */
    @SerializedName("vipInfoRotaResult")
    private RotaVipInfo rotaVipInfo;

    /**
     * 收银员会员信息操作记录
     */
    @SerializedName("vipRotaInfoItemList")
    private List<RotaPrintCashierVipItem> rotaPrintCashierVipItemList;

    /**
     * 优惠收款统计
     */
    private RotaPreferentialPayInfo preferentialPayInfo;

    /**
     * 团购券统计信息
     */
    private RotaGroupPurchaseInfo groupPurchaseInfo;

    /**
     * 日期
     */
    private String dailyTime;


    /**
     * Returns null when userList is empty or rotaCacheBO is null. Otherwise the close time is the
     * current time.
     */
    public static RotaPrintInfo newInstance(final RotaCacheBO rotaCacheBO, final List<RotaUserTO> userList, final int userId, boolean isWithDishSummary) {
        if (CollectionUtils.isEmpty(userList)) {
            return null;
        }
        if (rotaCacheBO == null) {
            return null;
        }
        RotaPrintInfo rotaPrintInfo = new RotaPrintInfo();
        // 交班时间
        rotaPrintInfo.generateOpenRotaTime(userList);
        // generateOpenRotaTime sorts userList in place, so the caller's list ends up ordered by
        // create time.
        rotaPrintInfo.setCloseRotaTime(DateUtil.getCurrentTime());
        // 收银员
        rotaPrintInfo.generateCashierByRotaUser(userList);
        // 操作员
        rotaPrintInfo.setOperatorName(ConfigCenter.getStaffConfigService().loadStaffNameByBizAccId(userId));
        rotaPrintInfo.setOperatorLoginAccount(ConfigCenter.getStaffConfigService().loadStaffLoginAccountByBizAccId(userId));
        // The cache copy must come before the supplement step, because
        // suppleRotaPrintCashierPayItem appends to the pay item list that setRotaCacheBO assigns.
        rotaPrintInfo.setOperatorId(userId);
        // 交班缓存数据
        rotaPrintInfo.setRotaCacheBO(rotaCacheBO);
        // 收银员中不包含user 则需要补充
        rotaPrintInfo.suppleRotaPrintCashierPayItem(userList);

        // Runs after the cache copy, which has just set the dish summary list, so a false flag
        // drops that section from the result.
        if (!isWithDishSummary){
            rotaPrintInfo.setRotaDishSummaryInfoList(null);
        }
        return rotaPrintInfo;
    }

    /**
     * 根据交班缓存数据及各项统计信息生成打印信息，时间为0时取默认时间
     */
    public static RotaPrintInfo newInstance(final RotaCacheBO rotaCacheBO,
                                            final RotaWaiMaiInfo rotaWaiMaiInfo,
                                            final RotaCrmInfo rotaCrmInfo,
                                            final RotaPreferentialPayInfo preferentialPayInfo,
                                            final RotaGroupPurchaseInfo groupPurchaseInfo,
                                            long openTime, long closeTime,
                                            final int userId, boolean isWithDishSummary) {
        // Unlike the user-based factory, never returns null. A null rotaCacheBO leaves cashier and
        // every cache-derived section null, and no placeholder pay items are added.
        RotaPrintInfo rotaPrintInfo = new RotaPrintInfo();

        // 收银员
        if (rotaCacheBO != null) {
            // Cashier names come from the cached pay items rather than from a staff lookup per
            // user.
            rotaPrintInfo.generateCashierByPayItem(rotaCacheBO.getRotaPrintCashierPayItemList());
        }

        // Zero stands for "no time given". For example, openTime 0 gives
        // DateUtil.getDefaultOpenTime(), and the same substitution is repeated for dailyTime
        // below, so both agree.
        rotaPrintInfo.setOpenRotaTime(openTime == 0 ? DateUtil.getDefaultOpenTime() : openTime);
        rotaPrintInfo.setCloseRotaTime(closeTime == 0 ? DateUtil.getDefaultCloseTime() : closeTime);
        // 操作员
        rotaPrintInfo.setOperatorName(ConfigCenter.getStaffConfigService().loadStaffNameByBizAccId(userId));
        rotaPrintInfo.setOperatorLoginAccount(ConfigCenter.getStaffConfigService().loadStaffLoginAccountByBizAccId(userId));
        rotaPrintInfo.setOperatorId(userId);
        // 交班缓存数据
        rotaPrintInfo.setRotaCacheBO(rotaCacheBO);
        // 外卖信息
        rotaPrintInfo.setRotaWaiMaiInfo(rotaWaiMaiInfo);
        // 会员信息
        rotaPrintInfo.setRotaCrmInfo(rotaCrmInfo);
        // 优惠收款信息
        rotaPrintInfo.setPreferentialPayInfo(preferentialPayInfo);
        // 团购信息
        rotaPrintInfo.setGroupPurchaseInfo(groupPurchaseInfo);
        // 日期
        rotaPrintInfo.setDailyTime(DateUtil.format(openTime == 0 ? DateUtil.getDefaultOpenTime() : openTime,"yyyy-MM-dd"));

        // Same rule as the other factory: the dish summary copied from the cache is cleared when
        // the flag is false.
        if (!isWithDishSummary){
            rotaPrintInfo.setRotaDishSummaryInfoList(null);
        }
        return rotaPrintInfo;
    }

    /**
     * Callers must pass a non-empty list, because list.get(0) below runs even on the empty branch.
     */
    private void generateOpenRotaTime(List<RotaUserTO> list) {
        if (CollectionUtils.isEmpty(list)) {
            this.openRotaTime = 0L;
        }
        //交班开始时间取交班人员按交班创建时间升序排列后的第一个
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RotaUserTO rotaUserTO1 = (RotaUserTO) o1;
                RotaUserTO rotaUserTO2 = (RotaUserTO) o2;
                // Null entries compare as equal to anything, so they are not ordered.
                return compareByCreateRotaTime(rotaUserTO1, rotaUserTO2);
            }

            public int compareByCreateRotaTime(RotaUserTO rotaUserTO1, RotaUserTO rotaUserTO2) {
                if (rotaUserTO1 == null || rotaUserTO2 == null) {
                    return 0;
                }
                return Long.compare(rotaUserTO1.getCreateRotaTime(), rotaUserTO2.getCreateRotaTime());
            }
        });

        // After the ascending sort the first element holds the smallest create time. For example,
        // users created at 900 and 500 give an openRotaTime of 500.
        this.openRotaTime = list.get(0).getCreateRotaTime();
    }

    /**
     * Builds the cashier map with one staff-name lookup per user. A repeated user id keeps a
     * single entry. An empty list leaves cashier unchanged.
     */
    private void generateCashierByRotaUser(final List<RotaUserTO> rotaUserTOList) {
        if (CollectionUtils.isEmpty(rotaUserTOList)) {
            return;
        }
        Map<Integer, String> cashierNameMap = new HashMap<>();
        for (int i = 0; i < rotaUserTOList.size(); i++) {
            RotaUserTO rotaUserTO = rotaUserTOList.get(i);
            cashierNameMap.put(rotaUserTO.getUserId(), ConfigCenter.getStaffConfigService().loadStaffNameByBizAccId(rotaUserTO.getUserId()));
        }
        this.cashier = cashierNameMap;
    }

    /**
     * Maps each pay item's cashierId to its cashierName. When ids repeat, the later item's name
     * wins. An empty or null list leaves cashier unchanged.
     */
    private void generateCashierByPayItem(final List<RotaPrintCashierPayItem> rotaPrintCashierPayItemList) {
        if (CollectionUtils.isEmpty(rotaPrintCashierPayItemList)) {
            return;
        }
        Map<Integer, String> cashierNameMap = new HashMap<>();
        for (int i = 0; i < rotaPrintCashierPayItemList.size(); i++) {
            RotaPrintCashierPayItem rotaPrintCashierPayItem = rotaPrintCashierPayItemList.get(i);
            cashierNameMap.put(rotaPrintCashierPayItem.getCashierId(), rotaPrintCashierPayItem.getCashierName());
        }
        this.cashier = cashierNameMap;
    }

    /**
     * Copies nine statistics sections from the cache. The takeout, CRM, preferential pay and group
     * purchase sections are not read here; the second factory sets them from its own parameters. A
     * null cache changes nothing.
     */
    private void setRotaCacheBO(final RotaCacheBO rotaCacheBO) {
        if (rotaCacheBO == null) {
            return;
        }

        this.rotaOrderInfo = rotaCacheBO.getRotaOrderInfo();
        this.rotaPrivilegeInfo = rotaCacheBO.getRotaPrivilegeInfo();
        this.rotaRefundInfo = rotaCacheBO.getRotaRefundInfo();
        this.rotaPayInfo = rotaCacheBO.getRotaPayInfo();
        this.rotaPrintCashierPayItemList = rotaCacheBO.getRotaPrintCashierPayItemList();
        this.rotaDishCategoryInfoList = rotaCacheBO.getRotaDishCategoryInfoList();
        this.rotaDishSummaryInfoList = rotaCacheBO.getRotaDishSummaryInfoList();
        this.rotaVipInfo = rotaCacheBO.getRotaVipInfo();
        this.rotaPrintCashierVipItemList = rotaCacheBO.getRotaPrintCashierVipItemList();
    }

    /**
     * Makes sure every handover user appears in the cashier pay list. For example, cached cashier
     * ids 3 and 5 and users 5 and 7 give items for 3, 5 and a new placeholder for 7.
     */
    private void suppleRotaPrintCashierPayItem(final List<RotaUserTO> rotaUserTOList){
        if (CollectionUtils.isEmpty(rotaUserTOList)){
            return;
        }
        if (CollectionUtils.isEmpty(rotaPrintCashierPayItemList)) {
            // A null or empty list is replaced by a new ArrayList, so the loop below always has a
            // list to add to.
            rotaPrintCashierPayItemList = new ArrayList<>();
        }
        for (int i = 0; i < rotaUserTOList.size(); i++){
            RotaUserTO rotaUserTO = rotaUserTOList.get(i);
            // The list is empty only until the first placeholder is added. After that, each user
            // is checked against all items, including the placeholders just added, so a user id
            // repeated in userList gets one placeholder.
            if (!CollectionUtils.isEmpty(rotaPrintCashierPayItemList)){
                boolean notExists = true;
                for (int j = 0;j < rotaPrintCashierPayItemList.size();j++){
                    RotaPrintCashierPayItem rotaPrintCashierPayItem = rotaPrintCashierPayItemList.get(j);
                    // Matching is by id only; names and login accounts are not compared.
                    if (rotaPrintCashierPayItem.getCashierId() == rotaUserTO.getUserId()){
                        notExists = false;
                        break;
                    }
                }
                if (notExists){
                    rotaPrintCashierPayItemList.add(RotaPrintCashierPayItem.newInstanceByRotaUser(rotaUserTO));
                }
            }else {
                rotaPrintCashierPayItemList.add(RotaPrintCashierPayItem.newInstanceByRotaUser(rotaUserTO));
            }

        }

    }

    /**
     * One cashier's share of the handover: identity plus that cashier's own payment statistics.
     */
    @NoProGuard
    @Data
    public static class RotaPrintCashierPayItem {
        /**
         * 收银员id
         */
        private int cashierId;
        /**
         * 收银员登录账号
         */
        private String cashierLoginAccount;
        /**
         * 收银员姓名
         */
        private String cashierName;

        /**
         * 收银员的收款记录
         */
        private RotaPayInfo cashierRotaPayInfo;

        /**
         * Builds a placeholder for a user with no cached pay item. It loads the login account and
         * name through the staff config service and attaches a freshly constructed RotaPayInfo as
         * the payment statistics.
         */
        private static RotaPrintCashierPayItem newInstanceByRotaUser(RotaUserTO rotaUserTO) {
            RotaPrintCashierPayItem rotaPrintCashierPayItem = new RotaPrintCashierPayItem();
            rotaPrintCashierPayItem.setCashierId(rotaUserTO.getUserId());
            rotaPrintCashierPayItem.setCashierLoginAccount(ConfigCenter.getStaffConfigService().loadStaffLoginAccountByBizAccId(rotaUserTO.getUserId()));
            rotaPrintCashierPayItem.setCashierName(ConfigCenter.getStaffConfigService().loadStaffNameByBizAccId(rotaUserTO.getUserId()));
            rotaPrintCashierPayItem.setCashierRotaPayInfo(new RotaPayInfo());
            return rotaPrintCashierPayItem;
        }
    }

    /**
     * One cashier's member activity, serialized under the vipRotaInfoItemList key through the
     * enclosing field.
     */
    @NoProGuard
    @Data
    public static class RotaPrintCashierVipItem {
        /**
         * 收银员id
         */
        private int cashierId;
        /**
         * 收银员登录账号
         */
        private String cashierLoginAccount;
        /**
         * 收银员姓名
         */
        private String cashierName;

        /**
         * Member pay records for this cashier, kept apart from the refund records below.
         */
        private List<RotaVipInfo.RotaVipPayInfo> incomeList;

        private List<RotaVipInfo.RotaVipPayInfo> refundList;

    }

}
