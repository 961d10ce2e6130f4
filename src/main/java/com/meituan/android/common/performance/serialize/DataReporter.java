/*
 * Uploads buffered performance data off the calling thread. uploadStats batches per-URL ReportData
 * into tsd and logs arrays. uploadAll sends stored crashes as form posts, and sends stored ANRs
 * and caught exceptions through BabelReporter. Every upload runs on one single-thread executor, so
 * tasks run one after another in submit order. Stored records are deleted only from success
 * callbacks (a 200 status or a true report status). After shutdown, both entry points return
 * without doing anything.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.babel.EnvTracker;
import com.meituan.android.common.babel.Log;
import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.report.ReportData;
import com.meituan.android.common.performance.statistics.anr.AnrInfo;
import com.meituan.android.common.performance.statistics.crash.CrashInfo;
import com.meituan.android.common.performance.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataReporter {
    /**
     * Single worker thread. shutdown() nulls it, which is why both entry points check for null as
     * well as isShutdown.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Takes a map from report URL to the ReportData gathered for it; the map is read later on the
     * worker thread, not at call time.
     */
    public void uploadStats(final Map<String, ArrayList<ReportData>> stats) {
        if (null == executor || executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.info("PerformanceManager", "启动统计数据上报");
                DefaultEnvironment env = PerformanceManager.getEnvironment();
                // Without an environment there is no env block, so the stats passed in are
                // discarded and nothing is sent.
                if (null == env) {
                    return;
                }
                JSONObject environment = env.toJson();

                for (String url : stats.keySet()) {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray tsd = new JSONArray();
                    JSONArray babel = new JSONArray();
                    // Items are split by the isLog flag of their ReportData: log items go to babel
                    // (sent as logs), the rest to tsd. An item that can't be read as a JSONObject
                    // is skipped on its own without dropping its neighbours.
                    for (ReportData data : stats.get(url)) {
                        for (int i = 0; i < data.items.length(); i++) {
                            try {
                                if (data.isLog) {
                                    babel.put(data.items.getJSONObject(i));
                                } else {
                                    tsd.put(data.items.getJSONObject(i));
                                }
                            } catch (JSONException ex) {

                            }
                        }
                    }
                    try {
                        if (tsd.length() > 0) {
                            jsonObject.put("tsd", tsd);
                        }
                        // env is always attached, but the request is only sent below if tsd or
                        // logs has at least one item; for example, a URL whose ReportData all hold
                        // empty item arrays sends nothing.
                        jsonObject.put("env", environment);
                        if (babel.length() > 0) {
                            jsonObject.put("logs", babel);
                        }
                    } catch (JSONException ex) {
                    }
                    if (tsd.length() > 0 || babel.length() > 0) {
                        NetReporter.reportPerfData(url, jsonObject.toString());
                    }
                }


            }
        });
    }

    /**
     * Posts each stored crash from CrashDao as its own form request. CrashDao.clearCrash() is
     * called once every one of them has returned 200.
     */
    private void uploadCrashes() {
        LogUtil.info("PerformanceManager", "crash数据上报开始");
        List<CrashInfo> crashes = CrashDao.queryCrash();
        if (null == crashes || crashes.size() == 0) {
            LogUtil.info("PerformanceManager", "crash数据不存在");
            return;
        }
        DefaultEnvironment env = PerformanceManager.getEnvironment();
        if (env == null || TextUtils.isEmpty(env.getAppName())) {
            return;
        }
        if (crashes == null || crashes.size() == 0)
            return;

        // The countdown starts at the number of non-null crashes. For example, with 3 non-null
        // records it starts at 3; two 200 responses and one 500 leave it at 1, so nothing is
        // cleared and all three stay stored for the next pass.
        int sendable = 0;
        for (CrashInfo c : crashes) {
            if (c != null) sendable++;
        }
        final AtomicInteger remaining = new AtomicInteger(sendable);
        JSONObject evs = null;
        JSONArray events = null;
        StringBuilder contentBuilder = null;
        for (int i = 0; i < crashes.size(); i++) {
            CrashInfo crash = crashes.get(i);
            if (crash == null)
                continue;

            // Each crash becomes a one-event payload: evs holds the name crash, the crash time and
            // a val object, with option added only when it is non-empty.
            try {
                evs = new JSONObject();
                evs.put("nm", "crash");
                evs.put("tm", crash.getTimestamp());

                JSONObject val = new JSONObject();
                val.put("log", crash.getLog());
                val.put("guid", crash.getGuid());
                val.put("c_activity_name", crash.getActivityName());
                val.put("crashVersion", crash.getCrashVersion());
                if (!TextUtils.isEmpty(crash.getOption())) {
                    val.put("option", crash.getOption());
                }
                evs.put("val", val);

            } catch (JSONException ignore) {
            } finally {
                // evs is rebuilt on every pass, so this block runs for every non-null crash, even
                // when a put above failed and val is only partly filled.
                if (evs != null) {
                    events = new JSONArray();
                    events.put(evs);

                    JSONObject logs = new JSONObject();
                    try {
                        logs.put("evs", events);
                        logs.put("ch", crash.getChannel());
                        logs.put("ct", "android");
                        logs.put("dm", env.getDeviceType());
                        logs.put("sc", env.getScreenSize());
                        logs.put("cityid", crash.getCityId());

                        // A crash without its own uuid falls back to the environment device id, or
                        // to the empty string when that is null.
                        String crashUUID = crash.getUuid();
                        if (TextUtils.isEmpty(crash.getUuid())) {
                            crashUUID = env.getDeviceId() == null ? "" : env.getDeviceId();
                        }
                        logs.put("uuid", crashUUID);
                        logs.put("app", env.getAppVersion());
                        logs.put("net",crash.getNetwork());
                        logs.put("os",crash.getOs());
                        logs.put("appnm",env.getAppName());
                        logs.put("brand",env.getDeviceProvider());
                        logs.put("model",env.getDeviceType());
                        logs.put("did",env.computeDeviceId());
                    } catch (JSONException ignore) {
                    }

                    String content = "";
                    // The body is a form: type=stat plus the JSON logs object, UTF-8
                    // percent-encoded, as the content value.
                    contentBuilder = new StringBuilder("type=stat&content=");
                    try {
                        content = URLEncoder.encode(logs.toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // An empty encoded payload ends the whole method, so crashes later in the list
                    // are not sent in this pass.
                    if (TextUtils.isEmpty(content))
                        return;
                    contentBuilder.append(content);
                    LogUtil.info("PerformanceManager", "crash数据为:" + logs.toString());
                    NetReporter.reportCrashData("https://crash-report.example/data/collect.json", contentBuilder.toString(), new ResponseCallback() {
                        @Override
                        public void onResponse(int statusCode) {
                            // Runs once per request. decrementAndGet is atomic, so only the
                            // response that brings the count to exactly 0 clears the table.
                            if (statusCode == 200 && remaining.decrementAndGet() == 0) {
                                CrashDao.clearCrash();
                            }
                        }
                    });
                }
            }
        }
        LogUtil.info("PerformanceManager", "crash数据上报完毕");

    }

    /**
     * Sends stored ANRs as babel logs of type anr, preferring records that carry traces: an
     * untraced record is dropped when a traced one describes the same ANR, and the store is
     * cleared only when the report callback gets true.
     */
    private void uploadAnrs() {
        Context context = PerformanceManager.getContext();
        final DefaultEnvironment environment = PerformanceManager.getEnvironment();
        if (null == context || null == environment) {
            return;
        }
        final List<AnrInfo> anrs = AnrDao.queryAnr();
        List<com.meituan.android.common.babel.Log> messages = new ArrayList<>();
        if (anrs.size() <= 0) {
            return;
        }
        List<AnrInfo> unTaggedLogs = new ArrayList<>();
        List<AnrInfo> logs = new ArrayList<>();

        //根据tracesInfo是否为空将anr分成两类
        for (int i = 0; i < anrs.size(); i++) {
            AnrInfo anrInfo = anrs.get(i);
            if (anrInfo != null) {
                // A null or empty tracesInfo puts the record in unTaggedLogs.
                if (TextUtils.isEmpty(anrInfo.getTracesInfo())) {
                    unTaggedLogs.add(anrInfo);
                } else {
                    logs.add(anrInfo);
                }
            }
        }
        if (logs.size() <= 0) {
            // With no traced records, every untraced one is sent.
            logs.addAll(unTaggedLogs);
        } else {
            // 不带tracesInfo的anr若与带tracesInfo的anr描述一致,且时间戳相差在5s以内,则不再添加
            int logSize = logs.size();
            for (int i = 0; i < unTaggedLogs.size(); i++) {
                AnrInfo anrInfo = unTaggedLogs.get(i);
                boolean needAdd1 = true;
                for (int j = 0; j < logSize; j++) {
                    AnrInfo anrInfo1 = logs.get(j);
                    if (Math.abs(anrInfo1.getTimestamp() - anrInfo.getTimestamp()) <= 5 * 1000
                        && TextUtils.equals(anrInfo1.getDescription(), anrInfo.getDescription())) {
                        needAdd1 = false;
                    }
                }
                if (needAdd1) {
                    logs.add(anrInfo);
                }
            }
        }


        for (int i = 0; i < logs.size(); i++) {
            AnrInfo log = logs.get(i);
            Log.Builder logBuilder = new Log.Builder();
            logBuilder.type("anr");
            logBuilder.ts(log.getTimestamp());
            // The log text is the activity and detail joined by a newline; every other field goes
            // into the optional map, with cityid turned into a string.
            logBuilder.log(log.getActivity() + "\n" + log.getDetail());

            Map<String, String> optional = new HashMap<String, String>();
            optional.put("otherThread", log.getOtherThread());
            optional.put("tracesInfo", log.getTracesInfo());
            optional.put("guid", log.getGuid());
            optional.put("activity", log.getActivity());
            optional.put("c_activity_name", log.getActivityName());
            optional.put("anrVersion", log.getAnrVersion());
            optional.put("errorInfo", log.getErrorInfo());
            optional.put("desc", log.getDescription());
            optional.put("ch", log.getChannel());
            optional.put("cityid", String.valueOf(log.getCityId()));
            optional.put("net", log.getNetwork());
            logBuilder.optional(optional);
            messages.add(logBuilder.build());
        }
        if (messages.size() > 0) {
            BabelReporter.Builder builder = new BabelReporter.Builder(context);
            // a() supplies the environment token. b() supplies the uuid of the first queried ANR,
            // falling back to the device id when it is empty; anrs is non-empty here because the
            // method returned earlier on an empty list.
            builder.envTracker(new EnvTracker() {
                @NonNull
                @Override
                public String a() {
                    return environment.getToken();
                }

                @Override
                public String b() {
                    String uuid = anrs.get(0).getUuid();
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = environment.getDeviceId();
                    }
                    return uuid;
                }

            });
            BabelReporter babelReporter = builder.build();
            babelReporter.report(messages, new BabelReporter.ReportCallback() {
                @Override
                public void a(boolean status) {
                    if (status) {
                        // Clears every stored ANR, including the untraced ones left out above as
                        // duplicates.
                        AnrDao.clearAnr();
                    }
                }
            });

        }
    }

    /**
     * Sends the rows of CrashStore as babel logs of type catchexception, one per non-null
     * CrashInfo, and empties that table when the report callback gets true.
     */
    private void uploadCatchExceptions() {
        Context context = PerformanceManager.getContext();
        final DefaultEnvironment environment = PerformanceManager.getEnvironment();
        if (null == context || null == environment) {
            return;
        }
        final List<CrashInfo> crashes = CrashStore.loadCrashes();
        List<Log> messages = new ArrayList<>();
        for (int i = 0; i < crashes.size(); i++) {
            CrashInfo crash = crashes.get(i);
            if (crash == null)
                continue;
            Log.Builder logBuilder = new Log.Builder();
            logBuilder.type("catchexception");
            logBuilder.ts(crash.getTimestamp());
            logBuilder.log(crash.getLog());
            // cityid is put here as the raw number, unlike uploadAnrs, which turns it into a
            // string.
            HashMap map = new HashMap();
            map.put("guid", crash.getGuid());
            map.put("c_activity_name", crash.getActivityName());
            map.put("crashVersion", crash.getCrashVersion());
            map.put("ch", crash.getChannel());
            map.put("cityid", crash.getCityId());
            map.put("net", crash.getNetwork());
            if (!TextUtils.isEmpty(crash.getOption())) {
                map.put("option", crash.getOption());
            }
            logBuilder.optional(map);
            messages.add(logBuilder.build());
        }

        if (messages.size() > 0) {
            BabelReporter.Builder builder = new BabelReporter.Builder(context);
            builder.envTracker(new EnvTracker() {
                @NonNull
                @Override
                public String a() {
                    return environment.getToken();
                }

                @Override
                public String b() {
                    // Starts from the empty string so a null first entry falls back to the device
                    // id just as an empty uuid does; crashes has at least one entry here because
                    // messages is non-empty.
                    String uuid = "";
                    if (crashes.get(0) != null) {
                        uuid = crashes.get(0).getUuid();
                    }
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = environment.getDeviceId();
                    }
                    return uuid;
                }

            });
            BabelReporter babelReporter = builder.build();
            babelReporter.report(messages, new BabelReporter.ReportCallback() {
                @Override
                public void a(boolean status) {
                    if (status) {
                        CrashStore.clearCrashes();
                    }
                }
            });
        }
    }

    /**
     * Queues one task that runs the three uploads in order (crashes, ANRs, caught exceptions) on
     * the worker thread; each reads its own store, so an early return in one does not skip the
     * others.
     */
    public void uploadAll() {
        if (null == executor || executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                DataReporter.this.uploadCrashes();
                DataReporter.this.uploadAnrs();
                DataReporter.this.uploadCatchExceptions();
            }
        });
    }

    /**
     * shutdown lets already queued tasks finish but refuses new ones; nulling the field makes
     * later uploadStats and uploadAll calls return immediately.
     */
    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
    }
}
