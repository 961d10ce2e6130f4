/*
 * Presents the Ele takeout settings screen. It fetches the shop's info, bind status and printer
 * receipt configs through WaimaiStoreInfoService and pushes the results to the EleSettingView.
 * Fetched shop data is cached in poiInfo and flattened by refreshShopInfo into a ShopInfoWrapper
 * that is reused across refreshes. When the open, close and POS-accept calls succeed, they patch
 * poiInfo and rebuild the wrapper instead of refetching. Printer and barcode lists are cached for
 * the view's getters, and each successful save reloads them. Bind state lives in
 * WaimaiBindStatusHelper and the accept mode in the ele_auto_order preference, while onDestroy
 * disposes the tracked subscriptions.
 */
package com.sankuai.erp.module.waimai.setting;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.waimai.fragment.EleWaimaiBindWebFragment;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiEleUnbindDialog;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.module.waimai.util.WeekdayText;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.BarcodeReceiptTO;
import com.sankuai.erp.waimai.platform.bean.BarcodeTO;
import com.sankuai.erp.waimai.platform.bean.ElePoiInfoTO;
import com.sankuai.erp.waimai.platform.bean.EleStatusTO;
import com.sankuai.erp.waimai.platform.bean.PrinterAssignRequestVO;
import com.sankuai.erp.waimai.platform.bean.PrinterBindStatusVO;
import com.sankuai.erp.waimai.platform.bean.PrinterConfigTO;
import com.sankuai.erp.waimai.platform.bean.PrinterReceiptTO;
import com.sankuai.erp.waimai.platform.bean.ShopInfoWrapper;
import com.sankuai.erp.waimai.platform.bean.WaimaiPrinterTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.module.waimai.bean.PlaceholderBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WaimaiEleSettingPresenter extends BasePresenter<EleSettingContract.EleSettingView> implements EleSettingContract.EleSettingPresenter {
    private static final String TAG = "WaimaiEleSettingPresenter";
    /**
     * Last shop info from fetchElePoiInfo. The open, close and POS-accept handlers edit it in
     * place, and a successful unbind sets it back to null.
     */
    private ElePoiInfoTO poiInfo;
    /**
     * Display wrapper built from poiInfo. It is created once and then updated in place by
     * refreshShopInfo, and it is null before the first load and after an unbind.
     */
    @Nullable
    private ShopInfoWrapper shopInfo;
    private WaimaiStoreInfoService service = WaimaiStoreInfoService.getInstance();
    /**
     * Per-receipt printer assignments from the last loadPrinterConfigs; buildAssignRequest cannot
     * build any request while this is null or empty.
     */
    @Nullable
    private List<PrinterReceiptTO> printerReceipts;
    /**
     * Barcode receipts from the last load, or the list last passed to saveBarcodeReceipts; null
     * when the loaded response carries no barcode settings.
     */
    private List<BarcodeReceiptTO> barcodeReceipts;
    /**
     * Holds the subscriptions the service returns for the printer list, config saves and the
     * printer unbind-status call, so onDestroy can cancel them; the callback-only shop and bind
     * requests are not added here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    WaimaiEleSettingPresenter(@NonNull EleSettingContract.EleSettingView view) {
        super(view);
    }

    /**
     * Bound state is read from the shared WaimaiBindStatusHelper, which the bind-success and
     * unbind-success paths below update.
     */
    @Override
    public boolean isBound() {
        return WaimaiBindStatusHelper.INSTANCE.isSupportEleTakout();
    }

    @Override
    public boolean isServiceEnabled() {
        return WaimaiBindStatusHelper.INSTANCE.isEleWaimaiGlobalOpen();
    }

    /**
     * Asks the server for the bind status and takes one of three paths. Open status 2 with a
     * non-empty redirect URL opens a web bind dialog, and open status 1 reports the shop as
     * already bound. Anything else, including a null body, is shown as a failure.
     */
    @Override
    public void authorize() {
        getView().showLoading();
        service.fetchEleBindInfo(new ApiResponseCallback<EleStatusTO>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                getView().hideLoading();
                // Uses the server's message when there is one, otherwise a fixed fallback text;
                // the other handlers in this class follow the same pattern.
                if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    getView().showToast(e.getErrorMsg());
                } else {
                    getView().showToast("获取门店绑定关系失败，请稍后再试");
                }
            }

            @Override
            public void onSuccess(EleStatusTO eleStatusTO) {
                super.onSuccess(eleStatusTO);
                getView().hideLoading();
                if (eleStatusTO != null &&
                        eleStatusTO.getOpenStatus() == 2 &&
                        !TextUtils.isEmpty(eleStatusTO.getRedirectUrl())) {
                    String redirectUrl = eleStatusTO.getRedirectUrl();
                    EleWaimaiBindWebFragment fragment = new EleWaimaiBindWebFragment();
                    // On bind success the shared flag is set before the PlaceholderBean event is
                    // posted, so the helper already reports the shop as bound when the event goes
                    // out.
                    fragment.setBindResultCallback(new EleWaimaiBindWebFragment.BindResultCallback() {
                        @Override
                        public void onBindSuccess() {
                            SdkLog.info(TAG, "bind success");
                            //绑定饿了么成功，更新状态
                            WaimaiBindStatusHelper.INSTANCE.setEleWaimaiStatus(true);
                            EventBusHelper.getBus().post(new PlaceholderBean());
                            getView().showNotBindView();
                        }

                        @Override
                        public void onBindFailure() {
                            SdkLog.info(TAG, "bind success");
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_WEB_URL", redirectUrl);
                    fragment.setArguments(bundle);
                    getView().showBindDialog(fragment);
                } else if (eleStatusTO != null && eleStatusTO.getOpenStatus() == 1) {
                    ToastUtils.show("门店已绑定，请更新配置后重试");
                    getView().showNotBindView();
                } else {
                    ToastUtils.show("获取门店绑定关系失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Does nothing while shopInfo is null, that is, before loadShopInfo succeeds or after an
     * unbind. Otherwise it shows a confirmation dialog with the shop's name, address and avatar,
     * and only the dialog's confirm callback starts the real unbind.
     */
    @Override
    public void unbindShop() {
        if (this.shopInfo != null) {
            WaimaiEleUnbindDialog dialog =
                    WaimaiEleUnbindDialog.newInstance(shopInfo.getShopName(), shopInfo.getShopAddress(), shopInfo.getShopAvatarUrl());
            dialog.setListener(new WaimaiEleUnbindDialog.EleUnbindListener() {
                @Override
                public void onConfirm() {
                    unbindEleShop();
                }
            });
            getView().showUnbindDialog(dialog);
        }
    }

    /**
     * Calls the unbind API. A true result resets all Ele state held here and in the helper, while
     * a false result or an error leaves everything unchanged and only shows a toast.
     */
    private void unbindEleShop() {
        getView().showLoading();
        service.unbindEle(new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException e) {
                getView().hideLoading();
                if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    ToastUtils.show(e.getErrorMsg());
                } else {
                    ToastUtils.show("解绑饿了么外卖失败，请稍后再试");
                }
            }

            @Override
            protected void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                if (result) {
                    getView().showUnbindSuccess();
                    //取消饿了么打印机绑定
                    disposables.add(WaimaiStoreInfoService.getInstance()
                            .setPrinterBindStatus2(new PrinterBindStatusVO(4, 1), null));
                    // The bound flag is cleared and the event posted right after the
                    // printer-unbind request is issued; no callback is passed for that request, so
                    // its outcome is not reported here.
                    WaimaiBindStatusHelper.INSTANCE.setEleWaimaiStatus(false);
                    EventBusHelper.getBus().post(new PlaceholderBean());
                    // Clearing both caches makes unbindShop a no-op and makes getCurrentShopInfo
                    // return null until the shop info is loaded again.
                    poiInfo = null;
                    shopInfo = null;
                    getView().showNotBindView();
                } else {
                    ToastUtils.show("解绑饿了么外卖失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Starts the shop-info request and, without waiting for it, the printer config request, so
     * both run at once. Only the shop request drives the loading indicator and the content or
     * error view.
     */
    @Override
    public void loadShopInfo() {
        getView().showLoading();
        service.fetchElePoiInfo(new ApiResponseCallback<ElePoiInfoTO>() {
            @Override
            public void onSuccess(ElePoiInfoTO shopInfoByBusinessType) {
                super.onSuccess(shopInfoByBusinessType);
                getView().hideLoading();
                // The result is cached before refreshShopInfo runs, because that method reads only
                // poiInfo.
                poiInfo = shopInfoByBusinessType;
                refreshShopInfo();
                getView().showContentView();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                getView().hideLoading();
                if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    getView().showToast(e.getErrorMsg());
                } else {
                    getView().showToast("获取门店信息失败，请稍后再试");
                }
                getView().showErrorView();
            }
        });
        loadPrinterConfigs();
    }

    // 刷新门店信息
    private void refreshShopInfo() {
        // The existing wrapper is reused, so a reference already returned by getCurrentShopInfo
        // sees the new values. Every field is read from poiInfo, so poiInfo must be non-null when
        // this runs.
        if (shopInfo == null) {
            shopInfo = new ShopInfoWrapper();
        }
        shopInfo.setBusinessType(BusinessType.ELEME);
        shopInfo.setShopName(poiInfo.getName());
        // The parts are joined with no separator, e.g. "CityA", "DistB" and "No.1 Road" give
        // "CityADistBNo.1 Road"; by Java string concatenation, a null part is appended as the text
        // null.
        String address = poiInfo.getCityName() + poiInfo.getDistrictName() + poiInfo.getAddress();
        shopInfo.setShopAddress(address);
        shopInfo.setShopAvatarUrl(poiInfo.getImageUrl());
        shopInfo.setShopNotice("公告：" + poiInfo.getPromotionInfo());
        shopInfo.setShopPhone(poiInfo.getMobile());
        // Invoice and open need an exact 1, while pre-booking accepts any value of 1 or more, e.g.
        // 2 counts as bookable but 0 does not.
        shopInfo.setInvoiceSupport(poiInfo.getInvoice() == 1);
        shopInfo.setOpen(poiInfo.getIsOpen() == 1);
        shopInfo.setPreBook(poiInfo.getIsBookable() >= 1);
        shopInfo.setCashier(poiInfo.isErpAccessSwitch());
        shopInfo.setOpenTime(WeekdayText.formatWeekDays(poiInfo.getOpenTime()));   //设置营业时间
        // The fee text is the agent fee's String.valueOf form followed by 元.
        shopInfo.setShippingFee(String.valueOf(poiInfo.getAgentFee()).concat("元"));
        shopInfo.setDisplayBookRange(false);
        shopInfo.setPreBookRange(WeekdayText.supportText(poiInfo.getIsBookable()));
        // Auto-accept is on when ele_auto_order is 1 or missing, since the default is 1. If prefs
        // are unavailable, the wrapper keeps its earlier autoAccept value, which for a new wrapper
        // is whatever ShopInfoWrapper starts with.
        if (WaimaiPrefs.getDefaultPrefs() != null) {
            shopInfo.setAutoAccept(WaimaiPrefs.getDefaultPrefs()
                    .getInt("ele_auto_order", 1) ==
                    1);
        } else {
            SdkLog.error(TAG, "SharedPreferencesUtils.getSharedPreferences is null");
        }
    }

    /**
     * On a true result, sets the cached isOpen to 0 and rebuilds the wrapper, so its open flag
     * becomes false without a refetch. The patch is skipped when poiInfo is null, but
     * refreshOpenState is still called; a false result or an error only shows a toast.
     */
    @Override
    public void closeShop() {
        getView().showLoading();
        service.closeElePoi(new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                getView().hideLoading();
                SdkLog.error("WaimaiEleSettingPresenter", "openShop", e);
                if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    ToastUtils.show(e.getErrorMsg());
                } else {
                    ToastUtils.show("修改营业状态失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                getView().hideLoading();
                if (aBoolean) {
                    ///更改缓存
                    if (poiInfo != null) {
                        poiInfo.setIsOpen(0);
                        refreshShopInfo();
                    }
                    getView().showToast("停止营业后，将不接受任何外卖订单");
                    getView().refreshOpenState();
                } else {
                    ToastUtils.show("修改营业状态失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Mirror of closeShop that sets isOpen to 1 and shows no toast on success.
     */
    @Override
    public void openShop() {
        getView().showLoading();
        service.openElePoi(new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                getView().hideLoading();
                SdkLog.error("WaimaiEleSettingPresenter", "openShop", e);
                if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    ToastUtils.show(e.getErrorMsg());
                } else {
                    ToastUtils.show("修改营业状态失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                getView().hideLoading();
                if (aBoolean) {
                    ///更改缓存
                    if (poiInfo != null) {
                        poiInfo.setIsOpen(1);
                        refreshShopInfo();
                    }
                    getView().refreshOpenState();
                } else {
                    ToastUtils.show("修改营业状态失败，请稍后重试");
                }
            }
        });
    }

    /**
     * On a true result, sets erpAccessSwitch on the cache so refreshShopInfo turns the cashier
     * flag on, then refreshes the cashier state even when poiInfo is null.
     */
    @Override
    public void enablePosAccept() {
        getView().showLoading();
        service.enableElePosAccept(new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                getView().hideLoading();
                if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    getView().showToast(e.getErrorMsg());
                } else {
                    getView().showToast("修改收银机接单状态失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                if (result) {
                    if (poiInfo != null) {
                        poiInfo.setErpAccessSwitch(true);
                        refreshShopInfo();
                    }
                    getView().refreshCashierState();
                    getView().showToast("开始使用收银接单和处\uf9e4外卖新订单");
                } else {
                    getView().showToast("修改收银机接单状态失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Same flow as enablePosAccept, with the switch set to false and no toast on success.
     */
    @Override
    public void disablePosAccept() {
        getView().showLoading();
        service.disableElePosAccept(new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException e) {
                getView().hideLoading();
                getView().showToast(e.getErrorMsg());
            }

            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                if (result) {
                    if (poiInfo != null) {
                        poiInfo.setErpAccessSwitch(false);
                        refreshShopInfo();
                    }
                    getView().refreshCashierState();
                } else {
                    getView().showToast("修改收银机接单状态失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void switchToManualAccept() {
        // The value is written and the view refreshed only when the stored value actually changes.
        // With no prefs available, nothing happens. 2 is manual, 1 auto (as refreshShopInfo reads it).
        if (WaimaiPrefs.getDefaultPrefs() != null) {
            if (WaimaiPrefs.getDefaultPrefs()
                    .getInt("ele_auto_order", 1) != 2) {
                WaimaiPrefs.getDefaultPrefs().edit()
                        .putInt("ele_auto_order", 2).apply();
                if (poiInfo != null) {
                    refreshShopInfo();
                }
                getView().refreshAcceptMode();
            }
        }
    }

    /**
     * Mirror of switchToManualAccept that writes 1. Because a missing preference already reads as
     * 1, it is left unwritten in that case and the view is not refreshed.
     */
    @Override
    public void switchToAutoAccept() {
        if (WaimaiPrefs.getDefaultPrefs() != null) {
            if (WaimaiPrefs.getDefaultPrefs()
                    .getInt("ele_auto_order", 1) != 1) {
                WaimaiPrefs.getDefaultPrefs().edit()
                        .putInt("ele_auto_order", 1).apply();
                if (poiInfo != null) {
                    refreshShopInfo();
                }
                getView().refreshAcceptMode();
            }
        }
    }

    /**
     * Fetches the receipt list with the same 4 that buildAssignRequest puts into its requests,
     * then replaces both caches. barcodeReceipts is reset to null first, so a response without
     * barcode settings clears the old list.
     */
    @Override
    public void loadPrinterConfigs() {
        disposables.add(service.fetchPrinterReceiptList(4, new ApiResponseCallback<WaimaiPrinterTO>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.show(e.getErrorMsg());
            }

            @Override
            public void onSuccess(WaimaiPrinterTO waimaiPrinterTO) {
                printerReceipts = waimaiPrinterTO.getTakeoutConfigResponseVOS();
                barcodeReceipts = null;
                if (waimaiPrinterTO.getBarCodeSettingVO() != null) {
                    barcodeReceipts = waimaiPrinterTO.getBarCodeSettingVO().getReceiptList();
                }
                getView().refreshPrinters();
            }
        }));
    }

    /**
     * Toggles one printer for one receipt. buildAssignRequest turns the change into the full
     * selected set, and nothing is sent when it returns null; a successful save reloads the lists
     * instead of patching them.
     */
    @Override
    public void savePrinterConfig(int receiptId, PrinterConfigTO config) {
        PrinterAssignRequestVO request = buildAssignRequest(receiptId, config);
        if (request == null) {
            return;
        }
        disposables.add(service.setPrintReceiptConfig(request, new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.show(e.getErrorMsg());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                loadPrinterConfigs();
            }
        }));
    }

    @Override
    public void saveBarcodeReceipts(List<BarcodeReceiptTO> barcodeReceipts) {
        // The local cache is replaced before the request is sent, so the getter returns the new
        // list even if the save fails; a successful save reloads from the server.
        this.barcodeReceipts = barcodeReceipts;
        BarcodeTO barcode = new BarcodeTO();
        // The platform code comes from getBusinessType, which here is always ELEME.
        barcode.setPlatform(getBusinessType().getCode());
        barcode.setReceiptList(barcodeReceipts);
        disposables.add(service.setBarcodeConfig2(barcode, new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.show(e.getErrorMsg());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                loadPrinterConfigs();
            }
        }));
    }

    /**
     * Builds the full assignment for receiptId after toggling config, where config.getAssigned()
     * is the printer's state before the toggle. Returns null when no receipts are cached, when
     * config or its flag is null, or when no cached receipt has receiptId.
     */
    @Nullable
    private PrinterAssignRequestVO buildAssignRequest(int receiptId, PrinterConfigTO config) {
        if (printerReceipts == null || printerReceipts.size() == 0) {
            return null;
        }
        if (config == null || config.getAssigned() == null) {
            return null;
        }

        for (PrinterReceiptTO receipt : printerReceipts) {
            if (receipt.getReceiptId() == receiptId) {
                List<PrinterConfigTO> configList = receipt.getTakeoutConfigVOList();
                // 所有打印机
                if (TextUtils.equals(config.getConfigId(), "-1")) {
                    // For the all-printers entry "-1", selecting it while it is unassigned sends
                    // just {"-1"}; deselecting it while it is assigned sends nothing.
                    if (config.getAssigned() == null || config.getAssigned()) {
                        return null;
                    }
                    Set<String> selected = new HashSet<>();
                    selected.add("-1");
                    return new PrinterAssignRequestVO(receiptId, selected, 4);
                }

                // Starts from the receipt's currently assigned printers, skipping the "-1" entry,
                // and then flips config. E.g. with a and c assigned, toggling assigned a gives
                // {c}, and toggling unassigned b gives {a, b, c}.
                Set<String> selected = new HashSet<>();
                for (PrinterConfigTO configItem : configList) {
                    if (TextUtils.equals(configItem.getConfigId(), "-1")) {
                        continue;
                    }
                    if (configItem.getAssigned() != null && configItem.getAssigned()) {
                        selected.add(configItem.getConfigId());
                    }
                }
                if (config.getAssigned()) {
                    selected.remove(config.getConfigId());
                } else {
                    selected.add(config.getConfigId());
                }

                // An empty set falls back to {"-1"}, e.g. toggling c off when it is the only
                // assigned printer sends the all-printers entry.
                if (selected.size() == 0) {
                    selected.add("-1");
                }

                return new PrinterAssignRequestVO(receiptId, selected, 4);
            }
        }
        // Reached only when no cached receipt has receiptId.
        return null;
    }

    @Nullable
    @Override
    public List<PrinterReceiptTO> getPrinterReceipts() {
        return printerReceipts;
    }

    @Nullable
    @Override
    public List<BarcodeReceiptTO> getBarcodeReceipts() {
        return barcodeReceipts;
    }

    @Nullable
    @Override
    public ShopInfoWrapper getCurrentShopInfo() {
        return shopInfo;
    }

    @Override
    public BusinessType getBusinessType() {
        return BusinessType.ELEME;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Disposing cancels only the subscriptions added to disposables; the callback-only shop,
        // bind and open-state requests are not part of it.
        super.onDestroy(owner);
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }


}
