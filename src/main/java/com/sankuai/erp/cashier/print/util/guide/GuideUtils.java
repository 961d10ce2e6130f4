/*
 * Provides static helpers for the printer-connection guide. One group gates the guide on states 32
 * and 64 from GuideInstance and on the shared guideAllowed flag. Another sends ComponentCenter
 * messages to return home or open the help center. A third builds and immediately shows guide
 * pages anchored to a view, returning the GuideController so the caller can dismiss it later. The
 * rest report page-view, disappear and click statistics for three page ids, each tagged with a
 * selectid derived from business config on every call.
 */
package com.sankuai.erp.cashier.print.util.guide;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.manager.PrintManagerFragment;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatCurveArrowGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;
import com.sankuai.erp.widget.viewhelper.MenuHelper;

import java.util.HashMap;

public final class GuideUtils {

    private static final String TAG = "GuideUtil";

    public static boolean isPrinterGuideReady() {
        // True only when guide state 32 is inactive and guide state 64 is active.
        return !GuideInstance.INSTANCE.getGuideState(32).isActive() && GuideInstance.INSTANCE.getGuideState(64).isActive();
    }


    /**
     * A mutable global that starts true; in this class only onWaitingConnect writes it, and it
     * sets it back to true.
     */
    public static boolean guideAllowed = true;

    public static boolean isGuideAllowed() {
        // Both this and isGuideBlocked return false while state 32 is active; otherwise exactly
        // one of them is true, depending on guideAllowed.
        return !GuideInstance.INSTANCE.getGuideState(32).isActive() && guideAllowed;
    }

    public static boolean isGuideBlocked() {
        return !GuideInstance.INSTANCE.getGuideState(32).isActive() && !guideAllowed;
    }

    public static void jumpHomeAfterPrintGuide() {
        CcpData j2rData = CcpData.builder()
                .component("com.sankuai.erp.cashier.guide")
                .method("GuidePath")
                .body((Object) "GuideBackHomeFromPrint")
                .build();
        // Sent without a context or callback, unlike showHelpCenter, which uses
        // ComponentCenter.call with an activity.
        ComponentCenter.send(j2rData);
    }


    public static void onWaitingConnect() {
        Logger2.info(TAG, "waitConnect 稍后连接");
        // guideAllowed is restored only when state 32 is inactive; the timestamp and the jump home
        // below happen either way.
        if (!GuideInstance.INSTANCE.getGuideState(32).isActive()) {
            guideAllowed = true;
        }

        if (GuideInstance.INSTANCE.getSp() != null) {
            // Stores the current time in milliseconds, only when the guide preferences exist;
            // apply writes them asynchronously.
            GuideInstance.INSTANCE.getSp().edit().putLong("guide_connect_printer_start_time", System.currentTimeMillis()).apply();
        }
        jumpHomeAfterPrintGuide();
    }

    /***
     * 跳转帮助中心
     */
    public static void showHelpCenter(Activity activity) {
        if (activity == null) {
            return;
        }
        CcpData numberKeypadData = CcpData.builder().component("com.sankuai.erp.cashier.submenu").method("topbarClick").body((Object) "HELP_CENTER").build();
        Logger2.trace(TAG, "callBossHDCCP： " + numberKeypadData.getBody());

        // A null activity returns early above, so the call always has a context; no result
        // callback is passed.
        ComponentCenter.call(activity, numberKeypadData, null);
    }

    public static void initViewHelper() {
        MenuHelper.init();
    }


    /**
     * Returns null and shows nothing when container or target is null. Otherwise it shows one
     * non-cancelable page on a fully transparent background, with the given text and button
     * listeners, and returns its controller.
     */
    public static GuideController showConnectPrinterGuide(Fragment container, View target, String guideName, String content,
                                                          String leftText, BottomPromptGuideOptions.ClickListener leftListener,
                                                          String rightText, BottomPromptGuideOptions.ClickListener rightListener) {
        if (container != null && target != null) {
            GuideController controller = GuideFactory.from(container)
                    .label(guideName)
                    .alwaysShow(true)
                    .anchor(target)
                    .addPage(GuideBuilder.create()
                            .cancelable(false)
                            .backgroundColor(Color.parseColor("#00000000"))
                            .bottomPrompt(new BottomPromptGuideOptions.Builder()
                                    .setContent(content)
                                    .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.CONNECT_PRINTER))
                                    .setLeftButton(leftText, leftListener)
                                    .setRightButton(rightText, rightListener)
                                    .build())
                    )
                    .build();
            controller.show();
            return controller;
        }
        return null;
    }

    /**
     * Same null rule and page setup as showConnectPrinterGuide, but it uses a custom layout and
     * fills its text and click listeners in onViewInflated. For that reason the parameters are
     * final, so the anonymous callback can capture them.
     */
    public static GuideController showBottomPromptGuide(Fragment container, View target, String guideName, final String content,
                                                        final String leftText, final View.OnClickListener leftListener,
                                                        final String rightText, final View.OnClickListener rightListener) {

        if (container != null && target != null) {
            GuideController controller = GuideFactory.from(container)
                    .label(guideName)
                    .alwaysShow(true)
                    .anchor(target)
                    .addPage(GuideBuilder.create()
                            .cancelable(false)
                            .backgroundColor(Color.parseColor("#00000000"))
                            .bottomPrompt(new BottomPromptGuideOptions.Builder()
                                    .setLayoutRes(R.layout.print_guide_bottom_first)
                                    .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.CONNECT_PRINTER))
                                    .setViewCallback(new BottomPromptGuideOptions.ViewCallback() {
                                        @Override
                                        public void onViewInflated(View guideView) {
                                            // These ids must exist in print_guide_bottom_first,
                                            // because each view is used below without a null
                                            // check.
                                            TextView textContent = guideView.findViewById(R.id.print_guide_bottom_prompt_content);
                                            TextView leftButton = guideView.findViewById(R.id.print_guide_bottom_prompt_left_btn);
                                            TextView rightButton = guideView.findViewById(R.id.print_guide_bottom_prompt_right_btn);
                                            textContent.setText(content);
                                            leftButton.setText(leftText);
                                            leftButton.setOnClickListener(leftListener);
                                            rightButton.setText(rightText);
                                            rightButton.setOnClickListener(rightListener);
                                        }
                                    })
                                    .build())
                    )
                    .build();
            controller.show();
            return controller;
        }
        return null;
    }

    /**
     * Also requires a context, since it is needed to resolve the arrow offset. It shows a
     * non-cancelable page on 0x99-alpha black (about 60% opaque) that highlights target with the
     * click listener and a curved arrow, anchored to parentView rather than target.
     */
    public static GuideController showFinishGuide(Fragment container, View parentView, View target, String guideName, final String content, GuideConfigBuilder.ClickListener listener) {
        if (container != null && parentView != null && target != null && container.getContext() != null) {
            Logger2.info(content);
            GuideController guideController = GuideFactory.from(container)
                    .label(guideName)
                    .alwaysShow(true)
                    .anchor(parentView)
                    .addPage(GuideBuilder.create()
                            .voice(GuideVoiceEnum.VOICE_15)
                            .backgroundColor(Color.parseColor("#99000000"))
                            .cancelable(false)
                            .highlight(target, new GuideConfigBuilder.Builder()
                                    .setClickListener(listener)
                                    .setArrowGuide(new FloatCurveArrowGuide(85, "已完成开机体验\n更多「经营管理」功能请点这里", (int) -container.getContext().getResources().getDimension(R.dimen.xn10)))
                                    .build())
                            .bottomPrompt(new BottomPromptGuideOptions.Builder()
                                    .setContent(content)
                                    .build())
                    )
                    .build();
            guideController.show();
            return guideController;
        }
        return null;
    }

    /**
     * Each statistics helper does nothing for a null fragment and otherwise reports the fragment's
     * page info key, a page id and a freshly built params map.
     */
    public static void onPrintPageShow(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.pageView(printManagerFragment.getPageInfoKey(), "c_eco_v1eyflrp", buildGuideParams());
    }

    public static void onPrintPageHide(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.pageDisappear(printManagerFragment.getPageInfoKey(), "c_eco_v1eyflrp", buildGuideParams());
    }

    public static void onPrintSettingClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_v1eyflrp", "b_eco_algrhv8a_mc", buildGuideParams());
    }

    public static void onPrintPreviewClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_v1eyflrp", "b_eco_w0lba3ic_mc", buildGuideParams());
    }

    public static void onPrintHomeShow(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.pageView(printManagerFragment.getPageInfoKey(), "c_eco_0fyr0mko", buildGuideParams());
    }

    public static void onPrintHomeHide(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.pageDisappear(printManagerFragment.getPageInfoKey(), "c_eco_0fyr0mko", buildGuideParams());
    }

    public static void onPrintHomeItemClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_0fyr0mko", "b_eco_5xf7yh93_mc", buildGuideParams());
    }

    public static void onPrintHomeSecondClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_0fyr0mko", "b_eco_psnc2g2h_mc", buildGuideParams());
    }

    public static void onPrintHomeThirdClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_0fyr0mko", "b_eco_tvvsttle_mc", buildGuideParams());
    }


    public static void onPrintSettingsCardClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_gxpufhj4", "b_eco_w8rgxhp4_mc", buildGuideParams());
    }

    /**
     * Reports the same page id and element id as onPrintSettingsCardClick, so the two clicks are
     * recorded the same way.
     */
    public static void onPrintSettingsButtonClick(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.click(printManagerFragment.getPageInfoKey(), "c_eco_gxpufhj4", "b_eco_w8rgxhp4_mc", buildGuideParams());
    }


    public static void onPrintSettingsShow(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.pageView(printManagerFragment.getPageInfoKey(), "c_eco_gxpufhj4", buildGuideParams());
    }

    public static void onPrintSettingsHide(PrintManagerFragment printManagerFragment) {
        if (printManagerFragment == null) {
            return;
        }
        StatisticsUtil.pageDisappear(printManagerFragment.getPageInfoKey(), "c_eco_gxpufhj4", buildGuideParams());
    }

    // selectid: "2" dinner only, "1" snack only, "3" otherwise
    private static HashMap<String, Object> buildGuideParams() {
        // Business config is read again on each call, so a change to it shows up in the next
        // event.
        boolean supportDinner = ConfigCenter.getBusinessConfigService().isSupportDinner();
        boolean supportSnack = ConfigCenter.getBusinessConfigService().isSupportSnack();
        String selectId = "3";
        // Both true or both false keep "3"; for example, dinner true and snack false gives "2".
        if (supportDinner && !supportSnack) {
            selectId = "2";
        } else if (!supportDinner && supportSnack) {
            selectId = "1";
        }

        // A new map is built on each call, so no event shares its params with another.
        HashMap<String, Object> params = new HashMap<>();
        params.put("selectid", selectId);
        return params;
    }
}
