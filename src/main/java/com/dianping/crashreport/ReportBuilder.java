/*
 * Turns a crash into a JSON object of app and device fields, and into a plain-text report.
 * buildReport must run first. buildContent then writes one line per key of that JSON, appends the
 * stack and the URL schema history, and stores the text back in the same object under
 * crashContent, so the object ends up holding both forms.
 */
package com.dianping.crashreport;

import android.os.Build;

import com.dianping.codelog.CodeLog;
import com.dianping.crashreport.init.InitConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class ReportBuilder {
    public static final String TAG = "f";
    /**
     * Times are formatted to the second in the device's default locale and time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * generate json data for uploading 未包含stack
     */
    public static JSONObject buildReport(int type, InitConfig initConfig, String thread, String reason) {
        // When InitConfig supplies extra info, the fields are put into the object it returns and
        // that object is returned; otherwise a new object is filled.
        JSONObject report = initConfig.getExtraInfo() == null ? new JSONObject() : initConfig.getExtraInfo();
        try {
            // A random UUID per call identifies this crash, and CrashReportManager logs it.
            report.put("category", typeName(type))
                    .put("uuid", UUID.randomUUID().toString())
                    .put("appId", initConfig.getAppId())
                    .put("debug", initConfig.isDebug())
                    .put("crashTime", DATE_FORMAT.format(new Date(System.currentTimeMillis())))
                    .put("platVersion", Build.VERSION.RELEASE)
                    .put("os-build", Build.ID)
                    .put("deviceBrand", Build.BRAND)
                    .put("deviceModel", Build.MODEL)
                    .put("device-fingerprint", Build.FINGERPRINT)
                    .put("platform", "android")
                    .put("thread", thread)
                    .put("reason", reason);
        } catch (Exception e) {
            // A failed put leaves a partly filled object, which is still returned.
            e.printStackTrace();
            String msg = e.getMessage();
            CodeLog.error(ReportBuilder.class,"------>" + msg);
        }
        return report;
    }

    /**
     * generate crash report
     */
    public static String buildContent(InitConfig initConfig, JSONObject report, String stack) {
        StringBuilder buf = new StringBuilder("");
        String crashReport = "";
        try {
            // Lines follow JSONObject key order, so extra-info keys and the fixed fields may
            // interleave; each key becomes a line such as "category=JNI".
            Iterator<String> keys = report.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                buf.append(key + "=" + report.getString(key) + "\n");
            }
            // Blank lines separate the field block, the stack, and the URL schema history section.
            crashReport = buf.append("\n").append("" + "\n")
                    .append("\n").append(stack).append("\n")
                    .append("\n").append("Url Schema history full:" + "\n").append(initConfig.getUrlSchemaHistory() + "\n").toString();
            putContent(report, crashReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building fails, "" is returned and crashContent is not set.
        return crashReport;
    }

    public static void putContent(JSONObject report, String crashReport) {
        try {
            report.put("crashContent", crashReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 2 to JNI and 3 to ANR; 1 and any other value give THROWABLE.
     */
    private static String typeName(int type) {
        String s = "THROWABLE";
        if(type == 3) {
            s = "ANR";
        } else if (type == 2) {
            s = "JNI";
        }
        return s;
    }
}
