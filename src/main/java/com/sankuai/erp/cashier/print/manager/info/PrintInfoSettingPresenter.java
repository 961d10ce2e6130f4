/*
 * Drives the printer-info settings screen. It keeps one PrintConfigTO under edit, the chosen
 * printer type, and one cache per type of the printers found by background searches. The network,
 * bluetooth, serial-plus-inner and USB searches run on the io scheduler and deliver on the main
 * thread. There each new result is cached by puid and, if its type is the current one, appended to
 * the shared candidate list. Switching type restarts all searches, clears the selected puid and
 * rebuilds the candidate list from the cache for the new type. buildConfig writes the user's input
 * back into the same config object, and printTestPage prints either by saved config id or straight
 * from the on-screen config, depending on whether the config was changed.
 */
package com.sankuai.erp.cashier.print.manager.info;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.bean.PrinterItem;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.mvpbase.AbsPresenter;
import com.sankuai.erp.cashier.print.proxy.JobStatusCallback;
import com.sankuai.erp.cashier.print.proxy.PrintJobManager;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.search.BluetoothPrinterSearch;
import com.sankuai.erp.cashier.print.search.NetWorkPrinterSearch;
import com.sankuai.erp.cashier.print.search.PrinterSearch;
import com.sankuai.erp.cashier.print.search.PrinterSearchFactory;
import com.sankuai.erp.cashier.print.util.PrintUtils;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.NetworkUtils;
import com.sankuai.erp.cashier.print.util.PrintTestJobUtil;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrintInfoSettingPresenter extends AbsPresenter<PrintInfoContract.View2> implements PrintInfoContract.Presenter {
    private static final String TAG = "PrintInfoSettingPresenter";

    /**
     * 打印机类型
     */
    private PrinterTypeEnum printerType;

    /**
     * 搜索打印机的订阅
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The config under edit. selectPuid and buildConfig change this same instance, and buildConfig
     * returns it.
     */
    private PrintConfigTO printConfig;
    /**
     * The uniqueId() of the config, taken at construction. printTestPage compares it with the
     * view's current config to tell whether the config was edited since then.
     */
    private int configUniqueId;

    /**
     * 备选打印机列表
     */
    private List<PrinterItem> printerItems;
    /**
     * Each type's results are cached by puid, so a printer reported twice is kept once. The caches
     * survive type switches, so switching back shows earlier results again. ConcurrentHashMap
     * accepts no null keys, so every result needs a non-null puid.
     */
    private Map<String, SearchPrintTO> networkPrinters;
    private Map<String, SearchPrintTO> usbPrinters;
    private Map<String, SearchPrintTO> bluetoothPrinters;
    /**
     * Also holds serial search results, because the serial and inner searches share one
     * subscriber.
     */
    private Map<String, SearchPrintTO> innerPrinters;

    /**
     * 构造函数
     *
     * @param view          视图回调
     * @param printConfig   打印机配置
     * @param printerType   打印机类型，可以未设
     */
    public PrintInfoSettingPresenter(@NonNull PrintInfoContract.View2 view, PrintConfigTO printConfig, PrinterTypeEnum printerType) {
        super(view);
        this.networkPrinters = new ConcurrentHashMap<>();
        this.usbPrinters = new ConcurrentHashMap<>();
        this.bluetoothPrinters = new ConcurrentHashMap<>();
        this.innerPrinters = new ConcurrentHashMap<>();
        this.printerItems = new CopyOnWriteArrayList<>();
        initConfig(printConfig, printerType);
    }

    /**
     * printConfig must be non-null, since uniqueId() is called on it. An explicit type wins.
     * Otherwise the type is derived from the saved puid, and a puid that yields EMPTY falls back
     * to NETWORK.
     */
    private void initConfig(PrintConfigTO printConfig, PrinterTypeEnum printerType) {
        this.printConfig = printConfig;
        this.configUniqueId = printConfig.uniqueId();

        if (printerType != null) {
            this.printerType = printerType;
        } else {
            this.printerType = PrinterUtils.getPrinterType(this.printConfig.getPuid());
            if (this.printerType == PrinterTypeEnum.EMPTY) {
                this.printerType = PrinterTypeEnum.NETWORK;
            }
        }
    }

    @Override
    public void initView() {
        // Only the network type uses nearby-device (nsd) mode, and the same flag is passed to both
        // view calls.
        boolean useNsd = printerType == PrinterTypeEnum.NETWORK;
        // 配置状态
        view.updateConfigState(useNsd, printConfig);
        view.bindConfig(useNsd, printConfig);
    }

    @Override
    public List<SelectableItem<PrinterTypeEnum>> getTypeOptions() {
        // Offers three options in a fixed order. BLUETOOTH is not among them, so if it is the
        // current type no option is flagged.
        List<SelectableItem<PrinterTypeEnum>> printerOptions = new ArrayList<>();
        printerOptions.add(new SelectableItem<>(PrinterTypeEnum.NETWORK, PrinterTypeEnum.NETWORK == printerType));
        printerOptions.add(new SelectableItem<>(PrinterTypeEnum.USB, PrinterTypeEnum.USB == printerType));
        printerOptions.add(new SelectableItem<>(PrinterTypeEnum.INNER, PrinterTypeEnum.INNER == printerType));
        return printerOptions;
    }

    @Override
    public void setPrinterType(PrinterTypeEnum type) {
        // A null or unchanged type is ignored, so selecting the same type again neither restarts
        // the searches nor clears the selection.
        if (type == null || this.printerType == type) {
            return;
        }

        // 保存所有打印机搜索结果
        searchAllPrinters();

        // 保存打印机类型
        printerType = type;
        // 更新界面
        view.updateConfigState(printerType == PrinterTypeEnum.NETWORK, printConfig);

        // 清空已选打印机
        selectPuid("");

        // 打印机品牌
        view.showBrand(getBrandName());

        // 刷新备选打印机列表
        printerItems.clear();
        // selectPuid("") has already emptied the puid, so the brand shown above never comes from
        // the USB-model branch of getBrandName.
        Map<String, SearchPrintTO> printers = null;
        switch (type) {
            case USB:
                printers = usbPrinters;
                break;
            case NETWORK:
                printers = networkPrinters;
                break;
            case BLUETOOTH:
                printers = bluetoothPrinters;
                break;
            case INNER:
                printers = innerPrinters;
                break;
            default:
                break;
        }
        // printerItems was already cleared, so a type with no cache here, such as SERIAL or EMPTY,
        // leaves the list empty and returns without notifyDataChanged.
        if (printers == null) {
            return;
        }
        // Rebuilds the list in map iteration order; later results for this type are appended by
        // the search subscribers as they arrive.
        for (SearchPrintTO print : printers.values()) {
            PrinterItem printerItem = createPrinterItem(print);
            printerItems.add(printerItem);
        }

        notifyDataChanged();
    }

    /**
     * Pairs a result with the number of saved configs whose puid matches it; for example, two
     * saved configs with that puid give a configCount of 2. A null result gives null.
     */
    private PrinterItem createPrinterItem(SearchPrintTO searchPrint) {
        if (searchPrint == null) {
            return null;
        }
        List<PrintConfigTO> configs = PrinterProxy.getInstance().getConfigs();
        PrinterItem printerItem = new PrinterItem();

        int count = 0;
        for (PrintConfigTO config : configs) {
            if (CommonUtils.isEqual(searchPrint.getPuid(),
                    config.getPuid())) {
                count++;
            }
        }

        printerItem.setSearchPrint(searchPrint);
        printerItem.setConfigCount(count);
        return printerItem;
    }

    @Override
    public List<String> getBrands() {
        // Returns the union of the default brands and, for a nearby-device config, that config's
        // own brand. The HashSet drops duplicates and does not keep order, and with no default
        // config and no nsdId the list is empty.
        PrintDefaultConfigTO defaultConfig = PrinterProxy.getInstance().getDefaultConfig();
        Set<String> brands = new HashSet<>();
        if (defaultConfig != null) {
            brands.addAll(defaultConfig.brands);
        }
        // 当前邻近设备品牌
        if (!TextUtils.isEmpty(printConfig.getNsdId())) {
            brands.add(printConfig.brand);
        }
        return new ArrayList<>(brands);
    }

    @Override
    public String getBrandName() {
        // The checks run in order. First, a saved config keeps its brand if the type implied by
        // its puid matches the current type. Next, a nearby-device config keeps its brand.
        // Otherwise a fixed default is chosen by USB model or by type.
        boolean isSaved = view.isConfigSaved();
        // This local variable shadows the field: it is the type implied by the stored puid, while
        // getPrinterType() returns the current choice.
        PrinterTypeEnum printerType = PrinterUtils.getPrinterType(printConfig.getPuid());
        // 如果之前有保存配置,且切换的是保存之前的类型,则返回保存的品牌名称
        if (this.getPrinterType() == printerType && isSaved) {
            return printConfig.brand;
        }

        // 邻近设备使用配置中的品牌
        if (!TextUtils.isEmpty(printConfig.getNsdId())) {
            return printConfig.brand;
        }

        // 非邻近设备,按打印机类型返回默认品牌
        if (isDeliUsbPrinter()) {
            // Reached only for a USB puid that passes isDeliUsbPrinter; an empty puid never does.
            return "得力";
        } else if (this.printerType == PrinterTypeEnum.USB) {
            // Every other USB puid gets this name; all remaining types, NETWORK included, get the
            // generic name below.
            return "佳博";
        } else {
            return "其他";
        }
    }

    @Override
    public List<PrinterWidthEnum> getWidthOptions() {
        // Special printers, judged by the config's current puid, get only the two wide widths; all
        // others get all four, narrowest first.
        boolean isLarge = PrinterUtils.isSpecialPrinter(printConfig.getPuid());
        List<PrinterWidthEnum> widthsOption = new ArrayList<>();
        if (isLarge) {
            widthsOption.add(PrinterWidthEnum.WIDTH_101);
            widthsOption.add(PrinterWidthEnum.WIDTH_102);
        } else {
            widthsOption.add(PrinterWidthEnum.WIDTH_58);
            widthsOption.add(PrinterWidthEnum.WIDTH_80);
            widthsOption.add(PrinterWidthEnum.WIDTH_101);
            widthsOption.add(PrinterWidthEnum.WIDTH_102);
        }
        return widthsOption;
    }

    @Override
    public PrinterWidthEnum getWidth() {
        // MT-A6_Mini 内置打印机固定为 80 宽度
        if (this.getPrinterType() == PrinterTypeEnum.INNER && "MT-A6_Mini".equals(Build.MODEL)) {
            return PrinterWidthEnum.WIDTH_80;
        }
        // A stored non-zero width wins; for example, 80 maps through fromWidth to the 80 value. A
        // null or 0 width counts as unset and falls to the defaults: 101 for special puids,
        // otherwise 58.
        Integer width = printConfig.getWidth();
        if (width != null && width != 0) {
            return PrinterWidthEnum.fromWidth(width);
        }
        if (PrinterUtils.isSpecialPrinter(printConfig.getPuid())) {
            return PrinterWidthEnum.WIDTH_101;
        }
        return PrinterWidthEnum.WIDTH_58;
    }

    @Override
    public void searchAllPrinters() {
        // Starts four independent subscriptions. Each call adds new ones to disposables without
        // cancelling earlier ones, and the puid caches drop repeated results.
        searchNetworkPrinters();
        searchBluetoothPrinters();
        searchSerialAndInnerPrinters();
        searchUsbPrinters();
    }

    @Override
    public void selectPuid(String puid) {
        // The width class is compared before the puid is overwritten. getWidthOptions must run
        // after the overwrite, because it reads the new puid.
        boolean oriWide = PrinterUtils.isSpecialPrinter(printConfig.getPuid());
        boolean nowWide = PrinterUtils.isSpecialPrinter(puid);

        boolean sizeChanged = nowWide != oriWide;
        printConfig.setPuid(puid);
        if (sizeChanged) {
            // 自动设置纸张宽度
            List<PrinterWidthEnum> widthOptions = getWidthOptions();
            // Example: going from a normal puid to a special one pushes the options 101 and 102
            // with 101 preselected. Going from normal to normal pushes nothing, so the width the
            // user chose is kept.
            view.showWidthOptions(widthOptions, nowWide ? PrinterWidthEnum.WIDTH_101 : PrinterWidthEnum.WIDTH_58);
        }
        // 打印机品牌
        if (sizeChanged && isDeliUsbPrinter()) {
            // The brand is refreshed only when the width class changes, so picking another printer
            // of the same class leaves the shown brand as it was.
            view.showBrand(getBrandName());
        }
    }

    @Override
    public PrintConfigTO buildConfig(String puid, String ip, String brand, PrinterWidthEnum width) {
        // Three cases. A nearby-device config keeps its puid and gets type 1. The network type
        // checks the typed IP as IPv4, adds the default port, uses the result as puid and sets
        // type 1. Any other type takes the selected puid and sets type 2.
        if (!TextUtils.isEmpty(printConfig.nsdId)) {
            printConfig.setType(1);
        } else if (this.getPrinterType() == PrinterTypeEnum.NETWORK) {
            if (!NetworkUtils.isValidIpv4(ip)) {
                showMessage(ResourceUtil.getStringById(R.string.print_more_config_invalid_ip));
                // Returns null to tell the caller the input was rejected; the message has already
                // been shown.
                return null;
            }
            printConfig.setType(1);
            printConfig.setPuid(PrinterUtils.withDefaultPort(ip));
        } else {
            printConfig.setType(2);
            printConfig.setPuid(puid);
        }

        // Rejects a nearby-device config without a puid, or a non-network type with no printer
        // selected.
        if (TextUtils.isEmpty(printConfig.getPuid())) {
            showMessage("请选择打印机设备");
            return null;
        }

        printConfig.setBrand(brand);
        // width must be non-null. The presenter's own printConfig is changed and returned, so its
        // state now holds the user's input.
        printConfig.setWidth(width.getWidth());

        return printConfig;
    }

    @Override
    public List<PrinterItem> getPrinterItems() {
        // Returns the live list rather than a copy. As a CopyOnWriteArrayList it lets readers
        // iterate a snapshot while searches append to it.
        return printerItems;
    }

    @Override
    public PrinterTypeEnum getPrinterType() {
        return printerType;
    }

    @Override
    public void printTestPage() {
        // A null view config prints nothing. A config that was never saved (empty configId), or
        // whose uniqueId differs from the one taken at construction, is printed straight from the
        // on-screen config. Otherwise the saved config is printed by its id.
        PrintConfigTO config = view.getPrintConfig();
        if (config == null) {
            return;
        }
        // 未保存或已修改的配置,直接按当前配置打印
        if (TextUtils.isEmpty(printConfig.configId) || configUniqueId != config.uniqueId()) {
            doPrint(config);
            return;
        }

        // 打印
        PrinterProxy.getInstance().printTestByLs(this.printConfig.getConfigId())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> list) {
                        // 注册打印任务状态监听
                        handleJobIds(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("打印测试单失败");
                        SdkLog.error(TAG, "打印测试单失败", e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleJobIds(List<String> jobIds) {
                        // A null or empty job id list counts as a failure.
                        if (jobIds == null || jobIds.isEmpty()) {
                            SdkLog.error(TAG, "打印测试单失败 list isEmpty");
                            showMessage("打印测试单失败");
                            return;
                        }
                        // Only the first job id gets a status listener. DONE shows success, and
                        // any other status shows its own status text.
                        PrintJobManager.registerListener(jobIds.get(0), new JobStatusCallback() {
                            @Override
                            public void onJobStatusChanged(String sessionId, JobStatus status) {
                                if (status == JobStatus.DONE) {
                                    showMessage("打印成功");
                                } else {
                                    showMessage(status.getStatus());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Prints the given config directly, with no saved config id needed, and reports each status
     * the same way the saved-config path does.
     */
    private void doPrint(PrintConfigTO config) {
        PrintTestJobUtil.printTestPage(config, new JobStatusCallback() {
            @Override
            public void onJobStatusChanged(String sessionId, JobStatus status) {
                if (status == JobStatus.DONE) {
                    showMessage("打印成功");
                } else {
                    showMessage(status.getStatus());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing disposables cancels the searches still running, so their subscribers stop
        // adding results; after that, every search instance is released.
        super.onDestroy();
        disposables.clear();
        PrinterSearchFactory.releaseAll();
    }

    /**
     * True only for the USB type with a non-empty puid that contains a fixed path fragment, on a
     * build whose brand identity matches a fixed value, ignoring case.
     */
    private boolean isDeliUsbPrinter() {
        String puid = printConfig.puid;
        return printerType == PrinterTypeEnum.USB
                && !TextUtils.isEmpty(puid)
                && puid.contains("/8401/28680/")
                && PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equalsIgnoreCase("DELI");
    }

    /**
     * 搜索网络打印机
     */
    private void searchNetworkPrinters() {
        // If getSearch returns null, no network search starts; the cast expects the factory to
        // return this class for NETWORK.
        NetWorkPrinterSearch netWorkPrinterSearch = (NetWorkPrinterSearch) PrinterSearchFactory.getSearch(PrinterTypeEnum.NETWORK);
        if (netWorkPrinterSearch == null) {
            return;
        }
        // The search runs on an io thread and its results arrive on the main thread, so the cache
        // checks and list updates run there one after another.
        Disposable subscribe = netWorkPrinterSearch.search()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SearchPrintTO>() {
                    @Override
                    public void onNext(SearchPrintTO printer) {
                        addSearchResult(printer);
                    }

                    @Override
                    public void onError(Throwable t) {
                        SdkLog.error(TAG, "搜索网络打印机失败", t);
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void addSearchResult(SearchPrintTO printer) {
                        if (printer == null) {
                            return;
                        }
                        // The first result for a puid wins; later results with the same puid are
                        // ignored, even if their details differ.
                        if (networkPrinters.containsKey(printer.getPuid())) {
                            return;
                        }
                        networkPrinters.put(printer.getPuid(), printer);
                        // Results for other types are only cached; setPrinterType shows them after
                        // a switch.
                        if (printerType == PrinterTypeEnum.NETWORK) {
                            PrinterItem printerItem = createPrinterItem(printer);
                            printerItems.add(printerItem);
                            notifyDataChanged();
                        }
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * 搜索 USB 打印机
     */
    private void searchUsbPrinters() {
        PrinterSearch search = PrinterSearchFactory.getSearch(PrinterTypeEnum.USB);
        if (search == null) {
            return;
        }
        Disposable subscribe = search.search()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SearchPrintTO>() {
                    @Override
                    public void onNext(SearchPrintTO printer) {
                        addSearchResult(printer);
                    }

                    @Override
                    public void onError(Throwable t) {
                        SdkLog.error(TAG, "搜索 USB 打印机失败", t);
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void addSearchResult(SearchPrintTO printer) {
                        if (printer == null) {
                            return;
                        }
                        // Same rule as the network search: the first result per puid is kept and
                        // later ones are dropped.
                        if (usbPrinters.containsKey(printer.getPuid())) {
                            return;
                        }

                        usbPrinters.put(printer.getPuid(), printer);
                        // A USB result reaches the candidate list only while USB is the current
                        // type.
                        if (printerType == PrinterTypeEnum.USB) {
                            PrinterItem printerItem = createPrinterItem(printer);
                            printerItems.add(printerItem);
                            notifyDataChanged();
                        }
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * 搜索蓝牙打印机
     */
    private void searchBluetoothPrinters() {
        // Without bluetooth support no search is created and no subscription is added.
        if (!PrintUtils.isBluetoothSupported()) {
            return;
        }
        final BluetoothPrinterSearch search = (BluetoothPrinterSearch)
                PrinterSearchFactory.getSearch(PrinterTypeEnum.BLUETOOTH);
        if (search == null) {
            return;
        }
        Disposable subscribe = search.search()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SearchPrintTO>() {
                    @Override
                    public void onNext(SearchPrintTO printer) {
                        addSearchResult(printer);
                    }

                    private void addSearchResult(SearchPrintTO printer) {
                        if (printer == null) {
                            return;
                        }
                        if (bluetoothPrinters.containsKey(printer.getPuid())) {
                            return;
                        }
                        bluetoothPrinters.put(printer.getPuid(), printer);
                        // Bluetooth results reach the list only when the current type is
                        // BLUETOOTH, which getTypeOptions does not offer.
                        if (printerType == PrinterTypeEnum.BLUETOOTH) {
                            PrinterItem printerItem = createPrinterItem(printer);
                            printerItems.add(printerItem);
                            notifyDataChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        SdkLog.error(TAG, "搜索蓝牙打印机失败", t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        disposables.add(subscribe);
    }

    /**
     * 搜索串口和内置打印机
     */
    private void searchSerialAndInnerPrinters() {
        final PrinterSearch serialSearch = PrinterSearchFactory.getSearch(PrinterTypeEnum.SERIAL);
        final PrinterSearch innerSearch = PrinterSearchFactory.getSearch(PrinterTypeEnum.INNER);
        // Both searches are needed; if either one is missing, neither runs.
        if (serialSearch == null || innerSearch == null) {
            return;
        }
        // merge interleaves the two streams into one subscription, so serial and inner results
        // share innerPrinters and appear under INNER. An error from either stream ends the whole
        // merged subscription.
        Disposable subscribe = Flowable.merge(serialSearch.search(), innerSearch.search())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SearchPrintTO>() {
                    @Override
                    public void onNext(SearchPrintTO printer) {
                        addSearchResult(printer);
                    }

                    private void addSearchResult(SearchPrintTO printer) {
                        if (printer == null) {
                            return;
                        }
                        if (innerPrinters.containsKey(printer.getPuid())) {
                            return;
                        }
                        innerPrinters.put(printer.getPuid(), printer);
                        if (printerType == PrinterTypeEnum.INNER) {
                            PrinterItem printerItem = createPrinterItem(printer);
                            printerItems.add(printerItem);
                            notifyDataChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        SdkLog.error(TAG, "搜索串口和内置打印机失败", t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        disposables.add(subscribe);
    }

    private void notifyDataChanged() {

    }
}
