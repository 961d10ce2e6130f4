/*
 * Acts as the single entry point to the printer SDK: it loads printer configurations from the
 * print service, registers each configured printer with the SDK, and tracks printers found by NSD,
 * plug-and-play or manual search as candidates for adding. init must run first. It starts the
 * status report thread, initializes PrinterSdkProxy, installs the driver, job and plug-and-play
 * callbacks, subscribes to config-update messages and starts discovery; release undoes these steps
 * and drops the singleton. Three lists hold the shared state: printConfigs (configured printers),
 * discoveredConfigs (NSD printers not yet configured) and activeConfigs (candidates offered for
 * adding). Configured printers are pruned from activeConfigs whenever physical printers are
 * rebuilt, and most changes are announced through EventBus events.
 */
package com.sankuai.erp.cashier.print.proxy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.cashier.print.DriverStatusListener;
import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.ReportDriverStatusManager;
import com.sankuai.erp.cashier.print.bean.PhysicalPrinterChangeEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintConflictMessage;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrinterChangeEvent;
import com.sankuai.erp.cashier.print.bean.PrinterListChangedEvent;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.search.BluetoothPrinterSearch;
import com.sankuai.erp.cashier.print.search.PrinterSearch;
import com.sankuai.erp.cashier.print.search.PrinterSearchFactory;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.PrintPreferences;
import com.sankuai.erp.cashier.print.util.PrintTestJobUtil;
import com.sankuai.erp.cashier.print.util.PrinterStatusUtil;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverTO;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrinterIpChangeBrand;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.nsd.NsdPrintInfo;
import com.sankuai.erp.core.nsd.NsdPrinterSearchListener;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 打印组件外观
 * 对外暴露接口
 */
public class PrinterProxy implements NsdPrinterSearchListener {
    public static final String TAG = "PrinterProxy";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object. release
     * sets it back to null, so the next getInstance builds a new proxy that needs init again.
     */
    private static volatile PrinterProxy instance;
    /**
     * Cached result of loadDefaultConfig; a null reply never overwrites a value already held here.
     */
    private PrintDefaultConfigTO defaultConfig;
    /**
     * Only written by setReady and read by isReady; nothing else in this class consults it.
     */
    private boolean ready;
    /**
     * Set to a PrinterStatusForwarder during init and cleared by release; while null, driver
     * status changes are only dispatched and never reported or forwarded.
     */
    private DriverStatusListener statusListener;
    /**
     * Configured printers. reloadConfigs replaces the whole list with the one returned by the
     * service, and convertSearchResult swaps an empty list for a new ArrayList, so after either
     * call the list is not necessarily copy-on-write.
     */
    private List<PrintConfigTO> printConfigs = new CopyOnWriteArrayList<>();
    /**
     * Candidate printers not yet configured. Copy-on-write lets removeActiveConfig remove entries
     * while iterating and lets search threads add entries concurrently.
     */
    private final CopyOnWriteArrayList<PrintConfigTO> activeConfigs = new CopyOnWriteArrayList<>();
    /**
     * NSD-found printers with brand and model that match no configured entry; onPrinterLost
     * removes them, and mergeDiscoveredConfigs copies them back into activeConfigs.
     */
    private final CopyOnWriteArrayList<PrintConfigTO> discoveredConfigs = new CopyOnWriteArrayList<>();

    /**
     * Holds the config actions this proxy listens for; it is registered in registerMessageHandlers
     * and unregistered in release.
     */
    private ActionRegistry messageSender = new ActionRegistry();

    /**
     * Collects the createPhysicalPrinters subscriptions so disposeAll can cancel pending work on
     * release.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private PrinterProxy() {
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once an instance exists, and
     * the second check stops two threads that both saw null from each building one.
     */
    public static PrinterProxy getInstance() {
        if (instance == null) {
            synchronized (PrinterProxy.class) {
                if (instance == null) {
                    instance = new PrinterProxy();
                }
            }
        }

        return instance;
    }

    /**
     * The order matters: the report thread starts before any status can be reported, the SDK proxy
     * is initialized before callbacks are set on it, and discovery runs last so loaded configs are
     * passed to an initialized SDK.
     */
    public void init(Context context) {
        SdkLog.info(TAG, "-------初始化printerProxy--------");
        ReportDriverStatusManager.startThread();
        PrinterSdkProxy.getInstance().init(context);
        registerDriverListeners();
        registerMessageHandlers();
        startDiscovery();
    }

    /**
     * Takes the same class lock that getInstance uses to create the instance, so a release cannot
     * interleave with a creation.
     */
    public void release() {
        synchronized (PrinterProxy.class) {
            SdkLog.info(PrinterProxy.TAG, "release");
            try {
                // NSD unregistration failures are only printed, so the remaining teardown steps
                // still run.
                if (PrinterSdk.isSupportNsd()) {
                    PrinterSdk.unRegisterNsdPrinterSearchListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopSearch();
            disposeAll();
            PrinterSdkProxy.getInstance().release();
            ReportDriverStatusManager.stopThread();
            PosMessageSender.unregisterHandler(messageSender);
            statusListener = null;
            instance = null;
        }
    }

    /**
     * Installs the three SDK callbacks and the UI status forwarder. All of them close over this
     * instance's lists.
     */
    private void registerDriverListeners() {
        // 设备状态监听
        PrinterSdkProxy.getInstance().setDriverStatusCallback(new DriverStatusCallback() {

            @Override
            public void onDriverStatusChanged(String puid, DriverStatus status) {
                SdkLog.info(TAG, "打印机状态 puid -> " + puid + " status -> " + status);
                // Every status change is dispatched first, including changes for printers that
                // have no configuration.
                DriverStatusDispatcher.dispatchDriverStatus(puid, status);
                if (statusListener != null) {
                    // With no configurations there is nothing to refresh or report, so the change
                    // stops here.
                    if (CollectionUtils.isEmpty(printConfigs)) {
                        return;
                    }
                    String configPuid = "";
                    // Marks each config sharing this puid as connected only when the status is OK;
                    // configPuid stays empty when no config matches.
                    for (PrintConfigTO to : printConfigs) {
                        if (CommonUtils.isEqual(to.getPuid(), puid)) {
                            // 有此puid的用户已看到的打印机,先刷新状态
                            to.setConnect(status == DriverStatus.OK);
                            configPuid = to.getPuid();
                        }
                    }
                    if (TextUtils.isEmpty(configPuid)) {
                        return;
                    }
                    // 状态上报 -> 发送状态广播 -> 刷新状态
                    ReportDriverStatusManager.reportStatus(puid, status, new Runnable() {
                        @Override
                        public void run() {
                            notifyStatusListener(puid, status, statusListener);
                            broadcastStatus(puid, status);
                        }
                    });
                }
            }
        });

        // 任务状态监听
        PrinterSdkProxy.getInstance().setJobStatusCallback(new JobStatusCallback() {

            @Override
            public void onJobStatusChanged(String jobId, JobStatus status) {
                SdkLog.info(TAG, "打印调度，步骤 4 onStatusChange ===> 打印任务回调, jobId -> " + jobId
                        + ", status -> " + status);
                // Job status changes are forwarded as-is to PrintJobManager, which tracks
                // individual jobs.
                PrintJobManager.notifyJobStatus(jobId, status);
            }
        });

        // 打印机自动配置
        PrinterSdkProxy.getInstance().setPlugAndPlayCallback(new SearchPrintCallback() {
            @Override
            public void onSearchResult(SearchPrintTO searchPrintTO) {
                SdkLog.info(TAG, "onPlugAndPlay -> " + searchPrintTO);
                // toPrintConfig returns null for an EMPTY printer type or for a puid already
                // configured or already listed, so a printer plugged in twice is not added twice.
                PrintConfigTO cfg = toPrintConfig(searchPrintTO);
                if (cfg != null) {
                    activeConfigs.add(cfg);
                    EventBusHelper.getBus().post(new PhysicalPrinterChangeEvent());
                }
            }
        });

        setStatusListener(new PrinterStatusForwarder());
    }

    /**
     * Registers the CONFIG UPDATE and PRINTER actions. On a matching message the handler refreshes
     * the default config and reloads all configurations, and that reload rebuilds the physical
     * printers.
     */
    private void registerMessageHandlers() {
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.PRINTER));
        // 注册消息处理器
        PosMessageSender.registerHandler(messageSender, new MessageHandler() {

            @Override
            public void onHandleMessage(PosMessage message) {
                // 打印服务应该处理的具体业务
                // 收到消息之后处理相应的信息
                Enum action = message.getAction().getAction();
                if (action == Action.Config.PRINTER
                        || action == Action.Config.UPDATE
                        || action == Action.Config.MENU) {
                    SdkLog.info(TAG, "收到配置更新通知了，更新打印配置信息 - " + message);
                    loadDefaultConfig();
                    reloadConfigs(null);
                }
            }
        });
    }

    /**
     * Loads the defaults, the configurations and the default bills before registering this object
     * as the NSD listener.
     */
    private void startDiscovery() {
        loadDefaultConfig();
        reloadConfigs(null);
        PrintBillModel.getInstance().loadDefaultBills();
        try {
            if (PrinterSdk.isSupportNsd()) {
                PrinterSdk.registerNsdPrinterSearchListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first config whose non-empty puid equals either id, or whose nsdId equals a
     * non-empty nsdId. For example, a config with puid "A" is found by findConfig(null, "A", list)
     * through the first check. A null puid argument simply never matches.
     */
    private PrintConfigTO findConfig(String puid, String nsdId, List<PrintConfigTO> allPrintConfigs) {
        for (PrintConfigTO cfg : allPrintConfigs) {

            // 优先使用真实的puid
            if (!TextUtils.isEmpty(cfg.getPuid())
                    && (cfg.getPuid().equals(puid)
                    || cfg.getPuid().equals(nsdId))) {
                return cfg;
            }

            if (!TextUtils.isEmpty(nsdId) && nsdId.equals(cfg.getNsdId())) {
                return cfg;
            }
        }
        return null;
    }

    /**
     * 添加打印机回调
     */
    @Override
    public void onPrinterFound(NsdPrintInfo nsdPrintInfo) {
        SdkLog.info(TAG, "onPrinterFound->" + describePrinter(nsdPrintInfo));

        PrintConfigTO convertPrintConfigTO = PrinterUtils.toPrintConfig(nsdPrintInfo);
        if (convertPrintConfigTO == null) {
            SdkLog.info(TAG, "onPrinterFoundConvert->null");
            return;
        }

        SdkLog.info(TAG, "onPrinterFoundConvert->" + convertPrintConfigTO.toString());

        // Configured printers can be matched either by their real puid or by an nsdId recorded
        // earlier.
        PrintConfigTO target = findConfig(convertPrintConfigTO.puid, convertPrintConfigTO.nsdId, printConfigs);
        if (target != null) {
            target.setPuid(convertPrintConfigTO.getPuid());
            target.setNsdId(convertPrintConfigTO.getNsdId());
            target.setModel(convertPrintConfigTO.getModel());
            target.setBrand(convertPrintConfigTO.getBrand());

            // Persists the updated identity, then rebuilds the SDK printers once the save
            // succeeds.
            createPhysicalPrinter(target);
            return;
        }

        // 检测是否是已经扫描到的打印机
        target = findConfig(convertPrintConfigTO.puid, convertPrintConfigTO.nsdId, discoveredConfigs);
        if (target == null) {
            // Printers without brand or model are ignored until a later announcement supplies
            // them.
            if (TextUtils.isEmpty(convertPrintConfigTO.getBrand()) || TextUtils.isEmpty(convertPrintConfigTO.getModel())) {
                return;
            }
            discoveredConfigs.add(convertPrintConfigTO);
            updateActiveConfig(convertPrintConfigTO, true);
        } else if (!TextUtils.isEmpty(convertPrintConfigTO.getPuid())) {
            target.setPuid(convertPrintConfigTO.getPuid());
            target.setNsdId(convertPrintConfigTO.getNsdId());
            updateActiveConfig(target, true);
        }
    }

    private String describePrinter(NsdPrintInfo nsdPrintInfo) {
        if (nsdPrintInfo == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder("{");
        sb.append("puid:").append(nsdPrintInfo.getPuid())
                .append(" ip:").append(nsdPrintInfo.getIp())
                .append(" port:").append(nsdPrintInfo.getPort());
        DriverModel driverModel = nsdPrintInfo.getDriverModel();
        String brand = "null";
        String model = "null";
        if (driverModel != null) {
            DriverBrand driverBrand = driverModel.getBrand();
            if (driverBrand != null) {
                brand = driverBrand.getBrand();
            }
            model = driverModel.getModel();
        }
        sb.append(" brand:").append(brand)
                .append(" model:").append(model)
                .append("}");
        return sb.toString();
    }

    /**
     * Saves the config through PrintServiceBusiness. Only on success does it recreate all SDK
     * printers and post a PrintConfigEvent with code 0; a failed save has no further effect.
     */
    private void createPhysicalPrinter(PrintConfigTO config) {
        if (config == null) {
            return;
        }
        PrintServiceBusiness.getInstance().updateConfig(config, new PrinterCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    createPhysicalPrinters(null);
                    EventBusHelper.getBus().post(new PrintConfigEvent(0, config));
                }
            }
        });
    }

    /**
     * Replaces any active entry with the same puid by cfg, or only removes that entry when added
     * is false, and posts PrinterListChangedEvent in both cases. cfg.getPuid() must be non-null
     * because equals is called on it.
     */
    private void updateActiveConfig(PrintConfigTO cfg, boolean added) {
        PrintConfigTO target = null;
        for (PrintConfigTO to : activeConfigs) {
            if (cfg.getPuid().equals(to.getPuid())) {
                target = to;
            }
        }
        if (target != null) {
            activeConfigs.remove(target);
        }

        if (added) {
            activeConfigs.add(cfg);
        }
        EventBusHelper.getBus().post(new PrinterListChangedEvent());
    }

    /**
     * 丢失打印机回调
     */
    public void onPrinterLost(String nsdPrinterId) {
        SdkLog.info(TAG, "onPrinterLost->" + nsdPrinterId);
        PrintConfigTO target = findConfig(nsdPrinterId, null, discoveredConfigs);
        if (target == null) {
            //已配置的网络打印机
            return;
        }

        discoveredConfigs.remove(target);
        updateActiveConfig(target, false);
    }


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Copies each SDK driver's status onto the configs sharing its puid. A config with no matching
     * driver keeps its previous connect flag.
     */
    private void syncConnectStatus() {
        List<DriverTO> driverList = PrinterSdkProxy.getInstance().getDriverList();
        if (CollectionUtils.isEmpty(driverList) || CollectionUtils.isEmpty(printConfigs)) {
            return;
        }
        for (DriverTO driverTO : driverList) {
            for (PrintConfigTO configTO : printConfigs) {
                if (ObjectUtils.isEqual(configTO.getPuid(), driverTO.getPuid())) {
                    configTO.setConnect(driverTO.getStatus() == DriverStatus.OK);
                }
            }
        }
    }

    /**
     * Same refresh for a single config. It is left unchanged when the config is null or when no
     * driver has its puid.
     */
    public void refreshConnectStatus(PrintConfigTO config) {
        List<DriverTO> driverList = PrinterSdkProxy.getInstance().getDriverList();
        if (config == null || CollectionUtils.isEmpty(driverList)) {
            return;
        }
        for (DriverTO driverTO : driverList) {
            if (ObjectUtils.isEqual(config.getPuid(), driverTO.getPuid())) {
                config.setConnect(driverTO.getStatus() == DriverStatus.OK);
            }
        }
    }

    /**
     * Tells listeners that the configuration or status view changed; this is also the event sent
     * by broadcastStatus.
     */
    private void notifyConfigChanged() {
        if (printConfigs == null) {
            return;
        }
        EventBusHelper.getBus().post(new PrinterChangeEvent());
    }

    public List<String> getDriverPuids() {
        return PrinterSdkProxy.getInstance().getPuids();
    }

    public Observable<List<String>> printTestByLs(String configId) {
        SdkLog.info(TAG, "printTestByLS configId ->" + configId);
        return PrintTestJobUtil.queryTestTemplates(configId);
    }

    /**
     * Returns a snapshot. Later list changes do not show in it, but the config objects inside are
     * shared, not copied.
     */
    public List<PrintConfigTO> getConfigs() {
        if (printConfigs == null) {
            return null;
        }
        List<PrintConfigTO> copyConfigs = new ArrayList<>(printConfigs.size() + 1);
        copyConfigs.addAll(printConfigs);
        return copyConfigs;
    }

    /**
     * Merges discovered printers back in before copying, so NSD printers pruned earlier reappear
     * while they remain unconfigured.
     */
    public List<PrintConfigTO> getActiveConfigs() {
        if (activeConfigs == null) {
            return null;
        }
        getInstance().mergeDiscoveredConfigs();
        List<PrintConfigTO> copyConfigs = new ArrayList<>(activeConfigs.size() + 1);
        copyConfigs.addAll(activeConfigs);
        return copyConfigs;
    }

    /**
     * A null reply is logged and leaves any earlier default in place.
     */
    private void loadDefaultConfig() {
        PrintServiceBusiness.getInstance().loadDefaultConfig(new PrintServiceBusiness.Callback2<PrintDefaultConfigTO>() {
            @Override
            public void onResult(PrintDefaultConfigTO defaultConfigTO) {
                if (defaultConfigTO == null) {
                    SdkLog.info(TAG, "loadDefaultConfig: data is null ");
                } else {
                    PrinterProxy.this.defaultConfig = defaultConfigTO;
                }
            }
        });
    }

    /**
     * A null list reports false and keeps the current configurations. Otherwise the list is
     * replaced and the callback receives its result later, from createPhysicalPrinters, on the
     * main thread.
     */
    public void reloadConfigs(@Nullable final PrinterProxy.PrinterCallback callback) {
        PrintServiceBusiness.getInstance().loadPrintConfigs(new PrintServiceBusiness.Callback2<List<PrintConfigTO>>() {
            @Override
            public void onResult(List<PrintConfigTO> configTOs) {
                if (configTOs == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } else {
                    PrinterProxy.this.printConfigs = configTOs;
                    createPhysicalPrinters(callback);
                }
            }
        });
    }

    /**
     * Runs the SDK registration on the io scheduler and delivers the result on the main thread. A
     * false from createPrinter does not change the emitted true; only a thrown exception leads to
     * a false callback.
     */
    private void createPhysicalPrinters(@Nullable final PrinterProxy.PrinterCallback callback) {
        addDisposable(Observable.fromCallable(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                // printConfigs is read when the callable runs, so it uses whichever list is
                // current at that moment.
                for (PrintConfigTO configTO : printConfigs) {
                    if (TextUtils.isEmpty(configTO.getPuid())) {
                        continue;
                    }
                    // 重新向打印组件传递配置参数
                    createPrinter(configTO.getPuid(), configTO.getBrand(), configTO.getModel(), configTO.nsdId);
                    // 已配置的打印机不再留在待添加列表中
                    removeActiveConfig(configTO.getPuid());
                    SdkLog.info(TAG, "createPhysicalPrinter" + configTO.getPuid());
                }
                return true;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean created) throws Exception {
                        if (callback != null) {
                            callback.onResult(created);
                        }
                        // Connect flags are synced only after the printers are created, so the SDK
                        // has drivers for these puids before events go out.
                        syncConnectStatus();
                        notifyConfigChanged();
                        EventBusHelper.getBus().post(new PhysicalPrinterChangeEvent());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SdkLog.error(TAG, "createPhysicalPrinter", throwable);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                }));
    }

    public void clearActiveConfigs() {
        activeConfigs.clear();
    }

    /**
     * Appends each discovered config that is neither configured nor already active. Example:
     * discovered [A, B, C], where A is configured and B is active; only C is appended.
     */
    public void mergeDiscoveredConfigs() {
        List<PrintConfigTO> toRemove = new ArrayList<>();
        for (PrintConfigTO configTO : discoveredConfigs) {
            if (findConfig(configTO.getPuid(), configTO.getNsdId(), printConfigs) != null) {
                continue;
            }
            if (findConfig(configTO.getPuid(), configTO.getNsdId(), activeConfigs) != null) {
                continue;
            }
            toRemove.add(configTO);
        }
        activeConfigs.addAll(toRemove);
    }

    /**
     * 搜索打印机
     * 连接、识别、配置打印机
     */
    public Flowable<SearchPrintTO> searchPrinters() {
        return PrinterSearchFactory.getInstance().search()
                // 90 秒后停止搜索
                .takeUntil(Flowable.timer(90L, TimeUnit.SECONDS).doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        stopSearch();
                    }
                }))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new io.reactivex.functions.Predicate<SearchPrintTO>() {
                    @Override
                    public boolean test(SearchPrintTO t) throws Exception {
                        if (t == null) {
                            return false;
                        }
                        PrintConfigTO cfg = toPrintConfig(t);
                        if (cfg != null) {
                            activeConfigs.add(cfg);
                            return true;
                        }
                        return false;
                    }
                });
    }


    /**
     * 停止搜索
     */
    public void stopSearch() {
        PrinterSearchFactory.releaseAll();
    }

    /**
     * 检查蓝牙打印机状态
     */
    public void checkBluetoothPrinter(PrintConfigTO to, io.reactivex.subscribers.DisposableSubscriber<Boolean> subscriber) {
        BluetoothPrinterSearch bluetoothSearch = (BluetoothPrinterSearch) PrinterSearchFactory.getSearch(PrinterTypeEnum.BLUETOOTH);
        if (bluetoothSearch != null) {
            bluetoothSearch.connect(to, subscriber);
        }
    }

    /**
     * 通过打印机类型搜索
     */
    public Flowable<SearchPrintTO> searchByType(PrinterTypeEnum typeEnum) {
        PrinterSearch printerSearch = PrinterSearchFactory.getSearch(typeEnum);
        if (printerSearch != null) {
            return printerSearch.search();
        }
        return Flowable.empty();
    }

    /**
     * 打印测试页
     *
     * @param configTO 打印配置
     * @param callback 打印状态回调
     */
    public void requestStatus(PrintConfigTO configTO, JobStatusCallback callback) {
        PrintTestJobUtil.printTestPage(configTO, callback);
    }

    /**
     * 将扫描结果转换成配置对象
     */
    @Nullable
    private PrintConfigTO toPrintConfig(SearchPrintTO searchPrintTO) {
        if (searchPrintTO == null) {
            return null;
        }
        if (PrinterUtils.getPrinterTypeValue(searchPrintTO.getPuid())
                == PrinterTypeEnum.EMPTY.getType()) {
            return null;
        }
        return toAddedConfig(searchPrintTO);
    }

    /**
     * 转换数据
     */
    private PrintConfigTO toAddedConfig(SearchPrintTO searchPrintTO) {
        return convertSearchResult(searchPrintTO, true);
    }

    /**
     * 扫描对象转成配置对象
     *
     * @param ignoreIfConfigured 在已加入待添加列表时忽略
     */
    public PrintConfigTO convertSearchResult(SearchPrintTO searchPrintTO, boolean ignoreIfConfigured) {
        if (searchPrintTO == null) {
            return null;
        }

        if (CommonUtils.isEmpty(printConfigs)) {
            printConfigs = new ArrayList<>();
        }

        for (PrintConfigTO config : printConfigs) {
            if (CommonUtils.isEqual(config.getPuid(), searchPrintTO.getPuid())
                    || CommonUtils.isEqual(config.getNsdId(), searchPrintTO.getPuid())) {
                return null;
            }
        }

        if (ignoreIfConfigured) {
            for (PrintConfigTO config : activeConfigs) {
                if (CommonUtils.isEqual(config.getPuid(), searchPrintTO.getPuid())
                        || CommonUtils.isEqual(config.getNsdId(), searchPrintTO.getPuid())) {
                    return null;
                }
            }
        }

        return PrinterUtils.toPrintConfig(searchPrintTO);
    }

    /**
     * 从待添加列表中移除指定 puid 的打印机
     */
    private void removeActiveConfig(String puid) {
        for (PrintConfigTO config : activeConfigs) {
            if (CommonUtils.isEqual(config.getPuid(), puid)
                    || CommonUtils.isEqual(config.getNsdId(), puid)) {
                activeConfigs.remove(config);
            }
        }
    }

    /**
     * 打印服务默认配置
     */
    public PrintDefaultConfigTO getDefaultConfig() {
        if (defaultConfig == null) {
            loadDefaultConfig();
        }
        return defaultConfig;
    }

    /**
     * 为界面层提供打印设备的相关通知
     */
    private void setStatusListener(DriverStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 打开日志开关
     *
     * @param enabled true,打开；false,关闭
     */
    public void setPrintLogEnabled(boolean enabled) {
        PrintPreferences.setPrintCodeEnabled(enabled);
        PrinterSdkProxy.getInstance().setPrintCode(enabled);
    }

    /**
     * 组件提供的开钱箱设置
     */
    public void openDrawer() {
        SdkLog.info(TAG, "openDrawer --> 打印服务开钱箱");
        PrinterSdkProxy.getInstance().openCashBox();
    }

    /**
     * 添加打印任务
     */
    public void addPrintJob(PrintJob printJob) {
        SdkLog.info(TAG, "打印调度，步骤 3 printJob ===> 添加打印任务, jobId -> " + printJob.getJobId() + ", puId -> " + printJob.getPuid());
        PrinterSdkProxy.getInstance().printJob(printJob);
    }

    /**
     * 获取打印任务的状态
     *
     * @return JobStatus
     */
    JobStatus getJobStatus(String jobId) {
        return PrinterSdkProxy.getInstance().getJobStatus(jobId);
    }

    /**
     * 统一生成打印机入口，内含参数检测
     */
    public boolean createPrinter(String puid, String brand, String model, String nsdId) {
        if (!PrintConfigUtils.isNotDefaultPort(puid)) {
            SdkLog.error(TAG, "createPrinter --> puid 出错：" + puid);
            return false;
        }
        if (TextUtils.isEmpty(brand)) {
            brand = "其他";
        }
        if (model == null) {
            model = "";
        }
        return PrinterSdkProxy.getInstance().createPrinter(puid, brand, model, nsdId);
    }

    /**
     * 获取指定打印机的状态
     *
     * @return 打印机状态
     */
    public DriverStatus getDriverStatus(PrintConfigTO config) {
        return PrinterSdkProxy.getInstance().getDriverStatus(config.puid);
    }

    /**
     * 发送状态广播
     */
    private void broadcastStatus(String puid, DriverStatus status) {
        SdkLog.info(TAG, MessageFormat.format("发送状态通知广播{0}状态为{1}", puid, status));
        notifyConfigChanged();
    }

    /**
     * Gathers the names of every config sharing the puid, since several configs can point at one
     * printer. For example, configs "Kitchen" and "Bar" on puid P give (P, [Kitchen, Bar],
     * status). It returns early when the configs no longer contain the puid by the time the report
     * callback runs.
     */
    private void notifyStatusListener(String puid, DriverStatus status, DriverStatusListener statusListener) {
        List<String> usedNames = new ArrayList<>();
        String configPuid = "";
        for (PrintConfigTO to : printConfigs) {
            if (CommonUtils.isEqual(to.getPuid(), puid)) {
                configPuid = to.getPuid();
                usedNames.add(to.getName());
            }
        }
        if (TextUtils.isEmpty(configPuid)) {
            return;
        }
        statusListener.onDriverStatusChanged(configPuid, usedNames, status);
    }


    /**
     * Forwards status changes with config names to PrinterStatusUtil.
     */
    private static class PrinterStatusForwarder implements DriverStatusListener {

        @Override
        public void onDriverStatusChanged(String puid, List<String> names, DriverStatus status) {
            PrinterStatusUtil.notifyPrinterStatus(puid, names, status);
        }
    }

    /**
     * 接收 LS 下发的打印任务
     */
    public void printJobFromLs(String jobsInfo) {
        SdkLog.info(TAG, "打印调度，步骤 2 printJobFromLs ===> 打印组件收到 printJob ");
        PrintJobManager.printJobsFromJson(jobsInfo);
    }

    /**
     * 汇报异常,以及处理结果信息
     */
    public void postConflictMessage(PrintConflictMessage printConflictMessage) {
        try {
            EventBusHelper.getBus().post(printConflictMessage);
        } catch (JsonSyntaxException e) {
            SdkLog.error(TAG, "解析打印冲突message失败");
        }
    }

    /**
     * Returns the SDK proxy's USB puids.
     */
    public List<String> getDriverBrands() {
        return PrinterSdkProxy.getInstance().getUsbPuids();
    }

    /**
     * Returns the SDK proxy's serial and local puids.
     */
    public List<String> getDriverModels() {
        return PrinterSdkProxy.getInstance().getSerialAndLocalPuids();
    }

    /**
     * 状态管理，对外开放打印机列表
     *
     * @return getDriverList
     */
    public List<DriverTO> getDriverList() {
        return PrinterSdkProxy.getInstance().getDriverList();
    }

    /**
     * Returns an empty string when the SDK throws PrinterException.
     */
    public String acquireValidIp() {
        String tipIp = "";
        try {
            tipIp = PrinterSdk.acquireValidIP();
        } catch (PrinterException e) {
            SdkLog.error(TAG, "acquireValidIP error：", e);
        }
        return tipIp;
    }

    /**
     * Returns false when the SDK throws PrinterException.
     */
    public boolean changePrinterIp(String puid, String origBrand, String updateIp) {
        try {
            return PrinterSdk.changePrinterIP(puid, origBrand, updateIp);
        } catch (PrinterException e) {
            SdkLog.error(TAG, "changePrinterIP error：", e);
        }
        return false;
    }

    /**
     * Returns an empty list when the SDK throws PrinterException.
     */
    public List<PrinterIpChangeBrand> getIpChangeBrands() {
        try {
            return PrinterSdk.getAvailableIpChangeBrands();
        } catch (PrinterException e) {
            SdkLog.error(TAG, "changePrinterIP error：", e);
        }
        return Collections.emptyList();
    }

    private void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables != null && disposable != null) {
            disposables.add(disposable);
        }
    }

    public void removeDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
        }
    }

    /**
     * clear disposes every subscription but keeps the composite usable, so later additions still
     * work.
     */
    private void disposeAll() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Receives true when the physical printers were rebuilt and false when loading or creating
     * failed.
     */
    public interface PrinterCallback {
        void onResult(boolean created);
    }
}
