/*
 * Finds nearby Bluetooth printers and connects to a chosen one, bridging callback-based driver
 * listeners into RxJava Flowables. search() first checks Bluetooth support and location
 * permission. It then powers on Bluetooth, cancels any discovery already running, starts
 * discovery, and emits one 58-width result for each device whose name passes the printer-name
 * check. connect() creates a printer through PrinterProxy once the driver reports a connection.
 * The driver receives listeners only through WeakReferences, so each listener is also stored in a
 * field of this class to keep it reachable while the driver runs.
 */
package com.sankuai.erp.cashier.print.search;

import android.bluetooth.BluetoothAdapter;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.PermissionUtils;
import com.sankuai.erp.cashier.print.util.PrintUtils;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDeviceInfo;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver.ConnectListener;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver.DeviceSearchListener;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver.StopListener;
import com.sankuai.erp.print.driver.bluetooth.BluetoothException;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.lang.ref.WeakReference;

/**
 * 蓝牙打印机搜索
 */
public class BluetoothPrinterSearch implements PrinterSearch {

    public static final String TAG = "BluetoothPrinterSearch";

    /**
     * The three listener fields hold strong references to listeners that the driver sees only
     * weakly. A new subscription or call overwrites the previous listener, and release() clears
     * the search and stop listeners.
     */
    private StopListener stopListener;
    private DeviceSearchListener searchListener;
    private ConnectListener connectListener;

    /**
     * 启动蓝牙
     */
    public void startBluetooth() {
        try {
            if (PrintUtils.isBluetoothSupported()) {
                BluetoothDriver.enableBluetooth();
            }
        } catch (BluetoothException e) {
            Logger2.error(TAG, "蓝牙启动失败：", e);
        }
    }

    @Override
    public Flowable<SearchPrintTO> search() {
        // Permission is read up front but only checked after the support check, so on hardware
        // without Bluetooth no toast is shown.
        boolean hasPermission = PermissionUtils.hasLocationPermission();

        // 不支持蓝牙，不搜索
        if (!PrintUtils.isBluetoothSupported()) {
            return Flowable.empty();
        }
        // 无权限，提示用户，不搜索
        if (!hasPermission) {
            ToastUtils.show(R.string.print_error_search_bluetooth_printer_without_location_permission);
            return Flowable.empty();
        }
        // The listener and the discovery are created on each subscription, not when search() is
        // called. Items that the subscriber has not yet consumed are buffered without limit.
        return Flowable.create(new FlowableOnSubscribe<SearchPrintTO>() {

            // A weak reference to the current searchListener, handed to the driver directly or
            // after the stop callback has run.
            private WeakReference<DeviceSearchListener> searchListenerRef;

            /**
             * Called for each Subscriber that subscribes.
             *
             * @param emitter the safe emitter instance, never null
             * @throws Exception on error
             */
            @Override
            public void subscribe(final FlowableEmitter<SearchPrintTO> emitter) throws Exception {

                searchListener = new DeviceSearchListener() {
                    @Override
                    public void onDeviceFound(BluetoothDeviceInfo device) {
                        if (device != null) {
                            String name = device.getName();
                            SdkLog.info(TAG, "搜索蓝牙打印机 -> " + name
                                    + " MAC地址 -> " + device.getAddress()
                                    + " MajorDeviceClass -> " + Integer.toHexString(device.getBluetoothClass().getMajorDeviceClass())
                                    + " DeviceClass -> " + Integer.toHexString(device.getBluetoothClass().getDeviceClass()));
                            // Devices that fail the name check are only logged. Every emitted item
                            // uses a fixed 58 width and the device name as its brand.
                            if (PrintUtils.isPrinterName(name)) {
                                SearchPrintTO searchPrint = new SearchPrintTO();
                                searchPrint.setType(PrinterTypeEnum.BLUETOOTH.getType());
                                searchPrint.setBrand(name);
                                searchPrint.setWidth(PrinterWidthEnum.WIDTH_58.getWidth());
                                // The puid is the MAC address with a Bluetooth prefix; connect()
                                // strips that prefix again before passing the address to the
                                // driver.
                                searchPrint.setPuid(PrinterUtils.addBluetoothPrefix(device.getAddress()));
                                emitter.onNext(searchPrint);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        Logger2.info(TAG, "搜索蓝牙打印机完毕");
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger2.error(TAG, "搜索蓝牙打印机出错 code：" + code + " message: " + message);
                        // A driver error completes the stream rather than failing it. Inside the
                        // factory's merged search, a failure here therefore ends only this source
                        // and the other printer types keep emitting.
                        emitter.onComplete();
                    }
                };

                try {
                    startBluetooth();
                    searchListenerRef = new WeakReference(searchListener);
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A discovery that is already running is cancelled first, and the new one
                    // starts only from the stop callback. If cancelling fails, the stream
                    // completes with no items.
                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        stopDiscovery(new PrinterProxy.PrinterCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    BluetoothDriver.startDiscovery(searchListenerRef);
                                } else {
                                    emitter.onComplete();
                                }
                            }
                        });
                    } else {
                        BluetoothDriver.startDiscovery(searchListenerRef);
                    }
                } catch (Exception e) {
                    // Any exception from enabling Bluetooth or starting discovery completes the
                    // stream with whatever was emitted so far.
                    emitter.onComplete();
                    Logger2.error(TAG, "搜索蓝牙打印机出错", e);
                }
            }

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 停止搜索
     */
    public void stopDiscovery(PrinterProxy.PrinterCallback callback) {
        // The callback may be null, as release() passes. In that case a stop failure is only
        // logged.
        stopListener = new StopListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger2.error(TAG, "停止蓝牙搜索出错 code：" + i + " message: " + s);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        };
        // Storing stopListener in a field keeps it reachable for the driver's weak reference until
        // the stop result arrives.
        BluetoothDriver.cancelDiscovery(new WeakReference<StopListener>(stopListener));
    }

    /**
     * 连接蓝牙
     *
     * @param config   打印配置
     * @param observer 连接结果订阅者
     */
    public void connect(final PrintConfigTO config, io.reactivex.subscribers.DisposableSubscriber<Boolean> observer) {
        // The observer is subscribed immediately, so each call starts a connection attempt at
        // once. A successful connection emits a boolean and does not complete the stream.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                connectListener = new ConnectListener() {
                    @Override
                    public void onConnected(BluetoothDeviceInfo device) {
                        boolean result = PrinterProxy.getInstance()
                                .createPrinter(config.getPuid(), "其他", config.getModel(), config.nsdId);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onFailure(String data, int errorCode, String message) {
                        // The emitter is checked for cancellation first, because RxJava sends an
                        // onError issued after disposal to its global error handler instead of the
                        // observer.
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Exception(message));
                        }
                    }
                };
                try {
                    WeakReference<ConnectListener> connectListenerRef
                            = new WeakReference(connectListener);
                    BluetoothDriver.connect(PrinterUtils.removeBluetoothPrefix(config.getPuid()), connectListenerRef);
                } catch (Exception e) {
                    Logger2.error(TAG, "蓝牙连接失败：" + config.getPuid(), e);
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribe(observer);
    }

    @Override
    public void release() {
        // Passing null asks the driver to cancel discovery without reporting the outcome to
        // anyone.
        stopDiscovery(null);
        searchListener = null;
        stopListener = null;
    }
}
