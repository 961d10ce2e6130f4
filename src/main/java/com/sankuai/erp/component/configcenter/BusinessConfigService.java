/*
 * Declares read access to a merchant's business settings: business type, payment and takeout
 * switches, DC options, comment texts, table time and hot dish figures. It also declares five
 * update overloads, each taking one section of EnvDataTO, and save methods for dish card style and
 * call-for-meal settings. BusinessConfigServiceImpl holds these settings in one BusinessConfig and
 * falls back to fixed defaults before it is initialised.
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

import java.util.List;
import java.util.Map;

public interface BusinessConfigService {
    BusinessTypeEnum getBusinessType();

    boolean isSupportDinner();

    boolean isSupportSnack();

    OddmentTypeEnum getOddmentType();

    Map<Integer, Integer> getOminousStrategy();

    CrmVersionEnum getCrmVersion();

    /**
     * Returns the texts for one comment type. The shown implementation returns an empty list
     * rather than null when nothing matches.
     */
    List<String> getCommentMap(CommentTypeEnum cte);

    boolean isNeedTableNo();

    boolean isAutoCleanTable();

    boolean isTempDish();

    boolean isAutoCheckoutAfterPay();

    int getClearingTime();

    boolean isSupportDC();

    boolean isSupportDCType();

    DCCodeTypeEnum getDCCodeType();

    DCPayTypeEnum getDCPayType();

    int getHotDishesPeriod();

    int getHotDishesCount();

    boolean isShowUserFavoriteDishes();

    boolean isSupportALiPay();

    boolean isSupportWeiChatPay();

    boolean isSupportMTGroup();

    boolean isSupportMTPrivilegeBill();

    boolean isSupportMTTakeout();

    boolean isSupportEleTakeOut();

    boolean isSupportEleGlobalOpen();

    boolean isSupportCRM();

    boolean isSupportOrderPayQr();

    DishCardStyleEnum getDishCardStyle();

    void saveDishCardStyle(DishCardStyleEnum dcse);

    /**
     * Each overload passes one section of environment data to be merged into the held settings. A
     * null section is forwarded as null rather than skipped.
     */
    void update(EnvDataTO.PoiBuzConfig poiBuzConfig);

    void update(EnvDataTO.BuzConfig buzConfig);

    void update(EnvDataTO.OnlineConfig onlineConfig);

    void update(EnvDataTO.CrmConfig crmConfig);

    void update(EnvDataTO.DualScreenConfig dualScreenConfig);

    BusinessConfigTO.TableTimeSettingBean getTableTimeSettingBean();

    /**
     * The shown implementation never returns less than 1.
     */
    int getDCForm();

    /**
     * Call-for-meal settings are read from local preferences, not from the settings built by init
     * and update.
     */
    CallForMealSetTo getCallForMealSet();

    void saveCallForMealSet(CallForMealSetTo callForMealSetTo);

    interface Constants {
        int POS_VERSION_2000000 = 2000000;

        int SHOW_USER_FAVORITE_DISH = 2;

    }
}
