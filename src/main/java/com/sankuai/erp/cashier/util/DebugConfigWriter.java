/*
 * Regenerates application_debug.properties under posvendor/erp/localServer on external storage,
 * with one key=value line per setting. The service URLs go through HostEnvHelper.replaceHost
 * before they are written. The offline flag and the print biz type follow
 * AppEnvironment.isTestMode, and the sniffer flag comes from PosApplication. Any failure, from
 * making folders to writing, is caught and logged, so the caller gets no sign that the file is
 * missing or partial.
 */
package com.sankuai.erp.cashier.util;

import android.os.Environment;
import android.support.annotation.WorkerThread;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.sdk.HostEnvHelper;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;

/**
 * 调试配置写入配置文件
 */
public class DebugConfigWriter {

    /**
     * Does blocking file I/O, hence the worker-thread annotation.
     */
    @WorkerThread
    public static void writeDebugProperties() {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "posvendor/erp/localServer");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File configFile = new File(folder.getAbsolutePath(), "application_debug.properties");
            // Delete-then-create rewrites the file from scratch on every call; values from earlier
            // runs are never merged in.
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.createNewFile();

            String posUrl = HostEnvHelper.replaceHost("https://cloud-erp.example");
            String operationUrl = HostEnvHelper.replaceHost("https://platformapi-erp.example");
            String buffetUrl = HostEnvHelper.replaceHost("https://diancan.example");
            String bossPosUrl = HostEnvHelper.replaceHost("https://cloud-erp.example/bossapi/");


            FileOutputStream fos = null;
            OutputStreamWriter os = null;
            BufferedWriter writer = null;
            try {
                fos = new FileOutputStream(configFile);
                os = new OutputStreamWriter(fos, "utf-8");
                writer = new BufferedWriter(os);

                String operationKey = "cloud.api.operation.url";
                String posKey = "cloud.api.pos.url";
                String buffetKey = "cloud.api.buffet.url";
                String bossPosKey = "boss.api.pos.url";
                String offlineKey = "pos.env.offline";
                String picTicketColorSizeTypeBizKey = "print.receipt.audit.text.biz.type";
                String snifferDebugKey = "pos.sniffer.debug";

                // The {0}={1} pattern inserts strings as they are, and booleans are written as
                // true or false.
                writer.write(MessageFormat.format("{0}={1}", operationKey, operationUrl));
                writer.newLine();
                writer.write(MessageFormat.format("{0}={1}", posKey, posUrl));
                writer.newLine();
                writer.write(MessageFormat.format("{0}={1}", buffetKey, buffetUrl));
                writer.newLine();
                writer.write(MessageFormat.format("{0}={1}", bossPosKey, bossPosUrl));
                writer.newLine();
                writer.write(MessageFormat.format("{0}={1}", offlineKey, AppEnvironment.isTestMode()));
                writer.newLine();
                // The value depends on the mode: test mode writes -7, any other mode writes 11215.
                writer.write(MessageFormat.format("{0}={1}", picTicketColorSizeTypeBizKey, AppEnvironment.isTestMode() ? "-7" : "11215"));
                writer.newLine();
                // The last line has no trailing newline. The flush pushes the buffered text to the
                // file before the streams are closed.
                writer.write(MessageFormat.format("{0}={1}", snifferDebugKey, PosApplication.getInstance().isSnifferDebugEnabled()));
                writer.flush();

            } finally {
                if (writer != null) {
                    fos.close();
                    os.close();
                    writer.close();
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
