/*
 * Runs a four-step network check and reports it through DiagnosisDispatcher: proxy detection,
 * signal level, a ping to PING_HOST with a platform reachability probe, and a count of subnet
 * devices. The first two steps run on the calling thread. The ping and the scan continue in
 * listener callbacks, each passing the step counter on, so progress goes 25, 50, 75, 100. Results
 * collect in a label-to-text map and a list of failing labels, both handed to notifyFinish at the
 * end. A cancel recorded between steps becomes notifyStop and ends the run.
 */
package com.sankuai.net;

import com.sankuai.diagnosis.R;
import com.sankuai.diagnosis.support.DeviceItemVO;
import com.sankuai.diagnosis.support.DiagnosisCallback;
import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.diagnosis.support.DiagnosisStatus;
import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.net.bean.Device;
import com.sankuai.net.bean.PingResult;
import com.sankuai.net.bean.PingStatus;
import com.sankuai.net.component.ping.PingChecker;
import com.sankuai.net.component.ping.PingListener;
import com.sankuai.net.component.platform.PlatformApiChecker;
import com.sankuai.net.component.proxy.ProxyDetector;
import com.sankuai.net.component.sq.WifiSignalUtil;
import com.sankuai.net.component.subnet.SubnetScanListener;
import com.sankuai.net.component.subnet.SubnetScanner;
import com.sankuai.net.utils.InetAddressUtil;
import com.sankuai.net.utils.NetworkUtil;
import com.sankuai.net.utils.StringUtils2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 网络诊断实现类
 */
class NetworkDiagnostic implements Diagnosticable {

    private static final String NETWORK_LOG_TAG = "NetworkDiagnosis";

    /**
     * 诊断项总数
     */
    private static final int TOTAL_STEPS = 4;
    /**
     * 判定为弱信号的阈值
     */
    private static final int MIN_SIGNAL_QUALITY = 3;
    /**
     * 设备关联个数阈值
     */
    private static final int MAX_DEVICE_COUNT = 9;
    /**
     * WIFI选项延迟阈值
     */
    private static final int HIGH_LATENCY_THRESHOLD = 90;
    /**
     * ethernet选项延迟阈值
     */
    private static final int LOW_LATENCY_THRESHOLD = 2;
    /**
     * 设备信息
     */
    private static final DeviceItemVO deviceInfo = new DeviceItemVO();
    /**
     * 诊断结果分发器
     */
    private final DiagnosisDispatcher dispatcher = new DiagnosisDispatcher();

    /**
     * Created once per instance and used as the device id whenever a network is connected.
     */
    private final String deviceUuid = UUID.randomUUID().toString();

    public NetworkDiagnostic() {
    }

    @Override
    public void startDiagnosis() {
        // When offline, the run finishes at once with an empty failing list and no results map,
        // and without notifyStart. The id is whatever an earlier fill left in the shared
        // deviceInfo, possibly unset. This call sits outside the try, so a missing callback throws
        // to the caller.
        if (!NetworkUtil.isNetworkConnected(NetworkManager.getContext())) {
            DiagnosisResultVO result = new DiagnosisResultVO();
            result.setItemIds(new ArrayList<String>());
            dispatcher.notifyFinish(deviceInfo.getDeviceId(), result);
            return;
        }
        fillDeviceInfo();
        // The catch covers only the synchronous part: exceptions inside the ping or scan callbacks
        // are not caught here.
        try {
            String deviceId = deviceInfo.getDeviceId();
            Map<String, String> diagnosticInfo = new HashMap<String, String>();
            List<String> exceptionInfo = new ArrayList<String>();

            dispatcher.notifyStart(deviceId);

            if (abortIfCancelled(deviceId)) return;
            // The step starts at 0, and each check returns its incremented counter for the next
            // one.
            int step = checkProxy(0, deviceId, diagnosticInfo, exceptionInfo);

            if (abortIfCancelled(deviceId)) return;
            step = checkSignalQuality(step, deviceId, diagnosticInfo, exceptionInfo);

            if (abortIfCancelled(deviceId)) return;
            checkStability(step, deviceId, diagnosticInfo, exceptionInfo);
        } catch (Exception e) {
            Logger2.exception(NETWORK_LOG_TAG, e);
        }
    }

    /**
     * Turns a recorded cancel into a stop notification. Callers return immediately on true.
     */
    private boolean abortIfCancelled(String deviceId) {
        boolean cancelled = dispatcher.getStatus() == DiagnosisStatus.DIAGNOSIS_CANCEL;
        if (cancelled) {
            dispatcher.notifyStop(deviceId);
        }
        return cancelled;
    }

    private int checkProxy(int step, String deviceId, Map<String, String> diagnosticInfo, List<String> exceptionInfo) {
        if (!ProxyDetector.hasProxy(NetworkManager.getContext())) {
            diagnosticInfo.put(NetworkManager.getContext().getString(R.string.network_proxy), NetworkManager.getContext().getString(R.string.net_no_proxy));
        } else {
            diagnosticInfo.put(NetworkManager.getContext().getString(R.string.network_proxy), NetworkManager.getContext().getString(R.string.net_has_proxy));
            // The label doubles as the item id in the failing list.
            exceptionInfo.add(NetworkManager.getContext().getString(R.string.network_proxy));
        }
        // The pre-increment makes the first report 25 rather than 0.
        dispatcher.notifyDiagnosing(deviceId, toProgress(++step));
        return step;
    }

    private int checkSignalQuality(int step, String deviceId, Map<String, String> diagnosticInfo, List<String> exceptionInfo) {
        int level = WifiSignalUtil.getSignalLevel(NetworkManager.getContext());
        if (level > MIN_SIGNAL_QUALITY) {
            diagnosticInfo.put(NetworkManager.getContext().getString(R.string.signal_quality), NetworkManager.getContext().getString(R.string.sq_pass));
        } else {
            diagnosticInfo.put(NetworkManager.getContext().getString(R.string.signal_quality), NetworkManager.getContext().getString(R.string.sq_fial));
            exceptionInfo.add(NetworkManager.getContext().getString(R.string.signal_quality));
        }
        dispatcher.notifyDiagnosing(deviceId, toProgress(++step));
        return step;
    }

    private void checkStability(final int step, final String deviceId,
                                final Map<String, String> diagnosticInfo, final List<String> exceptionInfo) {
        // The ping is asynchronous: only onError and onStatus advance the run.
        PingChecker.ping(NetConstants.PING_HOST).start(new PingListener() {
            @Override
            public void onResult(PingResult pingResult) {

            }

            @Override
            public void onError(Exception e) {
                String result = NetworkManager.getContext().getString(R.string.stability);
                diagnosticInfo.put(result, NetworkManager.getContext().getString(R.string.stable_fail));
                exceptionInfo.add(NetworkManager.getContext().getString(R.string.stability));

                // The captured step is final, so a local copy is incremented.
                int newStep = step;
                dispatcher.notifyDiagnosing(deviceId, toProgress(++newStep));
                // Checked after the progress report, so a cancel at 75 stops before the subnet
                // scan.
                if (abortIfCancelled(deviceId)) return;
                scanSubNet(newStep, deviceId, diagnosticInfo, exceptionInfo);
            }

            @Override
            public void onStatus(PingStatus status) {
                // The loss text falls back to "0%" when empty. The delay shown is the maximum time
                // taken.
                String lossPackage = StringUtils2.isEmpty(status.getPacketsLost()) ? "0%" : String.valueOf(status.getPacketsLost());
                String averageDelay = String.valueOf(status.getMaxTimeTaken());
                String result = NetworkManager.getContext().getString(R.string.stability);
                // A bad ping fails directly. A good ping still fails if the platform is
                // unreachable, and the text is then replaced by the stable_fail string.
                if (isPingBad(status)) {
                    diagnosticInfo.put(result, "丢包率" + lossPackage + ",延迟" + averageDelay + "ms");
                    exceptionInfo.add(NetworkManager.getContext().getString(R.string.stability));
                } else {
                    if (PlatformApiChecker.isPlatformReachable()) {
                        diagnosticInfo.put(result, "丢包率" + lossPackage + ",延迟" + averageDelay + "ms");
                    } else {
                        diagnosticInfo.put(result, NetworkManager.getContext().getString(R.string.stable_fail));
                        exceptionInfo.add(NetworkManager.getContext().getString(R.string.stability));
                    }

                }
                int newStep = step;
                dispatcher.notifyDiagnosing(deviceId, toProgress(++newStep));

                if (abortIfCancelled(deviceId)) return;
                scanSubNet(newStep, deviceId, diagnosticInfo, exceptionInfo);
            }

        });
    }

    /**
     * A max time of 50 ms is bad on ethernet (above 2) but fine on WiFi (not above 90). When
     * neither connection flag is true the ping is never bad.
     */
    private boolean isPingBad(PingStatus status) {
        return (status.getMaxTimeTaken() > HIGH_LATENCY_THRESHOLD && NetworkUtil.isWifiConnected(NetworkManager.getContext()))
                || (status.getMaxTimeTaken() > LOW_LATENCY_THRESHOLD && NetworkUtil.isEthernetConnected(NetworkManager.getContext()));
    }

    private void scanSubNet(final int step, final String deviceId, final Map<String, String> diagnosticInfo, final List<String> exceptionInfo) {
        // With no local address, the else branch records the scan failure text but does not add
        // the label to the failing list.
        final InetAddress localAddress = InetAddressUtil.getLocalAddress();
        if (localAddress != null) {
            SubnetScanner
                    .create(localAddress)
                    .start(new SubnetScanListener() {
                        @Override
                        public void onDevicesFound(List<Device> devices) {

                            // Unlike the stability step, the cancel check here comes before the
                            // progress report.
                            if (abortIfCancelled(deviceId)) return;

                            int deviceCount = devices.size();
                            // The count is always recorded, and above 9 the label is also flagged.
                            if (deviceCount > MAX_DEVICE_COUNT) {
                                exceptionInfo.add(NetworkManager.getContext().getString(R.string.sub_net_device_count));
                            }
                            diagnosticInfo.put(NetworkManager.getContext().getString(R.string.sub_net_device_count), String.valueOf(deviceCount));
                            int newStep = step;
                            dispatcher.notifyDiagnosing(deviceId, toProgress(++newStep));

                            // The run ends here with status DIAGNOSIS_FINISH.
                            DiagnosisResultVO diagnosisResultVO = new DiagnosisResultVO();
                            diagnosisResultVO.setItemResults(diagnosticInfo);
                            diagnosisResultVO.setItemIds(exceptionInfo);
                            diagnosisResultVO.setDeviceId(deviceId);
                            dispatcher.notifyFinish(deviceId, diagnosisResultVO);
                        }
                    });
        } else {
            diagnosticInfo.put(NetworkManager.getContext().getString(R.string.sub_net_device_count), NetworkManager.getContext().getString(R.string.scan_sub_net_fail));
            int newStep = step;
            dispatcher.notifyDiagnosing(deviceId, toProgress(++newStep));
            DiagnosisResultVO diagnosisResultVO = new DiagnosisResultVO();
            diagnosisResultVO.setItemResults(diagnosticInfo);
            diagnosisResultVO.setItemIds(exceptionInfo);
            diagnosisResultVO.setDeviceId(deviceId);
            dispatcher.notifyFinish(deviceId, diagnosisResultVO);
        }
    }

    /**
     * Any connected network that is not WiFi is treated as wired. The name list always gets two
     * entries: a network label and the type followed by the IP address.
     */
    private void fillDeviceInfo() {
        List<String> name = new ArrayList<String>();
        if (NetworkUtil.isNetworkConnected(NetworkManager.getContext())) {
            if (NetworkUtil.isWifiConnected(NetworkManager.getContext())) {
                deviceInfo.setDeviceId(deviceUuid);
                deviceInfo.setConnect(true);
                deviceInfo.setConfigId(NetConstants.NETWORK_CONFIG_ID);
                deviceInfo.setName(NetworkManager.getContext().getString(R.string.networkname));
                // Quotation marks around the SSID are stripped.
                name.add(NetworkUtil.getWifiSsid(NetworkManager.getContext()).replace("\"", ""));
                name.add(NetworkManager.getContext().getString(R.string.name_type) + " " + NetworkUtil.getWifiIpAddress(NetworkManager.getContext()));

            } else {
                deviceInfo.setDeviceId(deviceUuid);
                deviceInfo.setConnect(true);
                deviceInfo.setConfigId(NetConstants.NETWORK_CONFIG_ID);
                deviceInfo.setName(NetworkManager.getContext().getString(R.string.networkname));
                name.add(NetworkManager.getContext().getString(R.string.line_work));
                name.add(NetworkManager.getContext().getString(R.string.name_type) + " " + NetworkUtil.getEthernetIpAddress());
            }

        } else {
            // When offline, the id becomes a display string instead of deviceUuid.
            deviceInfo.setConnect(false);
            deviceInfo.setConfigId(NetConstants.NETWORK_CONFIG_ID);
            deviceInfo.setDeviceId(NetworkManager.getContext().getString(R.string.nothing));
            deviceInfo.setName(NetworkManager.getContext().getString(R.string.networkname));
            name.add(NetworkManager.getContext().getString(R.string.setting_network));
            name.add(NetworkManager.getContext().getString(R.string.nothing));
        }
        if (deviceInfo.isConnect()) {
            deviceInfo.setConnectStatus(NetworkManager.getContext().getString(R.string.connect_net));
        } else {
            deviceInfo.setConnectStatus(NetworkManager.getContext().getString(R.string.no_connect_net));
        }
        deviceInfo.setCateName(name);
    }

    @Override
    public String getDiagnosisVersion() {
        return "1.0";
    }

    @Override
    public void cancelDiagnosis() {
        // Only DIAGNOSIS_ING can be cancelled, that is, after the first progress report. Before
        // that, and after finish, stop or exception, the request is just logged.
        DiagnosisStatus currentStatus = dispatcher.getStatus();
        if (currentStatus == DiagnosisStatus.DIAGNOSIS_ING) {
            dispatcher.notifyCancel(deviceInfo.getDeviceId());
        } else {
            Logger2.info(NETWORK_LOG_TAG, "currentStatus is " + currentStatus + ", can't cancel ");
        }
    }

    @Override
    public DeviceItemVO getDeviceInfo() {
        // Refreshes the shared object on every call, so earlier callers see the change too.
        fillDeviceInfo();
        return deviceInfo;
    }

    @Override
    public void registerDiagnosisCallback(DiagnosisCallback diagnosisCallback) {
        // A null callback is ignored and any earlier callback stays in place.
        if (diagnosisCallback == null) {
            Logger2.info(NETWORK_LOG_TAG, "registerDiagnosisCallback() -> DiagnosisCallback is null");
        } else {
            dispatcher.setCallback(diagnosisCallback);
        }
    }

    @Override
    public void reset() {
        dispatcher.clearStatus();
    }

    private int toProgress(int step) {
        // The int cast truncates: step 1 gives 1/4.0*100 = 25, step 3 gives 75, step 4 gives 100.
        return (int) ((step / (TOTAL_STEPS * 1.0)) * 100);
    }
}
