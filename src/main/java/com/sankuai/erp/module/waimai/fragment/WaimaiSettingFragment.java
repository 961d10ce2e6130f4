/*
 * Shows a full-screen dialog with the bound takeaway store's details, and has switches for the
 * store's open status and for cashier order taking; it is the view side of a presenter contract.
 * Every onStart builds the function list and a new StoreSettingPresenter. The presenter loads the
 * shop and calls back showShop or showError, while showMessage and showEmpty show and hide one
 * shared loading dialog. Switch clicks in onViewClicked send the requested status through the
 * presenter, and its showFlag or setEnabled callbacks flip a switch back when called with false.
 * The last shop passed to showShop is kept for the unbind action.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.module.waimai.Contracts.WaimaiContract;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.adapter.WaimaiSettingFuncAdapter;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiDialog;
import com.sankuai.erp.module.waimai.dialog.ConfirmSwitchOpenStatusDialog;
import com.sankuai.erp.module.waimai.dialog.WaiMaiElemeGuideDialog;
import com.sankuai.erp.module.waimai.prensenter.StoreSettingPresenter;
import com.sankuai.erp.module.waimai.util.FragmentCommitter;
import com.sankuai.erp.module.waimai.util.WeekdayText;
import com.sankuai.erp.module.waimai.widget.WaimaiBusinessInfoLayout;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;
import com.sankuai.erp.waimai.platform.widget.WaimaiLoadingDialog;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.ArrayList;

public class WaimaiSettingFragment extends BaseDialogFragment implements WaimaiContract.ShopView {
  /**
   * Preference key that defaults to true when never written. showShop reads it to decide whether
   * to reveal the mCloseAutoDialog banner, and the not-show click writes false so the banner stays
   * hidden in later loads.
   */
  public static final String CLOSE_APP_RECEIVE_ALERT_KEY = "show_close_app_receive_alert";

  /**
   * The view fields are assigned by WaimaiSettingFragment_ViewBinding and set back to null by its
   * unbind, which is why showShop and setRetryVisible null-check a view before touching the
   * others.
   */
  @BindView(R.id.waimai_setting_func_recycler_view)
  RecyclerView mSettingFuncRV;

  @BindView(R.id.waimai_close_auto_dialog)
  ConstraintLayout mCloseAutoDialog;

  @BindView(R.id.retry_border)
  TextView retryBorder;

  @BindView(R.id.retry_container)
  LinearLayout retryLayout;

  @BindView(R.id.waimai_setting_scroll_view)
  ScrollView settingScrollView;

  @BindView(R.id.waimai_store_open_status_switch_btn)
  ToggleButton mOpenStatusBtn;

  @BindView(R.id.waimai_cashier_status_switch_btn)
  ToggleButton mCashierStatusBtn;

  @BindView(R.id.waimai_cashier_open_status_switch)
  TextView mCashierOpenStatus;

  @BindView(R.id.waimai_store_icon)
  ImageView mStoreIcon;

  @BindView(R.id.waimai_store_name)
  TextView mStoreName;

  @BindView(R.id.waimai_store_phone)
  TextView mStorePhone;

  @BindView(R.id.waimai_store_addr)
  TextView mStoreAddr;

  @BindView(R.id.waimai_store_notice)
  TextView mStoreNotice;

  @BindView(R.id.waimai_info_opening_days)
  TextView mOpenDays;

  @BindView(R.id.waimai_info_opening_hours)
  TextView mOpenHours;

  @BindView(R.id.waimai_shipping_fee)
  WaimaiBusinessInfoLayout mShippingFee;

  @BindView(R.id.waimai_invoiceSupport)
  WaimaiBusinessInfoLayout mInvoiceSupport;

  @BindView(R.id.waimai_invoice_min_price)
  WaimaiBusinessInfoLayout mMinInvoicePrice;

  @BindView(R.id.waimai_invoice_desc)
  WaimaiBusinessInfoLayout mInvoiceDesc;

  @BindView(R.id.waimai_prebook_out_of_time)
  WaimaiBusinessInfoLayout mPrebook;

  @BindView(R.id.waimai_prebook_range)
  WaimaiBusinessInfoLayout mPrebookRange;

  @BindView(R.id.open_status_desc)
  TextView mOpenStatusDesc;

  @BindView(R.id.cashier_status_desc)
  TextView mCashierStatusDesc;

  /**
   * Replaced on every onStart, so each start builds a fresh adapter and presenter.
   */
  private WaimaiSettingFuncAdapter settingFuncAdapter;
  private StoreSettingPresenter settingPresenter;
  private WaimaiLoadingDialog loadingDialog;
  /**
   * Stays null until the first non-null showShop; until then the unbind button does nothing.
   */
  private WaimaiShopBeanV2 shopInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.waimai_setting_fragment;
  }

  @Override
  protected void initViews(View rootView) {

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs once per view, before onStart attaches the adapter, so the RecyclerView already has a
    // layout manager when items arrive.
    initLayoutManager();
  }

  @Override
  public void onStart() {
    super.onStart();
    StatisticsUtil.onPageStart(PageCidUtil.getCid(this), getPageId());
    // Because this runs on every start, coming back to the fragment rebuilds the function list and
    // reloads the shop info.
    initSettingFunc();
  }

  /**
   * init layout manager.
   */
  private void initLayoutManager() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mSettingFuncRV.setLayoutManager(layoutManager);

  }

  /**
   * Builds a two-entry list. Only position 1, the second entry, reacts to a tap by opening the
   * guide dialog; a tap on position 0 does nothing here.
   */
  private void initSettingFunc() {
    // set adapter
    ArrayList<WaimaiSettingFuncAdapter.FuncItem> items = new ArrayList<>();
    items.add(new WaimaiSettingFuncAdapter.FuncItem(getResources().getString(R.string.waimai_setting_store), true));
    items.add(new WaimaiSettingFuncAdapter.FuncItem(getResources().getString(R.string.waimai_setting_eleme), false));
    settingFuncAdapter = new WaimaiSettingFuncAdapter(getContext(), R.layout.waimai_setting_func_item, items);
    settingFuncAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 1) {
          showElemeGuideDialog();
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
      }
    });
    mSettingFuncRV.setAdapter(settingFuncAdapter);
    //load data
    settingPresenter = new StoreSettingPresenter(this);
    settingPresenter.loadShopInfo();
  }

  private void showElemeGuideDialog() {
    // When ClickGuard.canClick refuses this class's key with the 1000 argument, the method returns
    // before both the dialog and its click statistic.
    if (!ClickGuard.canClick(this.getClass().getSimpleName(), 1000)) {
      return;
    }

    WaiMaiElemeGuideDialog waiMaiElemeGuideDialog = new WaiMaiElemeGuideDialog();
    waiMaiElemeGuideDialog.show(getChildFragmentManager(), WaiMaiElemeGuideDialog.class.getSimpleName());
    StatisticsUtil.onClick(PageCidUtil.getCid(this),
            getPageId(),
            "b_eco_y0hjq9d4_mc"
    );
  }

  /**
   * Returns the dialog's window, or null when there is no activity or dialog.
   *
   * @return Window
   */
  public Window getDialogWindow() {
    // Both checks are needed: the dialog's window only exists while attached to an activity and
    // shown as a dialog, not when embedded as a plain fragment.
    if (getActivity() == null || getDialog() == null) {
      return null;
    }
    return getDialog().getWindow();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Done here rather than in onViewCreated so the dialog already exists; FLAG_FULLSCREEN plus
    // MATCH_PARENT in both directions make it cover the whole screen.
    Window window = getDialogWindow();
    if (window != null) {
      window.setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN
      );
      window.setLayout(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
      );
    }
  }

  @Override
  public void showShop(WaimaiShopBeanV2 shop) {
    // A null shop shows the retry panel and leaves any earlier shopInfo in place.
    if (shop == null) {
      setRetryVisible(true);
      return;
    }
    if ((boolean) WaimaiPrefs.getPref(AppContextHolder.getAppContext(), CLOSE_APP_RECEIVE_ALERT_KEY, true)) {
      if (mCloseAutoDialog != null) {
        mCloseAutoDialog.setVisibility(View.VISIBLE);
      }
    }
    // Stored before the view check below, so the shop is kept even when views are already unbound
    // or the fragment is detached.
    shopInfo = shop;
    setRetryVisible(false);
    // A null icon means the bindings were cleared, and Glide.with(this) needs the fragment
    // attached, so nothing is rendered in either case.
    if (mStoreIcon == null || getActivity() == null) {
      return;
    }
    Glide.with(this).load(shop.pictureUrl)
            .error(R.drawable.waimai_default_store_icon)
            .into(mStoreIcon);
    mStoreName.setText(shop.name);
    mStorePhone.setText(formatPhone(shop.phone));
    mStoreAddr.setText(String.format("地址：%s", shop.address));
    mStoreNotice.setText(String.format("公告：%s", shop.noticeInfo));
    mOpenStatusBtn.setChecked(shop.isOpen == 1);
    // The description is picked from the button state set on the line above, so text and switch
    // always agree after a load.
    mOpenStatusDesc.setText(mOpenStatusBtn.isChecked() ? R.string.waimai_store_on_desc : R.string.waimai_store_off_desc);
    mCashierStatusBtn.setChecked(shop.isCashier == 1);
    mCashierStatusDesc.setText(mCashierStatusBtn.isChecked() ? R.string.waimai_cashier_on_desc : R.string.waimai_cashier_off_desc);
    mOpenDays.setText(WeekdayText.formatWeekDays(shop.openDayList));
    // The text is set even for an empty list, but the row is hidden when openDayList is null or
    // has length 0.
    mOpenDays.setVisibility(shop.openDayList != null && shop.openDayList.length != 0 ? View.VISIBLE : View.GONE);
    mOpenHours.setText(WeekdayText.joinWithSpaces(shop.openTimeList));
    mShippingFee.setInfoTitle("配送费");
    // String.valueOf gives the fee's default text form, then the currency suffix is appended; a
    // fee of 5 shows as 5 followed by the suffix.
    mShippingFee.setInfoValue(String.valueOf(shop.shippingFee).concat("元"));
    mInvoiceSupport.setInfoTitle("是否支持开发票");
    mInvoiceSupport.setInfoValue(shop.invoiceSupport == 1 ? "是" : "否");
    mMinInvoicePrice.setInfoTitle("最小发票金额");
    mMinInvoicePrice.setInfoValue(String.valueOf(shop.invoiceMinPrice).concat("元"));
    mInvoiceDesc.setInfoTitle("发票提示说明");
    // Both null and empty descriptions show the fallback text.
    mInvoiceDesc.setInfoValue(TextUtils.isEmpty(shop.invoiceDescription) ? "无" : shop.invoiceDescription);
    mPrebook.setInfoTitle("非营业时间下单");
    mPrebook.setInfoValue(shop.preBook == 1 ? "支持" : "不支持");
    mPrebookRange.setInfoTitle("预定单时间范围");
    mPrebookRange.setInfoValue(WeekdayText.formatDayRange(shop.preBookMinDays, shop.preBookMaxDays));
    // set toggle button
    mOpenStatusBtn.setChecked(shop.isOpen == 1);
    mCashierStatusBtn.setChecked(shop.isCashier == 1);
  }

  /**
   * Keeps only the text before the first slash, for example "123/456" gives "123" and "/456" gives
   * an empty string; text with no slash, including empty text, is returned unchanged.
   */
  private String formatPhone(String phone){
    if(!phone.isEmpty() && phone.contains("/")){
      String[] ph = phone.split("/");
      return ph[0];
    } else {
      return phone;
    }
  }

  @Override
  public void showError(String message) {
    // The message is ignored; any error just swaps the content for the retry panel.
    setRetryVisible(true);
  }

  @Override
  public void showFlag(Boolean flag) {
    // Only false acts. It flips the open-status switch to the opposite of its current state and
    // sets the matching text; for example, after a refused switch-off the unchecked button is
    // checked again and shows the on text.
    if (!flag) {
      if (mOpenStatusBtn.isChecked()) {
        mOpenStatusBtn.setChecked(false);
        mOpenStatusDesc.setText(R.string.waimai_store_off_desc);
      } else {
        mOpenStatusBtn.setChecked(true);
        mOpenStatusDesc.setText(R.string.waimai_store_on_desc);
      }
    }
  }

  @Override
  public void setEnabled(Boolean flag) {
    // Same reversal as showFlag, but for the cashier switch and its description.
    if (!flag) {
      if (mCashierStatusBtn.isChecked()) {
        mCashierStatusBtn.setChecked(false);
        mCashierStatusDesc.setText(R.string.waimai_cashier_off_desc);
      } else {
        mCashierStatusBtn.setChecked(true);
        mCashierStatusDesc.setText(R.string.waimai_cashier_on_desc);
      }
    }
  }

  @OnClick({R.id.waimai_fl_back_black, R.id.waimai_close_auto_dialog_not_show, R.id.waimai_store_open_status_switch_btn,
          R.id.waimai_cashier_status_switch_btn, R.id.waimai_close_auto_dialog_detail, R.id.waimai_unbind_btn})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.waimai_close_auto_dialog_not_show) {
      StatisticsUtil.onClick(PageCidUtil.getCid(this),
              getPageId(),
              "b_w7xesx0l"
      );
      mCloseAutoDialog.setVisibility(View.GONE);
      // Persisting false makes every later showShop leave the banner hidden.
      WaimaiPrefs.putPref(AppContextHolder.getAppContext(), CLOSE_APP_RECEIVE_ALERT_KEY, false);
    } else if (view.getId() == R.id.waimai_close_auto_dialog_detail) {
      StatisticsUtil.onClick(PageCidUtil.getCid(this),
              getPageId(),
              "b_3pzznc09"
      );
      BindWaimaiDialog.newInstance(null, 3).show(getFragmentManager(), "BindWaimaiDialog");
    } else if (view.getId() == R.id.waimai_store_open_status_switch_btn) {//开店状态切换
      StatisticsUtil.onClick(PageCidUtil.getCid(this),
              getPageId(),
              "b_v53efre7"
      );
      //向右没有弹窗
      if (mOpenStatusBtn.isChecked()) {
        mOpenStatusDesc.setText(R.string.waimai_store_on_desc);
        settingPresenter.setBusinessStatus(1);
      } else {
        //向左弹窗确认
        showCloseOpenStatusDialog();
      }
    } else if (view.getId() == R.id.waimai_cashier_status_switch_btn) {//店员接单状态
      StatisticsUtil.onClick(PageCidUtil.getCid(this),
              getPageId(),
              "b_dlu3g8yv"
      );
      if (mCashierStatusBtn.isChecked()) {
        mCashierStatusDesc.setText(R.string.waimai_cashier_on_desc);
      } else {
        mCashierStatusDesc.setText(R.string.waimai_cashier_off_desc);
      }
      // Both directions are sent right away as 1 or 0 with no confirmation; the text is changed
      // first, and setEnabled(false) reverts both if the presenter refuses.
      settingPresenter.setCashierStatus(mCashierStatusBtn.isChecked() ? 1 : 0);
    } else if (view.getId() == R.id.waimai_fl_back_black) {// close
      // Dismissing while allowing state loss lets the close work even after the host has saved its
      // state.
      dismissAllowingStateLoss();
      getParentFragment();
    } else if (view.getId() == R.id.waimai_unbind_btn) {
      StatisticsUtil.onClick(PageCidUtil.getCid(this),
              getPageId(),
              "b_hfkk937i"
      );
      // Guards against tapping before any shop has loaded.
      if (shopInfo != null) {
        BindWaimaiDialog.newInstance(shopInfo, 2).show(getFragmentManager(), "BindWaimaiDialog");
      }
    }
  }

  @OnClick({R.id.retry_tv})
  public void onClick(View view) {
    // Reuses the presenter from the latest onStart.
    settingPresenter.loadShopInfo();
  }

  private void setRetryVisible(boolean visible) {
    // A null retryBorder means the views are unbound, so nothing is changed. Otherwise the retry
    // views and the settings scroll view always take opposite visibility.
    if (retryBorder == null) {
      return;
    }
    retryBorder.setVisibility(visible ? View.VISIBLE : View.GONE);
    retryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    settingScrollView.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  private void showCloseOpenStatusDialog(){
    ConfirmSwitchOpenStatusDialog dialog = new ConfirmSwitchOpenStatusDialog();
    // Not cancelable, so the user must pick a button and the switch never stays unchecked without
    // a decision.
    dialog.setCancelable(false);
    dialog.setTitleHidden(true);
    dialog.setButtons("取消", "停用", new DefaultWaimaiDialog.DialogClickListener() {
      @Override
      public void onLeftClick(View view) {
        // Switching off did not change the description, so only the button needs restoring; the
        // presenter is not called.
        mOpenStatusBtn.setChecked(true);
        dialog.dismissAllowingStateLoss();
      }
      @Override
      public void onRightClick(View view) {
        // The status is sent as 0 and the off text is shown only after confirmation.
        settingPresenter.setBusinessStatus(0);
        mOpenStatusDesc.setText(R.string.waimai_store_off_desc);
        dialog.dismissAllowingStateLoss();
      }
    });
    // Passes false for reuse with a fixed tag.
    showConfirmDialog(dialog, false, "remindUpdateBucket");
  }

  /**
   * The factory always returns the same prepared instance and answers isReusable with reuseEnable
   * for any fragment it is asked about; FragmentCommitter decides what to commit on the child
   * manager.
   */
  private void showConfirmDialog(final Fragment fragment, final boolean reuseEnable, String tag) {
    FragmentCommitter.commitFragment(getChildFragmentManager(), getActivity(), new FragmentCommitter.FragmentFactory() {
      @Override
      public Fragment createFragment() {
        return fragment;
      }

      @Override
      public boolean isReusable(Fragment fragment) {
        return reuseEnable;
      }
    }, tag);
  }

  @Override
  public void showMessage(String message) {
    // Without a context the fragment is detached, so no dialog can be built.
    if (getContext() == null) {
      return;
    }

    // The first call creates the dialog. Later calls reuse it. Every call updates the message.
    if (loadingDialog == null) {
      loadingDialog = new WaimaiLoadingDialog(getContext());
    }
    loadingDialog.setMessage(message);

    loadingDialog.show();
  }

  @Override
  public void showEmpty() {
    // Only hides the loading dialog; if it was never created, nothing happens.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pairs with onPageStart in onStart, using the same cid and page id.
    StatisticsUtil.onPageStop(PageCidUtil.getCid(this), getPageId());
  }

  /**
   * Page id shared by the page start, stop and click statistics of this screen.
   */
  public String getPageId() {
    return "c_gqm2j9mo";
  }
}
