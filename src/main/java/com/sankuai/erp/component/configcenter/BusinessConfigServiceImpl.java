/*
 * Keeps the merchant's business settings in one BusinessConfig inside an enum singleton and
 * answers BusinessConfigService queries from it. Until init builds that object, each getter that
 * reads it returns a fixed default such as SNACK, NONE, false, 0 or an empty collection, so
 * callers can query early without null checks. init replaces the whole object, and each update
 * overload merges one EnvDataTO section into it. The two save methods write to that object when it
 * exists and always write to the shared preferences from ConfigCenter.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.business.BusinessConfig;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.BusinessTypeConfigTO;
import com.sankuai.erp.component.configcenter.to.CrmSettingConfigTO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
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
import java.util.List;
import java.util.Map;

enum BusinessConfigServiceImpl implements BusinessConfigService {
    INSTANCE;

    private static final String TAG = "BusinessConfigService";
    /**
     * 商户配置
     */
    private BusinessConfig mBusinessConfig;

    @Override
    public BusinessTypeEnum getBusinessType() {
        return mBusinessConfig == null ? BusinessTypeEnum.SNACK : mBusinessConfig.getBusinessType();
    }

    @Override
    public boolean isSupportDinner() {
        // ALL counts as supporting both dinner and snack. With no config the type is SNACK, so
        // this returns false while isSupportSnack returns true.
        return BusinessTypeEnum.ALL == getBusinessType() || BusinessTypeEnum.DINNER == getBusinessType();
    }

    @Override
    public boolean isSupportSnack() {
        return BusinessTypeEnum.ALL == getBusinessType() || BusinessTypeEnum.SNACK == getBusinessType();
    }

    @Override
    public OddmentTypeEnum getOddmentType() {
        return mBusinessConfig == null ? OddmentTypeEnum.NONE : mBusinessConfig.getOddmentType();
    }

    @Override
    public Map<Integer, Integer> getOminousStrategy() {
        return mBusinessConfig == null ? Collections.<Integer, Integer>emptyMap() : mBusinessConfig.getOminousStrategyMap();
    }

    @Override
    public CrmVersionEnum getCrmVersion() {
        return mBusinessConfig == null ? CrmVersionEnum.VIP_1 : mBusinessConfig.getCrmVersion();
    }

    /**
     * 获取对应的评论配置
     *
     * @param cte 评论的类型
     * @return 返回对应类型的内容
     */
    @Override
    public List<String> getCommentMap(CommentTypeEnum cte) {
        // Returns an empty list when the type is null, no config is held, the comment map is
        // empty, or the map lacks that type.
        if (cte == null || mBusinessConfig == null || CollectionUtils.isEmpty(mBusinessConfig.getCommentMap())
                || !mBusinessConfig.getCommentMap().containsKey(cte)) {

            return Collections.emptyList();
        }
        return mBusinessConfig.getCommentMap().get(cte);
    }

    @Override
    public boolean isNeedTableNo() {
        return mBusinessConfig != null && mBusinessConfig.isNeedTableNo();
    }

    @Override
    public boolean isAutoCleanTable() {
        return mBusinessConfig != null && mBusinessConfig.isAutoCleanTable();
    }

    @Override
    public boolean isTempDish() {
        return mBusinessConfig != null && mBusinessConfig.isTempDish();
    }

    @Override
    public boolean isAutoCheckoutAfterPay() {
        return mBusinessConfig != null && mBusinessConfig.isAutoCheckoutAfterPay();
    }

    @Override
    public int getClearingTime() {
        return mBusinessConfig == null ? 0 : mBusinessConfig.getClearingTime();
    }

    @Override
    public boolean isSupportDC() {
        // Reads the config's isSupportDCType flag.
        return mBusinessConfig != null && mBusinessConfig.isSupportDCType();
    }

    @Override
    public boolean isSupportDCType() {
        // Always gives the same result as isSupportDC.
        if (!isSupportDC()) {
            return false;
        }
        return isSupportDC();
    }

    @Override
    public DCCodeTypeEnum getDCCodeType() {
        return mBusinessConfig == null ? DCCodeTypeEnum.NONE : mBusinessConfig.getDcCodeType();
    }

    @Override
    public DCPayTypeEnum getDCPayType() {
        return mBusinessConfig == null ? DCPayTypeEnum.NONE : mBusinessConfig.getDcPayType();
    }

    @Override
    public int getHotDishesPeriod() {
        return (mBusinessConfig == null) ? 0 : mBusinessConfig.getHotDishesPeriod();
    }

    @Override
    public int getHotDishesCount() {
        return mBusinessConfig == null ? 0 : mBusinessConfig.getHotDishesCount();
    }

    @Override
    public boolean isShowUserFavoriteDishes() {
        return mBusinessConfig != null && mBusinessConfig.isShowUserFavoriteDishes();
    }

    @Override
    public boolean isSupportALiPay() {
        return mBusinessConfig != null && mBusinessConfig.isSupportALiPay();
    }

    @Override
    public boolean isSupportWeiChatPay() {
        return mBusinessConfig != null && mBusinessConfig.isSupportWeiChatPay();
    }

    @Override
    public boolean isSupportMTGroup() {
        return mBusinessConfig != null && mBusinessConfig.isSupportMTGroup();
    }

    @Override
    public boolean isSupportMTPrivilegeBill() {
        return mBusinessConfig != null && mBusinessConfig.isSupportMTPrivilegeBill();
    }

    @Override
    public boolean isSupportMTTakeout() {
        return mBusinessConfig != null && mBusinessConfig.isSupportMTTakeout();
    }

    @Override
    public boolean isSupportEleTakeOut() {
        return mBusinessConfig != null && mBusinessConfig.isSupportEleTakeOut();
    }

    @Override
    public boolean isSupportEleGlobalOpen() {
        return mBusinessConfig != null && mBusinessConfig.isSupportEleGlobalOpen();
    }

    @Override
    public boolean isSupportCRM() {
        return mBusinessConfig != null && mBusinessConfig.isSupportCRM();
    }

    @Override
    public boolean isSupportOrderPayQr() {
        return mBusinessConfig != null && mBusinessConfig.isOrderPayQr();
    }

    @Override
    public DishCardStyleEnum getDishCardStyle() {
        if (mBusinessConfig == null) {
            return DishCardStyleEnum.FIVE_SIX;
        }
        return mBusinessConfig.getDishCardStyle();
    }

    @Override
    public void saveDishCardStyle(DishCardStyleEnum dcse) {
        if (dcse == null) {
            return;
        }
        // The in-memory style changes only when a config exists, but the preference under
        // DISH_CARD_STYLE is written in either case. Before init, getDishCardStyle still returns
        // FIVE_SIX.
        if (mBusinessConfig != null) {
            // The stored value is resolved again from its int code through getStyleEnum rather
            // than stored exactly as passed.
            mBusinessConfig.setDishCardStyle(DishCardStyleEnum.getStyleEnum(dcse.getStyle()));
        }
        //save Sharepreference
        ConfigCenter.getSharedPreferences().putInt(LocalConfigTypeEnum.DISH_CARD_STYLE.getType(), dcse.getStyle()).commit();
    }

    @Override
    public void update(EnvDataTO.PoiBuzConfig poiBuzConfig) {
        mBusinessConfig.update(poiBuzConfig == null ? null : poiBuzConfig.getPoiBusinesses());
    }

    @Override
    public void update(com.sankuai.erp.component.configcenter.to.EnvDataTO.BuzConfig buzConfig) {
        mBusinessConfig.update(buzConfig == null ? null : buzConfig.getBusinessSettingTO());
    }

    @Override
    public void update(EnvDataTO.OnlineConfig onlineConfig) {
        mBusinessConfig.update(onlineConfig == null ? null : onlineConfig.getOnlineBusiness());
    }

    @Override
    public void update(EnvDataTO.CrmConfig crmConfig) {
        mBusinessConfig.update(crmConfig == null ? null : crmConfig.getCrmConfig());
    }

    @Override
    public void update(EnvDataTO.DualScreenConfig dualScreenConfig) {
        mBusinessConfig.update(dualScreenConfig == null ? null : dualScreenConfig.getSecondaryScreen());
    }

    @Override
    public BusinessConfigTO.TableTimeSettingBean getTableTimeSettingBean() {
        // Before init, each call builds a fresh default bean, so changes made to the returned
        // object are not kept.
        return mBusinessConfig == null ? new BusinessConfigTO.TableTimeSettingBean()
                : mBusinessConfig.getTableTimeBean();
    }

    @Override
    public int getDCForm() {
        // No config, or a value of zero or less, gives 1. For example, a stored 3 returns 3 and a
        // stored 0 returns 1.
        if (mBusinessConfig == null || mBusinessConfig.getDcForm() <= 0) {
            return 1;
        }
        return mBusinessConfig.getDcForm();
    }

    /**
     * Builds a new BusinessConfig from all five sources, discarding whatever earlier init or
     * update calls had set.
     */
    public void init(List<BusinessTypeConfigTO> businessTypeConfigs,
                     BusinessConfigTO businesses,
                     OnlineBusinessConfigTO onlines,
                     CrmSettingConfigTO crmSetting,
                     SecondaryScreenConfigTO secondaryScreen) {
        mBusinessConfig = new BusinessConfig(businessTypeConfigs, businesses, onlines, crmSetting, secondaryScreen);
    }

    @Override
    public CallForMealSetTo getCallForMealSet() {
        // Builds a new object on every call from four preference keys, using true, 2 calls, suffix
        // index 1 and range index 0 when a key is absent. mBusinessConfig is not consulted.
        CallForMealSetTo callForMealSetTo = new CallForMealSetTo();
        callForMealSetTo.setAvailable(ConfigCenter.getSharedPreferences().getBoolean("CALL_FOR_MEAL_STATUS", true));
        callForMealSetTo.setCallTimes(ConfigCenter.getSharedPreferences().getInt("CALL_FOR_MEAL_CALL_TIMES", 2));
        callForMealSetTo.setSuffixByIndex(ConfigCenter.getSharedPreferences().getInt("CALL_FOR_MEAL_CALL_SUFFIX", 1));
        callForMealSetTo.setRangeByIndex(ConfigCenter.getSharedPreferences().getInt("CALL_FOR_MEAL_CALL_RANGE", 0));
        return callForMealSetTo;
    }

    @Override
    public void saveCallForMealSet(CallForMealSetTo callForMealSetTo) {
        if (callForMealSetTo == null) {
            return;
        }
        // The in-memory copy is updated only after init, but the preferences are written
        // regardless, and getCallForMealSet reads only the preferences.
        if (mBusinessConfig != null) {
            mBusinessConfig.setCallForMealSet(callForMealSetTo);
        }
        // Suffix and range are stored as their indices, matching setSuffixByIndex and
        // setRangeByIndex when the values are read back.
        ConfigCenter.getSharedPreferences().putBoolean("CALL_FOR_MEAL_STATUS", callForMealSetTo.isAvailable())
                .putInt("CALL_FOR_MEAL_CALL_TIMES", callForMealSetTo.getCallTimes())
                .putInt("CALL_FOR_MEAL_CALL_SUFFIX", callForMealSetTo.getSuffix().getIndex())
                .putInt("CALL_FOR_MEAL_CALL_RANGE", callForMealSetTo.getRange().getIndex()).commit();
    }
}
