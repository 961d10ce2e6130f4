/*
 * Keeps one process-wide receiver thread and passes each DeviceInfo it delivers to every
 * registered listener. The static helpers compare a received DeviceInfo with values stored in the
 * SDK's SharedPreferences. They decide whether the packet belongs to this store and whether the
 * bound master POS has changed. Starting, stopping and changing listeners are synchronized on the
 * instance. dispatch runs on the main thread, because MulticastReceiver posts through a
 * main-looper Handler.
 */
package com.sankuai.erp.bind.search;

import android.content.SharedPreferences;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MasterPosInfoReceiveHelper {
    private static final String TAG = "MasterPosInfoReceiveHelper";

    private static MasterPosInfoReceiveHelper instance;
    private List<MulticastReceiver.DeviceInfoListener> listeners;

    private MulticastReceiver receiver;

    private MasterPosInfoReceiveHelper() {}

    /**
     * The instance is created lazily on first use, with a lock around creation.
     */
    public static MasterPosInfoReceiveHelper getInstance() {
        if (instance == null) {
            synchronized (MasterPosInfoReceiveHelper.class) {
                if (instance == null) {
                    instance = new MasterPosInfoReceiveHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only one receiver runs at a time, and a second call just logs an error. alwaysOn is true, so
     * the thread keeps receiving until stopReceiver.
     */
    public synchronized void startReceiver() {
        if (receiver != null) {
            BindLog.error(TAG, "组播消息接收线程已启动");
            return;
        }
        receiver = new MulticastReceiver(new MulticastReceiver.DeviceInfoListener() {
            @Override
            public void onDeviceInfo(DeviceInfo info) {
                dispatch(info);
            }
        }, true);
        receiver.start();
        BindLog.warn(TAG, "启动组播消息接收线程");
    }

    /**
     * Setting the field to null lets a later startReceiver create a new thread.
     */
    public synchronized void stopReceiver() {
        if (receiver != null) {
            BindLog.warn(TAG, "关闭组播消息接收线程");
            receiver.requestStop();
            receiver = null;
        }
    }

    /**
     * The list is created on first add. Duplicates are kept, so a listener added twice is called
     * twice per packet.
     */
    public synchronized void addListener(MulticastReceiver.DeviceInfoListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public synchronized void removeListener(MulticastReceiver.DeviceInfoListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners are called in the order they were added, with the same DeviceInfo object.
     */
    public void dispatch(DeviceInfo info) {
        if (listeners == null) {
            return;
        }
        for (MulticastReceiver.DeviceInfoListener listener : listeners) {
            listener.onDeviceInfo(info);
        }
    }

    /**
     * 在POS加入了POI和tenantId的组播协议中，设备所在的Poi和收到的Poi一致则有主POS
     *
     * @param info 组播信息 里面有POI和tenantId信息
     * @return 当前设备是主POS且收到的信息有变化时，返回true
     */
    public static boolean handleDeviceInfo(DeviceInfo info) {
        // A packet from another POI or tenant is ignored outright.
        if (!matchesCurrentPoi(info)) {
            return false;
        }

        // Nothing changed since the stored snapshot, so there is nothing to do.
        if (matchesCurrentInfo(info)) {
            // 与上次的一致
            return false;
        }

        // On the master POS itself, a change is reported to the caller and nothing is saved here.
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            // 设备是主POS机
            return true;
        }
        // A slave saves only when POS id and device id match its bound master. For example, the
        // same ids with a new IP fail matchesCurrentInfo but pass here, so the new address is
        // stored, and the method still returns false.
        if (matchesMasterPos(info)) {
            BindLog.warn(TAG, MessageFormat.format("收到主POS信息变化 存储最新信息{0}", info));
            // IP地址等发生变化了，要修改记录
            MasterSlaveHelper.saveBindDevice(info);

        }
        return false;
    }


    /**
     * 组播信息与当前信息是否一致
     *
     * @param info 组播信息
     * @return true for 相同
     */
    public static boolean matchesCurrentInfo(DeviceInfo info) {
        final SharedPreferences prefs = BindSdk.getInstance().getPreferences();
        // A missing key reads as Integer.MIN_VALUE or an empty string. Every field must match, so
        // any difference, including the source IP, counts as a change.
        return ObjectUtils.equalsNullSafe(info.poiId, prefs.getInt("current_poi_id", Integer.MIN_VALUE))
                && ObjectUtils.equalsNullSafe(info.tenantId, prefs.getInt("current_tenant_id", Integer.MIN_VALUE))
                && ObjectUtils.equalsNullSafe(info.poiName, prefs.getString("current_poiname", ""))
                // 主POS信息
                && ObjectUtils.equalsNullSafe(info.ipAddress, prefs.getString("master_pos_ip", ""))
                // 主POS机的信息
                && ObjectUtils.equalsNullSafe(info.posId, prefs.getInt("master_pos_pos_id", Integer.MIN_VALUE))
                && ObjectUtils.equalsNullSafe(info.deviceId, prefs.getString("master_pos_device_id", ""))
                && ObjectUtils.equalsNullSafe(info.businessType, prefs.getInt("master_pos_business_type", Integer.MIN_VALUE));
    }

    /**
     * 组播的主POS是否跟绑定的POS一致
     * 这里不看IP,主要是POS ID和设备ID匹配
     *
     * @param info 组播信息
     * @return true for ok
     */
    public static boolean matchesMasterPos(DeviceInfo info) {
        final SharedPreferences prefs = BindSdk.getInstance().getPreferences();
        // IP is left out here, so a master that changed its address is still recognised.
        return ObjectUtils.equalsNullSafe(info.posId, prefs.getInt("master_pos_pos_id", Integer.MIN_VALUE))
                && ObjectUtils.equalsNullSafe(info.deviceId, prefs.getString("master_pos_device_id", ""));
    }

    /**
     * 组播信息中的POIID 和TenantId是否与当前设备的ID一致; 如果不一致，表示这个情况需要忽略
     *
     * @param info 组播信息
     * @return true if ok
     */
    public static boolean matchesCurrentPoi(DeviceInfo info) {
        final SharedPreferences prefs = BindSdk.getInstance().getPreferences();
        // Only POI id and tenant id are compared here.
        return ObjectUtils.equalsNullSafe(info.poiId, prefs.getInt("current_poi_id", Integer.MIN_VALUE))
                && ObjectUtils.equalsNullSafe(info.tenantId, prefs.getInt("current_tenant_id", Integer.MIN_VALUE));
    }

}
