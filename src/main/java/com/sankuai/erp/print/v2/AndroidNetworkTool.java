/*
 * Reads network facts for printer discovery: the Wi-Fi DHCP gateway, converted by
 * NetworkUtils.intToIp, and the hardware address for an IP, taken from the kernel ARP table.
 * getGateway returns an empty string on any failure. getMacAddress returns null when the IP is
 * absent or the table cannot be read.
 */
package com.sankuai.erp.print.v2;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.sankuai.erp.core.net.NetworkUtils;
import com.sankuai.erp.core.utils.CloseUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 网络相关Tool
 */
public class AndroidNetworkTool implements NetworkUtils.NetworkTool {

    private static final Logger2 LOG = LoggerFactory2.getLogger("AndroidNetworkTool");

    static final AndroidNetworkTool INSTANCE = new AndroidNetworkTool();

    private AndroidNetworkTool() {

    }

    @Override
    public String getGateway() {
        String gateway = "";
        try {
            // getContext can still be null before init; the resulting exception is caught here and
            // the empty default is returned.
            WifiManager wifiManager = (WifiManager) AndroidEnvironment.getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                DhcpInfo info = wifiManager.getDhcpInfo();
                gateway = NetworkUtils.intToIp(info.gateway);
            }
        } catch (Exception e) {
            LOG.error("getGateWay() -> {}", e);
        }
        return gateway;
    }

    @Override
    public String getMacAddress(String targetIP) {
        Map<String, String> macIps = new HashMap<>();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            // Each lookup runs cat in a new process and rereads the whole table from its standard
            // output.
            process = Runtime.getRuntime().exec("cat proc/net/arp");
            inputStream = process.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // line: IP address HW_type Flag HW_Address Mask Device
                if (line.contains("00:00:00:00:00:00") || line.contains("IP")) {
                    continue;
                }
                // Splitting on runs of whitespace puts the IP in column 0 and the hardware address
                // in column 3. If the same IP appears twice, the last row read wins.
                String[] columns = line.split("\\s+");
                macIps.put(columns[0], columns[3]);
            }
        } catch (Exception e) {
            LOG.error("catArp() -> ", e);
        } finally {
            CloseUtils.closeQuietly(bufferedReader);
            CloseUtils.closeQuietly(inputStream);
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Gives null when targetIP is not in the parsed rows, including when reading failed part
        // way through.
        return macIps.get(targetIP);
    }
}
