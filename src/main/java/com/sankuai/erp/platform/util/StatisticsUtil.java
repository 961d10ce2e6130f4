/*
 * Turns each analytics call into one debug log line: every page and module method passes its own
 * name as the event label, along with page key, cid and, for module-level calls, a bid, to the
 * private record method. record then appends the category saved by init, the started flag set by
 * start, any per-call values and the shared EXTRAS map filled by putExtra and putExtras. Calls
 * work before init or start, and the line then reads category=null and started=false. putExtra,
 * putExtras and record all synchronize on the class, so extras cannot change while a line is being
 * built.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;

import com.sankuai.erp.platform.component.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具：页面曝光（pageKey + cid）与模块点击/曝光（pageKey + cid + bid，可带参数）。
 * 本地只记录到日志，公共参数由 putExtra/putExtras 设置，随每条埋点一起记录。
 */
public class StatisticsUtil {

    /**
     * Log tag under which Logger2.debug receives every line built by record.
     */
    private static final String TAG = "Statistics";

    /**
     * Shared common parameters appended to every recorded line; a later put with the same key
     * overwrites the earlier value, and the shown methods never remove entries. It is read and
     * written only inside methods synchronized on the class.
     */
    private static final Map<String, Object> EXTRAS = new HashMap<>();

    /**
     * Label printed as category= in each line; it is null until init runs, and StringBuilder
     * renders that as the text null.
     */
    private static String category;

    /**
     * Flag printed as started= in each line; it only shows whether start was called and does not
     * gate recording.
     */
    private static boolean started;

    private StatisticsUtil() {
    }

    /**
     * Saves category for record to print; calling it again replaces the label for later lines
     * only.
     */
    public static void init(Context context, String channel, String category) {
        StatisticsUtil.category = category;
    }

    /**
     * Only flips the flag shown as started=true; lines are logged the same way before and after
     * this call.
     */
    public static void start() {
        started = true;
    }

    /**
     * Adds one common parameter carried by every later line; for example, putExtra("shop", 7)
     * makes later lines end with extras={shop=7}.
     */
    public static synchronized void putExtra(String key, Object value) {
        EXTRAS.put(key, value);
    }

    /**
     * Merges all entries of values into the extras and overwrites matching keys; a null map is
     * ignored rather than throwing.
     */
    public static synchronized void putExtras(Map<String, ?> values) {
        if (values != null) {
            EXTRAS.putAll(values);
        }
    }

    /**
     * Page-level calls like this pass null as bid, so their lines have no bid= part; for example,
     * pageView("home", "c_1") after init(ctx, ch, "pos") with no extras logs pageView category=pos
     * started=false page=home cid=c_1.
     */
    public static void pageView(Object pageKey, String cid) {
        record("pageView", pageKey, cid, null, null);
    }

    /**
     * The values map is printed with its own toString only when it is non-null and non-empty, so
     * passing an empty map logs exactly what the two-argument form logs.
     */
    public static void pageView(Object pageKey, String cid, Map<String, ?> values) {
        record("pageView", pageKey, cid, null, values);
    }

    public static void pageDisappear(Object pageKey, String cid) {
        record("pageDisappear", pageKey, cid, null, null);
    }

    public static void pageDisappear(Object pageKey, String cid, Map<String, ?> values) {
        record("pageDisappear", pageKey, cid, null, values);
    }

    /**
     * Same shape as pageDisappear; only the event label at the start of the line differs, and that
     * label is the only way to tell these calls apart in the log.
     */
    public static void logPageDisappear(Object pageKey, String cid) {
        record("logPageDisappear", pageKey, cid, null, null);
    }

    public static void logPageDisappear(Object pageKey, String cid, Map<String, ?> values) {
        record("logPageDisappear", pageKey, cid, null, values);
    }

    /**
     * logPageView differs from pageView only in its label.
     */
    public static void logPageView(Object pageKey, String cid) {
        record("logPageView", pageKey, cid, null, null);
    }

    public static void logPageView(Object pageKey, String cid, Map<String, ?> values) {
        record("logPageView", pageKey, cid, null, values);
    }

    /**
     * The event label is the method name, so trackPageStart and pageStart produce lines that
     * differ only in their first word.
     */
    public static void trackPageStart(Object pageKey, String cid) {
        record("trackPageStart", pageKey, cid, null, null);
    }

    public static void trackPageStart(Object pageKey, String cid, Map<String, ?> values) {
        record("trackPageStart", pageKey, cid, null, values);
    }

    public static void trackPageStop(Object pageKey, String cid) {
        record("trackPageStop", pageKey, cid, null, null);
    }

    public static void trackPageStop(Object pageKey, String cid, Map<String, ?> values) {
        record("trackPageStop", pageKey, cid, null, values);
    }

    /**
     * onPageShow and pageShow log under different labels, so a log search for one will miss the
     * other.
     */
    public static void onPageShow(Object pageKey, String cid) {
        record("onPageShow", pageKey, cid, null, null);
    }

    public static void onPageShow(Object pageKey, String cid, Map<String, ?> values) {
        record("onPageShow", pageKey, cid, null, values);
    }

    public static void onPageHide(Object pageKey, String cid) {
        record("onPageHide", pageKey, cid, null, null);
    }

    public static void onPageHide(Object pageKey, String cid, Map<String, ?> values) {
        record("onPageHide", pageKey, cid, null, values);
    }

    public static void recordPageView(Object pageKey, String cid) {
        record("recordPageView", pageKey, cid, null, null);
    }

    public static void recordPageView(Object pageKey, String cid, Map<String, ?> values) {
        record("recordPageView", pageKey, cid, null, values);
    }

    /**
     * Records a plain line like the others; no time is measured here, so a duration appears only
     * if the caller puts it in values.
     */
    public static void recordPageDuration(Object pageKey, String cid) {
        record("recordPageDuration", pageKey, cid, null, null);
    }

    public static void recordPageDuration(Object pageKey, String cid, Map<String, ?> values) {
        record("recordPageDuration", pageKey, cid, null, values);
    }

    public static void pageShow(Object pageKey, String cid) {
        record("pageShow", pageKey, cid, null, null);
    }

    public static void pageShow(Object pageKey, String cid, Map<String, ?> values) {
        record("pageShow", pageKey, cid, null, values);
    }

    public static void pageHide(Object pageKey, String cid) {
        record("pageHide", pageKey, cid, null, null);
    }

    public static void pageHide(Object pageKey, String cid, Map<String, ?> values) {
        record("pageHide", pageKey, cid, null, values);
    }

    public static void pageStart(Object pageKey, String cid) {
        record("pageStart", pageKey, cid, null, null);
    }

    public static void pageStart(Object pageKey, String cid, Map<String, ?> values) {
        record("pageStart", pageKey, cid, null, values);
    }

    public static void pageStop(Object pageKey, String cid) {
        record("pageStop", pageKey, cid, null, null);
    }

    public static void pageStop(Object pageKey, String cid, Map<String, ?> values) {
        record("pageStop", pageKey, cid, null, values);
    }

    public static void onPageStart(Object pageKey, String cid) {
        record("onPageStart", pageKey, cid, null, null);
    }

    public static void onPageStart(Object pageKey, String cid, Map<String, ?> values) {
        record("onPageStart", pageKey, cid, null, values);
    }

    public static void onPageStop(Object pageKey, String cid) {
        record("onPageStop", pageKey, cid, null, null);
    }

    public static void onPageStop(Object pageKey, String cid, Map<String, ?> values) {
        record("onPageStop", pageKey, cid, null, values);
    }

    public static void logPageStart(Object pageKey, String cid) {
        record("logPageStart", pageKey, cid, null, null);
    }

    public static void logPageStart(Object pageKey, String cid, Map<String, ?> values) {
        record("logPageStart", pageKey, cid, null, values);
    }

    public static void logPageStop(Object pageKey, String cid) {
        record("logPageStop", pageKey, cid, null, null);
    }

    public static void logPageStop(Object pageKey, String cid, Map<String, ?> values) {
        record("logPageStop", pageKey, cid, null, values);
    }

    /**
     * Although named as a click, this takes no bid and logs a page-level line with the bid= part
     * left out.
     */
    public static void pageClick(Object pageKey, String cid) {
        record("pageClick", pageKey, cid, null, null);
    }

    public static void pageClick(Object pageKey, String cid, Map<String, ?> values) {
        record("pageClick", pageKey, cid, null, values);
    }

    public static void reportPageView(Object pageKey, String cid) {
        record("reportPageView", pageKey, cid, null, null);
    }

    public static void reportPageView(Object pageKey, String cid, Map<String, ?> values) {
        record("reportPageView", pageKey, cid, null, values);
    }

    /**
     * Like every overload pair, the shorter form just passes null values to record.
     */
    public static void reportPageDisappear(Object pageKey, String cid) {
        record("reportPageDisappear", pageKey, cid, null, null);
    }

    public static void reportPageDisappear(Object pageKey, String cid, Map<String, ?> values) {
        record("reportPageDisappear", pageKey, cid, null, values);
    }

    public static void trackPageView(Object pageKey, String cid) {
        record("trackPageView", pageKey, cid, null, null);
    }

    public static void trackPageView(Object pageKey, String cid, Map<String, ?> values) {
        record("trackPageView", pageKey, cid, null, values);
    }

    /**
     * Module-level calls like this add bid; for example, logClick("home", "c_1", "b_pay") appends
     * bid=b_pay, while a null bid leaves that part out just as page calls do.
     */
    public static void logClick(Object pageKey, String cid, Object bid) {
        record("logClick", pageKey, cid, bid, null);
    }

    /**
     * With values {count=2} and extras {shop=7}, the line ends bid=b_pay values={count=2}
     * extras={shop=7}, always in that order.
     */
    public static void logClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logClick", pageKey, cid, bid, values);
    }

    public static void reportClick(Object pageKey, String cid, Object bid) {
        record("reportClick", pageKey, cid, bid, null);
    }

    public static void reportClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("reportClick", pageKey, cid, bid, values);
    }

    public static void trackClick(Object pageKey, String cid, Object bid) {
        record("trackClick", pageKey, cid, bid, null);
    }

    public static void trackClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("trackClick", pageKey, cid, bid, values);
    }

    public static void clickEvent(Object pageKey, String cid, Object bid) {
        record("clickEvent", pageKey, cid, bid, null);
    }

    public static void clickEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("clickEvent", pageKey, cid, bid, values);
    }

    public static void moduleClick(Object pageKey, String cid, Object bid) {
        record("moduleClick", pageKey, cid, bid, null);
    }

    public static void moduleClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("moduleClick", pageKey, cid, bid, values);
    }

    public static void click(Object pageKey, String cid, Object bid) {
        record("click", pageKey, cid, bid, null);
    }

    public static void click(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("click", pageKey, cid, bid, values);
    }

    public static void recordEvent(Object pageKey, String cid, Object bid) {
        record("recordEvent", pageKey, cid, bid, null);
    }

    public static void recordEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("recordEvent", pageKey, cid, bid, values);
    }

    public static void onClick(Object pageKey, String cid, Object bid) {
        record("onClick", pageKey, cid, bid, null);
    }

    public static void onClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("onClick", pageKey, cid, bid, values);
    }

    public static void logEvent(Object pageKey, String cid, Object bid) {
        record("logEvent", pageKey, cid, bid, null);
    }

    public static void logEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logEvent", pageKey, cid, bid, values);
    }

    public static void logModuleClick(Object pageKey, String cid, Object bid) {
        record("logModuleClick", pageKey, cid, bid, null);
    }

    public static void logModuleClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logModuleClick", pageKey, cid, bid, values);
    }

    public static void recordClick(Object pageKey, String cid, Object bid) {
        record("recordClick", pageKey, cid, bid, null);
    }

    public static void recordClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("recordClick", pageKey, cid, bid, values);
    }

    /**
     * Exposure of a module is logged exactly like a click; the label moduleView is the only
     * difference.
     */
    public static void moduleView(Object pageKey, String cid, Object bid) {
        record("moduleView", pageKey, cid, bid, null);
    }

    public static void moduleView(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("moduleView", pageKey, cid, bid, values);
    }

    public static void reportEvent(Object pageKey, String cid, Object bid) {
        record("reportEvent", pageKey, cid, bid, null);
    }

    public static void reportEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("reportEvent", pageKey, cid, bid, values);
    }

    public static void sendEvent(Object pageKey, String cid, Object bid) {
        record("sendEvent", pageKey, cid, bid, null);
    }

    public static void sendEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("sendEvent", pageKey, cid, bid, values);
    }

    public static void trackView(Object pageKey, String cid, Object bid) {
        record("trackView", pageKey, cid, bid, null);
    }

    public static void trackView(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("trackView", pageKey, cid, bid, values);
    }

    public static void logClickEvent(Object pageKey, String cid, Object bid) {
        record("logClickEvent", pageKey, cid, bid, null);
    }

    public static void logClickEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logClickEvent", pageKey, cid, bid, values);
    }

    public static void sendClick(Object pageKey, String cid, Object bid) {
        record("sendClick", pageKey, cid, bid, null);
    }

    public static void sendClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("sendClick", pageKey, cid, bid, values);
    }

    public static void logModelClick(Object pageKey, String cid, Object bid) {
        record("logModelClick", pageKey, cid, bid, null);
    }

    public static void logModelClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logModelClick", pageKey, cid, bid, values);
    }

    public static void logModelView(Object pageKey, String cid, Object bid) {
        record("logModelView", pageKey, cid, bid, null);
    }

    public static void logModelView(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logModelView", pageKey, cid, bid, values);
    }

    public static void logView(Object pageKey, String cid, Object bid) {
        record("logView", pageKey, cid, bid, null);
    }

    public static void logView(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logView", pageKey, cid, bid, values);
    }

    public static void reportView(Object pageKey, String cid, Object bid) {
        record("reportView", pageKey, cid, bid, null);
    }

    public static void reportView(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("reportView", pageKey, cid, bid, values);
    }

    public static void logLongClick(Object pageKey, String cid, Object bid) {
        record("logLongClick", pageKey, cid, bid, null);
    }

    public static void logLongClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logLongClick", pageKey, cid, bid, values);
    }

    /**
     * reportMc and reportMv are recorded under those exact labels; bid is appended through
     * String.valueOf, so any object's toString appears.
     */
    public static void reportMc(Object pageKey, String cid, Object bid) {
        record("reportMc", pageKey, cid, bid, null);
    }

    public static void reportMc(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("reportMc", pageKey, cid, bid, values);
    }

    public static void reportMv(Object pageKey, String cid, Object bid) {
        record("reportMv", pageKey, cid, bid, null);
    }

    public static void reportMv(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("reportMv", pageKey, cid, bid, values);
    }

    /**
     * logModuleEdit records edit events in the same format; any edited value appears in the line
     * only if it travels in values.
     */
    public static void logModuleEdit(Object pageKey, String cid, Object bid) {
        record("logModuleEdit", pageKey, cid, bid, null);
    }

    public static void logModuleEdit(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logModuleEdit", pageKey, cid, bid, values);
    }

    /**
     * This overload sends no values; parameters are optional here just as in every other method.
     */
    public static void reportClickWithParams(Object pageKey, String cid, Object bid) {
        record("reportClickWithParams", pageKey, cid, bid, null);
    }

    public static void reportClickWithParams(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("reportClickWithParams", pageKey, cid, bid, values);
    }

    public static void elementClick(Object pageKey, String cid, Object bid) {
        record("elementClick", pageKey, cid, bid, null);
    }

    public static void elementClick(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("elementClick", pageKey, cid, bid, values);
    }

    /**
     * Last of the module-level wrappers; every wrapper funnels into record, so changing the line
     * format in record changes it for all of them.
     */
    public static void logCustomEvent(Object pageKey, String cid, Object bid) {
        record("logCustomEvent", pageKey, cid, bid, null);
    }

    public static void logCustomEvent(Object pageKey, String cid, Object bid, Map<String, ?> values) {
        record("logCustomEvent", pageKey, cid, bid, values);
    }

    /**
     * Builds the line in a fixed order: event label, category, started, page and cid, then bid
     * only if non-null, values only if non-empty and extras only if non-empty. It is synchronized
     * on the class like putExtra and putExtras, so EXTRAS is not modified while its toString is
     * being appended, and lines reach Logger2 one at a time.
     */
    private static synchronized void record(String event, Object pageKey, String cid, Object bid, Map<String, ?> values) {
        // pageKey is an Object appended through its toString, so a null page key shows as
        // page=null instead of failing; the same holds for cid.
        StringBuilder sb = new StringBuilder(event)
                .append(" category=").append(category)
                .append(" started=").append(started)
                .append(" page=").append(pageKey)
                .append(" cid=").append(cid);
        // This check drops the bid= part for page-level calls, which always pass null.
        if (bid != null) {
            sb.append(" bid=").append(bid);
        }
        // Both null and empty maps are left out, so callers may pass either to mean no parameters.
        if (values != null && !values.isEmpty()) {
            sb.append(" values=").append(values);
        }
        // Extras are appended after the per-call values and are not merged with them, so a key
        // present in both appears twice in the line.
        if (!EXTRAS.isEmpty()) {
            sb.append(" extras=").append(EXTRAS);
        }
        // record has no output other than this call.
        Logger2.debug(TAG, sb.toString());
    }
}
