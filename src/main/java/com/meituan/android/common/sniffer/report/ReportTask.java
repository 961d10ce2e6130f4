/*
 * Runnable that builds one monitoring Message from the values captured at construction and passes
 * it to ErrorReporter.report together with the enabled flag. When enabled, run adds a Payload
 * gathered from SnifferAssist and JSON-encoded tags, notes and extras. When disabled it sends only
 * the identifying fields, with null tags and payload. Any Throwable raised while building or
 * reporting goes to ErrorReporter.reportError instead of escaping the executing thread.
 */
package com.meituan.android.common.sniffer.report;

import android.util.Log;

import com.meituan.android.common.sniffer.ErrorReporter;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.assist.Payload;
import com.meituan.android.common.sniffer.assist.SnifferAssist;
import com.meituan.android.common.sniffer.bean.Message;
import com.meituan.android.common.sniffer.util.GsonUtils;

import java.util.List;
import java.util.Map;

public class ReportTask implements Runnable {

    /**
     * Chooses between the full-payload message and the bare identifying message in run, and is
     * also forwarded to ErrorReporter.report.
     */
    private boolean enabled;
    private String path;
    private String business;
    private String describe;
    private String module;
    private String type;
    private String traceId;
    private Object[] args;
    private List<String> tags;
    private List<String> notes;
    private Map<String, String> extras;

    public ReportTask(boolean enabled, String path, String business, String describe, String module, String type, String traceId, Object[] args, List<String> tags, List<String> notes, Map<String, String> extras) {
        this.enabled = enabled;
        this.path = path;
        this.business = business;
        this.describe = describe;
        this.module = module;
        this.type = type;
        this.traceId = traceId;
        this.args = args;
        this.tags = tags;
        this.notes = notes;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            Message message;
            if (enabled) {
                Payload.Builder builder = new Payload.Builder();
                builder.setNetworkType(SnifferAssist.getNetworkType())
                        .setCachedValue(SnifferAssist.getCachedValue(path))
                        .setNetworkRecords(SnifferAssist.getNetworkRecordsJson(module))
                        .setArgs(SnifferAssist.buildJsonFromArgs(args));
                // Notes and extras are left unset on the builder when they are null or empty, so
                // no empty JSON array or object is encoded.
                if (notes != null && notes.size() > 0) {
                    builder.setNotes(GsonUtils.createGson().toJson(notes));
                }
                if (extras != null && extras.size() > 0) {
                    builder.setExtras(GsonUtils.createGson().toJson(extras));
                }
                Payload payload = builder.build();
                String tagsJson;
                // Null or empty tags become an empty string rather than the JSON "[]", while the
                // disabled branch passes null instead.
                if (tags == null || tags.size() == 0) {
                    tagsJson = "";
                } else {
                    tagsJson = GsonUtils.createGson().toJson(tags);
                }
                message = new Message(business, describe, module, type, tagsJson, traceId, payload.toJson(), path);
                ErrorReporter.report(enabled, message);
            } else {
                message = new Message(business, describe, module, type, null, traceId, null, path);
                ErrorReporter.report(enabled, message);
            }
            // The cached value is looked up again for this log line, separately from the copy
            // placed in the payload.
            if (Sniffer.isDebugMode()) {
                Log.d("Monitor", "report module:" + module + ",type:" + type + "\n" + SnifferAssist.getCachedValue(path));
            }
        } catch (Throwable e) {
            // Catching Throwable keeps a failure in payload gathering or Gson serialization from
            // propagating out of run.
            ErrorReporter.reportError(e);
        }
    }
}
