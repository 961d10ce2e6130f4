/*
 * Drives the guided printer setup on the print manager page as a chain of overlay prompts plus a
 * connect-tip dialog, leading the user from a start prompt through adding a printer and printing a
 * test to a finish prompt. onAfterRefresh starts the chain with the bottom prompt built by
 * stopPrinterSearch. After that, each step opens the next one from its own click handler, and the
 * connect dialog's buttons pick the branch. Every shown controller is added to guideControllers.
 * dismissGuides closes them all before a new step appears, and again when the page is hidden or
 * released.
 */
package com.sankuai.erp.cashier.print.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.android.util.SafeDialogUtils;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.PrintContainerFragment;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.util.ThrottleUtils;
import com.sankuai.erp.cashier.print.util.PrintEventReporter;
import com.sankuai.erp.cashier.print.util.guide.GuidePrintStateManager;
import com.sankuai.erp.cashier.print.util.guide.GuideUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.dialog.BaseDialog2;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.BottomPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.guide.util.GuideUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrintManagerFragment extends AbsPrintManagerFragment {

    private static final String TAG24 = "PrintManagerFragment";

    /**
     * Delivers the delayed test-guide message while holding the fragment only through a weak
     * reference, so a pending message does not keep a destroyed fragment reachable.
     */
    private static class WeakHandler extends Handler {
        WeakReference<PrintManagerFragment> fragmentRef;

        WeakHandler(PrintManagerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PrintManagerFragment fragment = fragmentRef.get();
            // Drops the message when the fragment was collected or is no longer added, because
            // building the guide needs an attached activity.
            if (msg == null || fragment == null || !fragment.isAdded()) {
                return;
            }
            if (msg.what == MSG_SHOW_TEST_GUIDE) {
                fragment.showPrintTestGuide();
            }
        }
    }

    private static final String REFRESH_CHECK_TAG = "GUIDE_REFRESH_CHECK_TAG";
    private static final String CLICK_CHECK_TAG = "GUIDE_CLICK_CHECK_TAG";

    /**
     * Message code sent 1000 ms after a printer config is saved from the add guide; it is the only
     * code handled.
     */
    private static final int MSG_SHOW_TEST_GUIDE = 100;

    /**
     * Every guide controller shown since the last dismissGuides call. Being copy-on-write, the
     * loop in dismissGuides walks a snapshot of it.
     */
    private List<GuideController> guideControllers = new CopyOnWriteArrayList<>();
    /**
     * Root view that the guides attach to. stopPrinterSearch, showSuccessGuide and showEndGuide
     * look it up again; isFirstAutoSearch and showPrintTestGuide reuse whatever value it last
     * held.
     */
    private View contentView;

    /**
     * Per-step controllers. Each step checks its own field with isShowing so the same prompt is
     * not stacked twice. The test guide is stored in addGuideController.
     */
    private GuideController startGuideController = null;
    private GuideController addGuideController = null;
    private GuideController successGuideController = null;
    private GuideController testGuideController = null;
    private GuideController guideController = null;
    private GuideController endGuideController = null;

    /**
     * Created on first use, then reused for every later search.
     */
    private ConnectTipDialog connectTipDialog;

    /**
     * True from onRefresh or onFragmentShow until onFragmentHidden or onReleaseData; while it is
     * false, onAfterRefresh shows no guide.
     */
    private boolean printManagerShown = false;
    /**
     * Set when the user chooses to keep connecting in the success prompt, and not reset here.
     * After that, closing the connect dialog returns to the success prompt instead of the start
     * guide.
     */
    private boolean connectSucceeded = false;
    /**
     * Static, so each initView replaces it with a handler bound to the newest fragment. A message
     * already queued on an older handler still goes to that older fragment, if it is still added.
     */
    private static WeakHandler delayHandler;

    @Override
    protected void initView() {
        super.initView();
        delayHandler = new WeakHandler(this);
    }

    /**
     * Opens the connect-tip dialog, whose onShow starts a scan. Tracked guide overlays are
     * dismissed first so none of them covers the dialog.
     */
    private void startPrinterSearch() {
        if (connectTipDialog == null) {
            connectTipDialog = new ConnectTipDialog(getContext());
        }
        dismissGuides();
        SafeDialogUtils.showDialog(connectTipDialog);
    }

    @Override
    public void onRefresh(int num) {
        // Set before delegating, so the flag is already true for any guide check reached from
        // super.onRefresh.
        printManagerShown = true;
        super.onRefresh(num);
    }

    @Override
    public void onFragmentShow() {
        printManagerShown = true;
        super.onFragmentShow();
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        // Overlays belong to this page only. They are closed on hide, and the cleared flag stops
        // onAfterRefresh from reopening them.
        dismissGuides();
        printManagerShown = false;
    }

    @Override
    protected void onReleaseData() {
        super.onReleaseData();
        // Same cleanup as on hide, when the page's data is released.
        dismissGuides();
        printManagerShown = false;
    }

    /**
     * Shows the start guide only when every gate passes, in this order: the fragment is not
     * hidden, the parent's current tab is 1, the throttle allows it, GuideUtils.isGuideAllowed()
     * returns false, and printManagerShown is true. Because the throttle comes after the hidden
     * and tab checks, refreshes of a hidden or unselected page never reach it.
     */
    @Override
    protected void onAfterRefresh() {
        Logger2.info(TAG24, "showGuide starts.");
        // 判断fragment是否隐藏
        if (hidden) {
            Logger2.info(TAG24, "showGuide hidden is true and return.");
            return;
        }
        // 判断父fragment的tab是否正确
        if (!isParentSelected()) {
            Logger2.info(TAG24, "showGuide PrintManagerFragment is not selected and return.");
            return;
        }
        // 快速点击防抖
        if (!ThrottleUtils.allowClick(REFRESH_CHECK_TAG)) {
            Logger2.info(TAG24, "showGuide double click and return.");
            return;
        }
        // 判断是不是已经引导过了
        if (GuideUtils.isGuideAllowed()) {
            Logger2.info(TAG24, "showGuide isAddPrintGuideFinish is true and return.");
            return;
        }

        if (!printManagerShown) {
            Logger2.info(TAG24, "showGuide isPrintManagerFragmentShow is false and return.");
            return;
        }
        // stopPrinterSearch builds and shows the bottom start prompt.
        stopPrinterSearch();
    }

    /**
     * Shows the bottom prompt that opens the flow, with voice VOICE_12, a transparent background
     * and the CONNECT_PRINTER key steps. It returns if that prompt is already showing, or if no
     * content view is found to host it. The left button records preview and hide events and calls
     * GuideUtils.onWaitingConnect. The right button records the setting click and opens the
     * connect-tip dialog.
     */
    private void stopPrinterSearch() {
        Logger2.info(TAG24, "showStartGuide start.");
        if (startGuideController != null && startGuideController.isShowing()) {
            Logger2.info(TAG24, "showStartGuide mBeginController is null or showing and return.");
            return;
        }
        // Stored in the field so the add and test guides can reuse the same host view.
        contentView = GuideUtil.findContentView(this);
        if (contentView == null) {
            Logger2.info(TAG24, "showStartGuide mContentView is null and return.");
            return;
        }
        Logger2.info(TAG24, "showStartGuide start really.");
        dismissGuides();
        startGuideController = GuideFactory.create(this)
                .setName("AddPrinterBeginGuide")
                                   .setCancelable(true)
                                   .setContentView(contentView)
                                   .setGuideBuilder(GuideBuilder.create()
                                   .setVoice(GuideVoiceEnum.VOICE_12)
                                   .setCancelable(false)
                                                  .setBackgroundColor(Color.parseColor("#00000000")) // 背景颜色
                                   .setGuideOptions(new BottomPromptGuideOptions.Builder()
                                                  .setLayoutRes(R.layout.print_guide_bottom_first)
                                                  .setKeySteps(GuideInstance.INSTANCE.genKeySteps(GuideKeyStepEnum.CONNECT_PRINTER))
                                                  .setViewCallback(new BottomPromptGuideOptions.ViewCallback() {

                        @Override
                        public void onViewInflated(final View view) {
                            View leftBtn = view.findViewById(R.id.print_guide_bottom_prompt_left_btn);
                            View rightBtn = view.findViewById(R.id.print_guide_bottom_prompt_right_btn);

                            // Each button is wired only if the inflated layout contains its id.
                            if (leftBtn != null) {
                                leftBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger2.info(TAG24, "showStartGuide waitConnect.");
                                        GuideUtils.onPrintPreviewClick(PrintManagerFragment.this);
                                        GuideUtils.onPrintPageHide(PrintManagerFragment.this);
                                        // The field is nulled after dismissing, so the isShowing
                                        // guard above lets the start prompt be built again later.
                                        if (startGuideController != null) {
                                            startGuideController.dismiss();
                                            startGuideController = null;
                                        }
                                        // Also closes any other tracked guide and empties the
                                        // list, which still holds this controller.
                                        dismissGuides();
                                        GuideUtils.onWaitingConnect();
                                    }
                                });
                            }

                            if (rightBtn != null) {
                                rightBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger2.info(TAG24, "showStartGuide startManualConnect.");
                                        GuideUtils.onPrintSettingClick(PrintManagerFragment.this);
                                        GuideUtils.onPrintPageHide(PrintManagerFragment.this);
                                        if (startGuideController != null) {
                                            startGuideController.dismiss();
                                            startGuideController = null;
                                        }
                                        startPrinterSearch();
                                    }
                                });
                            }
                        }
                    })
                                                  .build()))
                    .build();
        // The page-show event is recorded before show(). Tracking the controller lets
        // dismissGuides close it later.
        GuideUtils.onPrintPageShow(this);
        startGuideController.show();
        guideControllers.add(startGuideController);

        Logger2.info(TAG24, "showStartGuide shows.");
    }

    /**
     * 显示添加打印机的引导
     */
    private void isFirstAutoSearch() {
        // Anchors the add-printer guide on the third child of mChoosePrinterRcv. With two or fewer
        // children it returns; with five it anchors getChildAt(2). It also returns while the add
        // guide, or the test guide stored in the same field, is showing.
        Logger2.info(TAG24, "showAddGuide starts.");
        if (addGuideController != null && addGuideController.isShowing()) {
            Logger2.info(TAG24, "showAddGuide mStartConnectController is null and return.");
            return;
        }
        View anchorView = null;
        // 以第三个子项作为引导的锚点
        if (mChoosePrinterRcv.getChildCount() < 3) {
            anchorView = null;
        } else {
            anchorView = mChoosePrinterRcv.getChildAt(2);
        }

        if (anchorView == null) {
            Logger2.info(TAG24, "showAddGuide addView is null and return.");
            return;
        }

        Logger2.info(TAG24, "showAddGuide starts really.");
        // The cast picks the NestedScrollView overload of setOnScrollChangeListener, which a bare
        // null would leave ambiguous. Passing null clears the listener.
        mainManagerNSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);

        final View finalAnchorView = anchorView;
        // The guide is built 100 ms later on the inherited handler. When the caller is the connect
        // dialog's next button, the dialog's dismissal has already been requested by then. The
        // anchor captured now is used even if the list changes meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG24, "showAddGuide post start");

                dismissGuides();
                // Pixel offsets of the dot prompt relative to the anchor, read from dimension
                // resources.
                int marginX = getResources().getDimensionPixelSize(R.dimen.xn100);
                int marginY = getResources().getDimensionPixelSize(R.dimen.yn130);
                addGuideController = GuideFactory.create(getActivity())
                        .setName("showAddGuide")
                                                 .setCancelable(true)
                                                 .setContentView(contentView)
                                                 .setGuideBuilder(GuideBuilder.create()
                                                 .setVoice(GuideVoiceEnum.VOICE_13)
                                                 .setCancelable(false)

                                                 .setTarget(finalAnchorView, new GuideConfigBuilder.Builder()
                                                        .setClickListener(new GuideConfigBuilder.ClickListener() {
                                 @Override
                                 public void onClick(GuideController controller, GuideBuilder builder) {
                                     // A tap on the anchor closes the guide. The printer dialog
                                     // for position 2 opens only when hasConfiguredPrinters() is
                                     // true, and its callback ignores errors and selections.
                                     if (addGuideController != null) {
                                         addGuideController.dismiss();
                                     }
                                     if (hasConfiguredPrinters()) {
                                         showPrinterDialogAt(2).attachPresenter(
                                                    new PrintConfigCallback() {
                                                    @Override
                                                    public void onError(String msg) {
                                                    }

                                                    @Override
                                                    public void onConfigSelected(PrintConfigTO config) {
                                                    }

                                                    @Override
                                                    public void onConfigSaved(PrintConfigTO config) {
                                                        // The config is saved under the page info key. The
                                                        // test guide is scheduled 1000 ms later through
                                                        // delayHandler, which runs it only if this fragment
                                                        // is still added.
                                                        mPresenter.saveConfigWithName(config, getPageInfoKey());
                                                        delayHandler.sendEmptyMessageDelayed(MSG_SHOW_TEST_GUIDE, 1000);
                                                    }
                                                });
                                     }
                                 }
                             })

                                                        .addGuide(new FloatPromptGuide(Gravity.TOP, "点击这里连接打印机", 0))
                                                        .addGuide(new DotPromptGuide(new DotPromptGuideOptions.Builder(
                                                    ContextCompat.getColor(getActivity(), R.color.widgetBrandColor))
                                                                .setGravity(Gravity.START | Gravity.TOP)
                                                                .setSize(getResources().getDimensionPixelSize(R.dimen.xn48))
                                                                .setOffsetX(marginX)
                                                                .setOffsetY(marginY).build()))
                                                        .build()))
                        .show();
                // Tracked so the next dismissGuides call closes it.
                guideControllers.add(addGuideController);
                Logger2.info(TAG24, "showAddGuide shows.");
            }
        }, 100);
    }

    /**
     * Anchors the test-print guide on the last child of mPrinterRcv and returns when that list is
     * empty. With 4 children, lastIndex is 3, so it anchors child 3 and later opens the config
     * dialog for index 3. Its controller is stored in addGuideController.
     */
    private void showPrintTestGuide() {

        if (mPrinterRcv.getChildCount() <= 0) {
            return;
        }
        final int lastIndex = mPrinterRcv.getChildCount() - 1;
        View anchorView = mPrinterRcv.getChildAt(lastIndex);
        if (anchorView == null) {
            Logger2.info(TAG24, "showAddGuide addView is null and return.");
            return;
        }
        dismissGuides();
        addGuideController = GuideFactory.create(getActivity())
                .setName("showPrintTestGuide")
                                         .setCancelable(true)
                                         .setContentView(contentView)
                                         .setGuideBuilder(GuideBuilder.create()
                                         .setCancelable(false)
                                         .setTarget(anchorView, new GuideConfigBuilder.Builder()
                                                        .setClickListener(new GuideConfigBuilder.ClickListener() {
                                 @Override
                                 public void onClick(GuideController controller, GuideBuilder builder) {
                                     if (addGuideController != null) {
                                         addGuideController.dismiss();
                                     }
                                     // Cleared before the config dialog opens, so on dismiss it
                                     // reads true only if it was set while the dialog was open. In
                                     // that case the success prompt follows; otherwise this test
                                     // guide is shown again, so the loop repeats until the flag is
                                     // set.
                                     GuidePrintStateManager.showGuide = false;
                                     // The dismiss listener is attached only when both the
                                     // returned dialog and its inner Dialog are non-null;
                                     // otherwise nothing follows the tap.
                                     PrintConfigContainerDialog configDialog = showConfigDialogAt(lastIndex, true);
                                     if (configDialog != null && configDialog.getDialog() != null) {
                                         configDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                             @Override
                                             public void onDismiss(DialogInterface dialog) {
                                                 if (GuidePrintStateManager.showGuide) {
                                                     showSuccessGuide("打印机连接成功！店里还有其他打印机需要连接吗？");
                                                 } else {
                                                     showPrintTestGuide();
                                                 }
                                             }
                                         });
                                     }
                                 }
                             })
                                                        .addGuide(new FloatPromptGuide(Gravity.TOP, "点击这里进入打印测试单", 0))
                                                        .addGuide(new DotPromptGuide(new DotPromptGuideOptions.Builder(
                                                    ContextCompat.getColor(getActivity(), R.color.widgetBrandColor))
                                                                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                                                                .setSize(getResources().getDimensionPixelSize(R.dimen.xn48))
                                                                .setOffsetY(getResources().getDimensionPixelSize(R.dimen.yn130))
                                                                .build()))
                                                        .build()))
                .show();
        guideControllers.add(addGuideController);
        Logger2.info(TAG24, "showAddGuide shows.");
    }

    /**
     * 显示连接成功弹层
     */
    private void showSuccessGuide(String title) {
        // Shows the bottom success prompt with two answers. It returns if no content view is
        // found. guideAllowed is set to false before the showing check, so the flag changes even
        // when an existing success prompt makes it return. The first answer restores guideAllowed
        // and moves to the end guide. The second answer sets connectSucceeded and reopens the
        // connect-tip dialog.
        Logger2.info(TAG24, "showSuccessGuide starts.");

        contentView = GuideUtil.findContentView(this);
        if (contentView == null) {
            Logger2.info(TAG24, "showSuccessGuide mContentView is null.");
            return;
        }

        GuideInstance.INSTANCE.getGuideState(32).isComplete();
        GuideUtils.guideAllowed = false;
        if (successGuideController != null && successGuideController.isShowing()) {
            Logger2.info(TAG24, "showSuccessGuide mConnectSuccessController is null.");
            return;
        }
        Logger2.info(TAG24, "showSuccessGuide starts really.");
        dismissGuides();

        GuideUtils.onPrintHomeItemClick(this);

        successGuideController = GuideUtils.showConnectPrinterGuide(this, contentView, "AddPrinterSuccess", title,
                "没有了", new BottomPromptGuideOptions.ClickListener() {
                    @Override
                    public void onClick() {
                        GuideUtils.onPrintHomeHide(PrintManagerFragment.this);
                        if (successGuideController != null) {
                            successGuideController.dismiss();
                            successGuideController = null;
                        }
                        dismissGuides();
                        // Restored before the end guide, the last step of the chain.
                        GuideUtils.guideAllowed = true;
                        GuideUtils.onPrintHomeSecondClick(PrintManagerFragment.this);
                        Logger2.info(TAG24, "showSuccessGuide 没有了.");
                        showEndGuide();
                    }
                },
                "继续连接", new BottomPromptGuideOptions.ClickListener() {
                    @Override
                    public void onClick() {
                        Logger2.info(TAG24, "showSuccessGuide 继续连接.");
                        GuideUtils.onPrintHomeHide(PrintManagerFragment.this);
                        if (successGuideController != null) {
                            successGuideController.dismiss();
                            successGuideController = null;
                        }
                        // Remembered so that closing the connect dialog later returns to this
                        // prompt rather than to the start guide.
                        connectSucceeded = true;
                        GuideUtils.onPrintHomeThirdClick(PrintManagerFragment.this);
                        startPrinterSearch();
                    }
                });

        guideControllers.add(successGuideController);
        Logger2.info(TAG24, "showSuccessGuide shows.");
    }

    /**
     * Final step: a target guide on the page title's left button inside the content view. It
     * returns if the end guide is already showing, or if the content view or that button cannot be
     * found. Its click closes everything, then calls onPrintSettingsShow and initViewHelper.
     */
    private void showEndGuide() {
        Logger2.info(TAG24, "showEndGuide starts.");
        if (endGuideController != null && endGuideController.isShowing()) {
            Logger2.info(TAG24, "showEndGuide mEndController is null and return.");
            return;
        }

        contentView = GuideUtil.findContentView(this);
        View anchorImg = null;
        if (contentView != null) {
            anchorImg = contentView.findViewById(R.id.iv_page_title_left_button);
        }

        if (anchorImg == null) {
            Logger2.info(TAG24, "showEndGuide menuView is null and return.");
            return;
        }
        Logger2.info(TAG24, "showEndGuide starts really.");
        dismissGuides();
        endGuideController = GuideUtils.showFinishGuide(this, contentView, anchorImg, "AddPrinterFinish",
                "经营准备已完成，可以营业啦！", new GuideConfigBuilder.ClickListener() {
                    @Override
                    public void onClick(GuideController controller, GuideBuilder builder) {

                        Logger2.info(TAG24, "showEndGuide clickLauncherMenu.");
                        // Both the controller passed to the callback and the stored field are
                        // dismissed. The field is then nulled so the showing check lets the step
                        // run again.
                        controller.dismiss();
                        if (endGuideController != null) {
                            endGuideController.dismiss();
                            endGuideController = null;
                        }
                        dismissGuides();
                        GuideUtils.onPrintSettingsShow(PrintManagerFragment.this);
                        GuideUtils.initViewHelper();

                    }
                });

        guideControllers.add(endGuideController);
        Logger2.info(TAG24, "showEndGuide shows.");
    }

    /**
     * 清除所有的弹层
     */
    private void dismissGuides() {
        // An empty list returns at once, and null entries are skipped. Only the list is cleared:
        // the step fields keep their references until their own handlers null them, and the
        // isShowing checks treat a dismissed controller as not showing.
        if (CollectionUtils.isEmpty(guideControllers)) {
            return;
        }
        for (GuideController guideController : guideControllers) {
            if (guideController != null) {
                guideController.dismiss();
            }
        }
        guideControllers.clear();
    }

    /**
     * True only when the parent is a PrintContainerFragment whose current tab is 1. Any other
     * parent, or no parent, gives false.
     */
    private boolean isParentSelected() {
        return getParentFragment() instanceof PrintContainerFragment
                && (((PrintContainerFragment) getParentFragment()).getCurrentTab() == 1);
    }

    /**
     * Refreshes the dialog's title and next button only while the dialog is open, so they follow
     * the current hasConfiguredPrinters() result.
     */
    @Override
    public void onCardsUpdated() {
        if (connectTipDialog != null && connectTipDialog.isShowing()) {
            connectTipDialog.updateText();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Non-static inner dialog, so it reads the fragment's presenter, page key and printer state
     * directly. Each time it opens it starts a scan. The next button, visible only once printers
     * are configured, moves on to the add guide. The close button returns to the success or start
     * prompt, depending on connectSucceeded.
     */
    private class ConnectTipDialog extends BaseDialog2 implements View.OnClickListener {

        /**
         * Page code used for the exposure event and for both click reports.
         */
        private static final String PAGE_CODE = "c_eco_5dcg5faw";
        private TextView titleView;
        private View nextButton;
        private View closeButton;

        public ConnectTipDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.print_dialog_tip_connect);
            // Views are bound only here, and updateText dereferences them. Every call to
            // updateText is therefore limited to onShow, or to onCardsUpdated while the dialog is
            // showing.
            bindViews();
            setListeners();
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // Every show reports the page event, starts a scan through the presenter, and sets the
            // title and next button.
            super.onShow(dialog);
            PrintEventReporter.reportEvent(PAGE_CODE, getPageInfoKey());
            mPresenter.startScan();
            updateText();
        }

        public void updateText() {
            if (hasConfiguredPrinters()) {
                titleView.setText("手把手教你配置打印机");
                nextButton.setVisibility(View.VISIBLE);
            } else {
                titleView.setText("手把手教你连接打印机");
                // INVISIBLE, unlike GONE, hides the button but keeps its space in the layout.
                nextButton.setVisibility(View.INVISIBLE);
            }
        }

        private void bindViews() {
            nextButton = findViewById(R.id.tv_next);
            closeButton = findViewById(R.id.iv_close);
            titleView = findViewById(R.id.tv_title);
        }

        private void setListeners() {
            nextButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Next: starts the add guide, whose overlay is posted 100 ms later, then closes the
            // dialog.
            if (v == nextButton) {
                StatisticsUtil.reportClick(getPageInfoKey(), PAGE_CODE, "b_eco_ingkiucl_mc");
                isFirstAutoSearch();
                SafeDialogUtils.dismissDialog(ConnectTipDialog.this);
            } else if (v == closeButton) {
                StatisticsUtil.reportClick(getPageInfoKey(), PAGE_CODE, "b_eco_i89wzj0z_mc");
                // Close: goes to the success prompt after the user chose to keep connecting,
                // otherwise back to the start prompt.
                if (connectSucceeded) {
                    showSuccessGuide("打印机连接成功！店里还有其他打印机需要连接吗？");
                } else {
                    stopPrinterSearch();
                }
                SafeDialogUtils.dismissDialog(ConnectTipDialog.this);
            }
        }
    }
}
