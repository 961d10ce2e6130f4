/*
 * Fallback singleton for business config. Each getter returns a fixed default, mostly false, zero,
 * empty or NONE, with snack as the business type, snack support true, VIP_1 as CRM version,
 * FIVE_SIX card style and 1 as the DC form. The save and update methods store nothing; each only
 * logs an error naming the call under the degrade tag. The instance initializer logs once when the
 * enum constant is created.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.DCCodeTypeEnum;
import com.sankuai.erp.framework.enums.DCPayTypeEnum;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.framework.enums.OddmentTypeEnum;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 业务配置
 * 业务配置接口 降级实现, 返回与 BusinessConfigServiceImpl 未初始化时相同的默认值
 */
enum DegradeBusinessConfigServiceImpl implements BusinessConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, ConfigCenter.C.DEGRADE_BUZ_SERVICE_START);
    }

    @Override
    public BusinessTypeEnum getBusinessType() {
        // Snack matches isSupportSnack returning true and isSupportDinner returning false.
        return BusinessTypeEnum.SNACK;
    }

    @Override
    public boolean isSupportDinner() {
        return false;
    }

    @Override
    public boolean isSupportSnack() {
        return true;
    }

    @Override
    public OddmentTypeEnum getOddmentType() {
        return OddmentTypeEnum.NONE;
    }

    @Override
    public Map<Integer, Integer> getOminousStrategy() {
        // Immutable empty map; callers cannot add strategies to it.
        return Collections.emptyMap();
    }

    @Override
    public CrmVersionEnum getCrmVersion() {
        return CrmVersionEnum.VIP_1;
    }

    @Override
    public List<String> getCommentMap(CommentTypeEnum cte) {
        // The same empty list for every comment type, including null.
        return Collections.emptyList();
    }

    @Override
    public boolean isNeedTableNo() {
        return false;
    }

    @Override
    public boolean isAutoCleanTable() {
        return false;
    }

    @Override
    public boolean isTempDish() {
        return false;
    }

    @Override
    public boolean isAutoCheckoutAfterPay() {
        return false;
    }

    @Override
    public int getClearingTime() {
        return 0;
    }

    @Override
    public boolean isSupportDC() {
        // DC support is off, and the related getters below report false or NONE to match.
        return false;
    }

    @Override
    public boolean isSupportDCType() {
        return false;
    }

    @Override
    public DCCodeTypeEnum getDCCodeType() {
        return DCCodeTypeEnum.NONE;
    }

    @Override
    public DCPayTypeEnum getDCPayType() {
        return DCPayTypeEnum.NONE;
    }

    @Override
    public int getHotDishesPeriod() {
        return 0;
    }

    @Override
    public int getHotDishesCount() {
        return 0;
    }

    @Override
    public boolean isShowUserFavoriteDishes() {
        return false;
    }

    @Override
    public boolean isSupportALiPay() {
        // Every payment, group and takeout platform flag below reports false.
        return false;
    }

    @Override
    public boolean isSupportWeiChatPay() {
        return false;
    }

    @Override
    public boolean isSupportMTGroup() {
        return false;
    }

    @Override
    public boolean isSupportMTPrivilegeBill() {
        return false;
    }

    @Override
    public boolean isSupportMTTakeout() {
        return false;
    }

    @Override
    public boolean isSupportEleTakeOut() {
        return false;
    }

    @Override
    public boolean isSupportEleGlobalOpen() {
        return false;
    }

    @Override
    public boolean isSupportCRM() {
        return false;
    }

    @Override
    public boolean isSupportOrderPayQr() {
        return false;
    }

    @Override
    public DishCardStyleEnum getDishCardStyle() {
        // Stays FIVE_SIX even after saveDishCardStyle, because that save only logs.
        return DishCardStyleEnum.FIVE_SIX;
    }

    @Override
    public void saveDishCardStyle(DishCardStyleEnum dcse) {
        // MessageFormat fills the tip's placeholder with the method name, so the log shows which
        // call reached the fallback.
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "saveDishCardStyle"));
    }

    @Override
    public void update(EnvDataTO.PoiBuzConfig poiBuzConfig) {
        // The incoming config is dropped; later getters keep returning their fixed defaults.
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "update(PoiBuzConfig)"));
    }

    @Override
    public void update(EnvDataTO.BuzConfig buzConfig) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "update(BuzConfig)"));
    }

    @Override
    public void update(EnvDataTO.OnlineConfig onlineConfig) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "update(OnlineConfig)"));
    }

    @Override
    public void update(EnvDataTO.CrmConfig crmConfig) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "update(CrmConfig)"));
    }

    @Override
    public void update(EnvDataTO.DualScreenConfig dualScreenConfig) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "update(DualScreenConfig)"));
    }

    @Override
    public BusinessConfigTO.TableTimeSettingBean getTableTimeSettingBean() {
        // A new bean per call, so changes one caller makes are not seen by another.
        return new BusinessConfigTO.TableTimeSettingBean();
    }

    @Override
    public int getDCForm() {
        // Fixed value of 1, unlike the other numeric getters, which return 0.
        return 1;
    }

    @Override
    public CallForMealSetTo getCallForMealSet() {
        // A fresh default object each call; edits to it are lost since saveCallForMealSet only
        // logs.
        return new CallForMealSetTo();
    }

    @Override
    public void saveCallForMealSet(CallForMealSetTo callForMealSetTo) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "saveCallForMealSet"));
    }
}
