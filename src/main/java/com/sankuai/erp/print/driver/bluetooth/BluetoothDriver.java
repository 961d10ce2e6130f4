package com.sankuai.erp.print.driver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.print.v2.AndroidChannel;
import com.sankuai.erp.print.v2.AndroidChannelDriver;
import com.sankuai.erp.sdk.config.AppContext;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Bluetooth access for printer search and pairing, on the Android BluetoothAdapter: list the
 * paired devices, switch Bluetooth on, run a discovery and open an RFCOMM (serial port profile)
 * connection to a device to check it answers.
 *
 * Listeners are passed as WeakReferences, as the callers hold them; a listener that has been
 * collected is simply not called.
 *
 * An instance is the driver of one Bluetooth printer: its puid is the Bluetooth prefix followed by
 * the printer's MAC address.
 */
public class BluetoothDriver extends AndroidChannelDriver {

    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_NOT_SUPPORTED = 1;
    public static final int ERROR_DISABLED = 2;
    public static final int ERROR_DISCOVERY = 3;
    public static final int ERROR_CONNECT = 4;

    /**
     * Standard serial port profile UUID used by Bluetooth receipt printers.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BroadcastReceiver discoveryReceiver;

    public BluetoothDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                           DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected AndroidChannel createChannel() {
        return new BluetoothChannel(getMacAddress());
    }

    /**
     * Called from the super constructor (createChannel), so it may use puid alone.
     */
    protected String getMacAddress() {
        String prefix = DriverType.BLUETOOTH.getPrefix();
        return puid.startsWith(prefix) ? puid.substring(prefix.length()) : puid;
    }

    public interface DeviceSearchListener {
        void onDeviceFound(BluetoothDeviceInfo device);

        void onFinish();

        void onError(int code, String message);
    }

    public interface StopListener {
        void onSuccess();

        void onError(int code, String message);
    }

    public interface ConnectListener {
        void onConnected(BluetoothDeviceInfo device);

        void onFailure(String data, int errorCode, String message);
    }

    private static BluetoothAdapter requireAdapter() throws BluetoothException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new BluetoothException(ERROR_NOT_SUPPORTED, "Bluetooth is not supported on this device");
        }
        return adapter;
    }

    /**
     * The devices paired with this one. Throws when there is no adapter or it is switched off.
     */
    public static List<BluetoothDeviceInfo> getDevices() throws BluetoothException {
        BluetoothAdapter adapter = requireAdapter();
        if (!adapter.isEnabled()) {
            throw new BluetoothException(ERROR_DISABLED, "Bluetooth is disabled");
        }
        List<BluetoothDeviceInfo> result = new ArrayList<>();
        try {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    result.add(BluetoothDeviceInfo.from(device));
                }
            }
        } catch (SecurityException e) {
            throw new BluetoothException("no Bluetooth permission", e);
        }
        return result;
    }

    /**
     * Switches Bluetooth on when it is off. Returns at once; the adapter turns on asynchronously.
     */
    public static void enableBluetooth() throws BluetoothException {
        BluetoothAdapter adapter = requireAdapter();
        try {
            if (!adapter.isEnabled()) {
                adapter.enable();
            }
        } catch (SecurityException e) {
            throw new BluetoothException("no Bluetooth permission", e);
        }
    }

    /**
     * Starts a discovery. Each device found goes to onDeviceFound; onFinish follows when the
     * discovery ends. A failure to start is reported through onError.
     */
    public static synchronized void startDiscovery(final WeakReference<DeviceSearchListener> listenerRef) {
        final Context context = AppContext.getContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || context == null) {
            DeviceSearchListener listener = listenerRef == null ? null : listenerRef.get();
            if (listener != null) {
                listener.onError(ERROR_NOT_SUPPORTED, "Bluetooth is not supported on this device");
            }
            return;
        }
        unregisterDiscoveryReceiver(context);
        discoveryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                DeviceSearchListener listener = listenerRef == null ? null : listenerRef.get();
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (listener != null && device != null) {
                        listener.onDeviceFound(BluetoothDeviceInfo.from(device));
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    unregisterDiscoveryReceiver(ctx.getApplicationContext());
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.getApplicationContext().registerReceiver(discoveryReceiver, filter);
        boolean started;
        try {
            started = adapter.startDiscovery();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            unregisterDiscoveryReceiver(context);
            DeviceSearchListener listener = listenerRef == null ? null : listenerRef.get();
            if (listener != null) {
                listener.onError(ERROR_DISCOVERY, "Bluetooth discovery could not be started");
            }
        }
    }

    /**
     * Cancels a running discovery. onSuccess when the adapter accepted the cancel, onError
     * otherwise.
     */
    public static synchronized void cancelDiscovery(WeakReference<StopListener> listenerRef) {
        StopListener listener = listenerRef == null ? null : listenerRef.get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            if (listener != null) {
                listener.onError(ERROR_NOT_SUPPORTED, "Bluetooth is not supported on this device");
            }
            return;
        }
        boolean cancelled;
        try {
            cancelled = adapter.cancelDiscovery();
        } catch (SecurityException e) {
            cancelled = false;
        }
        Context context = AppContext.getContext();
        if (context != null) {
            unregisterDiscoveryReceiver(context);
        }
        if (listener == null) {
            return;
        }
        if (cancelled) {
            listener.onSuccess();
        } else {
            listener.onError(ERROR_DISCOVERY, "Bluetooth discovery could not be cancelled");
        }
    }

    /**
     * Opens an RFCOMM connection to the device with this MAC address on a background thread to
     * check it answers, then closes it again. onConnected on success, onFailure otherwise.
     */
    public static void connect(final String macAddress, final WeakReference<ConnectListener> listenerRef) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    BluetoothAdapter adapter = requireAdapter();
                    BluetoothDevice device = adapter.getRemoteDevice(macAddress);
                    try {
                        adapter.cancelDiscovery();
                    } catch (SecurityException ignore) {
                    }
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    ConnectListener listener = listenerRef == null ? null : listenerRef.get();
                    if (listener != null) {
                        listener.onConnected(BluetoothDeviceInfo.from(device));
                    }
                } catch (Exception e) {
                    ConnectListener listener = listenerRef == null ? null : listenerRef.get();
                    if (listener != null) {
                        listener.onFailure(macAddress, ERROR_CONNECT, String.valueOf(e.getMessage()));
                    }
                } finally {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        }, "bluetooth-connect").start();
    }

    private static void unregisterDiscoveryReceiver(Context context) {
        if (discoveryReceiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(discoveryReceiver);
        } catch (IllegalArgumentException ignore) {
            // Already unregistered.
        }
        discoveryReceiver = null;
    }
}
