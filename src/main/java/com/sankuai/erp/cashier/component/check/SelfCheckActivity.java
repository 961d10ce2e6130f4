/*
 * Runs the startup self-check through SelfCheckManager while a loading icon spins, and receives
 * the manager's callbacks as its CheckView. When the check succeeds, RecoverFixCenter syncs
 * business data. The sync callback then fetches MCC config into SharedPreferences, initializes the
 * business components, asks the supplementary-agreement presenter for check info and evaluates the
 * onboarding-guide state bits. A failed check shows a dialog that either retries repair or asks
 * the manager to finish, and a saved-instance-state flag suppresses that dialog. Navigation goes
 * either to the supplementary-agreement page or to MainActivity, and the latter path then reports
 * timing. The is_need_recover_data preference is read in onCreate and rewritten after the MCC
 * fetch, so each run's fetch steers the data sync of the next run.
 */
package com.sankuai.erp.cashier.component.check;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.AccountUtil;
import com.sankuai.erp.cashier.BasePosActivity;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.bind.widget.BindWarningDialog;
import com.sankuai.erp.cashier.component.check.SupplementaryAgreement.SupplementaryAgreementCheckPresenter;
import com.sankuai.erp.cashier.component.check.SupplementaryAgreement.SupplementaryAgreementContract;
import com.sankuai.erp.cashier.component.check.SupplementaryAgreement.SupplementaryAgreementMainActivity;
import com.sankuai.erp.cashier.component.check.base.CheckItem;
import com.sankuai.erp.cashier.component.check.base.CheckView;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.cashier.component.sdk.CashierStatistics;
import com.sankuai.erp.cashier.data.metric.SelfCheckMetrics;
import com.sankuai.erp.cashier.data.recover.RecoverFixCenter;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetComponentHelper;
import com.sankuai.erp.cashier.paycenter.PayCenter;
import com.sankuai.erp.cashier.snackfix.SnackFixHelper;
import com.sankuai.erp.cashier.solaire.SolaireInfo;
import com.sankuai.erp.cashier.stock.StockHelper;
import com.sankuai.erp.cashier.submenu.SubMenuComponentHelper;
import com.sankuai.erp.cashier.vip.VipComponent;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.posruntime.PosRuntimeUtils;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.component.vippay.util.ActivityProvider;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.platform.component.log.LogChannelConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.socketio.ChannelEnum;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.metrics.LaunchTimeRecorder;
import com.sankuai.erp.platform2.BaseActivity;
import com.sankuai.erp.shoppingcart.utils.CartSkillTips;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideStateUtil;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;
import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * 自检页面
 */
public class SelfCheckActivity extends BasePosActivity implements SupplementaryAgreementContract.CheckView, CheckView {

    public static final String TAG = "SelfCheckActivity";
    /**
     * Read in onCreate into mIsJumpDelay, defaulting to false when the launching intent lacks it.
     */
    public static final String EXTRAS_KEY_DELAY = "extras_key_delay";
    @BindView(R.id.tv_dialog_config_txt)
    TextView dialogTitle;
    /**
     * Created and started in onCreate and released with quitThread in onDestroy. The failure
     * dialog drives it through requestFinish and startRepair.
     */
    private SelfCheckManager mSelfCheckModel;
    /**
     * 是否需要恢复异常数据到营业
     */
    private boolean isNeedRecoverData = false;
    @BindView(R.id.rl_loading)
    RelativeLayout mRLLayout;
    /**
     * SystemClock.elapsedRealtime() taken at the very start of onCreate, before super.onCreate.
     * report subtracts it from the same clock to get the total self-check duration in
     * milliseconds, unaffected by wall-clock changes.
     */
    private long mStartTime;
    /**
     * 是否为延迟跳转活动
     */
    private boolean mIsJumpDelay = false;

    @BindView(R.id.iv_dialog_config_img)
    ImageView mIvLoadingDialogIcon;
    /**
     * Built in startLoadingAnim with infinite repeats, so it keeps running until onDestroy cancels
     * it.
     */
    private ObjectAnimator mObjectAnimator;
    /**
     * 标识，状态已保存后不再弹出自检失败弹窗
     */
    private boolean mIsStateAlreadySaved = false;
    /**
     * Steps are recorded here from onCreate through report. initComponent and onSelfCheckFinish
     * fetch a meter under the same name "SelfCheckTime" instead of using this field.
     */
    private SpeedMeter mSelfCheckSpeedTask = LaunchTimeRecorder.getMeter("SelfCheckTime");

    //补签
    private SupplementaryAgreementCheckPresenter mPresenter;

    /**
     * Returns silently for a null or finishing caller. overridePendingTransition(0, 0) runs after
     * startActivity and finish, so both the enter and exit transitions are suppressed.
     */
    public static void startSelfCheck(BaseActivity baseActivity, boolean needFinish) {
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        baseActivity.startActivity(new Intent(baseActivity, SelfCheckActivity.class));
        if (needFinish) {
            baseActivity.finish();
        }
        baseActivity.overridePendingTransition(0, 0);
    }

    /**
     * 启动自检
     *
     * @param baseActivity 发起者
     * @param bundle       入参
     * @param needFinish   是否需要finish
     */
    public static void startSelfCheck(BaseActivity baseActivity, boolean needFinish, Bundle bundle) {
        // Lets callers pass extras such as EXTRAS_KEY_DELAY. Unlike the two-argument overload it
        // fades with alpha_in and alpha_out, and it does not check whether the caller is null or
        // finishing.
        Intent intent = new Intent(baseActivity, SelfCheckActivity.class);
        intent.putExtras(bundle);
        baseActivity.startActivity(intent);
        if (needFinish) {
            baseActivity.finish();
        }

        baseActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The step and mStartTime are taken before super.onCreate, so the measured time includes
        // the base activity's setup.
        mSelfCheckSpeedTask.recordStep("SelfCheckActivity.onCreate()");
        mStartTime = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        // Closed by reportTiming in onCheckSuccess, so this timer measures only runs whose check
        // succeeds.
        EventTracker.startTiming("LOGIN_CONFGIG_CHECK_TIME");
        setContentView(R.layout.platform_check_activity);
        //补签
        mPresenter = new SupplementaryAgreementCheckPresenter(this);

        new CrossEndGuide().fetchUserGuideStep();

        // The manager gets this activity as its view, and startCheck begins the check immediately.
        // Its results come back through onCheckSuccess, showFailDialog, onSelfCheckFinish and the
        // jump methods.
        mSelfCheckModel = new SelfCheckManager(this);
        mSelfCheckModel.startCheck();
        SharedPreferences sharedPreferences = CashierComponentHolder.getComponent().getPreferences();
        // Value written by syncMccConfig on an earlier successful run; it is false when no run has
        // stored it yet. onCheckSuccess passes it to RecoverFixCenter.
        isNeedRecoverData = sharedPreferences.getBoolean("is_need_recover_data", false);
        startLoadingAnim(mIvLoadingDialogIcon);

        // Log channel type is chosen once per launch from whether this device is the master POS.
        LogChannelConfig.setChannelType((PosRuntimeUtils.isMasterPos(PosApplication.getInstance())) ? ChannelEnum.MASTER_POS.getType() : ChannelEnum.SLAVE_POS.getType());

        final Intent intent = getIntent();
        if (intent != null) {
            // A null intent or a missing extra leaves the flag false.
            mIsJumpDelay = intent.getBooleanExtra(EXTRAS_KEY_DELAY, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag set in onSaveInstanceState, so failure dialogs can appear again once the
        // activity is back in front.
        mIsStateAlreadySaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // While this is true, showFailDialog returns without showing anything. A failure reported
        // in that window is dropped, not queued for onResume.
        mIsStateAlreadySaved = true;
    }

    /**
     * 自检成功
     */
    @Override
    @UiThread
    public void onCheckSuccess() {
        // The config-check timer started in onCreate is reported here, and the data-recover timer
        // starts. That timer is reported at the end of onSyncResult.
        mSelfCheckSpeedTask.recordStep("CHECK_SUCCESS");
        Logger2.info("CHECK-SUCCESS");
        EventTracker.reportTiming("LoginActivity", "LOGIN_CONFGIG_CHECK_TIME", "click");
        // 自检成功后上报数据恢复埋点开始
        EventTracker.startTiming("LOGIN_DATA_RECOVER_TIME");
        // setProgressTitle is empty in this class, so the chosen text is never displayed.
        setProgressTitle(isNeedRecoverData ? "正在同步营业数据" : "正在检查订单数据");
        RecoverFixCenter center = new RecoverFixCenter();
        // Every post-check step runs inside this callback, so none of them starts until
        // RecoverFixCenter calls accept: the MCC fetch, component init, agreement check and guide
        // evaluation.
        center.startSync(isNeedRecoverData, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onSyncResult(aBoolean);
            }

            public void onSyncResult(Boolean result) {
                mSelfCheckSpeedTask.recordStep("SYNC_DATA");
                setProgressTitle("全部检查通过, 正在跳转首页...");
                CartSkillTips.showSkillTips();
                //同步MCC配置
                syncMccConfig();

                fillProgress();
                //自检成功后再初始化各个组件
                SelfCheckActivity.initComponent(PosApplication.getInstance());

                int mPoiId = UserCenter.INSTANCE.getCurrentPoiId();
                // Requests agreement-check info for the current POI id with the fixed argument
                // "5,6". The presenter reports back to this activity, its CheckView.
                mPresenter.loadCheckInfo(mPoiId, "5,6");
                EventTracker.reportTiming("LoginActivity", "LOGIN_DATA_RECOVER_TIME", "click");
                //初始化引导状态
                initGuideState();
            }
        });
    }

    /**
     * 同步mcc配置
     */
    private void syncMccConfig() {
        // The fetched JSON string arrives in onNext, and onCompleted does nothing.
        CashierComponentHolder.getComponent().getApiService().getMccConfigs()
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch forces the recover flag to false, so a true value left by
                        // an earlier run cannot trigger a data sync on the next launch.
                        SharedPreferences.Editor editor = CashierComponentHolder.getComponent().getPreferences().edit();
                        editor.putBoolean("is_need_recover_data", false);
                        editor.apply();
                    }

                    @Override
                    public void onNext(String s) {
                        applyMccConfig(s);
                    }

                    /**
                     * 解析MCC配置项，并且写入到SharedPreferences中，解析失败时不恢复数据
                     * @param s MCC配置json
                     */
                    public void applyMccConfig(String s) {
                        // A null body returns before the editor is touched, leaving all four
                        // stored values as they were.
                        if (s == null) {
                            return;
                        }
                        boolean isNeedRecoverData = false;
                        String eleMsgTips = null;
                        String eleMsgClick = null;
                        String printFeedLine = null;
                        // getBoolean and getString throw when a key is missing, so any absent key
                        // jumps to the catch. Fields parsed before the throw keep their values,
                        // and the ones after stay null. Example: JSON with login_recover_data true
                        // and the tips text but no click text stores false, the tips text, and
                        // null for both the click text and printFeedLine.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            isNeedRecoverData = jsonObject.getBoolean("login_recover_data");
                            eleMsgTips = jsonObject.getString("pos.mcc.eleActivateTipsText");
                            eleMsgClick = jsonObject.getString("pos.mcc.eleActivateClickText");
                            printFeedLine = jsonObject.getString("printFeedLine");
                            Logger2.trace(TAG, "login_recover_data " + isNeedRecoverData);
                            Logger2.trace(TAG, "ELE_ACTIVATE_TEXT " + eleMsgTips + ", " + eleMsgClick);
                        } catch (Exception e) {
                            Logger2.error(TAG, e.getMessage(), e);
                            isNeedRecoverData = false;
                        }
                        // Runs even after a parse failure. Putting a null string is equivalent to
                        // removing that key. apply writes asynchronously.
                        SharedPreferences.Editor editor = CashierComponentHolder.getComponent().getPreferences().edit();
                        editor.putBoolean("is_need_recover_data", isNeedRecoverData);
                        editor.putString("pos.mcc.eleActivateTipsText", eleMsgTips);
                        editor.putString("pos.mcc.eleActivateClickText", eleMsgClick);
                        editor.putString("printFeedLine", printFeedLine);
                        editor.apply();
                    }
                });
    }

    /**
     * 初始化引导状态
     */
    private void initGuideState() {
        // Settles the guide storage state first, and GuideHelper.shouldShow runs only afterwards.
        guideCheckFullStack();
        new GuideHelper().shouldShow();
    }

    /**
     * 引导检测完整链路
     */
    private void guideCheckFullStack() {
        // The log text treats 65535 (0xFFFF) as the "all passed" state. Anything else starts a
        // chain of checks: master POS, brand, backend switch, super admin, then business mode.
        // Each check either appends 65535 to end the guide or hands on to the next.
        if (GuideInstance.INSTANCE.getStorageState() != 65535) {
            checkMasterPos();
        } else {
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 已经是全通过状态");
        }
    }

    /**
     * 引导 POS类型判断
     */
    private void checkMasterPos() {
        if (MasterSlaveHelper.isMasterPos()) {
            guideCheckBrand();
        } else {
            // A non-master POS is never guided, so it is marked all passed at once.
            GuideInstance.INSTANCE.appendStorageState(65535);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 副收银不进行引导，设置已经全通过");
        }
    }

    /**
     * 引导 品牌判断
     */
    private void guideCheckBrand() {

        // Per the log text, a supported brand is a hidden brand that shows no guide, so a true
        // result marks the guide as passed.
        if (SnackBrandChecker.isSupportedBrand()) {
            GuideInstance.INSTANCE.appendStorageState(65535);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 隐藏品牌不显示引导，设置已经全通过");
        } else {
            guideCheckSwitchOn();
        }
    }

    /**
     * 引导 开关判断
     */
    private void guideCheckSwitchOn() {
        if (!GuideInstance.INSTANCE.isEnterNewPoiGuide()) {
            // 后台关闭，直接进行设置
            GuideInstance.INSTANCE.appendStorageState(65535);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 后台关闭引导");
        } else {
            guideCheckAdmin();
        }
    }

    /**
     * 引导 admin判断
     */
    private void guideCheckAdmin() {
        // Only the super admin of the current bound user continues to the business-mode check.
        if (!AccountUtil.isSuperAdmin(BindSettings.INSTANCE.getCurrentUser())) {
            GuideInstance.INSTANCE.appendStorageState(65535);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 非管理员");
        } else {
            checkManagerMode();
        }
    }

    /**
     * 检测经营模式
     */
    private void checkManagerMode() {
        // 12288 is 0x3000, that is 4096 | 8192, and -12289 is its bitwise complement. Snack
        // business targets 4096, dinner targets 8192, and any other type targets 12288. oldMode is
        // maskBit of the state with the mode mask, and isOldConfigManagerSet tests maskBit with
        // the complement mask.
        int state = GuideInstance.INSTANCE.getStorageState();
        int targetMode = 12288;
        int oldMode = GuideStateUtil.maskBit(state, 12288);
        boolean isDiffTwoConfigSituation = false;

        boolean isOldConfigSet = oldMode != 0;
        boolean isOldConfigManagerSet
                = GuideStateUtil.maskBit(GuideInstance.INSTANCE.getStorageState(), -12289) != 0;
        if (ConfigCenter.getBusinessConfigService().getBusinessType() == BusinessTypeEnum.SNACK) {
            targetMode = 4096;
            isDiffTwoConfigSituation = oldMode != 4096;
        } else if (ConfigCenter.getBusinessConfigService().getBusinessType() == BusinessTypeEnum.DINNER) {
            targetMode = 8192;
            isDiffTwoConfigSituation = oldMode != 8192;
        } else {
            isDiffTwoConfigSituation = oldMode != 12288;
        }

        // When the complement-mask result is zero, the state is overwritten with just targetMode.
        // Otherwise, a stored non-zero mode that differs from the target marks the guide passed
        // and returns, skipping both later checks. Example: stored mode 8192 with other bits set,
        // now snack with target 4096, is marked all passed.
        if (!isOldConfigManagerSet) {
            // 历史上没有任何引导记录 这里马上要进行引导，所以在这里设置
            GuideInstance.INSTANCE.setStorageState(targetMode);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 之前没有引导过，直接设置经营模式 " + Integer.toHexString(targetMode));
        } else {
            // 有引导记录 但是经营模式不同
            if (isOldConfigSet && isDiffTwoConfigSituation) {
                GuideInstance.INSTANCE.appendStorageState(65535);
                com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 之前的配置与现在的配置不一样，设置全通过");
                return;
            }
        }

        // The stored state is re-read here after any setStorageState above.
        checkInterruptRecovery(targetMode);
        checkDishAndTable();
    }

    /**
     * 校验中断恢复
     *
     * @param targetMode 经营模式
     */
    private void checkInterruptRecovery(int targetMode) {
        // Per the log text, bit 2 means dishes added, bit 1 means tables added, and bit 16 means
        // checkout done. In snack mode (4096), recovery is flagged when bit 2 is set without bit
        // 16. In any other mode it is flagged when bit 1 is set without bit 16. Every other case
        // clears the flag.
        int state = GuideInstance.INSTANCE.getStorageState();
        if (targetMode == 4096
                && GuideStateUtil.containBit(state, 2)
                && !GuideStateUtil.containBit(state, 16)) {
            GuideInstance.INSTANCE.setGuideInterruptRecovery(true);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "快餐模式下,已经完成添加菜品，但还未完成结账");
        } else if ((targetMode != 4096
                && GuideStateUtil.containBit(state, 1)
                && !GuideStateUtil.containBit(state, 16))) {
            GuideInstance.INSTANCE.setGuideInterruptRecovery(true);
            com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "正餐模式下,已经完成添加桌台，但还未完成结账");
        } else {
            GuideInstance.INSTANCE.setGuideInterruptRecovery(false);
        }
    }

    /**
     * 检测菜品和桌台信息
     */
    private void checkDishAndTable() {
        // The dish and table checks run only when maskBit with the complement of the mode mask is
        // zero. In that case, existing dishes, or tables while bit 8192 is set, mark the guide
        // passed.
        int state = GuideInstance.INSTANCE.getStorageState();

        boolean isMode = GuideStateUtil.maskBit(state, -12289) != 0;

        if (!isMode) {
            List<DishSpu> dishSpus = ConfigCenter.getDishConfigService().getAllDishSpu();
            if (dishSpus != null && dishSpus.size() != 0) {
                GuideInstance.INSTANCE.appendStorageState(65535);
                com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 未进行引导时，已有菜品");
                return;
            }

            if (GuideInstance.INSTANCE.containBit(8192)) {
                // A null table config counts as zero tables. Example: areas of sizes 3 and 0 give
                // tableNum 3, which ends the guide.
                int tableNum = 0;
                if (ConfigCenter.getConfigDataService().getTableConfig() != null) {
                    for (SimpleAreaTablesTO tablesTO : ConfigCenter.getConfigDataService().getTableConfig()) {
                        tableNum += tablesTO.getTablesSize();
                    }
                }
                if (tableNum != 0) {
                    GuideInstance.INSTANCE.appendStorageState(65535);
                    com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 未进行引导时，正餐模式已有桌台");
                    return;
                }
            }
        }

        // 除了上面的异常状态 其他状态可以正常进行引导
        com.sankuai.erp.sdk.logger.SdkLog.debug(TAG, "Guide 未有异常状态，正常进行引导");
    }

    /**
     * 初始化其他组件
     */
    private static void initComponent(Context context) {
        // Each step is followed by a named recordStep on the "SelfCheckTime" meter, which splits
        // the init time per component.
        SpeedMeter t = LaunchTimeRecorder.getMeter("SelfCheckTime");
        t.recordStep("START_INIT_COMPONENT");
        // Closing before opening restarts the waimai business every time a self-check succeeds.
        WaimaiComponent.getInstance().closeBusiness();
        t.recordStep("CINIT-stopWaimaiBusiness");
        WaimaiComponent.getInstance().openBusiness();
        t.recordStep("CINIT-startWaimaiBusiness");

        VoicePlayManager.getInstance(context).init();
        t.recordStep("CINIT-initPlayerParam");

        VipPayInitializer.init(context);
        t.recordStep("CINIT-initContext");
        //会员活动展示类Provider
        VipPayInitializer.setActivityProvider(new ActivityProvider() {
            @Override
            public FragmentActivity getActivity() {
                return PosApplication.getCurrentFragmentActivity();
            }
        });
        t.recordStep("CINIT-VipPayConfigHelper.setFragmentActivityDelegate");

        //会员活动展示类Provider
        VipManager.setActivityProvider(new com.sankuai.erp.component.vip.util.ActivityProvider() {
            @Override
            public FragmentActivity getActivity() {
                return PosApplication.getCurrentFragmentActivity();
            }
        });
        t.recordStep("CINIT-VipConfigHelper.setFragmentActivityDelegate");

        //初始化会员组件
        VipComponent.getInstance().openBaseConfig(context);
        t.recordStep("CINIT-initVipComponent");

        //初始化收款中心组件
        PayCenter.getInstance().init(context);
        t.recordStep("CINIT-initPaycenterComponent");

        //初始化库存
        StockHelper.getInstance().startStockCcp(context);
        t.recordStep("CINIT-initStock");

        //初始化聚合收款
        OnlinePaySdkManager.getInstance().init(context);
        t.recordStep("CINIT-initPaySDK");

        //初始化子菜单
        SubMenuComponentHelper.configurePosRuntime();
        t.recordStep("CINIT-initSubMenu");

        //初始化自助餐
        BuffetComponentHelper.initBuffetComponent();
        t.recordStep("CINIT-initBuffet");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the infinitely repeating rotation. quitThread releases the manager,
        // which onCreate always sets before any destroy.
        super.onDestroy();
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        mSelfCheckModel.quitThread();
    }

    /**
     * 设置加载动画
     *
     * @param iv 图片资源
     */
    private void startLoadingAnim(ImageView iv) {
        // One full turn per 1000 ms, repeated forever with a linear interpolator so the spin speed
        // stays even.
        mObjectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360.0f).setDuration(1000);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.start();
    }

    /**
     * Back is swallowed, so the user cannot leave while the check runs. The only exits are
     * navigation and the dialog.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Empty. onConfirm still calls it before startRepair.
     */
    public void resetProgress() {
        //不再需要
    }

    /**
     * Every argument is ignored, including needSupplement and jumpToMainPage. Navigation happens
     * only through jumpToTheView and jumpToMainPage.
     */
    @Override
    public void updateProgress(int progress, int graduationValue, @NonNull String info,
                               boolean needSupplement, boolean jumpToMainPage, @NonNull String protocol) {
        //检测过程中不显示检测结果
    }

    @Override
    public void showNeedCheckCount(int all) {
        // For example, 12 items formats as "共12项待检测". The text is handed to setProgressTitle,
        // which is empty here.
        setProgressTitle(MessageFormat.format("共{0}项待检测", all));
    }

    @Override
    public void setProgressTitle(@NonNull String title) {
        //自检过程中不再显示检测项目
    }

    @Override
    public void fillProgress() {
        //自检完成无需进度条更新
    }

    /**
     * 自检完成
     */
    @Override
    public void onSelfCheckFinish() {
        // Business-data init runs before held orders are fixed, and each step is recorded on the
        // meter fetched by name.
        SpeedMeter checkTask = LaunchTimeRecorder.getMeter("SelfCheckTime");
        //初始化业务数据
        new ConfigInitHelper().init();
        checkTask.recordStep("onSelfCheckFinish-initEverything");
        //自检成功修复挂单
        new SnackFixHelper().fixHoldOrders();
        checkTask.recordStep("onSelfCheckFinish-fixHoldOrder");
    }


    /**
     * 自检结果弹框
     */
    @Override
    public void showFailDialog(@NonNull final List<CheckItem> failReasons, final boolean skippable) {
        // A destroyed activity, or one whose state is already saved, returns before the metrics
        // stop. In those cases the self-check metrics keep running.
        if (isDestroyed()) {
            return;
        }
        if (mIsStateAlreadySaved) {
            return;
        }
        SelfCheckMetrics.stopSelfCheck();
        SelfCheckMetrics.stopFirstSelfCheck();
        showCheckFailDialog(failReasons, skippable);
    }

    private LinearLayout createFailView(@NonNull final List<CheckItem> failReasons) {
        // Inflated without a parent because the panel is handed to the dialog as its custom view.
        final LinearLayout failPanel = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.platform_check_fail_list, null);
        ListView listView = ButterKnife.findById(failPanel, R.id.check_fail_list);
        // Copies the references, so later changes to the caller's list do not alter what the
        // adapter shows.
        final List<CheckItem> items = new ArrayList<>();
        items.addAll(failReasons);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0, and the adapter does not declare stable ids.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows reuse the holder stored in the view's tag, and only new rows are
                // inflated and looked up.
                final FailItemHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.platform_check_fail_item, parent, false);
                    holder = new FailItemHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (FailItemHolder) convertView.getTag();
                }
                final CheckItem item = items.get(position);
                // The failure message wins. When it is null or empty, TextUtils.isEmpty falls back
                // to the item's info text.
                holder.messageView.setText(TextUtils.isEmpty(item.getFailMsg()) ?
                        item.getInfo() : item.getFailMsg());
                return convertView;
            }

            class FailItemHolder {
                TextView messageView;

                public FailItemHolder(View convertView) {
                    messageView = ButterKnife.findById(convertView, R.id.check_fail_message);
                }
            }
        });
        return failPanel;
    }

    /**
     * 跳转到营业页面
     */
    @Override
    public void jumpToMainPage() {
        mSelfCheckSpeedTask.recordStep("jumpToMainPage()");
        Logger2.trace(TAG, "[jumpToMainPage]");
        // Stops the same metrics as showFailDialog, so they end on either outcome of the check.
        SelfCheckMetrics.stopSelfCheck();
        SelfCheckMetrics.stopFirstSelfCheck();
        Logger2.debug("solaire", "登录成功时:"
                + " erp_tenant_id: " + SolaireInfo.getInstance().getTenantId()
                + " ,erp_shop_id: " + SolaireInfo.getInstance().getPoiId()
                + " ,erp_is_support_waimai: " + SolaireInfo.getInstance().isErpOpenWaimai()
                + " ,erp_status: " + SolaireInfo.getInstance().getMode());

        Intent intent = new Intent(this, MainActivity.class);
        // A failed launch is only logged. finish still runs, so the activity closes even when
        // MainActivity did not open.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error("跳转首页失败", e);
        }
        finish();
        // Called after finish to suppress the exit animation. report runs last so the meter
        // includes the navigation.
        overridePendingTransition(0, 0);
        report();
    }

    /**
     * 上报自检数据
     */
    private void report() {
        mSelfCheckSpeedTask.recordStep("OVER");
        mSelfCheckSpeedTask.report();
        // Example: 8500 ms is under the 20000 ms threshold, so only a bare event and a log line go
        // out. 25000 ms builds a message "总耗时: 25000" followed by each step.
        long timeCost = SystemClock.elapsedRealtime() - mStartTime;
        if (timeCost < 20000) {
            CashierStatistics.reportEvent("自检耗时", "");
            Logger2.error("自检耗时: " + timeCost);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("总耗时: ").append(timeCost).append("\n");
        try {
            // The meter's recorded steps (step name -> time); any failure here lands in the catch,
            // and the finally block still reports the total.
            final Map<String, Long> steps = mSelfCheckSpeedTask.getSteps();
            if (steps != null) {
                List<String> keys = new ArrayList<>(steps.keySet());
                // Keys are ordered by their recorded values in ascending order. A null key or
                // value compares as equal, and Collections.sort is stable, so such keys keep their
                // original order.
                Collections.sort(keys, new Comparator<String>() {
                    @Override
                    public int compare(String first, String second) {
                        return compareSteps(first, second);
                    }

                    public int compareSteps(String first, String second) {
                        if (first == null || second == null) {
                            return 0;
                        }
                        Long
                                s1 = steps.get(first),
                                s2 = steps.get(second);
                        if (s1 == null || s2 == null) {
                            return 0;
                        }
                        return s1.compareTo(s2);
                    }
                });
                // Null keys and null values are skipped. Each remaining step is appended as "name:
                // value;" on its own line.
                for (String key : keys) {
                    if (key == null) {
                        continue;
                    }
                    Long elapsedTime = steps.get(key);
                    if (elapsedTime == null) {
                        continue;
                    }
                    sb.append(key).append(": ").append(elapsedTime).append(";\n");
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            // In finally, so the total line is reported even if reading or sorting the steps
            // threw.
            CashierStatistics.reportEventWithMessage("自检耗时", "", sb.toString());
            Logger2.error("自检耗时" + ", " + sb.toString());
        }
    }

    private void showCheckFailDialog(@NonNull final List<CheckItem> failReasons, final boolean skippable) {
        // The dialog cannot be cancelled, its dismiss control and POI input are hidden, and
        // confirm means retry.
        BindWarningDialog.Builder builder = new BindWarningDialog.Builder()
                .setCancelable(false)
                .setTitle(getString(R.string.self_check_dialog_title))
                .setConfirmText(getString(R.string.self_check_dialog_retry))
                .setPoiInputVisible(false)
                .setDismissVisible(false);
        builder.setCustomView(createFailView(failReasons));
        if (!skippable) {
            builder.setCancelText(getString(R.string.self_check_dialog_ignore));
        }

        final BindWarningDialog dialog = builder.build(this);
        // Cancel asks the manager to finish. Confirm calls startRepair for another attempt. Both
        // dismiss the dialog afterwards.
        dialog.setListener(new BindWarningDialog.Callback2() {
            @Override
            public void onCancel() {
                mSelfCheckModel.requestFinish();
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                resetProgress();
                mSelfCheckModel.startRepair();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The protocol numbers pass through as received, with business fixed to "softwareAgreement". A
     * failed launch is logged and the activity finishes anyway.
     */
    private void jumpToSupplementaryPage(String protocols) {
        Intent intent = new Intent(this, SupplementaryAgreementMainActivity.class);
        intent.putExtra("protocolNos", protocols);
        intent.putExtra("business", "softwareAgreement");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error("跳转到补签页失败", e);
        }
        finish();
    }

    /**
     * Without a connection, a required supplementary agreement is skipped and the user goes
     * straight to the main page.
     */
    @Override
    public void jumpToTheView(boolean needSupplement, String protocols) {
        //需要补签且联网的情况下进入补充签约页面，其余情况下都直接进入营业页面
        if (needSupplement && NetworkUtils.isConnectedToAppNetwork()) {
            jumpToSupplementaryPage(protocols);
        } else {
            jumpToMainPage();
        }
    }
}
