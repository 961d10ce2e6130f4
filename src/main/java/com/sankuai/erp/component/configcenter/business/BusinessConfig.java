/*
 * Gathers a store's business settings from several transfer objects into one mutable holder. The
 * constructor fills each group from its source, or with fixed defaults when that source is null.
 * It then reads the dish card style from local shared preferences. Each update overload refreshes
 * only its own group and ignores null, so a later push from one source leaves the other groups
 * untouched. Most flags are decoded by comparing an integer with 1, so any other value, such as 0
 * or 2, reads as off.
 */
package com.sankuai.erp.component.configcenter.business;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.BusinessTypeConfigTO;
import com.sankuai.erp.component.configcenter.to.CrmSettingConfigTO;
import com.sankuai.erp.component.configcenter.to.OnlineBusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.DCCodeTypeEnum;
import com.sankuai.erp.framework.enums.DCPayTypeEnum;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.framework.enums.LocalConfigTypeEnum;
import com.sankuai.erp.framework.enums.OddmentTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BusinessConfig {

    /**
     * The integer that switches a flag on; any other source value reads as off.
     */
    private static final int SUPPORT_BUSINESS_CONFIG = 1;

    public static final int DEFAULT_DCFORM = 1;

    /**
     * Set only by update(BusinessConfigTO). The constructor's default branch leaves it alone, so
     * it stays at DEFAULT_DCFORM when no BusinessConfigTO was given.
     */
    private int dcForm = DEFAULT_DCFORM;

    //business type
    BusinessTypeEnum businessType;

    //oddment type
    OddmentTypeEnum oddmentType;

    //ominous discount
    Map<Integer, Integer> ominousStrategyMap;

    //comments
    Map<CommentTypeEnum, List<String>> commentMap;

    boolean needTableNo;

    boolean autoCleanTable;

    boolean tempDish;

    boolean autoCheckoutAfterPay;

    /**
     * Copied unchanged from the source; 0 when no BusinessConfigTO was given.
     */
    int clearingTime;

    boolean supportDCType;

    DCCodeTypeEnum dcCodeType;

    DCPayTypeEnum dcPayType;

    /**
     * Raw value from the source, like hotDishesCount; both are 0 without a BusinessConfigTO.
     */
    int hotDishesPeriod;

    int hotDishesCount;

    /**
     * Decoded from a source value of 2, unlike the other flags, which test for 1.
     */
    boolean showUserFavoriteDishes;

    /**
     * null when no BusinessConfigTO was given; callers of getTableTimeBean must allow for that.
     */
    BusinessConfigTO.TableTimeSettingBean tableTimeBean;

    /*
    本地配置项
     */
    DishCardStyleEnum dishCardStyle;

    /**
     * Neither the constructor nor any update sets this, so it stays null until setCallForMealSet
     * is called.
     */
    CallForMealSetTo callForMealSet;

    /**
     * This and the seven online channel flags below are all false when no OnlineBusinessConfigTO
     * was given.
     */
    boolean supportALiPay;

    boolean supportWeiChatPay;

    boolean supportMTGroup;

    boolean supportMTPrivilegeBill;

    boolean supportMTTakeout;

    boolean supportCRM;

    boolean supportEleGlobalOpen;

    boolean supportEleTakeOut;

    /*
    会员设置
     */
    CrmVersionEnum crmVersion;

    /*
   副屏展示的设置
    */
    boolean orderPayQr;

    public BusinessTypeEnum getBusinessType() {
        return businessType;
    }

    public OddmentTypeEnum getOddmentType() {
        return oddmentType;
    }

    public Map<Integer, Integer> getOminousStrategyMap() {
        return ominousStrategyMap;
    }

    public Map<CommentTypeEnum, List<String>> getCommentMap() {
        return commentMap;
    }

    public boolean isNeedTableNo() {
        return needTableNo;
    }

    public boolean isAutoCleanTable() {
        return autoCleanTable;
    }

    public boolean isTempDish() {
        return tempDish;
    }

    public boolean isAutoCheckoutAfterPay() {
        return autoCheckoutAfterPay;
    }

    public int getClearingTime() {
        return clearingTime;
    }

    public boolean isSupportDCType() {
        return supportDCType;
    }

    public boolean isSupportALiPay() {
        return supportALiPay;
    }

    public boolean isSupportWeiChatPay() {
        return supportWeiChatPay;
    }

    public boolean isSupportMTGroup() {
        return supportMTGroup;
    }

    public boolean isSupportMTPrivilegeBill() {
        return supportMTPrivilegeBill;
    }

    public boolean isSupportMTTakeout() {
        return supportMTTakeout;
    }

    public boolean isSupportCRM() {
        return supportCRM;
    }

    public boolean isSupportEleTakeOut() {
        return supportEleTakeOut;
    }

    public boolean isSupportEleGlobalOpen() {
        return supportEleGlobalOpen;
    }

    public CrmVersionEnum getCrmVersion() {
        return crmVersion;
    }

    public DCCodeTypeEnum getDcCodeType() {
        return dcCodeType;
    }

    public DCPayTypeEnum getDcPayType() {
        return dcPayType;
    }

    public int getHotDishesPeriod() {
        return hotDishesPeriod;
    }

    public int getHotDishesCount() {
        return hotDishesCount;
    }

    public boolean isShowUserFavoriteDishes() {
        return showUserFavoriteDishes;
    }

    public boolean isOrderPayQr() {
        return orderPayQr;
    }

    /**
     * Fills every group in turn. initLocalConfig runs last and reads ConfigCenter's shared
     * preferences, so those must be reachable when a BusinessConfig is built.
     */
    public BusinessConfig(List<BusinessTypeConfigTO> businessTypeConfigs,
                          BusinessConfigTO businessConfigTO,
                          OnlineBusinessConfigTO onlineBusinessConfigTO,
                          CrmSettingConfigTO crmSettingConfigTO,
                          SecondaryScreenConfigTO secondaryScreenConfigTO) {
        // Always derived, even from a null or empty list, which yields SNACK.
        businessType = initBusinessType(businessTypeConfigs);
        if (businessConfigTO != null) {
            update(businessConfigTO);
        } else {
            // Defaults used when no BusinessConfigTO is given: NONE enums, empty immutable maps,
            // false flags and zero numbers.
            oddmentType = OddmentTypeEnum.NONE;
            ominousStrategyMap = Collections.emptyMap();
            commentMap = Collections.emptyMap();
            needTableNo = false;
            autoCleanTable = false;
            tempDish = false;
            autoCheckoutAfterPay = false;
            clearingTime = 0;
            supportDCType = false;
            dcCodeType = DCCodeTypeEnum.NONE;
            dcPayType = DCPayTypeEnum.NONE;
            hotDishesPeriod = 0;
            hotDishesCount = 0;
            showUserFavoriteDishes = false;
            tableTimeBean = null;
        }

        if (onlineBusinessConfigTO != null) {
            update(onlineBusinessConfigTO);
        } else {
            supportALiPay = false;
            supportWeiChatPay = false;
            supportMTGroup = false;
            supportMTPrivilegeBill = false;
            supportMTTakeout = false;
            supportCRM = false;
            supportEleGlobalOpen = false;
            supportEleTakeOut = false;
        }

        // Without a CRM source the version is VIP_1; otherwise the source value goes through
        // CrmVersionEnum.getVersionEnum.
        crmVersion = crmSettingConfigTO == null ? CrmVersionEnum.VIP_1 : CrmVersionEnum.getVersionEnum(crmSettingConfigTO.getCrmVersion());
        // Off when the screen source is null or its value is anything but 1.
        orderPayQr = secondaryScreenConfigTO != null && SUPPORT_BUSINESS_CONFIG == secondaryScreenConfigTO.getOrderPayQr();

        initLocalConfig();
    }

    public int getDcForm() {
        return dcForm;
    }

    /**
     * Changes only this object; the stored preference that initLocalConfig reads is not written
     * here.
     */
    public void setDishCardStyle(DishCardStyleEnum dishCardStyle) {
        this.dishCardStyle = dishCardStyle;
    }

    public DishCardStyleEnum getDishCardStyle() {
        return dishCardStyle;
    }

    public void setCallForMealSet(CallForMealSetTo callForMealSet) {
        this.callForMealSet = callForMealSet;
    }

    public CallForMealSetTo getCallForMealSet() {
        return callForMealSet;
    }

    public BusinessConfigTO.TableTimeSettingBean getTableTimeBean() {
        return tableTimeBean;
    }

    /**
     * A null list is ignored, but an empty list resets the type to SNACK through initBusinessType.
     */
    public void update(List<BusinessTypeConfigTO> businessTypeConfigs) {
        if (businessTypeConfigs == null) {
            return;
        }
        businessType = initBusinessType(businessTypeConfigs);
    }

    public void update(BusinessConfigTO businessConfigTO) {
        if (businessConfigTO == null) {
            return;
        }

        // Every field in this group is overwritten together; none keeps an earlier value.
        oddmentType = OddmentTypeEnum.getType(businessConfigTO.getOddmentType());
        ominousStrategyMap = initOminousStrategyMap(businessConfigTO.getOminousMantissaDiscounts());
        commentMap = initCommentMap(businessConfigTO.getOperationComments());
        // A getIsNeedTableNO() of 1 gives true; 0 or 2 gives false.
        needTableNo = SUPPORT_BUSINESS_CONFIG == businessConfigTO.getIsNeedTableNO();
        autoCleanTable = SUPPORT_BUSINESS_CONFIG == businessConfigTO.getAutoCleanTable();
        tempDish = SUPPORT_BUSINESS_CONFIG == businessConfigTO.getTempDish();
        autoCheckoutAfterPay = SUPPORT_BUSINESS_CONFIG == businessConfigTO.getAutoCheckoutAfterPay();
        clearingTime = businessConfigTO.getClearingTime();
        supportDCType = businessConfigTO.getIsOpenDcCode() == SUPPORT_BUSINESS_CONFIG;
        dcCodeType = DCCodeTypeEnum.getTypeEnum(businessConfigTO.getDcCodeType());
        dcPayType = DCPayTypeEnum.getTypeEnum(businessConfigTO.getPayModel());
        hotDishesPeriod = businessConfigTO.getHotDishesPeriod();
        hotDishesCount = businessConfigTO.getHotDishesCount();
        // Here 2 means on, so a value of 1 gives false.
        showUserFavoriteDishes = 2 == businessConfigTO.getShowUserFavoriteDishes();
        tableTimeBean = businessConfigTO.getTableTimingSetting();
        // Replaces DEFAULT_DCFORM with whatever the source holds, 0 included.
        dcForm = businessConfigTO.getDcForm();
    }

    public void update(OnlineBusinessConfigTO onlineBusinessConfigTO) {
        if (onlineBusinessConfigTO == null) {
            return;
        }

        // Each online channel flag is true only for a source value of 1.
        supportALiPay = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getAlipay();
        supportWeiChatPay = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getWeixin();
        supportMTGroup = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getMtGroup();
        supportMTPrivilegeBill = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getMtMaiDan();
        supportMTTakeout = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getMtWaimai();
        supportCRM = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getCrm();
        supportEleTakeOut = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getElemeWaimai();
        supportEleGlobalOpen = SUPPORT_BUSINESS_CONFIG == onlineBusinessConfigTO.getElemeGlobalOpen();
    }

    public void update(CrmSettingConfigTO crmSettingConfigTO) {
        if (crmSettingConfigTO == null) {
            return;
        }
        // Unlike the constructor, no VIP_1 default applies here; the source value is always
        // mapped.
        crmVersion = CrmVersionEnum.getVersionEnum(crmSettingConfigTO.getCrmVersion());
    }

    public void update(SecondaryScreenConfigTO secondaryScreenConfigTO) {
        if (secondaryScreenConfigTO == null) {
            return;
        }
        // Overwritten on every non-null push, so a value other than 1 turns a previously enabled
        // flag off.
        orderPayQr = SUPPORT_BUSINESS_CONFIG == secondaryScreenConfigTO.getOrderPayQr();
    }

    private BusinessTypeEnum initBusinessType(List<BusinessTypeConfigTO> businessTypeConfigTOs) {
        if (CollectionUtils.isEmpty(businessTypeConfigTOs)) {
            return BusinessTypeEnum.SNACK;
        }
        // Collects the distinct business type ids from the list and lets BusinessTypeEnum.getType
        // pick the type for that set.
        return BusinessTypeEnum.getType(CollectionUtils.transformDistinct(businessTypeConfigTOs, new CollectionUtils.Transformer<BusinessTypeConfigTO, Integer>() {
            @Override
            public Integer transferTo(BusinessTypeConfigTO element) {
                return element.getBusinessType();
            }
        }));
    }

    private Map<Integer, Integer> initOminousStrategyMap(List<BusinessConfigTO.OminousMantissaDiscountsBean> ominousDiscountList) {
        if (CollectionUtils.isEmpty(ominousDiscountList)) {
            return Collections.emptyMap();
        }
        // Keyed by mantissa; if two entries share a mantissa, the later discount replaces the
        // earlier one.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>(ominousDiscountList.size() + 1);
        BusinessConfigTO.OminousMantissaDiscountsBean tempOminousDiscount;
        for (int index = 0; index < ominousDiscountList.size(); ++index) {
            tempOminousDiscount = ominousDiscountList.get(index);
            map.put(tempOminousDiscount.getMantissa(), tempOminousDiscount.getDiscount());
        }
        return map;
    }

    private Map<CommentTypeEnum, List<String>> initCommentMap(List<BusinessConfigTO.OperationCommentsBean> operationCommentsList) {
        if (CollectionUtils.isEmpty(operationCommentsList)) {
            return Collections.emptyMap();
        }
        //noinspection unchecked
        Map<CommentTypeEnum, List<String>> map = new EnumMap(CommentTypeEnum.class);
        BusinessConfigTO.OperationCommentsBean tempComment;
        for (int index = 0; index < operationCommentsList.size(); ++index) {
            tempComment = operationCommentsList.get(index);
            // Entries that map to the same comment type overwrite each other, and the map holds
            // the source's own comment lists, not copies.
            map.put(CommentTypeEnum.getType(tempComment.getType()), tempComment.getComments());
        }
        return map;
    }

    private void initLocalConfig() {
        // A stored style id above 0 wins; -1 stands in for an absent key.
        int dishCardStyleId = ConfigCenter.getSharedPreferences().getInt(LocalConfigTypeEnum.DISH_CARD_STYLE.getType(), -1);
        if (dishCardStyleId > 0) {
            dishCardStyle = DishCardStyleEnum.getStyleEnum(dishCardStyleId);
        } else {
            // With no stored style, the old_version preference decides: below 2000000, or absent
            // and so read as 0, gives FIVE_FIVE; otherwise FIVE_SIX.
            if (ConfigCenter.getSharedPreferences().getInt("old_version", 0) < 2000000) {
                dishCardStyle = DishCardStyleEnum.FIVE_FIVE;
            } else {
                dishCardStyle = DishCardStyleEnum.FIVE_SIX;
            }
        }
    }
}
