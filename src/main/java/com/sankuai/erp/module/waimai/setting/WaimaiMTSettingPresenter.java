/*
 * Drives a takeout store settings screen: it fetches the store and printer settings through the
 * store info service and pushes results to the view through show/refresh callbacks. The raw store
 * bean is mapped into a reusable wrapper that the view reads back through getCurrentShopInfo, and
 * each open/close or cashier toggle patches the bean locally and remaps it after the server
 * confirms. The accept mode lives only in default preferences under "auto_order", where 1 means
 * auto and 2 means manual. Printer assignment edits depend on printerReceipts from a prior
 * loadPrinterConfigs, and every save reloads that list.
 */
package com.sankuai.erp.module.waimai.setting;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiDialog;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.module.waimai.util.WeekdayText;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.BarcodeReceiptTO;
import com.sankuai.erp.waimai.platform.bean.BarcodeTO;
import com.sankuai.erp.waimai.platform.bean.PrinterAssignRequestVO;
import com.sankuai.erp.waimai.platform.bean.PrinterConfigTO;
import com.sankuai.erp.waimai.platform.bean.PrinterReceiptTO;
import com.sankuai.erp.waimai.platform.bean.ShopInfoWrapper;
import com.sankuai.erp.waimai.platform.bean.WaimaiPrinterTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class WaimaiMTSettingPresenter extends BasePresenter<MTSettingContract.MTSettingView> implements MTSettingContract.MTSettingPresenter {
    private static final String TAG = "WaimaiMTSettingPresenter";

    /**
     * Taken from the service singleton once at construction; every network call below goes through
     * it.
     */
    private WaimaiStoreInfoService shopService;
    /**
     * Raw store data from the last successful fetch; stays null until loadShopInfo succeeds, so
     * every reader must allow for null.
     */
    @Nullable
    private WaimaiShopBeanV2 shopBean;
    /**
     * Display model derived from shopBean, created lazily and then reused so earlier holders of
     * the reference see later updates.
     */
    @Nullable
    private ShopInfoWrapper shopInfo;
    @Nullable
    private List<PrinterReceiptTO> printerReceipts;
    /**
     * Replaced wholesale by loadPrinterConfigs and set optimistically by saveBarcodeReceipts.
     */
    private List<BarcodeReceiptTO> barcodeReceipts;
    /**
     * Holds only the ApiResponseCallback-based requests; the ApiCallback-based store and status
     * calls are not added here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    WaimaiMTSettingPresenter(@NonNull MTSettingContract.MTSettingView view) {
        super(view);
        shopService = WaimaiStoreInfoService.getInstance();
    }


    @Override
    public boolean isBound() {
        return WaimaiBindStatusHelper.INSTANCE.isSupportMTTakeout();
    }

    @Override
    public void authorize() {
        getView().showBindDialog(BindWaimaiDialog.newInstance(null, 1));
    }

    @Override
    public void unbindShop() {
        getView().showUnbindDialog(BindWaimaiDialog.newInstance(getShop(), 2));
    }

    @Override
    public void loadShopInfo() {
        // 请求网络门店信息
        getView().showLoading();
        // The store fetch and the printer fetch below start together without waiting on each
        // other, so the view may get refreshPrinters before or after showContentView.
        shopService.fetchPoiInfo(new ApiCallback<WaimaiShopBeanV2>() {
            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                // Falls back to a fixed message when the error or its text is missing, so the
                // toast never shows an empty string.
                if (error == null || TextUtils.isEmpty(error.getErrorMsg())) {
                    getView().showToast("获取门店信息失败，请稍后再试");
                } else {
                    getView().showToast(error.getErrorMsg());
                }
                getView().showErrorView();
            }

            @Override
            protected void onSuccess(WaimaiShopBeanV2 shop) {
                super.onSuccess(shop);
                getView().hideLoading();
                shopBean = shop;
                refreshShopInfo();
                getView().showContentView();
            }
        });
        loadPrinterConfigs();
    }

    /**
     * Reads shopBean without a null check, so callers run it only once a store has loaded; the
     * toggles below test shopBean first.
     */
    private void refreshShopInfo() {
        if (shopInfo == null) {
            shopInfo = new ShopInfoWrapper();
        }
        shopInfo.setBusinessType(BusinessType.MEITUAN);
        shopInfo.setShopName(shopBean.name);
        shopInfo.setShopAddress(shopBean.address);
        shopInfo.setShopAvatarUrl(shopBean.pictureUrl);
        shopInfo.setShopNotice("公告：" + shopBean.noticeInfo);
        shopInfo.setShopPhone(shopBean.phone);
        // Each flag is true only when the server field equals exactly 1; 0, 2 or any other value
        // maps to false.
        shopInfo.setInvoiceSupport(shopBean.invoiceSupport == 1);
        shopInfo.setOpen(shopBean.isOpen == 1);
        shopInfo.setPreBook(shopBean.preBook == 1);
        shopInfo.setCashier(shopBean.isCashier == 1);
        shopInfo.setOpenTime(WeekdayText.formatWeekDays(shopBean.openDayList) + " " + WeekdayText.joinWithSpaces(shopBean.openTimeList));
        shopInfo.setShippingFee(String.valueOf(shopBean.shippingFee) + "元");
        shopInfo.setPreBookRange(WeekdayText.formatDayRange(shopBean.preBookMinDays, shopBean.preBookMaxDays));

        // When preferences are unavailable, autoAccept keeps whatever value the wrapper already
        // had.
        if (WaimaiPrefs.getDefaultPrefs() != null) {
            // A missing key defaults to 1, so a fresh install reads as auto accept.
            shopInfo.setAutoAccept(WaimaiPrefs.getDefaultPrefs().getInt("auto_order", 1) == 1);
        } else {
            SdkLog.debug(TAG, "SharedPreferencesUtils.getSharedPreferences is null");
        }
    }

    @Nullable
    @Override
    public WaimaiShopBeanV2 getShop() {
        return shopBean;
    }

    @Nullable
    @Override
    public ShopInfoWrapper getCurrentShopInfo() {
        return shopInfo;
    }

    @Override
    public BusinessType getBusinessType() {
        return BusinessType.MEITUAN;
    }

    @Override
    public void closeShop() {
        getView().showLoading();
        // Status 2 closes the store; on success the local bean is marked isOpen 0, which
        // refreshShopInfo turns into open = false without another fetch.
        shopService.setBusinessStatus(2, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                getView().showToast(error.getErrorMsg());
            }

            @Override
            protected void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                // A false result means the server refused the change, so local state is left as it
                // was and only a toast is shown.
                if (result) {
                    if (shopBean != null) {
                        shopBean.isOpen = 0;
                        refreshShopInfo();
                    }
                    getView().showToast("停止营业后，将不接受任何外卖订单");
                    getView().refreshOpenState();
                } else {
                    getView().showToast("修改营业状态失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void openShop() {
        getView().showLoading();
        // Status 1 opens the store and mirrors it locally as isOpen 1, the value refreshShopInfo
        // reads as open.
        shopService.setBusinessStatus(1, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                getView().showToast(error.getErrorMsg());
            }

            @Override
            protected void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                if (result) {
                    if (shopBean != null) {
                        shopBean.isOpen = 1;
                        refreshShopInfo();
                    }
                    getView().refreshOpenState();
                } else {
                    getView().showToast("修改营业状态失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void enablePosAccept() {
        getView().showLoading();
        // Cashier order status 1 enables it and sets isCashier 1; disablePosAccept uses 2 and sets
        // isCashier 0.
        shopService.setCashOrderStatus(1, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                getView().showToast(error.getErrorMsg());
            }

            @Override
            protected void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                if (result) {
                    if (shopBean != null) {
                        shopBean.isCashier = 1;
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

    @Override
    public void disablePosAccept() {
        getView().showLoading();
        shopService.setCashOrderStatus(2, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                getView().showToast(error.getErrorMsg());
            }

            @Override
            protected void onSuccess(Boolean result) {
                super.onSuccess(result);
                getView().hideLoading();
                if (result) {
                    if (shopBean != null) {
                        shopBean.isCashier = 0;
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
    public void switchToAutoAccept() {
        // No-op when preferences are missing or the mode is already auto (a missing key counts as
        // 1), so the view refreshes only on a real change.
        if (WaimaiPrefs.getDefaultPrefs() != null && WaimaiPrefs.getDefaultPrefs().getInt("auto_order", 1) != 1) {
            WaimaiPrefs.getDefaultPrefs().edit().putInt("auto_order", 1).apply();
            if (shopBean != null) {
                refreshShopInfo();
            }
            getView().refreshAcceptMode();
        }
    }

    @Override
    public void switchToManualAccept() {
        // Mirrors switchToAutoAccept with value 2; the first switch from the default 1 writes 2
        // and refreshes.
        if (WaimaiPrefs.getDefaultPrefs() != null && WaimaiPrefs.getDefaultPrefs().getInt("auto_order", 1) != 2) {
            WaimaiPrefs.getDefaultPrefs().edit().putInt("auto_order", 2).apply();
            // Re-mapping reloads autoAccept from preferences into the wrapper, but only when a
            // store exists for refreshShopInfo to read.
            if (shopBean != null) {
                refreshShopInfo();
            }
            getView().refreshAcceptMode();
        }
    }

    @Override
    public void savePrinterConfig(int receiptId, PrinterConfigTO config) {
        PrinterAssignRequestVO request = this.buildPrinterAssignRequest(receiptId, config);
        // A null request means nothing valid to send, and the method returns quietly with no
        // toast.
        if (request == null) {
            return;
        }
        disposables.add(shopService.setPrintReceiptConfig(request, new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException error) {
                super.onError(error);
                ToastUtils.show(error.getErrorMsg());
            }

            @Override
            public void onSuccess(Boolean data) {
                super.onSuccess(data);
                // Reloads from the server rather than patching printerReceipts, so the list always
                // mirrors the server after a save.
                loadPrinterConfigs();
            }
        }));
    }

    @Override
    public void saveBarcodeReceipts(List<BarcodeReceiptTO> barcodeReceiptList) {
        // Stored before the request so getBarcodeReceipts shows the edit at once; a failed save
        // leaves this local list in place until the next reload.
        this.barcodeReceipts = barcodeReceiptList;

        BarcodeTO barcodeConfig = new BarcodeTO();
        barcodeConfig.setPlatform(getBusinessType().getCode());
        barcodeConfig.setReceiptList(barcodeReceiptList);

        disposables.add(shopService.setBarcodeConfig2(barcodeConfig, new ApiResponseCallback<Boolean>() {
            @Override
            public void onError(ApiException error) {
                super.onError(error);
                ToastUtils.show(error.getErrorMsg());
            }

            @Override
            public void onSuccess(Boolean data) {
                super.onSuccess(data);
                loadPrinterConfigs();
            }
        }));
    }

    /**
     * Turns one checkbox toggle into the full assigned set for a receipt: config carries the state
     * before the toggle, so assigned true means remove and false means add. Example: receipt 5 has
     * A assigned and B unassigned; toggling B gives {A, B}, and toggling A alone gives an empty
     * set, which becomes {"-1"}.
     */
    @Nullable
    private PrinterAssignRequestVO buildPrinterAssignRequest(int receiptId, PrinterConfigTO config) {
        // Needs printerReceipts from a prior loadPrinterConfigs; before that, or with a config
        // whose assigned state is unknown, no request is built.
        if (printerReceipts == null || printerReceipts.size() == 0 || config == null || config.getAssigned() == null) {
            return null;
        }

        for (PrinterReceiptTO receipt : printerReceipts) {
            // Only the first receipt whose id matches is used; a receipt id not in the list yields
            // null.
            if (receipt.getReceiptId() != receiptId) {
                continue;
            }

            List<PrinterConfigTO> takeoutConfigVOList = receipt.getTakeoutConfigVOList();
            // The "-1" entry is handled separately: if it is already selected, nothing is sent,
            // and otherwise the request carries only "-1", dropping every other assignment.
            if (TextUtils.equals(config.getConfigId(), "-1")) {
                if (config.getAssigned() == null || config.getAssigned()) {
                    return null;
                }
                Set<String> set = new HashSet<>();
                set.add("-1");
                return new PrinterAssignRequestVO(receiptId, set, 3);
            }
            Set<String> set = new HashSet<>();
            for (PrinterConfigTO item : takeoutConfigVOList) {
                // The current set is rebuilt from the server list, skipping the "-1" entry and any
                // item whose assigned state is null or false.
                if (TextUtils.equals(item.getConfigId(), "-1") || item.getAssigned() == null || !item.getAssigned()) {
                    continue;
                }
                set.add(item.getConfigId());
            }
            if (config.getAssigned()) {
                set.remove(config.getConfigId());
            } else {
                set.add(config.getConfigId());
            }
            // An empty result is never sent; it is replaced by the "-1" entry alone.
            if (set.size() == 0) {
                set.add("-1");
            }
            return new PrinterAssignRequestVO(receiptId, set, 3);
        }
        return null;
    }

    @Override
    public void loadPrinterConfigs() {
        disposables.add(shopService.fetchPrinterReceiptList(3, new ApiResponseCallback<WaimaiPrinterTO>() {
            @Override
            public void onError(ApiException error) {
                super.onError(error);
                ToastUtils.show(error.getErrorMsg());
            }

            @Override
            public void onSuccess(WaimaiPrinterTO printerInfo) {
                printerReceipts = printerInfo.getTakeoutConfigResponseVOS();
                // Cleared first so that a response without a barcode setting drops any stale or
                // optimistically saved list.
                barcodeReceipts = null;
                if (printerInfo.getBarCodeSettingVO() != null) {
                    barcodeReceipts = printerInfo.getBarCodeSettingVO().getReceiptList();
                }
                getView().refreshPrinters();
            }
        }));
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

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Cancels the tracked printer and barcode requests so their callbacks stop touching the
        // view once it is gone.
        disposables.dispose();
    }

    @Override
    public boolean isServiceEnabled() {
        return true;
    }

}
