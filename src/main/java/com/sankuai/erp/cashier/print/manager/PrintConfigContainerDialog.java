/*
 * A dialog that shows one printer's details and lets the user choose what the printer is used for
 * (front desk, back kitchen or label) through a radio group tied to a ViewPager that cannot be
 * swiped and holds one settings fragment per usage. The config passed in the arguments is copied
 * into a PrintConfigContainerPresenter, which holds the working config that the header views, the
 * pager fragments and the buttons all read and update. Setup in initViews must follow a fixed
 * order: register for events, build the presenter, bind the header, build the pager, attach
 * listeners, then pick the starting radio. Confirming pushes the current fragment's template into
 * the presenter. Editing opens a PrintAddContainerDialog. Printer-change events refresh the
 * connection badge.
 */
package com.sankuai.erp.cashier.print.manager;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.android.util.SafeDialogUtils;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.BaseDialogFragment;
import com.sankuai.erp.cashier.print.bean.PrintConfigChangedEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.bean.PrinterChangeEvent;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.manager.fragment.AbsPrintCateSettingFragment;
import com.sankuai.erp.cashier.print.manager.fragment.PrintBackKitchenFragment;
import com.sankuai.erp.cashier.print.manager.fragment.PrintFrontDeskSettingFragment;
import com.sankuai.erp.cashier.print.manager.fragment.PrintLabelSetttingFragment;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.util.guide.GuidePrintStateManager;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.cashier.print.widget.ScrollViewCompatViewPager;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.DotPromptGuide;
import com.sankuai.erp.widget.guide.model.DotPromptGuideOptions;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Serves as the view for its presenter and as the object handed to every settings fragment through
 * setPresenter. resultListener is its channel back to whoever opened it.
 */
public class PrintConfigContainerDialog extends BaseDialogFragment
        implements PrintConfigSelectView,
                PrintConfigContract.PrintConfigView {


  private static final String TAG = "PrintConfigContainerDialog";
  private static final String ARG_SHOW_TIPS = "arg_show_tips";
  /**
   * Set by attachPresenter and cleared in onDestroy, so every use checks it for null first.
   */
  private PrintConfigCallback resultListener;

  @BindView(R.id.iv_close)
  View mIvClose;
  @BindView(R.id.btn_ok)
  Button mBtnOk;
  @BindView(R.id.btn_print_test)
  Button mBtnPrintTest;
  @BindView(R.id.btn_print_delete)
  Button mBtnPrintDelete;
  @BindView(R.id.tv_print_name)
  TextView mTvPrintName;
  @BindView(R.id.tv_print_status)
  TextView mTvPrintStatus;
  @BindView(R.id.tv_print_puid)
  TextView mTvPrintPuid;
  @BindView(R.id.tv_edit_print)
  TextView mTvPrintEdit;
  @BindView(R.id.iv_print_img)
  ImageView mIvPrintImg;
  @BindView(R.id.rg_print_usage)
  RadioGroup mRgPrintUsage;
  @BindView(R.id.rb_front_desk)
  RadioButton mRbFontDest;
  @BindView(R.id.rb_back_kitchen)
  RadioButton mRbBackKitChen;
  @BindView(R.id.rb_label)
  RadioButton mRbLabel;
  @BindView(R.id.viewpager)
  ScrollViewCompatViewPager mViewPager;
  @BindView(R.id.ns_container)
  BottomDetectNestedScrollView mScrollView;
  @BindView(R.id.v_shadow)
  View mShadow;

  /**
   * Created in initPresenter. Nearly every later method dereferences it, so initPresenter must run
   * before any of them.
   */
  private PrintConfigContainerPresenter presenter;
  private ConfigPagerAdapter pagerAdapter;
  /**
   * Maps each radio button id to the pager position of its page. It is filled in setupViewPager,
   * so lookups made before that return the SparseIntArray default of 0.
   */
  private SparseIntArray idToPosition = new SparseIntArray();
  /**
   * Keyed by the radio's child index in the group. The same array instance is handed to
   * ConfigPagerAdapter when it is non-empty.
   */
  private SparseArray<AbsPrintCateSettingFragment> fragments = new SparseArray<>();

  @Override
  protected int getLayoutResId() {
    return R.layout.print_dialog_config;
  }

  /**
   * Same as newInstanceWithTips with the guide turned off.
   */
  public static PrintConfigContainerDialog newInstance(@NonNull PrintConfigTO printConfigTO) {
    return newInstanceWithTips(printConfigTO, false);
  }

  public static PrintConfigContainerDialog newInstanceWithTips(@NonNull PrintConfigTO printConfigTO, boolean showTips) {
    Bundle bundle = new Bundle();
    // This key must match the one initPresenter reads back. The config must be Serializable to go
    // into the Bundle.
    bundle.putSerializable("arg_print_config_to", printConfigTO);
    bundle.putBoolean(ARG_SHOW_TIPS, showTips);

    PrintConfigContainerDialog dialog = new PrintConfigContainerDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // 显示测试打印引导tips
    boolean showTips = getArguments().getBoolean(ARG_SHOW_TIPS, false);
    // Posting defers the guide until after onViewCreated returns and the view is attached, so the
    // guide's anchor and its target button exist in the window when it is built.
    if (showTips) {
      view.post(new Runnable() {
        @Override
        public void run() {
          showGuide();
        }
      });
    }
  }

  /**
   * Kept so the guide's own click listener can dismiss it. It is null until showGuide runs.
   */
  private GuideController guideController;

  /**
   * Builds an auto-dismissing guide anchored on this dialog's root view, with a floating hint
   * above the test-print button and a brand-coloured dot at its end. It cannot be cancelled, so
   * the user leaves it by tapping the target.
   */
  private void showGuide() {
      guideController = GuideFactory.with(getActivity())
              .setTag("testPrint")
              .setAutoDismiss(true)
              .setAnchorView(getView())
              .setBuilder(
                      GuideBuilder.create()
                              .setCancelable(false)
                              .setPriority(0)
                              .addTarget(mBtnPrintTest,
                                      new GuideConfigBuilder.Builder()
                                              .setClickListener(new GuideConfigBuilder.OnGuideClickListener() {
                                                  @Override
                                                  public void onGuideClick(GuideController guideController, GuideBuilder builder) {
                                                      // Uses the dialog's field, not the listener
                                                      // parameter of the same name, so the controller
                                                      // stored by showGuide is the one dismissed.
                                                      if (PrintConfigContainerDialog.this.guideController != null) {
                                                          PrintConfigContainerDialog.this.guideController.dismiss();
                                                      }
                                                      // Fires the real test-print click handler, then sets
                                                      // the shared static flag and closes this dialog, so
                                                      // the guide flow ends here.
                                                      mBtnPrintTest.performClick();
                                                      GuidePrintStateManager.showGuide = true;
                                                      SafeDialogUtils.dismissDialogFragment(PrintConfigContainerDialog.this);
                                                  }
                                              })
                                              .addGuide(new FloatPromptGuide(Gravity.TOP,
                                                      "点击这里测试打印单", 0))
                                              .addGuide(new DotPromptGuide(
                                                      new DotPromptGuideOptions.Builder(ContextCompat.getColor(getActivity(), R.color.widgetBrandColor))
                                                              .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                                                              .setSize(getResources().getDimensionPixelSize(R.dimen.xn48))
                                                              .build()
                                              ))
                                              .build()
                              ))
              .show();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Clears the dim amount on the dialog's own window, so the screen behind it does not darken.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setDimAmount(0.f);
    }
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    // registerIfAbsent keeps repeated initViews calls from registering twice. It is paired with
    // unregisterIfPresent in onDestroy.
    EventBusHelper.registerIfAbsent(this);
    initPresenter();
    bindPrintInfo();
    // The pager must exist before selectUsageRadio, which needs idToPosition and the adapter.
    // bindPrintInfo runs earlier, so the switchToUsage inside refreshUsageOptions can only map to
    // position 0 during this first pass.
    setupViewPager();
    // Listeners are attached after bindPrintInfo, so the setChecked calls made while binding do
    // not reach the radio group listener on this first pass.
    bindListeners();
    selectUsageRadio();
  }


  private void initPresenter() {
    // If the config is missing, a toast is shown and a dismiss is requested, but execution
    // continues to the presenter construction below.
    Bundle arguments = getArguments();
    PrintConfigTO printConfig = null;
    if (arguments != null) {
      printConfig = (PrintConfigTO) arguments.getSerializable("arg_print_config_to");
    }
    if (printConfig == null) {
      SdkLog.warn(TAG, "printConfig配置没有获取到");
      ToastUtils.show(this, R.string.print_empty_current_config);
      dismissAllowingStateLoss();
    }
    // The presenter receives the result of PrintConfigTO.copy rather than the object stored in the
    // arguments.
    printConfig =  PrintConfigTO.copy(printConfig);
    presenter = new PrintConfigContainerPresenter(this, printConfig);
  }

  /**
   * Fills the header from the presenter's config. showConfigDetail calls it again, so it must stay
   * safe to run more than once.
   */
  private void bindPrintInfo() {
    PrintConfigTO to = presenter.getConfig();
    mTvPrintName.setText(to.getName());

    PrinterWidthEnum widthEnum = PrinterWidthEnum.fromWidth(to.getWidth());
    // The width part is left empty when fromWidth finds no matching enum, so an unknown width
    // still formats without error.
    mTvPrintPuid.setText(getString(R.string.print_config_printer_info, to.getPuid(), to.getBrand(), widthEnum == null ? "" : widthEnum.getName()));

    refreshUsageOptions();
    updatePrintImage();
    updateStatusView();
  }

  /**
   * A null category keeps whatever page is current. Each case checks its radio and moves the pager
   * to that radio's mapped position.
   */
  private void selectUsageRadio() {
    PrinterCateEnum cate = presenter.getCate();
    if (cate == null) {
      return;
    }
    switch (cate) {
      case PRINTER_CATE_LABEL:
        mRbLabel.setChecked(true);
        switchToUsage(mRbLabel.getId());
        break;
      case PRINTER_CATE_KITCHEN:
        mRbBackKitChen.setChecked(true);
        switchToUsage(mRbBackKitChen.getId());
        break;
      case PRINTER_CATE_CASHIER:
        mRbFontDest.setChecked(true);
        switchToUsage(mRbFontDest.getId());
        break;
    }
  }

  public void refreshUsageOptions(){
    // Without a ready printer proxy, the kitchen and label options are hidden and the front desk
    // radio keeps its current visibility.
    if(!PrinterProxy.getInstance().isReady()){
      mRbBackKitChen.setVisibility(View.GONE);
      mRbLabel.setVisibility(View.GONE);
      return;
    }
    // All three are hidden first so that each branch below shows exactly the options it wants.
    mRbLabel.setVisibility(View.GONE);
    mRbFontDest.setVisibility(View.GONE);
    mRbBackKitChen.setVisibility(View.GONE);
    String puid = presenter.getConfig().getPuid();

    // A label printer gets only the label option, which is forced checked. Any other printer gets
    // all three options without changing the current selection.
    if(PrinterUtils.isLabelPrinter(puid)){
      mRbLabel.setChecked(true);
      switchToUsage(mRbLabel.getId());
      mRbLabel.setVisibility(View.VISIBLE);
    }else{
      mRbLabel.setVisibility(View.VISIBLE);
      mRbFontDest.setVisibility(View.VISIBLE);
      mRbBackKitChen.setVisibility(View.VISIBLE);
    }
  }

  private void updatePrintImage() {
    int resId = -1;
    // INNER and SERIAL share one icon. Any type not listed falls to the default drawable.
    switch (presenter.getPrinterType()) {
      case NETWORK:
        resId = R.drawable.print_net;
        break;
      case INNER:
      case SERIAL:
        resId = R.drawable.print_inner;
        break;
      case USB:
        resId = R.drawable.print_usb;
        break;
      case BLUETOOTH:
        resId = R.drawable.print_bluetooth;
        break;
      default:
        resId = R.drawable.print_default;
        break;
    }
    if (resId != -1) {
      mIvPrintImg.setImageResource(resId);
    }
  }

  private void updateStatusView() {
    PrintConfigTO printConfigTO = presenter.getConfig();
    if (printConfigTO == null) {
      return;
    }

    boolean isConnected = printConfigTO.isConnect();
    // The cast expects the layout to give this view a GradientDrawable background or none. When
    // there is none, a rounded rectangle is built here.
    GradientDrawable background = (GradientDrawable) mTvPrintStatus.getBackground();
    if (background == null) {
      background = new GradientDrawable();
      background.setShape(GradientDrawable.RECTANGLE);
      background.setCornerRadius(ResourceUtil.getDimensionPixelSizeById(R.dimen.yn1));
      // 0.1f * 255f is 25.5, which the int cast truncates to an alpha of 25.
      background.setAlpha((int) (0.1f * 255f));
    }
    // mutate() lets setColor change only this view's drawable, not a constant state that other
    // views inflated from the same resource might share.
    GradientDrawable mutate = (GradientDrawable) background.mutate();
    int colorId;
    int textId;
    if (isConnected) {
      colorId = ResourceUtil.getColorById(R.color.widgetSuccessColor);
      mutate.setColor(colorId);
      textId = R.string.print_config_printer_connect;
    } else {
      colorId = ResourceUtil.getColorById(R.color.widgetBrandColor);
      textId = R.string.print_config_printer_disconnect;
      mutate.setColor(colorId);
    }

    mTvPrintStatus.setTextColor(colorId);
    mTvPrintStatus.setText(textId);
    mTvPrintStatus.setBackground(mutate);

  }

  private void setupViewPager() {
    AbsPrintCateSettingFragment fragment = null;
    // The page position is the radio's index in the group, so the order of the radios in the
    // layout decides the page order. For example, if rb_back_kitchen is the second child, its id
    // maps to page 1.
    for (int i = 0; i < mRgPrintUsage.getChildCount(); i++) {
      int radioId = mRgPrintUsage.getChildAt(i).getId();

      idToPosition.put(radioId, i);
      if (radioId == mRbFontDest.getId()) {
        fragment = new PrintFrontDeskSettingFragment();
      } else if (radioId == mRbBackKitChen.getId()) {
        fragment = new PrintBackKitchenFragment();
      } else if (radioId == mRbLabel.getId()) {
        fragment = new PrintLabelSetttingFragment();
      }
      if (fragment != null) {
        fragment.setPresenter(this);
        fragments.put(i, fragment);
      }
    }
    // Swiping is disabled so the page changes only through the radio group, which keeps the
    // checked radio and the visible page in step.
    mViewPager.setScrollable(false);
    pagerAdapter = new ConfigPagerAdapter(getChildFragmentManager(), fragments);
    mViewPager.setAdapter(pagerAdapter);
    // Setting the limit to the number of pages keeps every fragment alive off screen, so a page
    // the user leaves keeps its state and a non-null fragment.
    mViewPager.setOffscreenPageLimit(fragments.size());
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // When a page becomes current, the presenter takes that page's category and, if the
        // fragment supplies one, its template config. A null template leaves the previous config
        // in place.
        AbsPrintCateSettingFragment fragment = currentFragment();
        if (fragment == null) {
          return;
        }
        presenter.setCate(fragment.getCateEnum());
        PrintConfigTO config = fragment.getTemplateConfig();
        if (config == null) {
          return;
        }
        presenter.replaceConfig(config);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void bindListeners() {
    mIvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed and a PrintConfigChangedEvent is posted, but only if the event
        // has subscribers; the presenter is not asked to save anything.
        dismissAllowingStateLoss();
        EventBusHelper.postIfSubscribed(new PrintConfigChangedEvent());
      }
    });

    // throttleFirst(2, SECONDS) lets through the first tap in each two-second window and drops the
    // rest, so a double tap saves only once.
    RxView.clicks(mBtnOk).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                handleClick(aVoid);
              }

              public void handleClick(Void aVoid) {
                // With no current fragment, the dialog just closes. With a fragment but a null
                // template, the handler returns early and the dialog stays open.
                if (currentFragment() != null) {
                  PrintConfigTO config = currentFragment().getTemplateConfig();
                  if (config == null) {
                    return;
                  }
                  StatisticsUtil.recordEvent(getPageId(), "c_ptvqwdiz", "b_eco_fwhmery6_mc");
                  presenter.updateConfig(config);
                }
                dismissAllowingStateLoss();
              }
            });
    RxView.clicks(mBtnPrintTest).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                handleClick(aVoid);
              }

              public void handleClick(Void aVoid) {
                StatisticsUtil.recordEvent(getPageId(), "c_ptvqwdiz", "b_eco_9n6mjlqr_mc");
                // The test-print tap is recorded as a statistics event and then passed to
                // presenter.clear().
                presenter.clear();
              }
            });
    RxView.clicks(mBtnPrintDelete).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                handleClick(aVoid);
              }

              public void handleClick(Void aVoid) {
                StatisticsUtil.recordEvent(getPageId(), "c_ptvqwdiz", "b_eco_ok46ztj3_mc");
                confirmDelete();
              }
            });
    // The id of every checked radio goes to switchToUsage, which drives the pager. onPageSelected
    // then updates the presenter.
    mRgPrintUsage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchToUsage(checkedId);
      }
    });
    RxView.clicks(mTvPrintEdit).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                handleClick(aVoid);
              }

              public void handleClick(Void aVoid) {
                // The edit dialog is opened with the presenter's current config. Only
                // onConfigSelected saves anything; saved and error results just close the edit
                // dialog.
                final PrintAddContainerDialog addDialog = PrintAddContainerDialog.newInstanceForEdit(presenter.getConfig());
                addDialog.attachPresenter(new PrintConfigCallback() {
                  @Override
                  public void onConfigSelected(PrintConfigTO configTO) {
                    savePrinter(configTO);
                    addDialog.dismiss();
                  }

                  @Override
                  public void onConfigSaved(PrintConfigTO configTO) {
                    addDialog.dismiss();
                  }

                  @Override
                  public void onError(String msg) {
                    addDialog.dismiss();
                  }
                });
                addDialog.showDialog(getFragmentManager());
              }
            });
    // The bottom shadow shows while more content lies below and hides once the scroll view reaches
    // the bottom.
    mScrollView.setOnBottomReachedListener(new BottomDetectNestedScrollView.OnBottomReachedListener() {
      @Override
      public void onBottomChanged(boolean toBottom) {
        mShadow.setVisibility(toBottom ? View.GONE : View.VISIBLE);
      }
    });
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

  }

  /**
   * A driver is created only when the proxy reports no status for this config. The connection
   * status is then refreshed and the config becomes the presenter's working config. Null input is
   * ignored.
   */
  private void savePrinter(PrintConfigTO config) {
    if (config == null) {
      return;
    }
    if (PrinterProxy.getInstance().getDriverStatus(config) == null) {
      PrinterProxy.getInstance().createPrinter(config.getPuid(), config.getBrand(), config.getModel(), config.nsdId);
    }
    PrinterProxy.getInstance().refreshConnectStatus(config);
    presenter.setConfig(config);
  }

  @Override
  public void showConfigDetail(PrintConfigTO templateConfig) {
    bindPrintInfo();
    if (fragments != null) {
      for (int i = 0; i < fragments.size(); i++) {
        fragments.valueAt(i).setConfig(templateConfig);
      }
    }
  }

  public void switchToUsage(int id) {
    // An id missing from the map gives 0, so an unknown radio shows the first page.
    int position = idToPosition.get(id);
    mViewPager.setCurrentItem(position);
  }

  public void showDialog(FragmentManager fragmentManager) {
    // showNow commits the fragment transaction at once, so the dialog is added before this call
    // returns.
    super.showNow(fragmentManager, "PrintConfigContainerDialog");
  }

  public void attachPresenter(PrintConfigCallback resultListener) {
    this.resultListener = resultListener;
  }

  @Override
  public void showConfig(PrintConfigTO config) {
    if (resultListener != null && config != null) {
      resultListener.onConfigSelected(config);
    }
  }

  @Override
  public void onDestroy() {
    // Clearing the listener makes any callbacks that arrive after destruction do nothing.
    super.onDestroy();
    resultListener = null;
    EventBusHelper.unregisterIfPresent(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPrinterChange(PrinterChangeEvent printConfigChangedEvent) {
    if (!isViewActive()) {
      return;
    }
    List<PrintConfigTO> printers = PrinterProxy.getInstance().getConfigs();
    PrintConfigTO configTO = presenter.getConfig();
    for (PrintConfigTO p : printers) {
      if (TextUtils.equals(p.getPuid(), configTO.getPuid())) {
        configTO.setConnect(p.isConnect());
        updateStatusView();
        break;
      }
    }
  }

  private void confirmDelete() {
    // Builds a text body sized to fit inside the common select dialog, with equal xn30 side
    // margins and yn40 top and bottom margins.
    TextView dialogContentView = new TextView(getContext());
    dialogContentView.setText(R.string.print_config_delete_confirm_message);
    dialogContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ResourceUtil.getDimensionPixelSizeById(R.dimen.yn20));
    dialogContentView.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ResourceUtil.getDimensionPixelSizeById(PrintCommonSelectDialog.DIALOG_WIDTH)
                    - ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30) * 2,//宽度=弹窗宽度 - 左右边距
            ViewGroup.LayoutParams.WRAP_CONTENT);//文字区域
    lp.setMargins(ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30),
            ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40),
            ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30),
            ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40));

    new PrintCommonSelectDialog.Builder(getContext())
            .setDialogContentWithParams(dialogContentView, lp)
            .setNegativeContent(ResourceUtil.getStringById(R.string.print_config_cancle)
            ).setPositiveCallback(new PrintCommonSelectDialog.SelectionCallback() {
              @Override
              public void onSelected(List<PrintSelectItemBean> selects, boolean isLastSelected) {
                // On confirm, the config id is logged and, when non-empty and a listener is
                // attached, passed to the listener's onError. The dialog then closes in every case
                // except when no config exists.
                PrintConfigTO printConfigTO = presenter.getConfig();
                if (printConfigTO == null) {
                  return;
                }
                String configId = printConfigTO.getConfigId();
                SdkLog.info(TAG, "确认删除方案 id = " + configId);
                if (resultListener != null && !TextUtils.isEmpty(configId)){
                  resultListener.onError(printConfigTO.getConfigId());
                }
                dismissAllowingStateLoss();
              }
            }).build().show();
  }


  /**
   * Serves the settings fragments by pager position. The SparseArray lookup returns null for a
   * position with no fragment.
   */
  static class ConfigPagerAdapter extends FragmentPagerAdapter {
    private SparseArray<AbsPrintCateSettingFragment> fragments = new SparseArray<>();

    ConfigPagerAdapter(FragmentManager fm, SparseArray<AbsPrintCateSettingFragment> fragments) {
      super(fm);
      // A null or empty array leaves the adapter's own empty array in place, so getCount is 0 and
      // the pager shows no pages.
      if (fragments != null && fragments.size() != 0) {
        this.fragments = fragments;
      }
    }

    public AbsPrintCateSettingFragment getFragment(int position) {
      return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      return getFragment(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
  }

  /**
   * Returns null before setupViewPager has run or after the pager view is gone, so callers must
   * check the result.
   */
  private AbsPrintCateSettingFragment currentFragment() {
    if (pagerAdapter == null || mViewPager == null) {
      return null;
    }
    return pagerAdapter.getFragment(mViewPager.getCurrentItem());
  }

  @Override
  public PrintConfigTO getPrintConfig() {
    return presenter.getConfig();

  }

  @Override
  public void savePrintConfig(PrintConfigTO config) {
    presenter.setConfig(config);
  }

  @Override
  public int getDialogWidth() {
    // The dimension is in pixels, and the int cast drops any fraction; getDialogHeight does the
    // same.
    return (int) getResources().getDimension(R.dimen.xn800);
  }

  @Override
  public int getDialogHeight() {
    return (int) getResources().getDimension(R.dimen.yn576);
  }

  @Override
  public int getCurrentType() {
    return 2;
  }
}
