/*
 * Provides a static entry point over the SDK's parts. init runs the platform Environment's onInit,
 * then hands its driver store, driver factory, cash box, network tool and converters to their
 * registries, and starts NSD and the monitor reporter when the config and reporter channel allow.
 * Most operations first call env(), which throws NOT_INIT before init or after destroy, then
 * delegate to DriverManager, JobDispatcher, NsdCenter or the platform searcher. The class also
 * holds the plug-and-play listeners itself, and talks to network printers directly to pick a free
 * IP or change a printer's IP.
 */
package com.sankuai.erp.core;

import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverTO;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrinterIpChangeBrand;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.nsd.NsdPrinterSearchListener;
import com.sankuai.erp.core.net.ICMP;
import com.sankuai.erp.core.net.IpAddressHelper;
import com.sankuai.erp.core.net.NetUtils;
import com.sankuai.erp.core.net.NetworkUtils;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 打印 SDK 入口：初始化平台环境，创建驱动、提交任务、查询状态、搜索打印机
 */
public final class PrinterSdk {

    private static final Logger2 LOG = LoggerFactory2.getLogger("PrinterSdk");
    private static final List<OnPrinterPlugAndPlayListener> PLUG_LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so env() on any thread sees the value published by the synchronized init or
     * destroy.
     */
    private static volatile Environment environment;
    /**
     * The only brand accepted by changePrinterIP, which compares the requested brand against this
     * brand key.
     */
    private static final PrinterIpChangeBrand IP_CHANGE_BRAND = new PrinterIpChangeBrand(DriverBrand.OTHER.getBrand(), "其他");
    /**
     * Used as both the connect timeout and the read timeout in changePrinterIP, in milliseconds.
     */
    private static final int IP_CHANGE_TIMEOUT_MS = 3000;

    private PrinterSdk() {
    }

    public static synchronized void init(Environment env) {
        if (env == null) {
            throw new IllegalArgumentException("No Environment!  You must onInit a Environment");
        }
        // onInit runs before environment is published and before any getter is read, so a subclass
        // can set CONFIG and REPORTER_CHANNEL inside it. If onInit throws, environment keeps its
        // previous value.
        env.init();
        environment = env;
        DriverManager.setStore(env.getDriverManager());
        DriverFactory.setFactory(env.getDriverFactory());
        CashBox.setPrinterService(env.getCashBox());
        NetUtils.setNetworkTool(env.getNetworkTool());
        ConverterRegistry.setEnvironment(env);
        // NSD is set up only when the config enables it. Otherwise NsdCenter gets no controller
        // from this call and isSupportNsd returns false.
        if (Environment.getConfig().isEnableNsdPrinter()) {
            NsdCenter.init(env.getNsdManager());
        }
        if (Environment.REPORTER_CHANNEL != null) {
            PrinterMonitorReporter.getInstance().start(Environment.REPORTER_CHANNEL);
        }
        LOG.info("init() -> sdkVersion: {}", Environment.getSdkVersion());
    }

    public static synchronized void destroy() {
        if (environment == null) {
            return;
        }
        // Searching is stopped while environment is still set, because stopSearchPrinter0 reads
        // environment to find the searcher.
        stopSearchPrinter0();
        NsdCenter.release();
        DriverManager.release();
        JobDispatcher.release();
        PLUG_LISTENERS.clear();
        PrinterMonitorReporter.getInstance().stop();
        environment.destroy();
        // From here on, every env() call throws NOT_INIT until init runs again.
        environment = null;
    }

    private static Environment env() throws PrinterException {
        Environment env = environment;
        if (env == null) {
            throw new PrinterException(PrinterException.ErrorCode.NOT_INIT);
        }
        return env;
    }

    public static void registerDriverStatusListener(DriverStatusListener listener) throws PrinterException {
        checkParam(listener);
        DriverManager.register(listener);
    }

    /**
     * Removal does not require init and accepts a null or unknown listener without error.
     */
    public static void unRegisterDriverStatusListener(DriverStatusListener listener) throws PrinterException {
        DriverManager.unRegister(listener);
    }

    public static void registerJobStatusListener(JobStatusListener listener) throws PrinterException {
        checkParam(listener);
        JobDispatcher.register(listener);
    }

    public static void unRegisterJobStatusListener(JobStatusListener listener) throws PrinterException {
        JobDispatcher.unRegister(listener);
    }

    public static void registerPlugAndPlayListener(OnPrinterPlugAndPlayListener listener) throws PrinterException {
        checkParam(listener);
        if (!PLUG_LISTENERS.contains(listener)) {
            PLUG_LISTENERS.add(listener);
        }
    }

    public static void unRegisterPlugAndPlayListener(OnPrinterPlugAndPlayListener listener) throws PrinterException {
        PLUG_LISTENERS.remove(listener);
    }

    /**
     * 平台发现打印机接入（如插入 USB 打印机）时调用，转给即插即用监听
     */
    public static void notifyPlugAndPlay(SearchPrintTO data) {
        // Does not check init. When no listeners are registered, the event is simply dropped.
        for (OnPrinterPlugAndPlayListener listener : PLUG_LISTENERS) {
            listener.onPlugAndPlay(data);
        }
    }

    private static void checkParam(Object param) throws PrinterException {
        if (param == null) {
            throw new PrinterException(PrinterException.ErrorCode.PARAM_ERROR);
        }
    }

    /**
     * 已创建的驱动及其状态
     */
    public static List<DriverTO> getDriverTO() throws PrinterException {
        // Called only for its NOT_INIT check; the drivers themselves come from DriverManager.
        env();
        List<DriverTO> list = new ArrayList<>();
        for (Driver driver : DriverManager.getDrivers()) {
            list.add(new DriverTO(driver.getPuid(), driver.getStatus()));
        }
        return list;
    }

    /**
     * Joins the USB, serial and local lists in that order, so network and Bluetooth printers are
     * not included. Any of the three calls can throw NOT_INIT.
     */
    public static List<String> getAvailablePuids() throws PrinterException {
        List<String> puids = new ArrayList<>();
        puids.addAll(getAvailableUsbPuids());
        puids.addAll(getAvailableSerialPuids());
        puids.addAll(getAvailableLocalPuids());
        return puids;
    }

    public static List<String> getAvailableUsbPuids() throws PrinterException {
        env();
        // getStore adds its own NOT_INIT check for the case where init received no store from the
        // environment.
        return nonNull(DriverManager.getStore().listUsbPrinters());
    }

    public static List<String> getAvailableSerialPuids() throws PrinterException {
        env();
        return nonNull(DriverManager.getStore().listSerialPrinters());
    }

    public static List<String> getAvailableLocalPuids() throws PrinterException {
        env();
        return nonNull(DriverManager.getStore().listLocalPrinters());
    }

    /**
     * Platform listings may return null. This turns null into an empty list so callers can always
     * iterate.
     */
    private static List<String> nonNull(List<String> list) {
        return list == null ? Collections.<String>emptyList() : list;
    }

    public static void createAndConnectDriver(String puid, String brand, String model) throws PrinterException {
        createAndConnectDriver(puid, brand, model, null);
    }

    public static void createAndConnectDriver(String puid, String brand, String model, ExtraParam extraParam)
            throws PrinterException {
        env();
        if (StringUtils2.isEmpty(puid)) {
            throw new PrinterException(PrinterException.ErrorCode.PUID_ERROR);
        }
        // Passes a null print type, which DefaultDriverManager treats as matching any existing
        // driver's type.
        DriverManager.getStore().createAndConnectDriver(puid, brand, model, null, extraParam);
    }

    public static void openCashBox() throws PrinterException {
        env();
        CashBox.openCashBox();
    }

    /**
     * 提交打印任务；puid 没有驱动时任务状态为 PRINTER_NOT_EXIST
     */
    public static void printJob(PrintJob printJob) throws PrinterException {
        env();
        // A job without an id is rejected, since its status could not be recorded or looked up.
        if (printJob == null || StringUtils2.isEmpty(printJob.getJobId())) {
            throw new PrinterException(PrinterException.ErrorCode.PARAM_ERROR);
        }
        Driver driver = DriverManager.getDriver(printJob.getPuid());
        if (driver == null) {
            LOG.error("printJob() no driver, puid: {}", printJob.getPuid());
            // A missing printer is reported as a job status rather than an exception. The caller
            // returns normally, and status listeners hear about the failure.
            JobDispatcher.updateJobStatus(printJob.getPuid(), printJob.getJobId(), JobStatus.PRINTER_NOT_EXIST);
            return;
        }
        JobDispatcher.dispatch(printJob, driver);
    }

    public static JobStatus getJobStatus(String jobId) throws PrinterException {
        env();
        return JobDispatcher.getJobStatus(jobId);
    }

    public static DriverStatus getDriverStatus(String puid) throws PrinterException {
        env();
        Driver driver = DriverManager.getDriver(puid);
        // Returns NOT_EXIST for both an unknown puid and a null puid, since getDriver returns null
        // in both cases.
        return driver == null ? DriverStatus.NOT_EXIST : driver.getStatus();
    }

    public static DriverHardWareInfo getDriverHardWareInfo(String puid) throws PrinterException {
        env();
        Driver driver = DriverManager.getDriver(puid);
        return driver == null ? null : driver.getHardWareInfo();
    }

    public static void setPrintCode(boolean printCode) throws PrinterException {
        env();
        // Changes the shared config object in place rather than replacing it.
        Environment.getConfig().setPrintCode(printCode);
    }

    public static void searchForNetWorkPrinter(SearchCallback callback) throws PrinterException {
        checkParam(callback);
        SearchCenter.Searcher searcher = env().getSearchCenter();
        // A platform without a searcher still completes the callback, with no printers found.
        if (searcher == null) {
            callback.onFinish();
            return;
        }
        searcher.searchNetworkPrinter(callback);
    }

    public static void searchForUsbPrinter(SearchCallback callback) throws PrinterException {
        checkParam(callback);
        // getAvailableUsbPuids throws NOT_INIT before any callback is made.
        report(getAvailableUsbPuids(), callback);
    }

    public static void searchForSerialPrinter(SearchCallback callback) throws PrinterException {
        checkParam(callback);
        report(getAvailableSerialPuids(), callback);
    }

    public static void searchForLocalPrinter(SearchCallback callback) throws PrinterException {
        checkParam(callback);
        report(getAvailableLocalPuids(), callback);
    }

    private static void report(List<String> puids, SearchCallback callback) {
        for (String puid : puids) {
            SearchPrintTO to = new SearchPrintTO();
            to.setPuid(puid);
            // The type comes from the puid string itself, so it is set even for printers that have
            // no driver.
            DriverType type = DriverTypeResolver.resolve(puid);
            to.setType(type.getType());
            Driver driver = DriverManager.getDriver(puid);
            // Printers without a driver are reported with INIT status, and their brand and model
            // are left unset.
            DriverStatus status = driver == null ? DriverStatus.INIT : driver.getStatus();
            to.setStatus(status.getCode());
            if (driver != null) {
                to.setBrand(driver.getBrand() == null ? null : driver.getBrand().getBrand());
                to.setModel(driver.getModel() == null ? null : driver.getModel().getModel());
            }
            callback.onFound(to);
        }
        // onFinish is called once, after all puids, on the caller's thread. An empty list produces
        // only onFinish.
        callback.onFinish();
    }

    public static void stopSearchPrinter() throws PrinterException {
        env();
        stopSearchPrinter0();
    }

    private static void stopSearchPrinter0() {
        // Reads environment directly instead of calling env(), so destroy can call this without a
        // NOT_INIT failure.
        SearchCenter.Searcher searcher = environment == null ? null : environment.getSearchCenter();
        if (searcher != null) {
            searcher.stopSearch();
        }
    }

    public static boolean isSupportNsd() throws PrinterException {
        env();
        // Returns true only when both the config flag and the controller's own isEnabled hold.
        return Environment.getConfig().isEnableNsdPrinter() && NsdCenter.isEnabled();
    }

    public static void registerNsdPrinterSearchListener(NsdPrinterSearchListener listener) throws PrinterException {
        checkParam(listener);
        // The parameter check runs before the init check, so a null listener gets PARAM_ERROR even
        // before init.
        env();
        NsdCenter.register(listener);
    }

    public static void unRegisterNsdPrinterSearchListener(NsdPrinterSearchListener listener) throws PrinterException {
        NsdCenter.unRegister(listener);
    }

    /**
     * 在网关所在网段找一个 ping 不通的地址（.100 ~ .250），找不到返回空串；没有网关（如有线网络，Wi-Fi 没有 DHCP 信息）时用本机所在的网段
     */
    public static String acquireValidIP() throws PrinterException {
        Environment env = env();
        NetworkUtils.NetworkTool networkTool = env.getNetworkTool();
        ICMP icmp = env.getICMP();
        String gateway = networkTool == null ? null : networkTool.getGateway();
        String own = IpAddressHelper.getLocalIp();
        // The local IP replaces a gateway that is missing, not a valid IPv4 address, or the
        // all-zero address.
        if (!IpAddressHelper.isValidIpv4(gateway) || "0.0.0.0".equals(gateway)) {
            gateway = own;
        }
        // Without a base address, an ICMP implementation or a dot in the address, no candidate can
        // be built.
        if (StringUtils2.isEmpty(gateway) || icmp == null || gateway.lastIndexOf('.') < 0) {
            return "";
        }
        // Keeps everything up to and including the last dot, so a base of a.b.c.d gives candidates
        // a.b.c.100 through a.b.c.250.
        String prefix = gateway.substring(0, gateway.lastIndexOf('.') + 1);
        for (int i = 100; i <= 250; i++) {
            String ip = prefix + i;
            // The gateway and this device are skipped even if they do not answer. The first
            // address with no reply is returned, so up to 151 pings can run one after another on
            // the caller's thread.
            if (!ip.equals(gateway) && !ip.equals(own) && !icmp.ping(ip)) {
                return ip;
            }
        }
        return "";
    }

    /**
     * 修改网络打印机 IP（修改IP 对话框确认时调用，参数依次为所选品牌的 brandKey、打印机当前 IP、修改后的 IP）：
     * 连上打印机当前 IP 的打印端口（设置 printer.port，默认 9100，与网络搜索相同），发一个设置帧
     * DLE 'I' 'P' a b c d（a.b.c.d 为修改后的 IP），打印机记下后原样应答这七个字节，收到这个应答才算改好；
     * 这是网络打印机替身（stubs/com/sankuai/erp/standin/printer/NetworkPrinter）自己的设置帧，不是哪家厂商的协议。
     * 不在 getAvailableIpChangeBrands 里的品牌抛出 NOT_SUPPORT，IP 不合法抛出 PARAM_ERROR，连不上或应答不对返回 false
     */
    public static boolean changePrinterIP(String brand, String origIp, String updateIp) throws PrinterException {
        env();
        // A null brand also fails this check and gets NOT_SUPPORT.
        if (!IP_CHANGE_BRAND.getBrandKey().equals(brand)) {
            LOG.error("changePrinterIP() not supported, brand: {}", brand);
            throw new PrinterException(PrinterException.ErrorCode.NOT_SUPPORT);
        }
        if (!IpAddressHelper.isValidIpv4(origIp) || !IpAddressHelper.isValidIpv4(updateIp)) {
            throw new PrinterException(PrinterException.ErrorCode.PARAM_ERROR);
        }
        // Each of the four parts is cast to a byte, and values above 127 wrap. For example, 200 is
        // stored as -56 but still goes out as the byte 0xC8.
        String[] parts = updateIp.split("\\.");
        byte[] frame = {0x10, 'I', 'P', 0, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            frame[3 + i] = (byte) Integer.parseInt(parts[i]);
        }
        Socket socket = new Socket();
        try {
            // printer.port is read from the system properties through Integer.getInteger, which
            // falls back to 9100 when the property is unset or not a number.
            socket.connect(new InetSocketAddress(origIp, Integer.getInteger("printer.port", 9100)), IP_CHANGE_TIMEOUT_MS);
            // Without a read timeout, readFully could block indefinitely on a printer that never
            // answers.
            socket.setSoTimeout(IP_CHANGE_TIMEOUT_MS);
            socket.getOutputStream().write(frame);
            byte[] answer = new byte[frame.length];
            // readFully waits for exactly seven bytes. If the connection closes before then, it
            // throws EOFException, which the catch turns into false.
            new DataInputStream(socket.getInputStream()).readFully(answer);
            LOG.info("changePrinterIP() {} -> {} answered", origIp, updateIp);
            // Success requires a byte-for-byte match with the frame that was sent.
            return Arrays.equals(frame, answer);
        } catch (IOException e) {
            LOG.error("changePrinterIP() {} -> {} failed: {}", origIp, updateIp, e.toString());
            return false;
        } finally {
            // Closing in finally releases the socket on every path, including a failed connect.
            try {
                socket.close();
            } catch (IOException ignored) {
                // 关闭失败无需处理
            }
        }
    }

    /**
     * 支持修改 IP 的品牌：只有能收设置帧的网络打印机替身的品牌（连上的网络打印机记为"其他"，驱动按 OTHER 认它）
     */
    public static List<PrinterIpChangeBrand> getAvailableIpChangeBrands() throws PrinterException {
        env();
        // Returns an immutable one-element list, so callers cannot add to it.
        return Collections.singletonList(IP_CHANGE_BRAND);
    }

    /**
     * 打印机没有诊断配置
     */
    public static List<DiagnosisConfigVO> getDiagnosisConfig() throws PrinterException {
        env();
        // Returns a new, empty, mutable list on each call.
        return new ArrayList<>();
    }

    public static Diagnosticable getDiagnosticItem(String puid) throws PrinterException {
        env();
        Driver driver = DriverManager.getDriver(puid);
        // Returns null for an unknown puid, as getDriverHardWareInfo does.
        return driver == null ? null : driver.getDiagnosticable();
    }
}
