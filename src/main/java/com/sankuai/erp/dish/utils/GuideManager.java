/*
 * Drives the beginner guides on the dish menu page, all gated by bit states read from
 * GuideInstance: an add-dish guide and a resume-progress dialog after the page resumes, a
 * connect-printer guide, and a dish-card ordering guide. Each overlay is built from GuideBuilder
 * pages through showGuide, which records the returned controller in guideMap under a fixed key. A
 * key's presence blocks a second showing, and dismissGuide nulls the value but keeps the key.
 * Progress that must outlive the process (new dish id, order id, spu id, first-connect flag) is
 * kept in GuideInstance's shared preferences. When saved ids disagree with what the user actually
 * did, resetGuideStorageAndShowDialog writes storage state 65535 once, closes every recorded guide
 * and explains the interruption.
 */
package com.sankuai.erp.dish.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.component.BossHdJumpCCP;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.dish.DishMenuFragment;
import com.sankuai.erp.dish.R;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.GuideProcessDialog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.core.GuideControllerBuilder;
import com.sankuai.erp.widget.guide.listener.HighLightListener;
import com.sankuai.erp.widget.guide.listener.ViewClickListener;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatCurveArrowGuide;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.model.HighLight;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.viewhelper.MenuHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 新手引导管理：菜品页面相关引导的展示、关闭与引导数据的保存
 */
public class GuideManager {

    private static final String LOG_TAG = "GuideManager";
    /**
     * Distinct keys handed to ClickGuard.canProceed: one gates showClickDishCardGuide, the other
     * gates showConnectPrintGuide, so each entry point is checked under its own key.
     */
    private static final String DINNER_GUIDE_SHAKE_TAG = "TAG_DINNER_GUIDE_SHAKE";
    private static final String ENTRANCE_GUIDE_SHAKE_TAG = "TAG_ENTRANCE_GUIDE_SHAKE";
    /**
     * Each guide key is used twice: as the label given to GuideFactory, and as the guideMap key
     * that is checked before showing and passed to dismissGuide.
     */
    private static final String CLICK_DISH_CARD_ORDER_GUIDE = "ClickDishCardOrderGuide";
    private static final String ADD_DISH_GUIDE = "AddDishGuide";
    private static final String CONNECT_PRINT_GUIDE = "ConnectPrintGuide";

    //按 tag 保存已创建的引导
    private Map<String, GuideController> guideMap = new HashMap<>();

    //取出 newDishId
    private static int getNewDishId() {
        // Defaults to -1 when nothing is stored, so showClickDishCardGuide sends a tap on any dish
        // whose spu id is not -1 down the reset path.
        return GuideInstance.INSTANCE.getSp().getInt("guide_new_dish_id", -1);
    }

    //取出 orderId
    private static String getOrderId() {
        // Null when unset; shouldSkipOrderGuide treats null or empty as nothing saved and lets the
        // guide show.
        return GuideInstance.INSTANCE.getSp().getString("guide_order_id", null);
    }

    //取出 spuId
    private static String getGuideSpuId() {
        return GuideInstance.INSTANCE.getSp().getString("guide_spu_id", null);
    }

    //保存 spuId
    private static void saveSpuId(int spuId) {
        // Stored as a string so it can be compared with TextUtils.equals against String.valueOf of
        // the tapped dish's id; unlike saveOrderAndSpuId, it leaves any saved order id untouched.
        GuideInstance.INSTANCE.getSp().edit().putString("guide_spu_id", String.valueOf(spuId)).apply();
    }

    //保存 orderId 和 spuId
    private static void saveOrderAndSpuId(int spuId) {
        // Both values go through one editor and one apply, so they are written together; the order
        // id is whatever DataCenter reports as current at the moment of the call.
        GuideInstance.INSTANCE.getSp().edit()
                .putString("guide_order_id", DataCenter.getCurrentOrderId())
                .putString("guide_spu_id", String.valueOf(spuId))
                .apply();
    }

    //是否是首次连接打印机
    public static boolean isFirstConnectPrint() {
        // Defaults to false, so showConnectPrintGuide does nothing until something has stored true
        // under this key.
        return GuideInstance.INSTANCE.getSp().getBoolean("guide_first_connect_print", false);
    }

    //状态 32 的引导是否未完成
    public static boolean isConnectPrintStepDone() {
        // Returns whether guide state 32 is active; showConnectPrintGuide uses a true result to
        // turn tvReady into a tappable connect-printer entry.
        return GuideInstance.INSTANCE.getGuideState(32).isActive();
    }

    //状态 32 和状态 64 的引导是否都未完成
    public static boolean isAllConnectGuideDone() {
        // Both states are read fresh on each call; the result is true only when states 32 and 64
        // are both active, which is what the connect-printer overlay requires.
        boolean isAddDishDone = GuideInstance.INSTANCE.getGuideState(32).isActive();
        boolean isConnectPrinterDone = GuideInstance.INSTANCE.getGuideState(64).isActive();
        return isAddDishDone && isConnectPrinterDone;
    }

    /**
     * 跳转到连接打印机引导
     */
    public static void jumpToConnectPrint() {
        SdkLog.debug(LOG_TAG, "Dish 组件点击 连接打印机 按钮");
        // Sends the request to the cashier guide component through ComponentCenter with a fixed
        // path and body; no activity or callback is supplied.
        ComponentCenter.send(CcpData.builder()
                .component("com.sankuai.erp.cashier.guide")
                .path("GuidePath")
                .body("GuideHomeConnectPrint")
                .build());
    }

    //显示 Launcher
    private static void showLauncher() {
        SdkLog.debug(LOG_TAG, "Dish 组件显示 Launcher");
        MenuHelper.showLauncher();
    }

    /**
     * 添加菜品引导：点击事件上报
     */
    private static void reportAddDishGuideClick(DishMenuFragment fragment) {
        // Each report helper returns quietly on a null fragment because it needs the fragment's
        // page info. The add-dish and connect-printer helpers differ only in their page id, and
        // all of them attach the selectid map built below.
        if (fragment == null) {
            return;
        }
        StatisticsUtil.reportClick(fragment.getPageInfo(), "c_eco_69xchfs0", "b_eco_60k0qul2_mc", buildGuideReportParams());
    }

    /**
     * 添加菜品引导：曝光上报
     */
    private static void reportAddDishGuideExpose(DishMenuFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.reportPageView(fragment.getPageInfo(), "c_eco_69xchfs0", buildGuideReportParams());
    }

    /**
     * 添加菜品引导：完成引导上报
     */
    private static void reportAddDishGuideDone(DishMenuFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.reportPageDisappear(fragment.getPageInfo(), "c_eco_69xchfs0", buildGuideReportParams());
    }

    /**
     * 连接打印机引导：点击事件上报
     */
    private static void reportConnectPrintGuideClick(DishMenuFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.reportClick(fragment.getPageInfo(), "c_eco_p1wewspn", "b_eco_t7z0m5t1_mc", buildGuideReportParams());
    }

    /**
     * 连接打印机引导：曝光上报
     */
    private static void reportConnectPrintGuideExpose(DishMenuFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.reportPageView(fragment.getPageInfo(), "c_eco_p1wewspn", buildGuideReportParams());
    }

    /**
     * 连接打印机引导：完成引导上报
     */
    private static void reportConnectPrintGuideDone(DishMenuFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.reportPageDisappear(fragment.getPageInfo(), "c_eco_p1wewspn", buildGuideReportParams());
    }

    /**
     * 构造引导上报，额外的参数
     */
    private static HashMap<String, Object> buildGuideReportParams() {
        // Both flags are read from the config service on every call, so a report reflects the
        // configuration at that moment; for example, dinner false and snack false skips both
        // branches and keeps 3.
        boolean isSupportDinner = ConfigCenter.getBusinessConfigService().isSupportDinner();
        boolean isSupportSnack = ConfigCenter.getBusinessConfigService().isSupportSnack();
        // 正餐和快餐都支持（或都不支持）时为 3
        String selectId = "3";
        if (isSupportDinner && !isSupportSnack) {
            selectId = "2";  // 仅支持正餐
        } else if (!isSupportDinner && isSupportSnack) {
            selectId = "1";  // 仅支持快餐
        }
        HashMap<String, Object> tempParams = new HashMap<>();
        tempParams.put("selectid", selectId);
        return tempParams;
    }

    /**
     * 在 view 完成布局后展示添加菜品引导和继续引导弹窗
     *
     * @param fragment 菜品页面
     * @param tvReady  浮层提示"准备"view
     */
    public void onFragmentResume(final DishMenuFragment fragment, final TextView tvReady) {
        // Posting defers both steps until tvReady's queue runs them, and by then the fragment may
        // have lost its activity, which is why both callees check getActivity first. The add-dish
        // guide is requested before the recovery dialog.
        tvReady.post(new Runnable() {
            @Override
            public void run() {
                showAddDishGuide(fragment, tvReady);
                showGuideRecoveryDialog(fragment);
            }
        });
    }

    /**
     * 显示添加菜品引导，进入引导的前置条件是：未完成引导（对应 mask）
     */
    private void showAddDishGuide(final DishMenuFragment fragment, final TextView tvReady) {
        // A recorded key, even one holding null after dismissal, stops the guide from being
        // rebuilt while this manager lives; beyond that, state 2 must still be active for the
        // guide to appear.
        if (guideMap.containsKey(ADD_DISH_GUIDE) || fragment.getActivity() == null) {
            Logger2.trace(LOG_TAG, "已展示了添加菜品引导或 Activity 为空");
            return;
        }

        if (!GuideInstance.INSTANCE.getGuideState(2).isActive()) {
            Logger2.trace(LOG_TAG, "添加菜品引导已完成");
            return;
        }

        final Resources resources = fragment.getResources();
        // The radius fills the first and last of the four corner values passed to the highlight,
        // leaving the middle two at zero.
        final float radius = resources.getDimensionPixelSize(R.dimen.yn70);

        // tvReady is made visible before the overlay is built so there is something to highlight;
        // the first page's click hides it again.
        tvReady.setVisibility(View.VISIBLE);
        reportAddDishGuideExpose(fragment);

        final View rootView = GuideUtil.getActivityRootView(fragment.getActivity());

        // Two pages in argument order. The first highlights tvReady with a dot to its right, and
        // when tapped it calls showPage(1) and sends both the click and the done reports. The
        // second is a bottom prompt that outside taps cannot cancel; its button closes this guide
        // and opens dish management.
        showGuide(fragment,
                rootView,
                ADD_DISH_GUIDE,
                GuideBuilder.create() //高亮"准备"view 的引导
                        .voice(GuideVoiceEnum.VOICE_1)
                        //引导层背景色
                        .backgroundColor(Color.parseColor("#99000000"))
                        //引导层布局
                        .layout(R.layout.dish_guide_ready, new int[0])
                        //高亮引导控件
                        .addHighLight(tvReady, HighLight.Shape.CUSTOM_ROUND_RECTANGLE, 0, 0, new float[]{radius, 0, 0, radius},
                                new GuideConfigBuilder.Builder()
                                        .clickListener(new GuideConfigBuilder.OnClickListener() {
                                            @Override
                                            public void onClick(GuideController controller, GuideBuilder builder) {
                                                tvReady.setVisibility(View.GONE);
                                                controller.showPage(1);
                                                reportAddDishGuideClick(fragment);
                                                reportAddDishGuideDone(fragment);
                                            }
                                        })
                                        .relativeGuide(
                                                new DotPromptGuide(
                                                        new DotPromptGuideOptions.Builder(ContextCompat.getColor(fragment.getContext(), R.color.widgetBaseWhite))
                                                                .setGravity(Gravity.END | Gravity.CENTER)//点在控件右侧，垂直居中
                                                                .setSize(resources.getDimensionPixelSize(R.dimen.xn48))
                                                                .setOffsetX(resources.getDimensionPixelSize(R.dimen.xn5))
                                                                .setOffsetY(resources.getDimensionPixelSize(R.dimen.yn15))
                                                                .build()))//添加一个点提示
                                        .build()),

                GuideBuilder.create() //：添加菜品引导
                        .voice(GuideVoiceEnum.VOICE_2)
                        .everywhereCancelable(false)
                        .bottomPrompt(new BottomPromptGuideOptions.Builder()
                                .setContent("您需要先添加菜品，用于后续帮助顾客点餐。")
                                .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.MANAGE_DISH))
                                .setRightButton("添加菜品", new BottomPromptGuideOptions.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        //dismiss当前弹窗，并且打开 BossHD 菜品管理
                                        dismissGuide(ADD_DISH_GUIDE);
                                        // The guide is dismissed before the jump, so its key stays
                                        // in guideMap with a null value and the guide is not
                                        // rebuilt when the page resumes.
                                        openBossHdDishManager(fragment);
                                    }
                                })
                                .build()));
    }

    private void openBossHdDishManager(DishMenuFragment fragment) {
        // 用 ccp 跳转到菜品管理
        BossHdJumpCCP.ProtocolBean protocolBean = new BossHdJumpCCP.ProtocolBean();
        protocolBean.path = "dishmanager";

        CcpData ccpData = CcpData.builder()
                .body(JsonUtil.toJson(protocolBean))
                .component("com.sankuai.erp.component.bosshd")
                .path("BossHdManagerCCP")
                .build();

        if (fragment.getActivity() == null) {
            Logger2.trace(LOG_TAG, "无法取到当前 Activity，callBossHDCCP 无法继续");
            return;
        }

        Logger2.trace(LOG_TAG, "callBossHDCCP： " + ccpData.getBody());
        // The activity serves as the call's context, and no callback is given, so nothing here
        // reacts to the result.
        ComponentCenter.call(fragment.getActivity(), ccpData, null);
    }

    /**
     * 显示连接打印机引导，进入引导的前置条件是：未完成引导（对应 mask）
     *
     * @param fragment fragment
     * @param tvReady  引导 view
     */
    public void showConnectPrintGuide(final DishMenuFragment fragment, final TextView tvReady) {

        // Checks run in order: activity present, the entrance debounce key admits the call, and
        // the first-connect flag is set; any failure returns before tvReady is touched.
        if (fragment.getActivity() == null) {
            return;
        }

        //防抖
        if (!ClickGuard.canProceed(ENTRANCE_GUIDE_SHAKE_TAG)) {
            return;
        }

        if (!isFirstConnectPrint()) {
            return;
        }

        //展示"连接打印机"浮层提示，点击跳转连接打印机
        if (isConnectPrintStepDone()) {
            tvReady.setVisibility(View.VISIBLE);
            tvReady.setText(R.string.dish_guide_connect_print);
            tvReady.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToConnectPrint();
                }
            });
        } else {
            if (GuideInstance.INSTANCE.getGuideState(2).isActive()) {
                tvReady.setVisibility(View.VISIBLE);
            } else {
                tvReady.setVisibility(View.GONE);
            }
            tvReady.setOnClickListener(null);
        }

        // The overlay needs both states 32 and 64 active, and the guideMap key check means it is
        // built at most once per manager.
        if (!isAllConnectGuideDone()) {
            return;
        }
        //是否已展示过连接打印机引导
        if (guideMap.containsKey(CONNECT_PRINT_GUIDE) || fragment.getActivity() == null) {
            return;
        }

        final View rootView = GuideUtil.getActivityRootView(fragment.getActivity());
        if (rootView == null) {
            return;
        }

        // The second page highlights the page title's left button, so the guide is abandoned when
        // the activity root view or that button cannot be found; the exposure report is sent only
        // after both exist.
        final View leftTitleView = rootView.findViewById(R.id.iv_page_title_left_button);
        if (leftTitleView == null) {
            return;
        }

        final Resources resources = fragment.getResources();
        final float radius = resources.getDimensionPixelSize(R.dimen.yn70);

        reportConnectPrintGuideExpose(fragment);

        // The first page can be closed by tapping anywhere. Its view click listener replaces the
        // layout text with the hint, while a highlight change or a tap on tvReady calls
        // showPage(1) and reports done. The second page ignores outside taps; tapping the title
        // button closes the guide, shows the launcher and reports the click.
        showGuide(fragment,
                rootView,
                CONNECT_PRINT_GUIDE,
                //连接打印机提示的引导
                GuideBuilder.create()
                        .voice(GuideVoiceEnum.VOICE_14)
                        //引导层背景色
                        .backgroundColor(Color.parseColor("#99000000"))
                        //引导层布局
                        .layout(R.layout.dish_guide_ready, new int[0])
                        .everywhereCancelable(true)
                        .viewClickListener(new ViewClickListener() {
                            @Override
                            public void onClick(View view, GuideController controller) {
                                TextView tvInfo = view.findViewById(R.id.dish_guide_ready);
                                tvInfo.setText(R.string.dish_guide_connect_print_hint);
                            }
                        })
                        //切换到下一页引导
                        .highLightListener(new HighLightListener() {
                            @Override
                            public void onHighLightChanged(GuideController controller, GuideBuilder builder) {
                                controller.showPage(1);
                                reportConnectPrintGuideDone(fragment);
                            }
                        })
                        //高亮引导控件
                        .addHighLight(tvReady, HighLight.Shape.CUSTOM_ROUND_RECTANGLE, 0, 0, new float[]{radius, 0, 0, radius},
                                new GuideConfigBuilder.Builder()
                                        .clickListener(new GuideConfigBuilder.OnClickListener() {
                                            @Override
                                            public void onClick(GuideController controller, GuideBuilder builder) {
                                                controller.showPage(1);
                                                reportConnectPrintGuideDone(fragment);
                                            }
                                        })
                                        .build()),

                //展示按钮的引导
                GuideBuilder.create()
                        .voice(GuideVoiceEnum.VOICE_15)
                        .everywhereCancelable(false)
                        .backgroundColor(Color.parseColor("#99000000"))
                        .addHighLight(leftTitleView, //气泡浮层提示
                                new GuideConfigBuilder.Builder()
                                        .clickListener(new GuideConfigBuilder.OnClickListener() {
                                            @Override
                                            public void onClick(GuideController controller, GuideBuilder builder) {
                                                dismissGuide(CONNECT_PRINT_GUIDE);
                                                showLauncher();
                                                reportConnectPrintGuideClick(fragment);
                                            }
                                        })
                                        .relativeGuide(new FloatCurveArrowGuide(Gravity.BOTTOM | Gravity.RIGHT, "已完成开机体验\n更多「经营管理」功能请点这里", (int) -resources.getDimension(R.dimen.xn10)))
                                        .build()));
    }

    /**
     * 展示继续引导的弹窗
     */
    private void showGuideRecoveryDialog(final DishMenuFragment fragment) {
        // The dialog needs an activity, and it appears only while GuideInstance asks for interrupt
        // recovery and bit 16 is not set.
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        //需要中断恢复、且支付引导未走完时才展示弹窗
        if (!GuideInstance.INSTANCE.needGuideInterruptRecovery() || GuideInstance.INSTANCE.containBit(16)) {
            SdkLog.debug(LOG_TAG, "不需要中断恢复 || 支付引导已经走完了 => 不展示继续引导弹窗");
            return;
        }

        //展示进度恢复的对话框
        GuideInstance.INSTANCE.setGuideInterruptRecovery(false);
        GuideProcessDialog dialog = new GuideProcessDialog(activity);
        // Choosing to continue only closes the dialog and logs the requested next state; the page
        // view and disappear reports are tied to the dialog's own show and dismiss events.
        dialog.setNextListener(new GuideProcessDialog.NextListener() {
            @Override
            public void onNext(DialogInterface dialog, int nextGuideState) {
                dialog.dismiss();
                Logger2.trace(LOG_TAG, "点击了继续引导 nextGuideState：" + nextGuideState);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                StatisticsUtil.reportPageView(fragment.getPageInfo(), "c_eco_pvvjkazb", buildGuideReportParams());
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatisticsUtil.reportPageDisappear(fragment.getPageInfo(), "c_eco_pvvjkazb", buildGuideReportParams());
            }
        });
        dialog.show();
    }

    /**
     * 展示点餐引导
     *
     * @param fragment      菜品页面
     * @param operatingMode 经营模式：1 或 2
     */
    public void showClickDishCardGuide(DishMenuFragment fragment, int operatingMode, final View view, final DishSpuVO spuVO) {

        //防抖
        if (!ClickGuard.canProceed(DINNER_GUIDE_SHAKE_TAG)) {
            return;
        }

        String tip;
        GuideVoiceEnum voice;
        int offsetY;
        Resources resources = fragment.getResources();

        // Both modes require guide state 8 to be active and differ only in text, voice and
        // vertical offset: mode 1 uses 0, and mode 2 shifts the highlight up by the yn3 dimension.
        // Any other mode resets the guide.
        if (operatingMode == 1) {
            if (!GuideInstance.INSTANCE.getGuideState(8).isActive()) {
                //已经完成了点餐，不展示
                SdkLog.debug(LOG_TAG, "已完成菜品选择，不展示");
                return;
            }

            offsetY = 0;
            tip = "选择顾客点的菜，自动加入购物车";
            voice = GuideVoiceEnum.VOICE_6;
        } else if (operatingMode == 2) {
            if (!GuideInstance.INSTANCE.getGuideState(8).isActive()) {
                //已经完成了点餐，不展示
                SdkLog.debug(LOG_TAG, "已完成菜品选择，不展示");
                return;
            }

            offsetY = -(resources.getDimensionPixelSize(R.dimen.yn3));
            tip = "已成功开台！选择顾客点的菜，\n自动加入购物车";
            voice = GuideVoiceEnum.VOICE_24;
        } else {
            resetGuideStorageAndShowDialog(fragment, "未知经营模式，终止");
            return;
        }

        //点击的菜品和保存的 newDishId 不同 => 在其他端操作了，终止引导
        if (getNewDishId() != spuVO.getSpuId()) {
            resetGuideStorageAndShowDialog(fragment, "多端操作情况1：引导点餐和添加的菜品不是同一个，说明在其他端操作了，结束引导");
        } else if (!guideMap.containsKey(CLICK_DISH_CARD_ORDER_GUIDE) && fragment.getActivity() != null){

            // shouldSkipOrderGuide may itself reset the guide and show the dialog; either way, a
            // true result means nothing is shown here.
            if (shouldSkipOrderGuide(fragment, spuVO)) {
                return;
            }

            // This guide anchors on the fragment's root view rather than the activity's, unlike
            // the add-dish and connect-printer guides.
            View rootView = GuideUtil.getFragmentRootView(fragment);
            showGuide(fragment,
                    rootView,
                    CLICK_DISH_CARD_ORDER_GUIDE,
                    GuideBuilder.create()
                            .voice(voice)
                            .everywhereCancelable(false)
                            //高亮菜品卡片，点击后关闭引导并点击该菜品
                            .addHighLight(view, HighLight.Shape.RECTANGLE, 0, offsetY,
                                    new GuideConfigBuilder.Builder()
                                            .clickListener(new GuideConfigBuilder.OnClickListener() {
                                                @Override
                                                public void onClick(GuideController controller, GuideBuilder builder) {
                                                    // The overlay is closed before view.performClick(),
                                                    // so the card's own click handling runs with the
                                                    // guide already dismissed.
                                                    dismissGuide(CLICK_DISH_CARD_ORDER_GUIDE);
                                                    view.performClick();
                                                }
                                            })
                                            .relativeGuide(new FloatPromptGuide(Gravity.BOTTOM, tip))
                                            .relativeGuide(new DotPromptGuide(new DotPromptGuideOptions.Builder(resources.getColor(R.color.brandBrandColor))
                                                    .setGravity(Gravity.END | Gravity.BOTTOM)
                                                    .setSize(resources.getDimensionPixelSize(R.dimen.yn48))
                                                    .setOffsetY(resources.getDimensionPixelSize(R.dimen.yn2))
                                                    .setOffsetX(resources.getDimensionPixelSize(R.dimen.xn12))
                                                    .build()))
                                            .build()));
        } else {
            Logger2.trace(LOG_TAG, "已展示了点餐引导或 Activity 为空");
        }
    }

    private boolean shouldSkipOrderGuide(DishMenuFragment fragment, DishSpuVO spuVO) {
        // Decision order: no saved order id shows the guide; a different current order resets it;
        // no saved spu id shows it; equal spu ids show it only when the dish list is empty;
        // different spu ids reset it. Example: saved order A and spu 12, current order A, tapped
        // spu 12 and a non-empty dish list returns true and skips the guide.
        String newOrderId = getOrderId();
        if (TextUtils.isEmpty(newOrderId)) {
            SdkLog.debug(LOG_TAG, "之前保存的订单号为空，要展示");
            return false;
        }

        if (!TextUtils.equals(newOrderId, DataCenter.getCurrentOrderId())) {
            // 当前订单号和之前保存的订单号不相等 => 多端操作，终止引导
            resetGuideStorageAndShowDialog(fragment, "当前订单号和之前保存的订单号不相等，终止");
            return true;
        }

        String newSpuId = getGuideSpuId();
        if (TextUtils.isEmpty(newSpuId)) {
            SdkLog.debug(LOG_TAG, "之前保存的 spuId 为空，要展示");
            return false;
        }

        if (TextUtils.equals(newSpuId, String.valueOf(spuVO.getSpuId()))) {
            boolean dishListIsEmpty = CollectionUtils.isEmpty(DataCenter.getInstance().getDishList());
            if (dishListIsEmpty) {
                SdkLog.debug(LOG_TAG, "当 spuId 和之前保存的 spuId 相等，但是购物车为空（之前点餐后还没来得及存单或下单就杀进程了），展示");
                return false;
            }
            SdkLog.debug(LOG_TAG, "当 spuId 和之前保存的 spuId 相等，不展示");
            return true;
        }

        //当 spuId 和之前保存的 spuId 不相等 => 多端操作，终止引导
        resetGuideStorageAndShowDialog(fragment, "当 spuId 和之前保存的 spuId 不相等，终止");
        return true;
    }

    private boolean showGuide(DishMenuFragment fragment, View rootView, String key, GuideBuilder... guideBuilders) {
        // A null root view, an empty key or a null varargs array returns false without touching
        // guideMap, so the caller's key stays free for a later attempt.
        if (rootView == null || TextUtils.isEmpty(key) || guideBuilders == null) {
            return false;
        }

        // Every controller gets alwaysShow(true) and is anchored on the given root, and pages are
        // added in argument order.
        GuideControllerBuilder builder = GuideFactory.with(fragment)
                .label(key)
                .alwaysShow(true)
                .anchor(rootView);

        for (GuideBuilder g : guideBuilders) {
            builder.addPage(g);
        }

        GuideController guide = builder.show();
        // The controller is recorded whether or not it ends up showing, so a failed show still
        // blocks a second attempt with the same key; the return value reports isShowing.
        guideMap.put(key, guide);
        return guide.isShowing();
    }

    /**
     * 关闭当前展示的引导弹窗
     *
     * @param tag tag id
     */
    private void dismissGuide(String tag) {
        // The key is kept with a null value rather than removed, so containsKey checks still treat
        // the guide as already shown. Replacing the value of an existing key also keeps HashMap
        // iteration valid when showResetGuideDialog calls this inside its keySet loop. A tag that
        // was never recorded gains a null entry.
        GuideController controller = guideMap.get(tag);
        guideMap.put(tag, null);
        if (controller != null) {
            if (controller.isShowing()) {
                controller.dismiss();
            }
        }
    }

    /**
     * 重置引导状态，并弹出弹窗，告诉用户引导已中断
     */
    private void resetGuideStorageAndShowDialog(DishMenuFragment fragment, String message) {
        // Storage state 65535 serves as the already-reset marker: the first call sets it and shows
        // the dialog, and later calls return at once, so at most one interruption dialog appears
        // until something else changes that state.
        if (GuideInstance.INSTANCE.getStorageState() == 65535) {
            return;
        }
        GuideInstance.INSTANCE.setStorageState(65535);
        Logger2.trace(LOG_TAG, message);
        showResetGuideDialog(fragment);
    }

    /**
     * 展示终止引导弹窗
     */
    private void showResetGuideDialog(DishMenuFragment fragment) {
        // Without a context the dialog is skipped, although the caller has already set the storage
        // state.
        if (fragment.getContext() == null) {
            return;
        }

        Dialog dialog = MessageDialog
                .builder()
                .message("您已修改了新手引导中创建的内容，引导暂无法继续。还请谅解。")
                .buttonText("我知道了")
                .singleButton(true)
                .cancelable(false)
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(fragment.getContext());

        // Closing the guides waits for the dialog's show event, so the overlays disappear as the
        // message appears; every recorded key is dismissed, leaving all of them in guideMap with
        // null values.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //关闭所有显示的 guide
                for (String key : guideMap.keySet()) {
                    dismissGuide(key);
                }
            }
        });
        dialog.show();
    }

    /**
     * 保存 order_id 和 spu_id
     *
     * @param fragment      菜品页面
     * @param spuId         选择的菜品 spuId
     * @param operatingMode 经营模式：1 或 2
     */
    public void saveGuideSelection(DishMenuFragment fragment, int spuId, int operatingMode) {
        // Mode 1 records both the current order id and the spu id, while mode 2 records only the
        // spu id and leaves any earlier order id for shouldSkipOrderGuide. Both modes stop saving
        // once state 8 is inactive, and any other mode resets the guide.
        if (operatingMode == 1) {
            if (!GuideInstance.INSTANCE.getGuideState(8).isActive()) {
                //已经完成了点餐，不需要保存了
                SdkLog.debug(LOG_TAG, "已完成菜品选择，不需要再保存 orderId 和 spuId");
                return;
            }
            GuideInstance.INSTANCE.getGuideState(8).isComplete();

            saveOrderAndSpuId(spuId);
        } else if (operatingMode == 2) {
            if (!GuideInstance.INSTANCE.getGuideState(8).isActive()) {
                //已经完成了点餐，不需要保存了
                SdkLog.debug(LOG_TAG, "已完成菜品选择，不需要再保存 spuId");
                return;
            }

            saveSpuId(spuId);
        } else {
            resetGuideStorageAndShowDialog(fragment, "未知经营模式，终止");
        }
    }
}
