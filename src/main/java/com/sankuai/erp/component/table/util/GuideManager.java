/*
 * Drives the first-use guide overlays on the table screen. It decides which guide to show from
 * GuideInstance state bits and from values in GuideInstance's shared preferences, builds one- or
 * two-page overlays through GuideFactory, and records page view, click and disappear events. Every
 * overlay is created by addGuide and tracked in the guides map under its label key: a present key
 * blocks a second showing, finishGuide keeps the key with a null controller, and dismissGuide
 * drops the key. Table card guides are checked against the stored new table id, the saved table id
 * and the saved order id, and a mismatch or a conflicting guide resets the stored guide state once
 * and shows a dialog that finishes all tracked guides. showGuides runs the add-table,
 * recovery-dialog and print-button steps, while showTableCardGuide and
 * showEnterCustomerNumberGuide are called per table card and per open-table dialog.
 */
package com.sankuai.erp.component.table.util;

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
import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.TableFragment;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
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

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class GuideManager {
    private static final String TAG = "GuideManager";

    /**
     * Key passed to ClickGuard.allow in isGuideInvalid; when the guard refuses it, the table card
     * and customer-number guides are skipped without any reset.
     */
    private static final String DINNER_GUIDE_SHAKE_TAG = "TAG_DINNER_GUIDE_SHAKE";
    /**
     * Label keys used both for the guides map and for GuideFactory; each show method refuses to
     * build a guide whose key is already in the map.
     */
    private static final String ADD_TABLE_GUIDE = "AddTableGuide";
    private static final String ADD_DISH_GUIDE = "AddDishGuide";
    private static final String CLICK_TABLE_CARD_OPEN_TABLE_GUIDE = "ClickTableCardOpenTableGuide";
    private static final String ENTER_CUSTOMER_NUMBER_GUIDE = "EnterCustomerNumberGuide";
    private static final String CLICK_TABLE_CARD_PLACE_ORDER_GUIDE = "ClickTableCardPlaceOrderGuide";
    private static final String CLICK_TABLE_CARD_CHECKOUT_GUIDE = "ClickTableCardCheckoutGuide";
    private static final String CONNECT_PRINT_GUIDE = "ConnectPrintGuide";

    /**
     * Kept as a constant because showTableGuide compares the prompt text against it to choose a
     * vertical highlight offset for the open-table guide.
     */
    private static final String OPEN_TABLE_HINT_TEXT = "点击选择此桌台，进行开台";

    /**
     * Maps a guide label to its controller. An absent key means the guide was not shown yet or was
     * dismissed, so it may be built again. A key with a null value means the guide is finished and
     * stays blocked, because show methods test containsKey. A key with a controller means the
     * guide was built, whether or not it is still showing.
     */
    private Map<String, GuideController> guides = new HashMap<>();

    /**
     * 若需要展示任意引导，返回 true
     */
    public boolean dismissCompletedGuides() {
        // Checks bits 4, 8 and 16 in that order and acts only on the first one missing: it removes
        // that stage's controllers from the map, so they can be built again, and returns true.
        // Example: with bit 4 present and bit 8 missing, only the place-order card guide is
        // removed. With all three bits present nothing is removed and false is returned.
        boolean showGuides = false;

        if (!GuideInstance.INSTANCE.containBit(4)) {
            dismissGuide(ENTER_CUSTOMER_NUMBER_GUIDE);
            dismissGuide(CLICK_TABLE_CARD_OPEN_TABLE_GUIDE);
            showGuides = true;
        } else if (!GuideInstance.INSTANCE.containBit(8)) {
            dismissGuide(CLICK_TABLE_CARD_PLACE_ORDER_GUIDE);
            showGuides = true;
        } else if (!GuideInstance.INSTANCE.containBit(16)) {
            dismissGuide(CLICK_TABLE_CARD_CHECKOUT_GUIDE);
            showGuides = true;
        }

        return showGuides;
    }

    public void showGuides(final TableFragment fragment, final TextView tvPrintButton) {
        // The three steps run later on the UI thread through the button's message queue, not
        // inside the caller. setupPrintButton runs last, so when it does not return early its
        // visibility choice overrides the VISIBLE set by showAddTableGuide.
        tvPrintButton.post(new Runnable() {
            @Override
            public void run() {
                showAddTableGuide(fragment, tvPrintButton);
                showInterruptRecoveryDialog(fragment);
                setupPrintButton(fragment, tvPrintButton);
            }
        });
    }

    public void setupPrintButton(final TableFragment fragment, final TextView tvPrintButton) {
        // Acts only when the guide_first_connect_print preference is true. With state 32 active,
        // the button shows the connect-print label and sends the cashier guide event on click.
        // Otherwise it is visible only while state 2 is active and has no click handler. In both
        // cases showConnectPrintGuide then decides whether to overlay it.
        if (fragment.getActivity() == null) {
            return;
        }

        // 不是首次连接打印机
        if (!isFirstConnectPrint()) {
            return;
        }

        if (isConnectPrintDone()) {
            tvPrintButton.setVisibility(View.VISIBLE);
            tvPrintButton.setText(R.string.table_guide_connect_print);
            tvPrintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openConnectPrintGuide();
                }
            });
        } else {
            if (GuideInstance.INSTANCE.getGuideState(2).isActive()) {
                tvPrintButton.setVisibility(View.VISIBLE);
            } else {
                tvPrintButton.setVisibility(View.GONE);
            }
            // Clearing the listener drops a connect-print handler set by an earlier call made
            // while state 32 was active.
            tvPrintButton.setOnClickListener(null);
        }

        showConnectPrintGuide(fragment, tvPrintButton);
    }

    private void showConnectPrintGuide(final TableFragment fragment, final TextView tvPrintButton) {
        // Requires states 32 and 64 both active, a key not yet in the map, a live activity, a root
        // view, and the menu icon inside it. If any check fails, no overlay is built and no page
        // view is recorded.
        if (!isConnectPrintGuideReady()) {
            return;
        }

        if (guides.containsKey(CONNECT_PRINT_GUIDE) || fragment.getActivity() == null) {
            return;
        }

        final View container = GuideUtil.getRootView(fragment.getActivity());
        if (container == null) {
            return;
        }

        final View ivMenu = container.findViewById(R.id.iv_page_title_left_button);
        if (ivMenu == null) {
            return;
        }

        final Resources res = fragment.getResources();
        final float radius = res.getDimension(R.dimen.yn70);

        // Recorded only after every check has passed, so a skipped guide leaves no page view.
        startConnectPrintTrack(fragment);

        // Page 0 dims the screen and highlights the print button. Moving to page 1, either by
        // clicking the highlight or when the highlight changes, records the page disappear event.
        // Page 1 highlights the menu icon and cannot be cancelled by tapping elsewhere.
        addGuide(fragment, container, CONNECT_PRINT_GUIDE, GuideBuilder.create()
                .voice(GuideVoiceEnum.VOICE_14)
                .backgroundColor(Color.parseColor("#99000000"))
                .everywhereCancelable(true)
                .layout(R.layout.table_guide_ready, new int[0])
                .layoutListener(new ViewClickListener() {
                    @Override
                    public void onClick(View view, GuideController guideController) {
                        // Fills the table_guide_ready layout with the connect-print text; the
                        // add-table guide uses the same layout id.
                        TextView tvGuide = view.findViewById(R.id.table_guide_ready);
                        tvGuide.setText(R.string.table_guide_connect_print_hint);
                    }
                })
                .highLightListener(new HighLightListener() {
                    @Override
                    public void onHighLightChanged(GuideController guideController, GuideBuilder guideBuilder) {
                        guideController.showPage(1);

                        endConnectPrintPageTrack(fragment);
                    }
                })
                .addHighLight(tvPrintButton, HighLight.Shape.CUSTOM_ROUND_RECTANGLE, 0, 0,
                        new float[]{radius, 0, 0, radius},
                        new GuideConfigBuilder.Builder()
                                .clickListener(new GuideConfigBuilder.ClickListener() {
                                    @Override
                                    public void onClick(GuideController controller, GuideBuilder builder) {
                                        controller.showPage(1);

                                        endConnectPrintPageTrack(fragment);
                                    }
                                })
                                .build()),
                GuideBuilder.create()
                        .voice(GuideVoiceEnum.VOICE_15)
                        .everywhereCancelable(false)
                        .backgroundColor(Color.parseColor("#99000000"))
                        .addHighLight(ivMenu, new GuideConfigBuilder.Builder()
                                .clickListener(new GuideConfigBuilder.ClickListener() {
                                    @Override
                                    public void onClick(GuideController controller, GuideBuilder builder) {
                                        // Finishing keeps the key with a null value, so later
                                        // setupPrintButton calls cannot show this guide again.
                                        finishGuide(CONNECT_PRINT_GUIDE);

                                        // 显示 Launcher 组件
                                        SdkLog.debug(TAG, "Table 组件显示 Launcher");
                                        MenuHelper.showLauncher();

                                        endConnectPrintTrack(fragment);
                                    }
                                })
                                .addPrompt(new FloatCurveArrowGuide(85,
                                        "已完成开机体验\n更多「经营管理」功能请点这里",
                                        (int) -res.getDimension(R.dimen.xn10)))
                                .build()));
    }

    private void showInterruptRecoveryDialog(final TableFragment fragment) {

        // Shown only when GuideInstance requests interrupt recovery and bit 16 is not yet set. The
        // flag is cleared before the dialog appears, so each request offers the dialog once, even
        // if it is dismissed without a choice.
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        if (GuideInstance.INSTANCE.needGuideInterruptRecovery() && !GuideInstance.INSTANCE.containBit(16)) {
            GuideInstance.INSTANCE.setGuideInterruptRecovery(false);
            GuideProcessDialog dialog = new GuideProcessDialog(activity);
            dialog.setNextListener(new GuideProcessDialog.NextListener() {
                @Override
                public void onNext(final DialogInterface dialog, final int nextGuideState) {
                    dialog.dismiss();
                    Logger2.trace(TAG, "点击了继续引导 nextGuideState：" + nextGuideState);
                    // Only next state 2 leads anywhere: it resumes with the add-dish guide. Any
                    // other value just closes the dialog.
                    if (nextGuideState == 2) {
                        Logger2.trace(TAG, "继续添加菜品引导");
                        showAddDishGuide(fragment);
                    }
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The show and dismiss listeners record a page view and a disappear event
                    // under the same page id, so the events pair with the dialog's lifetime.
                    StatisticsUtil.pageView(fragment.getPageCid(), "c_eco_pvvjkazb", buildTrackParams());
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    StatisticsUtil.pageDisappear(fragment.getPageCid(), "c_eco_pvvjkazb", buildTrackParams());
                }
            });
            dialog.show();
        } else {
            SdkLog.debug(TAG, "不需要中断恢复 || 支付引导已经走完了 => 不展示继续引导弹窗");
        }
    }

    private void showAddDishGuide(final TableFragment fragment) {
        // Needs a key not in the map, a live activity and state 2 active. The guide has a single
        // page whose right button finishes the guide before jumping to the dish manager, so the
        // overlay is removed before the other screen is requested.
        if (guides.containsKey(ADD_DISH_GUIDE) || fragment.getActivity() == null) {
            Logger2.trace(TAG, "已展示了添加菜品引导或 Activity 为空");
            return;
        }

        if (!GuideInstance.INSTANCE.getGuideState(2).isActive()) {
            Logger2.trace(TAG, "添加菜品引导已完成");
            return;
        }

        // If GuideUtil.getRootView returns null, addGuide builds nothing and stores no key, so a
        // later call can try again.
        addGuide(fragment, GuideUtil.getRootView(fragment.getActivity()), ADD_DISH_GUIDE, GuideBuilder.create()
                .voice(GuideVoiceEnum.VOICE_20)
                .everywhereCancelable(false)
                .bottomPrompt(new BottomPromptGuideOptions.Builder()
                        .setContent("您需要先添加菜品，用于后续帮助顾客点餐。")
                        .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.MANAGE_DISH))
                        .setRightButton("添加菜品", new BottomPromptGuideOptions.ClickListener() {
                            @Override
                            public void onClick() {
                                finishGuide(ADD_DISH_GUIDE);
                                callBossHdManager(fragment, "dishmanager");
                            }
                        })
                        .build())
        );
    }

    private void showAddTableGuide(final TableFragment fragment, final TextView tvPrintButton) {
        // Needs a key not in the map, a live activity and state 1 active.
        if (guides.containsKey(ADD_TABLE_GUIDE) || fragment.getActivity() == null) {
            Logger2.trace(TAG, "已展示了添加桌台引导或 Activity 为空");
            return;
        }

        if (!GuideInstance.INSTANCE.getGuideState(1).isActive()) {
            Logger2.trace(TAG, "添加桌台引导已完成");
            return;
        }

        final Resources res = fragment.getResources();
        final float radius = res.getDimension(R.dimen.yn70);

        // 显示打印机按钮来做高亮
        tvPrintButton.setVisibility(View.VISIBLE);

        // The page view is recorded before the overlay is built; clicking the highlighted button
        // records the click and disappear events.
        startAddTableTrack(fragment);

        // Page 0 highlights the print button with a dot marker at its end edge. Clicking it hides
        // the button again and moves to page 1, a bottom prompt whose right button finishes the
        // guide and opens the table manager. Here the root view is taken from the fragment,
        // whereas the connect-print and add-dish guides take it from the activity.
        addGuide(fragment, GuideUtil.getRootView(fragment), ADD_TABLE_GUIDE,
                GuideBuilder.create()
                        .voice(GuideVoiceEnum.VOICE_16)
                        .backgroundColor(Color.parseColor("#99000000"))
                        .layout(R.layout.table_guide_ready, new int[0])
                        .addHighLight(tvPrintButton, HighLight.Shape.CUSTOM_ROUND_RECTANGLE, 0, 0,
                                new float[]{radius, 0, 0, radius},
                                new GuideConfigBuilder.Builder()
                                        .clickListener(new GuideConfigBuilder.ClickListener() {
                                            @Override
                                            public void onClick(GuideController controller, GuideBuilder builder) {
                                                // The button was made visible only as a highlight
                                                // target, so it is hidden once the user taps it.
                                                tvPrintButton.setVisibility(View.GONE);

                                                controller.showPage(1);

                                                endAddTableTrack(fragment);
                                                endTableGuideTrack(fragment);
                                            }
                                        })
                                        .addPrompt(new DotPromptGuide(new DotPromptGuideOptions.Builder(ContextCompat.getColor(fragment.getActivity(),
                                                com.sankuai.erp.component.bosshd.R.color.widgetBaseWhite))
                                                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                                                .setSize(res.getDimensionPixelSize(com.sankuai.erp.component.bosshd.R.dimen.xn48))
                                                .setOffsetX(res.getDimensionPixelSize(com.sankuai.erp.component.bosshd.R.dimen.xn5))
                                                .setOffsetY(res.getDimensionPixelSize(R.dimen.yn15))
                                                .build())
                                        )
                                        .build()),
                GuideBuilder.create()
                        .voice(GuideVoiceEnum.VOICE_17)
                        .everywhereCancelable(false)
                        .bottomPrompt(new BottomPromptGuideOptions.Builder()
                                .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.MANAGE_TABLE))
                                .setContent("您需要先添加桌台，用于顾客进店就座后，按桌台点餐。")
                                .setRightButton("添加桌台", new BottomPromptGuideOptions.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        finishGuide(ADD_TABLE_GUIDE);
                                        callBossHdManager(fragment, "tablemanager");
                                    }
                                })
                                .build())
        );
    }

    private void callBossHdManager(final TableFragment fragment, final String path) {
        // Wraps the path in a JSON protocol bean addressed to the bosshd component's manager
        // action; the paths used here are dishmanager and tablemanager. The call needs a live
        // activity, so a detached fragment ends with a trace log and no jump, even though the
        // payload was already built.
        BossHdJumpCCP.ProtocolBean protocolBean = new BossHdJumpCCP.ProtocolBean();
        protocolBean.path = path;
        CcpData ccpData = CcpData.builder()
                .data((Object) JsonUtil.toJson(protocolBean))
                .component("com.sankuai.erp.component.bosshd")
                .action("BossHdManagerCCP")
                .build();
        if (fragment.getActivity() == null) {
            Logger2.trace(TAG, "无法取到当前 Activity，callBossHDCCP 无法继续");
            return;
        } else {
            Logger2.trace(TAG, "callBossHDCCP： " + ccpData.getBody());
            ComponentCenter.call(fragment.getActivity(), ccpData, null);
        }
    }

    public void showTableCardGuide(final TableFragment fragment, final View clickableView, final Table table) {
        // Picks the guide from the table status: FREE gives open-table, OPENING gives place-order
        // and EATING gives checkout, gated by state 4, 8 or 16 respectively. If either of the
        // other two card guides is still on screen, which the log treats as an operation on
        // another device, the stored guide state is reset instead. Example: an OPENING table while
        // the open-table guide shows triggers a reset. Any other status does nothing.
        if (table.getStatus() == TableStatusEnum.FREE) {
            if (isGuideShowing(CLICK_TABLE_CARD_PLACE_ORDER_GUIDE) || isGuideShowing(CLICK_TABLE_CARD_CHECKOUT_GUIDE)) {
                resetGuideStorage(fragment, "多端操作情况1：未开台状态却展示了下单或结账引导，说明在其他端操作了，结束引导");
            } else if (!GuideInstance.INSTANCE.getGuideState(4).isActive()) {
                SdkLog.debug(TAG, "已完成开台引导，不展示");
            } else {
                showTableGuide(fragment, table, clickableView, CLICK_TABLE_CARD_OPEN_TABLE_GUIDE,
                        OPEN_TABLE_HINT_TEXT, null,
                        GuideVoiceEnum.VOICE_22);
            }
        } else if (table.getStatus() == TableStatusEnum.OPENING) {
            if (isGuideShowing(CLICK_TABLE_CARD_OPEN_TABLE_GUIDE) || isGuideShowing(CLICK_TABLE_CARD_CHECKOUT_GUIDE)) {
                resetGuideStorage(fragment, "多端操作情况2：待下单状态却展示了开台或结账引导，说明在其他端操作了，结束引导");
            } else if (!GuideInstance.INSTANCE.getGuideState(8).isActive()) {
                SdkLog.debug(TAG, "已完成下单引导，不展示");
            } else {
                showTableGuide(fragment, table, clickableView, CLICK_TABLE_CARD_PLACE_ORDER_GUIDE,
                        "点击选择此桌台，进行下单", null,
                        GuideVoiceEnum.VOICE_22);
            }
        } else if (table.getStatus() == TableStatusEnum.EATING) {
            if (isGuideShowing(CLICK_TABLE_CARD_OPEN_TABLE_GUIDE) || isGuideShowing(CLICK_TABLE_CARD_PLACE_ORDER_GUIDE)) {
                resetGuideStorage(fragment, "多端操作情况3：待结账状态却展示了开台或下单引导，说明在其他端操作了，结束引导");
            } else if (!GuideInstance.INSTANCE.getGuideState(16).isActive()) {
                SdkLog.debug(TAG, "已完成下单引导，不展示");
            } else {
                // Only the checkout guide passes bottom prompt text, so only it gets an extra
                // bottom panel.
                showTableGuide(fragment, table, clickableView, CLICK_TABLE_CARD_CHECKOUT_GUIDE,
                        "点击选择结束用餐的桌台，进行结账",
                        "顾客结束用餐后，您需要选择对应桌台进行结账。",
                        GuideVoiceEnum.VOICE_26);
            }
        }
    }

    private void showTableGuide(final TableFragment fragment,
                                final Table table,
                                final View clickableView,
                                final String guideKey,
                                final String text,
                                final String bottomPromptText,
                                GuideVoiceEnum voiceEnum) {
        // The table must match the id stored under guide_new_table_id. That read defaults to -1,
        // so with nothing stored, any table whose id is not -1 triggers the reset. This check runs
        // before the duplicate-key check, so a guide already built under this key can still cause
        // it.
        if (getNewTableId() != table.getTableId()) {
            resetGuideStorage(fragment, "多端操作情况4：引导桌台和添加的桌台不是同一个，说明在其他端操作了，结束引导");
            return;
        }

        if (guides.containsKey(guideKey) || fragment.getActivity() == null) {
            Logger2.trace(TAG, MessageFormat.format("已展示了 {0} 或 Activity 为空", guideKey));
            return;
        }

        // isGuideInvalid may also trigger a reset, or refuse because of the click guard; either
        // way no overlay is built.
        if (isGuideInvalid(fragment, table)) {
            return;
        }

        final Resources res = fragment.getResources();

        // Example: only the open-table prompt text gets offset = -yn5 in pixels, passed as the
        // vertical offset to addHighLight; place-order and checkout use 0.
        int offset = 0;
        if (OPEN_TABLE_HINT_TEXT.equals(text)) {
            offset = -res.getDimensionPixelSize(R.dimen.yn5);
        }

        // Dot marker colour: the brand colour for the open-table guide, white for place-order and
        // checkout.
        int color = R.color.widgetBaseWhite;
        if (TextUtils.equals(guideKey, CLICK_TABLE_CARD_OPEN_TABLE_GUIDE)) {
            color = R.color.brandBrandColor;
        }

        GuideBuilder builder = GuideBuilder.create()
                .voice(voiceEnum)
                .everywhereCancelable(false)
                .addHighLight(clickableView, HighLight.Shape.RECTANGLE, 0, offset,
                        new GuideConfigBuilder.Builder()
                                .clickListener(new GuideConfigBuilder.ClickListener() {
                                    @Override
                                    public void onClick(GuideController controller, GuideBuilder builder) {
                                        // The guide is finished before performClick forwards the
                                        // tap to the card's own click handler, so the overlay is
                                        // gone and the key blocked when that handler runs.
                                        finishGuide(guideKey);

                                        clickableView.performClick();
                                    }
                                })
                                .addPrompt(new FloatPromptGuide(80, text))
                                .addPrompt(new DotPromptGuide(new DotPromptGuideOptions.Builder(res.getColor(color))
                                        .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                                        .setSize(res.getDimensionPixelSize(R.dimen.yn48))
                                        .setOffsetY(res.getDimensionPixelSize(R.dimen.yn18))
                                        .build()))
                                .build());

        // TextUtils.isEmpty treats null and empty alike, so open-table and place-order, which pass
        // null, get no bottom panel.
        if (!TextUtils.isEmpty(bottomPromptText)) {
            builder.bottomPrompt(new BottomPromptGuideOptions.Builder()
                    .setContent(bottomPromptText)
                    .build());
        }

        addGuide(fragment, GuideUtil.getRootView(fragment), guideKey, builder);
    }

    public void showEnterCustomerNumberGuide(final TableFragment fragment, final Dialog dialog, final Table table) {
        // Uses the same gates as the open-table card guide: key not yet in the map, live activity,
        // state 4 active, and isGuideInvalid passing. The overlay is anchored to the dialog's root
        // view, has a transparent background, and highlights the tv_number field.
        if (guides.containsKey(ENTER_CUSTOMER_NUMBER_GUIDE) || fragment.getActivity() == null) {
            SdkLog.debug(TAG, "已展示了开台输入顾客数量引导或 Activity 为空");
            return;
        }

        if (!GuideInstance.INSTANCE.getGuideState(4).isActive()) {
            SdkLog.debug(TAG, "已完成开台引导，不展示输入顾客数量引导");
            return;
        }

        if (isGuideInvalid(fragment, table)) {
            return;
        }

        final Resources res = fragment.getResources();

        if (addGuide(fragment, GuideUtil.getRootView(dialog), ENTER_CUSTOMER_NUMBER_GUIDE,
                GuideBuilder.create()
                        .voice(GuideVoiceEnum.VOICE_23)
                        .everywhereCancelable(true)
                        .highLightListener(new HighLightListener() {
                            @Override
                            public void onHighLightChanged(GuideController controller, GuideBuilder builder) {
                                // Any highlight change finishes the guide, which blocks its key
                                // from being built again.
                                finishGuide(ENTER_CUSTOMER_NUMBER_GUIDE);
                            }
                        })
                        .backgroundColor(res.getColor(android.R.color.transparent))
                        .addHighLight(dialog.findViewById(R.id.tv_number),
                                new GuideConfigBuilder.Builder()
                                        .addPrompt(new FloatPromptGuide(80,
                                                "请填写用餐人数，并点击「开台并点菜」\n" +
                                                        "（用餐人数用于帮您分析人均消费，以及准\n" +
                                                        "确收取餐位费等）"))
                                        .addPrompt(new DotPromptGuide(new DotPromptGuideOptions.Builder(res.getColor(R.color.brandBrandColor))
                                                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                                                .setSize(res.getDimensionPixelSize(R.dimen.yn48))
                                                .setOffsetX(res.getDimensionPixelSize(R.dimen.yn20))
                                                .build()))
                                        .build())
        )) {
            // The dialog becomes non-cancellable and the table_open_close button is disabled only
            // when the overlay actually shows; if addGuide fails, the dialog keeps its normal
            // behaviour.
            dialog.setCancelable(false);
            View btnOk = dialog.findViewById(R.id.table_open_close);
            btnOk.setEnabled(false);
        }
    }

    /**
     * Adds one overlay page per builder in argument order, so page 0 comes from the first builder,
     * and shows the overlay at once with alwaysShow set. A null container, empty key or null
     * builder array returns false and leaves the map untouched. Otherwise the controller is stored
     * even when it is not showing, which still blocks the key. Returns whether the controller
     * reports that it is showing.
     */
    private boolean addGuide(final TableFragment fragment, final View container, final String guideKey, GuideBuilder... builders) {
        boolean success = false;
        if (container != null && !TextUtils.isEmpty(guideKey) && builders != null) {
            GuideControllerBuilder builder = GuideFactory.with(fragment)
                    .label(guideKey)
                    .alwaysShow(true)
                    .anchor(container);
            for (GuideBuilder temp : builders) {
                builder.addPage(temp);
            }
            GuideController guide = builder.show();
            guides.put(guideKey, guide);
            success = guide.isShowing();
        }
        return success;
    }

    /**
     * Removes the key entirely, so the matching show method may build the guide again. A
     * controller that is no longer showing is dropped without calling remove.
     */
    private void dismissGuide(String guideKey) {
        GuideController guideController = guides.remove(guideKey);
        if (guideController != null && guideController.isShowing()) {
            guideController.remove();
        }
    }

    /**
     * Unlike dismissGuide, this keeps the key with a null value, so every show method's
     * containsKey check keeps rejecting it. Calling it for a key that was never added also inserts
     * a null entry and blocks that key.
     */
    private void finishGuide(String guideKey) {
        GuideController guideController = guides.get(guideKey);
        // 保留 key 并置为 null，避免同一引导再次展示
        guides.put(guideKey, null);

        if (guideController != null && guideController.isShowing()) {
            guideController.remove();
        }
    }

    private boolean isGuideShowing(String guideKey) {
        GuideController guideController = guides.get(guideKey);
        // A finished guide (null value) and an absent key both count as not showing.
        return guideController != null && guideController.isShowing();
    }

    private void resetGuideStorage(TableFragment fragment, String logTag) {
        // Acts at most once while the stored state equals 65535. The first call writes that value,
        // logs the reason and shows the reset dialog; later calls return at once, so several
        // mismatches raise a single dialog.
        if (GuideInstance.INSTANCE.getStorageState() == 65535) {
            return;
        }

        GuideInstance.INSTANCE.setStorageState(65535);
        Logger2.trace(TAG, logTag);
        showResetDialog(fragment);
    }

    private void showResetDialog(final TableFragment fragment) {
        // Needs a context. Without one, the storage value has still been written by
        // resetGuideStorage, but no dialog appears and the tracked guides stay as they are.
        if (fragment.getContext() == null) {
            return;
        }
        final Dialog dialog = MessageDialog.builder()
                .message("您已修改了新手引导中创建的内容，引导暂无法继续。还请谅解。")
                .leftButtonText("我知道了")
                .singleButton(true)
                .cancelable(false)
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(fragment.getContext());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Every tracked guide is finished when the dialog shows. Calling finishGuide while
                // looping over keySet is allowed because each key already exists, so put only
                // replaces the value and does not structurally change the HashMap.
                for (String guideKey : guides.keySet()) {
                    finishGuide(guideKey);
                }
            }
        });
        dialog.show();
    }

    private static int getNewTableId() {
        // Stored as an int, with -1 when missing, while the saved table id below is a String;
        // showTableGuide compares this int with the table id directly.
        return GuideInstance.INSTANCE.getSp().getInt("guide_new_table_id", -1);
    }

    private static String getSavedTableId() {
        // Both getters return null when nothing is saved, and isGuideInvalid treats null and empty
        // as no saved value.
        return GuideInstance.INSTANCE.getSp().getString("guide_table_id", null);
    }

    private static String getSavedOrderId() {
        return GuideInstance.INSTANCE.getSp().getString("guide_order_id", null);
    }

    public static void saveGuideTable(int tableId, String orderId) {
        // Saves the table id as text, together with the order id, only while state 4 is active;
        // after that, any values saved earlier are left unchanged.
        if (!GuideInstance.INSTANCE.getGuideState(4).isActive()) {
            SdkLog.debug(TAG, "已完成开台引导，不保存桌台号和订单号");
            return;
        }

        GuideInstance.INSTANCE.getGuideState(4).isComplete();

        GuideInstance.INSTANCE.getSp().edit()
                .putString("guide_table_id", String.valueOf(tableId))
                .putString("guide_order_id", orderId)
                .apply();
    }

    /**
     * @return 判断是不是可以不展示引导
     */
    private boolean isGuideInvalid(TableFragment fragment, Table table) {
        // Decision order, where true means skip. A refused click guard skips without a reset. No
        // saved table id shows the guide. A saved table id that differs resets and skips. No saved
        // order id shows the guide. Equal order ids show the guide. Anything else resets and
        // skips. Example: saved table 12, current table 12 and no saved order id gives show.
        if (!ClickGuard.allow(DINNER_GUIDE_SHAKE_TAG)) {
            return true;
        }
        String savedTableId = getSavedTableId();
        if (TextUtils.isEmpty(savedTableId)) {
            SdkLog.debug(TAG, "之前保存的桌台号为空，要展示");
            return false;
        }
        // The table id is compared as text because saveGuideTable stored it with String.valueOf.
        if (!TextUtils.equals(savedTableId, String.valueOf(table.getTableId()))) {
            resetGuideStorage(fragment, "当前桌台号和之前保存的桌台号不相等，终止");
            return true;
        }
        String savedOrderId = getSavedOrderId();
        if (TextUtils.isEmpty(savedOrderId)) {
            SdkLog.debug(TAG, "之前保存的桌台订单号为空，要展示");
            return false;
        }
        if (TextUtils.equals(savedOrderId, table.getOrderId())) {
            SdkLog.debug(TAG, "当前桌台订单号和之前保存的桌台订单号相等，展示");
            return false;
        }
        resetGuideStorage(fragment, "当前桌台订单号和之前保存的桌台订单号不相等，终止");
        return true;
    }

    private static boolean isFirstConnectPrint() {
        // Defaults to false, so without this preference setupPrintButton does nothing.
        return GuideInstance.INSTANCE.getSp().getBoolean("guide_first_connect_print", false);
    }

    private static boolean isConnectPrintDone() {
        return GuideInstance.INSTANCE.getGuideState(32).isActive();
    }

    private static boolean isConnectPrintGuideReady() {
        // Needs both state 32 and state 64 active; state 32 alone is enough for setupPrintButton
        // to give the button its connect-print click handler.
        return GuideInstance.INSTANCE.getGuideState(32).isActive() &&
                GuideInstance.INSTANCE.getGuideState(64).isActive();
    }

    private static void openConnectPrintGuide() {
        SdkLog.debug(TAG, "Dish 组件点击 连接打印机 按钮");
        // Sends the GuidePath action with the GuideHomeConnectPrint payload to the cashier guide
        // component. ComponentCenter.send takes no activity, unlike the call used in
        // callBossHdManager.
        ComponentCenter.send(CcpData.builder()
                .component("com.sankuai.erp.cashier.guide")
                .action("GuidePath")
                .data((Object) "GuideHomeConnectPrint")
                .build());
    }

    /**
     * The tracking helpers skip a null fragment. The add-table helpers share one page id and the
     * connect-print helpers share another, and each attaches the selectid parameter from
     * buildTrackParams.
     */
    private void endAddTableTrack(TableFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.moduleClick(fragment.getPageCid(), "c_eco_4sd5w25e", "b_eco_0ejag5f0_mc", buildTrackParams());
    }

    private void startAddTableTrack(TableFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.pageView(fragment.getPageCid(), "c_eco_4sd5w25e", buildTrackParams());
    }

    private void endTableGuideTrack(TableFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.pageDisappear(fragment.getPageCid(), "c_eco_4sd5w25e", buildTrackParams());
    }

    private void endConnectPrintTrack(TableFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.moduleClick(fragment.getPageCid(), "c_eco_wg6ep5i7", "b_eco_t7z0m5t1_mc", buildTrackParams());
    }

    private void startConnectPrintTrack(TableFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.pageView(fragment.getPageCid(), "c_eco_wg6ep5i7", buildTrackParams());
    }

    private void endConnectPrintPageTrack(TableFragment fragment) {
        if (fragment == null) {
            return;
        }
        StatisticsUtil.pageDisappear(fragment.getPageCid(), "c_eco_wg6ep5i7", buildTrackParams());
    }

    private static HashMap<String, Object> buildTrackParams() {
        // selectid reflects the business config: dinner only gives "2", snack only gives "1", and
        // both or neither keep "3". Example: supportDinner true and supportSnack true fall through
        // both branches and keep "3".
        boolean supportDinner = ConfigCenter.getBusinessConfigService().isSupportDinner();
        boolean supportSnack = ConfigCenter.getBusinessConfigService().isSupportSnack();
        String selectid = "3";
        if (supportDinner && !supportSnack) {
            selectid = "2";
        } else if (!supportDinner && supportSnack) {
            selectid = "1";
        }
        HashMap<String, Object> trackingKeyMap = new HashMap<>();
        trackingKeyMap.put("selectid", selectid);
        return trackingKeyMap;
    }
}
