/*
 * Groups static network helpers for an Android app: connectivity state from ConnectivityManager,
 * reachability checks by running ping or opening a TCP socket, the first local IPv4 address,
 * dotted IPv4 string validation, small OkHttp helpers for protocol flags, header size and
 * decoding, and parsing of a status code from a JSON response body. The IPv4 checks chain from
 * whole address to four fields to a single field. The methods keep no state; the ping and socket
 * checks block the calling thread and belong on a worker thread.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
    /**
     * Flag values returned by getProtocolFlag: 0 for plain HTTP and 8 for HTTPS.
     */
    public static final int PROTOCOL_HTTP = 0;
    public static final int PROTOCOL_HTTPS = 8;

    public static final int DEFAULT_RETRY_COUNT = 5;
    public static final String CHARSET_NAME_UTF8 = "UTF-8";
    public static final String FORMAT_JSON = "Json";

    /**
     * Returned by parseErrorCode and getCodeOrDefault when the body isn't valid JSON or the code
     * can't be read as an int.
     */
    private static final int ERROR_PARSE = -302;
    private static final String KEY_ERROR = "error";
    private static final String KEY_CODE = "code";

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager netProvider = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself available; no active network
        // gives false.
        return netProvider.getActiveNetworkInfo() != null &&
                netProvider.getActiveNetworkInfo().isAvailable();
    }

    /**
     * 检查是否有任意网络处于连接状态
     *
     * @param context
     * @return
     */
    public static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Checks every network the manager reports, so any one in CONNECTED state gives true
            // even if it isn't the active network; a null manager or array gives false.
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo network : networkInfos) {
                    if (network.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 应用是否连接上了任意网络
     *
     * @return
     */
    public static boolean isConnectedToAppNetwork() {
        // Uses the application instance as the context for isAnyNetworkConnected.
        return isAnyNetworkConnected(BaseApplication.getInstance());
    }


    /**
     * 使用ping校验网络，会阻塞调用线程
     */
    @Deprecated
    @WorkerThread
    public static boolean pingHost(@NonNull String host) {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // Sends a single echo request; waitFor blocks until ping exits, and exit status 0,
            // which ping uses when a reply arrived, gives true.
            process = runtime.exec(new String[]{"/system/bin/ping", "-c", "1", host});
            int exitValue = process.waitFor();
            return (exitValue == 0);
        } catch (IOException | InterruptedException e) {
            // Start or interrupt failures are logged and fall through to false.
            Logger2.error(e);
        } finally {
            // destroy() also closes the process's input, output and error streams.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * 使用ping校验网络，会阻塞调用线程
     */
    @WorkerThread
    public static boolean pingHostWorker(@NonNull String host) {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // Behaves the same as pingHost: one echo request, blocking until ping exits, true only
            // on exit status 0, and false after a logged failure.
            process = runtime.exec(new String[]{"/system/bin/ping", "-c", "1", host});
            int exitValue = process.waitFor();
            return (exitValue == 0);
        } catch (IOException | InterruptedException e) {
            Logger2.error(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * 使用host ip地址校验网络
     *
     * @param host server address
     * @param port server port
     * @return true 可达 false 不可达
     */
    @WorkerThread
    public static boolean isPortReachable(String host, int port) {
        boolean isPortReachable = false;
        Socket socket = null;
        try {
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            socket = new Socket();
            // Waits at most 2 * 1000 = 2000 ms for the TCP connect; an unresolved host, refusal or
            // timeout throws and leaves the result false.
            socket.connect(socketAddress, 2 * 1000);
            isPortReachable = true;
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            // The socket is closed whether or not connect worked; a failure to close is only
            // logged and doesn't change the result.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }

        return isPortReachable;
    }

    /**
     * 位置信息是否可用
     *
     * @param context
     * @return
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers, so any one enabled provider counts as
        // location on.
        List<String> providers = locationManager.getProviders(true);
        return providers != null && providers.size() > 0;
    }

    /**
     * 检测2G/3G 网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isDataNetworkConnected(Context context) {
        ConnectivityManager netProvider = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when the active network of any type is connected, or else when the telephony
        // network type is UMTS, whatever the active network.
        return (netProvider.getActiveNetworkInfo() != null && netProvider.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
                || ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;
    }

    /**
     * For the wifi connect is useable
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Looks only at the type of the active network, not its connection state; no active
        // network gives false. isMobileDataConnected applies the same test for TYPE_MOBILE.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    public static boolean isMobileDataConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Returns device IP address.
     * 获取本机第一个非回环的 IPv4 地址
     *
     * @return null if failed to retrieve.
     */
    public static String getLocalIpv4Address() {
        try {
            final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                final NetworkInterface networkInterface = interfaces.nextElement();
                // Walks interfaces and their addresses in enumeration order and returns the first
                // address that is both non-loopback and IPv4, so IPv6 addresses are skipped; none
                // found, or a SocketException, gives null.
                final Enumeration<InetAddress> addresseEnumeration = networkInterface.getInetAddresses();
                while (addresseEnumeration.hasMoreElements()) {
                    final InetAddress inetAddress = addresseEnumeration.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // Silently return null
        }
        return null;
    }

    /**
     * 同 isValidIpv4Address
     */
    public static boolean isValidIp(String address) {
        return isValidIpv4Address(address);
    }

    /**
     * 同 isValidIpv4Octets
     */
    public static boolean isValidSegments(String num1, String num2, String num3, String num4) {
        return isValidIpv4Octets(num1, num2, num3, num4);
    }

    /**
     * 同 isValidIpv4Octet
     */
    public static boolean isValidSegment(String s) {
        return isValidIpv4Octet(s);
    }

    public static boolean isValidIpv4Address(String address) {
        if (TextUtils.isEmpty(address)) return false;
        final String[] fields = address.split("\\.");
        if (fields.length == 4) {
            String num1 = fields[0];
            String num2 = fields[1];
            String num3 = fields[2];
            String num4 = fields[3];
            if (isValidIpv4Octets(num1, num2, num3, num4)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidIpv4Octets(String num1, String num2, String num3, String num4) {
        return isValidIpv4Octet(num1) && isValidIpv4Octet(num2) && isValidIpv4Octet(num3) && isValidIpv4Octet(num4);
    }

    public static boolean isValidIpv4Octet(String s) {
        // Any value outside 0..255 fails, including the -1 passed as the fallback.
        final int value = GsonUtils.parseInt(s, -1);
        return value >= 0 && value <= 255;
    }

    /********************************************************************************/
    /************************************Okhttp 相关*******************************/
    /********************************************************************************/

    /**
     * 获取 url 的 protocol 类型
     *
     * @param url
     * @return 8 if https, otherwise 0
     */
    public static int getProtocolFlag(HttpUrl url) {
        if (url.isHttps()) {
            return PROTOCOL_HTTPS;
        } else {
            return PROTOCOL_HTTP;
        }
    }

    /**
     * 获取headers字节大小
     *
     * @param headers
     * @return
     */
    public static int getHeadersByteSize(Headers headers) {
        if (headers == null || headers.size() == 0) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, count = headers.size(); i < count; i++) {
            // Counts the bytes of each name followed directly by its value, with no separators or
            // line endings, in the platform default charset: one header Accept with value x counts
            // as 7.
            sb.append(headers.name(i)).append(headers.value(i));
        }
        return sb.toString().getBytes().length;
    }

    /**
     * 指定charset解码
     *
     * @param body
     * @param charset
     * @return null if decoding fails.
     * @see Charset#availableCharsets()
     */
    public static String decodeBytes(byte[] body, Charset charset) {
        try {
            // Any exception from the String constructor, for example with a null body or charset,
            // gives null.
            return new String(body, charset);
        } catch (Exception e) {
            return null;
        }
    }

    // ================================ business code ====================================//

    /**
     * 解析响应体中的状态码：优先读取 {@code error.code}，否则读取顶层的 {@code code}。
     * <p>
     * 响应体为空时返回 defaultCode，无法解析为 JSON 时返回 -302。
     */
    public static int parseErrorCode(String responseBody, int defaultCode) {
        // An empty body returns defaultCode; defaultCode is not used on any later path, where a
        // missing code gives -302 instead.
        if (GsonUtils.isEmpty(responseBody)) {
            return defaultCode;
        }
        final JSONObject responseJson;
        try {
            responseJson = new JSONObject(responseBody);
        } catch (JSONException e) {
            return ERROR_PARSE;
        }
        try {
            // getJSONObject throws when error is missing or not an object, and the empty catch
            // then falls back to the top-level code; when error is an object its code is used even
            // if unreadable, so {"error":{}} gives -302 without looking at the top level.
            final JSONObject errorJson = responseJson.getJSONObject(KEY_ERROR);
            if (errorJson != null) {
                return getCodeOrDefault(errorJson, KEY_CODE);
            }
        } catch (JSONException e) {
        }
        return getCodeOrDefault(responseJson, KEY_CODE);
    }

    private static int getCodeOrDefault(JSONObject errorJson, String codeKey) {
        int code;
        try {
            code = errorJson.getInt(codeKey);
            // Normalizes the read code: 0 becomes 10000 and anything above 32767 is capped, so
            // {"code":0} gives 10000 and {"code":40000} gives 32767; negative codes pass
            // unchanged.
            if (code == 0) {
                // Ensure that a Client Error Code is a nonzero integer value.
                code = 10000;
            }
            if (code > Short.MAX_VALUE) {
                // 上限为 Short.MAX_VALUE
                code = Short.MAX_VALUE;
            }
        } catch (JSONException e) {
            code = ERROR_PARSE;
        }
        return code;
    }
}
