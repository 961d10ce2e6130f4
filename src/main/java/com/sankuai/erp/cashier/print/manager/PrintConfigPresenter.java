/*
 * Drives the printer management screen: each operation calls into PrinterProxy or
 * PrintServiceBusiness and reports the outcome back to the single PrintListView given to the
 * constructor. Add, update and delete show a progress message, run through a PrinterCallback, and
 * on success end in finishSetup, which reloads the printer configs and then hides the loading
 * state. Scanning and IP work use RxJava, doing the work on the io scheduler and handling results
 * on the Android main thread. Most view updates inside callbacks are guarded by isReady or a null
 * check, so results that arrive after release, which nulls the view and cancels a running search,
 * leave the UI alone.
 */
package com.sankuai.erp.cashier.print.manager;

import android.text.TextUtils;

import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy.PrinterCallback;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

public class PrintConfigPresenter implements PrintListContract.PrintListPresenter {
    private static final String LOG_TAG = "PrintManagerPresenter";

    /**
     * The screen being driven; set by the constructor and nulled by release, after which guarded
     * callbacks skip all UI work.
     */
    private PrintListContract.PrintListView view;

    /**
     * Subscription of the running printer search, replaced on each startScan and kept so stopScan
     * and release can cancel it.
     */
    private Disposable searchDisposable;

    public PrintConfigPresenter(PrintListContract.PrintListView view) {
        this.view = view;
    }


    @Override
    public void connectPrinter() {
        // Reloads the configs with no completion callback, so nothing on the view reacts when the
        // reload finishes.
        PrinterProxy.getInstance().reloadConfigs(null);
    }


    @Override
    public void saveConfigWithName(final PrintConfigTO config, final String name) {
        // A null config only logs and returns, before any progress message is shown.
        if (config == null) {
            Logger2.error(LOG_TAG, "连接打印机失败，打印机找不到了");
            return;
        }

        view.showInfo(getString(R.string.print_adding_config));
        // 对蓝牙打印机进行一些设置
        if (PrinterUtils.getPrinterTypeValue(config.getPuid()) == PrinterTypeEnum.BLUETOOTH.getType()) {
            // Bluetooth printers are only connection-tested here: on success the config gets a
            // fixed brand label and is handed back to the view through showConfig rather than
            // added, and the name argument is not used on this path. Every other printer type goes
            // straight to updateConfigName.
            PrinterProxy.getInstance().checkBluetoothPrinter(config, new DisposableSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    handleResult(aBoolean);
                }

                public void handleResult(Boolean result) {
                    // Loading is hidden only while the view is still usable, but the result is
                    // still handled; the failure toast appears even when the view is gone.
                    if (!isReady()) {
                        view.hideLoading();
                    }
                    // 如果连接失败，不保存
                    if (result) {
                        config.setBrand("其他");
                        if (view != null) {
                            view.showConfig(config);
                        }
                    } else {
                        ToastUtils.show(R.string.print_connect_bluetooth_printer_failed);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error(LOG_TAG, "连接蓝牙打印机失败", e);
                    if (!isReady()) {
                        view.hideLoading();
                    }
                    ToastUtils.show(R.string.print_connect_bluetooth_printer_failed);
                }

                @Override
                public void onComplete() {
                    // Do Nothing.
                }
            });
        } else {
            // updateConfigName shows the same adding message again before calling addConfig.
            updateConfigName(config, name);
        }
    }

    @Override
    public void updateConfigName(final PrintConfigTO config, final String name) {
        view.showInfo(getString(R.string.print_adding_config));
        // On success a click statistic keyed by the printer name is logged and finishSetup hides
        // loading after the reload; on failure the view shows the add-failed message instead.
        PrintServiceBusiness.getInstance().addConfig(config, new PrinterCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    // 统计
                    StatisticsUtil.logClick(name, "c_ptvqwdiz", "b_eco_gvz4qr54_mc");

                    finishSetup();
                } else if (!isReady()) {
                    view.hideLoading();
                    view.showInfo(getString(R.string.print_fail_to_add_config));
                }
            }
        });
    }

    @Override
    public void saveConfig(final PrintConfigTO config) {
        view.showInfo(getString(R.string.print_updating_config));
        PrintServiceBusiness.getInstance().updateConfig(config, new PrinterCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    ToastUtils.show(getString(R.string.print_update_config_successful));
                    // Posts the updated config with code 0 on the event bus before reloading, so
                    // other subscribers hear of the change even when this view is already
                    // released.
                    EventBusHelper.getBus().post(new PrintConfigEvent(0, config));

                    finishSetup();
                } else if (!isReady()) {
                    view.hideLoading();
                    view.showInfo(getString(R.string.print_fail_to_update_config));
                }
            }
        });
    }

    @Override
    public void deleteConfig(final String puid) {
        view.showInfo(getString(R.string.print_deleting_config));
        // Same success and failure pattern as add and update, but no event is posted for a
        // deletion.
        PrintServiceBusiness.getInstance().deleteConfig(puid, new PrinterCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    finishSetup();
                } else if (!isReady()) {
                    view.hideLoading();
                    view.showInfo(getString(R.string.print_fail_to_delete_config));
                }
            }
        });
    }

    @Override
    public List<PrintConfigTO> getConfigList() {
        return PrinterProxy.getInstance().getConfigs();
    }


    @Override
    public void startScan() {
        // Resets the active configs and merges already discovered printers first, so the view
        // redraws with them before new search results arrive.
        PrinterProxy.getInstance().clearActiveConfigs();
        PrinterProxy.getInstance().mergeDiscoveredConfigs();
        view.notifyDataChanged();

        // Each found printer only triggers a list refresh while the view is usable; the
        // SearchPrintTO itself is not passed to the view.
        searchDisposable = PrinterProxy.getInstance().searchPrinters()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SearchPrintTO>() {
                    @Override
                    public void onNext(SearchPrintTO aBoolean) {
                        onPrinterFound(aBoolean);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The view is enabled for the duration of the search; completion or error
                        // disables it again.
                        view.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SdkLog.error(LOG_TAG, "searchPrinter()", e);
                        if (view != null) {
                            view.setEnabled(false);
                            // After an error the proxy search is stopped only when a view is still
                            // set.
                            PrinterProxy.getInstance().stopSearch();
                        }
                    }

                    public void onPrinterFound(SearchPrintTO result) {
                        if (!isReady()) {
                            view.notifyDataChanged();
                        }
                    }
                });
    }

    @Override
    public void stopScan() {
        // Disables the view, disposes the subscription so no further results are delivered, then
        // tells the proxy to stop searching.
        if (view != null) {
            view.setEnabled(false);
        }

        disposeSearch();

        PrinterProxy.getInstance().stopSearch();
    }

    private void disposeSearch() {
        // Skips a null or already disposed subscription, so calling stopScan and then release does
        // no double work.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @Override
    public void testPrint() {
        // Only clears the active configs; nothing is printed from this method.
        PrinterProxy.getInstance().clearActiveConfigs();
    }

    @Override
    public void resetConfig() {
        view.showInfo(getString(R.string.print_loading));
        // Acquires a candidate IP on the io scheduler; a null or empty result shows the failure
        // toast, otherwise the view is offered the IP-change brands together with that IP.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return PrinterProxy.getInstance().acquireValidIp();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String ip) throws Exception {
                onIpAcquired(ip);
            }

            public void onIpAcquired(String ip) throws Exception {
                // Returns before hiding loading once the view is released or unusable.
                if (isReady()) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.isEmpty(ip)) {
                    ToastUtils.show(getString(R.string.print_fail_to_modify_ip));
                    SdkLog.error(LOG_TAG, "acquireValidIP() null");
                } else {
                    view.showIpChangeBrands(PrinterProxy.getInstance().getIpChangeBrands(), ip);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onIpError(throwable);
            }

            public void onIpError(Throwable e) throws Exception {
                // The error is logged even when the view is gone; only the UI reaction is skipped.
                SdkLog.error(LOG_TAG, "acquireValidIP()", e);
                if (isReady()) {
                    return;
                }
                view.hideLoading();
                ToastUtils.show(getString(R.string.print_fail_to_modify_ip));
            }
        });
    }

    @Override
    public void queryConfigs(final String oldIp, final String newIp, final String puid) {
        // Changes the printer IP on the io scheduler; both outcomes only raise toasts and never
        // touch the view.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return PrinterProxy.getInstance().changePrinterIp(oldIp, newIp, puid);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                onChanged(result);
            }

            public void onChanged(Boolean result) throws Exception {
                // The success toast appears only when the result compares equal to true; anything
                // else shows the failure toast.
                if (ObjectUtils.isEqual(result, true)) {
                    ToastUtils.show(getString(R.string.print_modify_ip_successful));
                } else {
                    ToastUtils.show(getString(R.string.print_fail_to_modify_ip));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onChangeError(throwable);
            }

            public void onChangeError(Throwable e) {
                SdkLog.error(LOG_TAG, "changePrinterIP()", e);
                ToastUtils.show(getString(R.string.print_fail_to_modify_ip));
            }
        });
    }

    @Override
    public PrintDefaultConfigTO getDefaultConfig() {
        return PrinterProxy.getInstance().getDefaultConfig();
    }

    @Override
    public void loadConfigs() {
        PrintServiceBusiness.getInstance().queryConflict();
    }

    @Override
    public void updateConfigStatus(String puid, int status) {
        // Whatever the outcome, connectPrinter then reloads the configs; setLoading receives the
        // success flag only while the view is usable.
        PrintServiceBusiness.getInstance().updateConflict(puid, status, new PrinterCallback() {
            @Override
            public void onResult(boolean success) {
                if (!isReady()) {
                    view.setLoading(success);
                }
                connectPrinter();
            }
        });
    }

    @Override
    public void finishSetup() {
        PrinterProxy.getInstance().reloadConfigs(new PrinterCallback() {
            @Override
            public void onResult(boolean success) {
                // Same condition as !isReady(), written out inline.
                if (view != null && !view.isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // This is true when the view has been released (null) or is not usable (isViewAttached()
        // returns true for a view that is not usable).
        return view == null || view.isViewAttached();
    }

    @Override
    public void release() {
        // After this, pending add, update, delete and IP callbacks find isReady true and skip the
        // UI; only the search subscription is actually cancelled.
        this.view = null;
        disposeSearch();
    }

    private String getString(int redId) {
        // Resolves a string resource id through ResourceUtil.
        return ResourceUtil.getStringById(redId);
    }

}
