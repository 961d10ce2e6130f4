/*
 * Holds one shared copy of the environment configuration (`EnvDataTO`), caches values pulled from
 * its sections, and pushes each section to the service singleton that owns it, such as
 * `PoiConfigServiceImpl`, `BusinessConfigServiceImpl` or `DishConfigServiceImpl`.
 * `initPreferences` must come first, because every update path goes through `checkEnvInit`, which
 * throws while no `Preferences` is set. `initConfig` replaces the whole state and sets the init
 * flag. `updateBusinessConfig` and the `updateConfig` overloads patch single sections of the
 * stored `EnvDataTO`, applying a section only when its version differs, and record the change
 * through `ConfigCenter.updateModifyTime`. Getters return the cached fields, and the list,
 * business and POI getters throw until `initConfig` has run.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.enums.ConfigModuleEnum;
import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.BusinessTypeConfigTO;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.component.configcenter.to.CrmSettingConfigTO;
import com.sankuai.erp.component.configcenter.to.DebtorInfoConfigTO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.OnlineBusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.PaymentConfigTO;
import com.sankuai.erp.component.configcenter.to.PoiInfoConfigTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.configcenter.to.StaffInfoConfigTO;
import com.sankuai.erp.component.configcenter.util.TagHelper;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.sjst.erp.cashier.thrift.model.base.MenuConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosMenuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 数据配置服务
 *
 */
enum ConfigInitServiceImpl implements ConfigDataService, ConfigInitService {
    /**
     * The single enum constant gives one instance for the whole process, so every caller reads and
     * writes the fields below.
     */
    INSTANCE;
    /**
     * Passed through `TagHelper.tag` for the debug logs written by `checkVersion` and by the table
     * and menu updates.
     */
    private static final String TAG = "ConfigInitServiceImpl";
    /**
     * SharedPreferences
     */
    private Preferences mSharedPreferences;
    /**
     * 配置
     */
    private EnvDataTO mEnvDataTO;

    /**
     * 是否初始化
     */
    private boolean mInit;
    /**
     * 行业配置
     */
    private List<BusinessTypeConfigTO> mBusinessTypeConfigTOs;
    /**
     * Set only in `initBusinessConfig`, and null when the environment has no secondary screen
     * section.
     */
    private SecondaryScreenConfigTO mSecondaryScreenConfigTO;

    /**
     * Filled in `initBusinessConfig` from `getPosAllPermission`. Unlike the other business fields,
     * it is not handed to `BusinessConfigServiceImpl.init`.
     */
    private PosPermissionConfigTO mPosPermissionConfigTO;
    /**
     * 店铺信息配置
     */
    private PoiInfoConfigTO mPoiInfoConfigTO;

    /**
     * Taken from `getBusinessConfig().getBusinessSettingTO()`, and null when that section is
     * absent.
     */
    private BusinessConfigTO mBusinessConfigTO;
    /**
     * 线上业务配置
     */
    private OnlineBusinessConfigTO mOnlineBusinessConfigTO;
    /**
     * crm配置
     */
    private CrmSettingConfigTO mCrmSettingConfigTO;
    /**
     * 员工配置
     */
    private List<StaffInfoConfigTO> mStaffInfoConfigTOs;

    /**
     * The only cached section that no service receives. It exists only to back `getTableConfig`.
     */
    private List<SimpleAreaTablesTO> mSimpleAreaTablesTOs;
    /**
     * Forwarded to `PayConfigServiceImpl` whenever it is replaced.
     */
    private List<PaymentConfigTO> mPayConfigTOs;
    /**
     * 营销配置
     */
    private List<CampaignConfigTO> mCampaignConfigTOs;
    /**
     * 挂账配置
     */
    private List<DebtorInfoConfigTO> mDebtorInfoConfigTOs;
    /**
     * 菜品配置
     */
    private List<PosMenuV5TO> mDishMenuConfigs;

    /**
     * Must run before any update method and before `getSharedPreferences`, since `checkEnvInit`
     * throws while this field is null. It returns `this` so calls can be chained.
     */
    @Override
    public ConfigInitService initPreferences(@NotNull Preferences mSharedPreferences) {
        // The `@NotNull` annotation is not enforced at runtime, so the explicit check is what
        // rejects null.
        if (mSharedPreferences == null) {
            throw new NullPointerException("initPreferences : Preferencesable can not be null!");
        }
        this.mSharedPreferences = mSharedPreferences;
        return this;
    }

    /**
     * Performs a full reload. It does not call `checkEnvInit`, so it works even before
     * `initPreferences`, but later updates on the result still need preferences.
     */
    @Override
    public ConfigInitService initConfig(@NotNull EnvDataTO envDataTO) {
        if (envDataTO == null) {
            throw new NullPointerException("initConfig : EnvDataTO can not be null!");
        }

        // This flag is what `checkInit` tests. Only this method sets it, so updates made before it
        // leave the guarded getters throwing.
        mInit = true;

        // The argument object itself becomes the base that later `updateConfig` and
        // `updateBusinessConfig` calls write their sections into.
        this.mEnvDataTO = envDataTO;

        // POI and business setup run on every call, even when their sections are null, so they
        // reset those fields to null. The guarded sections below behave differently. If an earlier
        // call loaded staff and this `EnvDataTO` has no staff config, `mStaffInfoConfigTOs` and
        // `StaffConfigServiceImpl` keep the old staff list.
        initPoiConfig(envDataTO);
        initBusinessConfig(envDataTO);
        //菜品配置
        if (envDataTO.getMenuConfigV2() != null) {
            // The menu list is passed on exactly as given, null included.
            initMenuListConfig(envDataTO.getMenuConfigV2().getPosMenuList());
        }
        if (envDataTO.getCampaignConfigV2() != null) {
            initCampaignConfig(envDataTO.getCampaignConfigV2().getCampaigns());
        }
        if (envDataTO.getPayConfig() != null) {
            initPaymentConfig(envDataTO.getPayConfig().getPayConfigs());
        }
        if (envDataTO.getStaffConfig() != null) {
            initStaffInfoConfig(envDataTO.getStaffConfig().getStaffs());
        }
        if (envDataTO.getDebtorConfig() != null) {
            initDebtorConfig(envDataTO.getDebtorConfig().getDebtors());
        }
        if (envDataTO.getTableConfig() != null) {
            initTableConfig(envDataTO.getTableConfig().getAreaTables());
        }

        return this;
    }

    /**
     * Delegates everything to `initConfig`. So, unlike `updateBusinessConfig`, a null argument
     * throws, and the init flag gets set.
     */
    @Override
    public ConfigInitService updateOtherConfig(@NotNull EnvDataTO envDataTO) {
        //全量更新
        return initConfig(envDataTO);
    }

    /**
     * Copies five business-related sections into the stored environment without any version check,
     * then rebuilds the cached fields from the argument. Permission is not copied, but
     * `initBusinessConfig` reads it from the argument. If the argument has no permission config,
     * `mPosPermissionConfigTO` becomes null while `mEnvDataTO` keeps its old permission section.
     */
    @Override
    public ConfigInitService updateBusinessConfig(@NotNull EnvDataTO envDataTO) {
        if (envDataTO == null) {
            return this;
        }
        // Creates an empty `EnvDataTO` if none exists yet and requires preferences. It does not
        // set `mInit`.
        checkEnvInit();
        //更新配置
        mEnvDataTO.setPoiBusinessConfig(envDataTO.getPoiBusinessConfig());
        mEnvDataTO.setBusinessConfig(envDataTO.getBusinessConfig());
        mEnvDataTO.setOnlineConfig(envDataTO.getOnlineConfig());
        mEnvDataTO.setCrmConfig(envDataTO.getCrmConfig());
        mEnvDataTO.setSecondaryScreenConfig(envDataTO.getSecondaryScreenConfig());

        //更新内存
        initBusinessConfig(envDataTO);

        // All five copied modules get their modify time recorded in one call, because they were
        // replaced together.
        ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.POI_BUSINESS, ConfigModuleEnum.BUSINESS, ConfigModuleEnum.ONLINE_BUSINESS, ConfigModuleEnum.CRM, ConfigModuleEnum.SECONDARY_SCREEN);
        return this;
    }


    /**
     * The single-section updates below share one order: ignore null, ensure an env object, apply
     * only when the version differs, store the section in mEnvDataTO, push it to the owning
     * service, then stamp that module. Only the campaign, payment, staff, debtor, table and menu updates also
     * refresh the field a getter returns. For the others, getters keep the value from the last
     * initConfig or updateBusinessConfig.
     */
    @Override
    @SuppressWarnings("all")
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PoiBuzConfig poiBuzConfig) {
        if (poiBuzConfig == null) {
            return this;
        }
        checkEnvInit();
        // The version test is inequality, not "newer". For example, new 3 against current 5 is
        // still applied.
        if (checkVersion(poiBuzConfig.getVersion(), mEnvDataTO.getPoiBuzVersion())) {

            mEnvDataTO.setPoiBusinessConfig(poiBuzConfig);
            // Only the business service is updated. The cached `mBusinessTypeConfigTOs` list is
            // left as it was.
            BusinessConfigServiceImpl.INSTANCE.update(poiBuzConfig);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.POI_BUSINESS);
        }


        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.CrmConfig crmConfig) {
        if (crmConfig == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(crmConfig.getVersion(), mEnvDataTO.getCrmVersion())) {
            mEnvDataTO.setCrmConfig(crmConfig);
            BusinessConfigServiceImpl.INSTANCE.update(crmConfig);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.CRM);
        }
        return this;
    }


    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.BuzConfig buzConfig) {
        if (buzConfig == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(buzConfig.getVersion(), mEnvDataTO.getBuzVersion())) {
            mEnvDataTO.setBusinessConfig(buzConfig);
            BusinessConfigServiceImpl.INSTANCE.update(buzConfig);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.BUSINESS);
        }
        return this;
    }


    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PoiConfig poiConfig) {
        if (poiConfig == null) {
            return this;
        }
        checkEnvInit();
        // The POI service is re-initialised with the new POI object instead of receiving an
        // incremental update.
        if (checkVersion(poiConfig.getVersion(), mEnvDataTO.getHDPoiVersion())) {
            mEnvDataTO.setHdPoiConfig(poiConfig);
            PoiConfigServiceImpl.INSTANCE.init(poiConfig.getHdpoi());
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.POI_INFO);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.CampaignListConfig campaignListConfig) {
        if (campaignListConfig == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(campaignListConfig.getVersion(), mEnvDataTO.getCampaignListVersion())) {
            mEnvDataTO.setCampaignConfigV2(campaignListConfig);
            initCampaignConfig(campaignListConfig.getCampaigns());
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.CAMPAIGN);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.OnlineConfig onlineConfig) {
        if (onlineConfig == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(onlineConfig.getVersion(), mEnvDataTO.getOnlineVersion())) {
            mEnvDataTO.setOnlineConfig(onlineConfig);
            BusinessConfigServiceImpl.INSTANCE.update(onlineConfig);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.ONLINE_BUSINESS);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PaymentListConfig paymentListConfig) {
        if (paymentListConfig == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(paymentListConfig.getVersion(), mEnvDataTO.getPaymentListVersion())) {
            mEnvDataTO.setPayConfig(paymentListConfig);
            initPaymentConfig(paymentListConfig.getPayConfigs());
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.PAY);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.StaffListConfig staffListConfig) {
        if (staffListConfig == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(staffListConfig.getVersion(), mEnvDataTO.getStaffVersion())) {
            mEnvDataTO.setStaffConfig(staffListConfig);
            initStaffInfoConfig(staffListConfig.getStaffs());
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.STAFF);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.DebtorListConfig debtorConfig) {
        if (debtorConfig == null) {
            return this;
        }

        checkEnvInit();
        if (checkVersion(debtorConfig.getVersion(), mEnvDataTO.getDebtorVersion())) {
            mEnvDataTO.setDebtorConfig(debtorConfig);
            initDebtorConfig(debtorConfig.getDebtors());
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.DEBTOR);
        }

        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.PermissionConfig config) {
        if (config == null) {
            return this;
        }
        checkEnvInit();
        // Permission changes are stored and their modify time recorded, but no service receives
        // the new permission data.
        if (checkVersion(config.getVersion(), mEnvDataTO.getPermissionVersion())) {
            mEnvDataTO.setPermissionConfig(config);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.PERMISSION);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull EnvDataTO.DualScreenConfig config) {
        if (config == null) {
            return this;
        }
        checkEnvInit();
        if (checkVersion(config.getVersion(), mEnvDataTO.getDualScreenVersion())) {
            mEnvDataTO.setSecondaryScreenConfig(config);
            BusinessConfigServiceImpl.INSTANCE.update(config);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.SECONDARY_SCREEN);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull TableConfig config) {
        if (config == null) {
            return this;
        }
        checkEnvInit();
        // Logs both versions before `checkVersion` logs its own comparison. `TableConfig` exposes
        // `version` and `areaTables` as public fields.
        SLog.debug(TagHelper.tag(TAG), MessageFormat.format("updateConfig # TableConfig newVersion = {0}, curVersion = {1}", config.version, mEnvDataTO.getTableVersion()));

        if (checkVersion(config.version, mEnvDataTO.getTableVersion())) {
            mEnvDataTO.setTableConfig(config);
            initTableConfig(config.areaTables);
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.TABLE);
        }
        return this;
    }

    @Override
    public ConfigInitService updateConfig(@NotNull MenuConfig config) {
        if (config == null) {
            return this;
        }
        checkEnvInit();
        SLog.debug(TagHelper.tag(TAG), MessageFormat.format("updateConfig # MenuConfig newVersion = {0}, curVersion = {1}", config.version, mEnvDataTO.getMenuVersion()));

        if (checkVersion(config.version, mEnvDataTO.getMenuVersion())) {
            mEnvDataTO.setMenuConfigV2(config);
            initMenuListConfig(config.getPosMenuList());
            ConfigCenter.updateModifyTime(mEnvDataTO, ConfigModuleEnum.MENU);
        }
        return this;
    }

    /**
     * Returns the stored object itself, so a caller that changes it also changes the versions that
     * later updates compare against.
     */
    @Override
    public EnvDataTO getRawConfigData() {
        return this.mEnvDataTO;
    }

    /**
     * This getter and the four after it skip `checkInit`, so before `initConfig` they return null
     * instead of throwing.
     */
    @Override
    public SecondaryScreenConfigTO getSecondaryScreenConfig() {
        return mSecondaryScreenConfigTO;
    }

    @Override
    public PosPermissionConfigTO getPosPermissionConfig() {
        return this.mPosPermissionConfigTO;
    }

    @Override
    public List<BusinessTypeConfigTO> getPoiBuzConfig() {
        return this.mBusinessTypeConfigTOs;
    }

    @Override
    public CrmSettingConfigTO getCrmSettingConfig() {
        return this.mCrmSettingConfigTO;
    }

    @Override
    public OnlineBusinessConfigTO getOnlineBusinessConfig() {
        return this.mOnlineBusinessConfigTO;
    }

    @Override
    public List<DebtorInfoConfigTO> getDebtorInfoConfig() {
        // Throws `UnsupportedOperationException` until `initConfig` has run, even if an
        // `updateConfig` call has already filled this list.
        checkInit();
        return this.mDebtorInfoConfigTOs;
    }

    @Override
    public List<PosMenuV5TO> getDishMenuConfig() {
        checkInit();
        return this.mDishMenuConfigs;
    }

    @Override
    public List<CampaignConfigTO> getCampaignConfig() {
        checkInit();
        return this.mCampaignConfigTOs;
    }

    @Override
    public List<PaymentConfigTO> getPayConfig() {
        checkInit();
        return this.mPayConfigTOs;
    }

    @Override
    public BusinessConfigTO getBusinessConfig() {
        checkInit();
        return this.mBusinessConfigTO;
    }


    @Override
    public PoiInfoConfigTO getPoiInfoConfig() {
        checkInit();
        return this.mPoiInfoConfigTO;
    }

    @Override
    public List<StaffInfoConfigTO> getStaffConfig() {
        checkInit();
        return this.mStaffInfoConfigTOs;
    }

    @Override
    public List<SimpleAreaTablesTO> getTableConfig() {
        checkInit();
        return this.mSimpleAreaTablesTOs;
    }

    /**
     * Calling this getter can create an empty `EnvDataTO` as a side effect, through
     * `checkEnvInit`.
     */
    @Override
    public Preferences getSharedPreferences() {
        checkEnvInit();
        return this.mSharedPreferences;
    }

    /**
     * 初始数据更新前的basic检查
     */
    private void checkEnvInit() {
        // Creating the object lazily gives updates that arrive before `initConfig` a place to
        // store their sections.
        if (mEnvDataTO == null) {
            mEnvDataTO = new EnvDataTO();
        }
        if (mSharedPreferences == null) {
            throw new NullPointerException("Must init Preferencesable.");
        }
    }

    /**
     * 检查配置版本号
     *
     * @param newVersion 新的版本号
     * @param curVersion 当前版本号
     * @return 配置是否更新
     */
    private boolean checkVersion(long newVersion, long curVersion) {
        // Any difference counts as a change. Equal values, for example 7 and 7, skip the update,
        // and 8 against 7 or 6 against 7 both apply.
        boolean unequal = newVersion != curVersion;
        SLog.debug(TagHelper.tag(TAG), MessageFormat.format("checkVersion # unequal = {0}, newVersion = {1}, curVersion = {2}", unequal, newVersion, curVersion));
        return unequal;
    }

    //初始化各类配置信息

    private void initPoiConfig(EnvDataTO envDataTO) {
        // Null when the POI section is missing. The null is still passed to `init`, which replaces
        // any previous POI data in that service.
        this.mPoiInfoConfigTO =
                envDataTO.getHdPoiConfig() == null ? null : envDataTO.getHdPoiConfig().getHdpoi();

        PoiConfigServiceImpl.INSTANCE.init(mPoiInfoConfigTO);
    }

    private ConfigInitService initBusinessConfig(EnvDataTO envDataTO) {
        // Each field below becomes null when its section is absent, overwriting what the previous
        // load cached.
        this.mPosPermissionConfigTO = envDataTO.getPermissionConfig() == null ?
                null : envDataTO.getPermissionConfig().getPosAllPermission();
        this.mBusinessTypeConfigTOs =
                envDataTO.getPoiBusinessConfig() == null ? null : envDataTO.getPoiBusinessConfig().getPoiBusinesses();
        this.mBusinessConfigTO =
                envDataTO.getBusinessConfig() == null ? null : envDataTO.getBusinessConfig().getBusinessSettingTO();
        this.mOnlineBusinessConfigTO =
                envDataTO.getOnlineConfig() == null ? null : envDataTO.getOnlineConfig().getOnlineBusiness();
        this.mCrmSettingConfigTO =
                envDataTO.getCrmConfig() == null ? null : envDataTO.getCrmConfig().getCrmConfig();
        this.mSecondaryScreenConfigTO = envDataTO.getSecondaryScreenConfig() != null ? envDataTO.getSecondaryScreenConfig().getSecondaryScreen() : null;

        // The argument order must match `BusinessConfigServiceImpl.init`. Permission is the one
        // cached business field it does not receive.
        BusinessConfigServiceImpl.INSTANCE.init(mBusinessTypeConfigTOs, mBusinessConfigTO, mOnlineBusinessConfigTO, mCrmSettingConfigTO, mSecondaryScreenConfigTO);
        return this;
    }

    private ConfigInitService initStaffInfoConfig(List<StaffInfoConfigTO> staffInfoConfigTOs) {
        // The same list reference is cached here and handed to the staff service.
        this.mStaffInfoConfigTOs = staffInfoConfigTOs;
        StaffConfigServiceImpl.INSTANCE.init(this.mStaffInfoConfigTOs);
        return this;
    }

    private ConfigInitService initDebtorConfig(List<DebtorInfoConfigTO> debtorInfoConfigs) {
        this.mDebtorInfoConfigTOs = debtorInfoConfigs;
        DebtorConfigServiceImpl.INSTANCE.init(this.mDebtorInfoConfigTOs);
        return this;
    }

    private ConfigInitService initCampaignConfig(List<CampaignConfigTO> campaignConfigs) {
        this.mCampaignConfigTOs = campaignConfigs;
        CampaignConfigServiceImpl.INSTANCE.init(this.mCampaignConfigTOs);
        return this;
    }


    private ConfigInitService initPaymentConfig(List<PaymentConfigTO> payConfigTOs) {
        this.mPayConfigTOs = payConfigTOs;
        PayConfigServiceImpl.INSTANCE.init(this.mPayConfigTOs);
        return this;
    }

    @io.reactivex.annotations.NonNull
    private ConfigInitService initTableConfig(List<SimpleAreaTablesTO> simpleAreaTablesTOs) {
        // Only cached. No service is told about table changes.
        this.mSimpleAreaTablesTOs = simpleAreaTablesTOs;
        return this;
    }

    private ConfigInitService initMenuListConfig(List<PosMenuV5TO> posMenuList) {
        // Stored and forwarded as given, so a null menu list clears both the cache and what
        // `DishConfigServiceImpl` receives.
        this.mDishMenuConfigs = posMenuList;
        DishConfigServiceImpl.INSTANCE.init(posMenuList);
        return this;
    }


    /**
     * Public guard used by the list, business and POI getters. It either throws or returns true,
     * never false.
     */
    public boolean checkInit() {
        if (!mInit) {
            throw new UnsupportedOperationException("Must call init first!");
        }
        return true;
    }
}
