/*
 * Matches responses of write requests against a downloaded list of sync rules and forwards matched
 * data to other components through ComponentCenter. syncConfig loads the rules on an io thread,
 * rewrites placeholder paths into regular expressions and stores them in configList, which both
 * sync methods read. syncThriftData and syncJsonData first drop non-200 or dataless responses, and
 * while no rules are loaded they start a load and drop the current response. Otherwise each
 * lowercases the path, strips "/bossapi", takes the first rule whose path regex matches and sends
 * a bean built from it, all on an io thread.
 */
package com.sankuai.erp.component.bosshd.sync;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.sync.bean.BossSyncConfigBean;
import com.sankuai.erp.component.bosshd.sync.bean.BossSyncPosBean;
import com.sankuai.erp.component.bosshd.sync.bean.BossSyncResponseBean;
import com.sankuai.erp.component.bosshd.sync.bean.BossSyncThriftPosBean;
import com.sankuai.erp.component.bosshd.sync.configobservable.BossSyncConfigObservable;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.sjst.erp.cashier.thrift.model.base.Response;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Single-instance enum, so every caller shares one loaded rule list through INSTANCE.
 */
public enum BossSyncManager {
    INSTANCE;
    private static final String BOSS_API_PATH = "/bossapi";
    private BossSyncConfigObservable localObservable;
    /**
     * Replaced as a whole by each successful load; while it is null or empty the sync methods
     * start a load instead of matching. Its path values are regular expressions once
     * PathPlaceholderRewriter has run.
     */
    private List<BossSyncConfigBean> configList;

    BossSyncManager() {
        localObservable = new BossSyncConfigObservable();
    }

    public static final String TAG = "BossSyncFlow";

    /**
     * Returns at once and loads asynchronously; a failed load is only logged and configList keeps
     * its previous value, so a later call is the retry, which the sync methods make whenever the
     * list is empty.
     */
    public void syncConfig() {
        localObservable.loadConfigs()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<List<BossSyncConfigBean>, Boolean>() {
                    @Override
                    public Boolean call(List<BossSyncConfigBean> configs) {
                        return hasConfigs(configs);
                    }

                    // Only null is dropped here, which keeps it away from PathPlaceholderRewriter,
                    // since that iterates the list; an empty list passes.
                    public Boolean hasConfigs(List<BossSyncConfigBean> list) {
                        return list != null;
                    }
                })
                .map(new PathPlaceholderRewriter())//把配置中的路径里带{param}替换为带参数的正则表达式，以便匹配带参数的path
                .subscribe(new Action1<List<BossSyncConfigBean>>() {

                    @Override
                    public void call(List<BossSyncConfigBean> configs) {
                        applyConfigs(configs);
                    }

                    public void applyConfigs(List<BossSyncConfigBean> configs) {
                        if (configs != null) {
                            // An empty list is stored too, so the next sync call still sees no
                            // rules and loads again.
                            configList = configs;
                            SdkLog.info(TAG, "step0--->拉取同步配置文件成功"
                                    + JsonUtil.toJson(configList));
                        } else {
                            SdkLog.error(TAG, "拉取同步配置文件失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logConfigError(throwable);
                    }

                    public void logConfigError(Throwable throwable) {
                        SdkLog.error(TAG, "拉取同步配置文件失败" + throwable.getMessage());
                    }
                });
    }

    /**
     * Returns immediately; matching and sending happen on an io thread, and errors there are only
     * logged. path is the request path plus "_" plus the HTTP method, as ResponseSyncInterceptor
     * builds it.
     */
    public void syncThriftData(final String path, final Response response) {
        if (TextUtils.isEmpty(path) || response == null) {
            return;
        }
        if (response.code != 200 || response.data == null) {
            return;
        }

        // The response that found no rules is not queued, so it is never synced; only responses
        // arriving after the load completes are matched.
        if (CollectionUtils.isEmpty(configList)) {
            syncConfig();
            return;
        }
        Observable
                .create(new Observable.OnSubscribe<BossSyncThriftPosBean>() {
                    @Override
                    public void call(Subscriber<? super BossSyncThriftPosBean> sub) {
                        emitThriftBean(sub);
                    }

                    public void emitThriftBean(Subscriber<? super BossSyncThriftPosBean> sub) {
                        BossSyncThriftPosBean bean = null;
                        // Lowercased before matching, so rule paths must be written in lowercase
                        // to match. Example: "/bossapi/poi/12_POST" becomes "/poi/12_post".
                        String reqPath = path.toLowerCase();
                        if (reqPath.contains(BOSS_API_PATH)) {
                            reqPath = reqPath.replace(BOSS_API_PATH, "");
                        }
                        for (BossSyncConfigBean config : configList) {
                            if (TextUtils.isEmpty(config.getPath())) {
                                continue;
                            }
                            // String.matches needs the regex to cover the whole path, so
                            // "/poi/[0-9a-zA-Z]+_post" matches "/poi/12_post" but not
                            // "/poi/12_post/x". When several rules match, list order decides,
                            // because the loop stops at the first.
                            boolean isMatched = reqPath.matches(config.getPath());
                            if (isMatched) {
                                bean = new BossSyncThriftPosBean();
                                bean.action = config.getAction();
                                bean.module = config.getModule();
                                // The thrift data object itself is passed on, whereas the JSON
                                // path sends a string.
                                bean.config = response.data;
                                break;
                            }
                        }
                        // bean is still null when no rule matched; RxJava 1 lets null through
                        // onNext, and sendThriftBean then does nothing.
                        sub.onNext(bean);
                        sub.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BossSyncThriftPosBean>() {
                    @Override
                    public void call(BossSyncThriftPosBean bean) {
                        sendThriftBean(bean);
                    }

                    public void sendThriftBean(BossSyncThriftPosBean bean) {
                        if (bean == null) {
                            return;
                        }
                        SdkLog.info(TAG, "step3: :thrift 发送pos同步请求" + bean.toString());
                        // The bean object itself is the body sent to the BossHDTfConfigCenter
                        // path.
                        ComponentCenter.call(
                                AppUtils.getApplication(),
                                new CcpData.CcpDataBuilder()
                                        .setComponentGroup("com.sankuai.erp.component")
                                        .setPath("BossHDTfConfigCenter")
                                        .setBody(bean)
                                        .build()
                        );
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logThriftError(throwable);
                    }

                    public void logThriftError(Throwable throwable) {
                        SdkLog.error(TAG, "同步失败:thrift " + throwable.getMessage());
                    }
                });
    }

    /*
     * path为请求路径加请求方法，data为响应体json，version为配置版本号
     */
    public void syncJsonData(final String path, final String data, final long version) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(data)) {
            return;
        }
        final BossSyncResponseBean responseBean
                = JsonUtil.fromJson(data, BossSyncResponseBean.class);
        // Only code 200 with a data field leads to a sync; every other response is ignored.
        if (responseBean.getCode() != 200 || responseBean.getData() == null) {
            return;
        }

        // As in the thrift path, a load is started and this response is dropped.
        if (CollectionUtils.isEmpty(configList)) {
            syncConfig();
            return;
        }
        Observable
                .create(new Observable.OnSubscribe<BossSyncPosBean>() {
                    @Override
                    public void call(Subscriber<? super BossSyncPosBean> sub) {
                        emitJsonBean(sub);
                    }

                    public void emitJsonBean(Subscriber<? super BossSyncPosBean> sub) {
                        BossSyncPosBean bean = null;
                        String reqPath = path.toLowerCase();
                        if (reqPath.contains(BOSS_API_PATH)) {
                            reqPath = reqPath.replace(BOSS_API_PATH, "");
                        }
                        for (BossSyncConfigBean config : configList) {
                            if (TextUtils.isEmpty(config.getPath())) {
                                continue;
                            }
                            boolean isMatched = reqPath.matches(config.getPath());
                            if (isMatched) {
                                bean = new BossSyncPosBean();
                                bean.action = config.getAction();
                                bean.entity = config.getEntity();
                                bean.module = config.getModule();
                                // version is the value the interceptor read from the
                                // ERP-CONFIG-VERSION header.
                                bean.version = version;
                                if (reqPath.contains("delete")) {//删除请求，从路径中取出id
                                    // A DELETE request also contains "delete" through its method
                                    // suffix. Example: "/dish/42_delete" gives group 1 = "42" and
                                    // json {"id":42}. The id must be digits directly followed by
                                    // "_"; each find overwrites json so the last match wins, and
                                    // with no match json is not set here.
                                    Pattern p = Pattern.compile("[\\w|/]+/(\\d+)_\\w+");
                                    Matcher m = p.matcher(reqPath);
                                    while (m.find()) {
                                        bean.json = "{\"id\":" + m.group(1) + "}";
                                    }
                                } else {
                                    // Other requests forward the toString form of the response's
                                    // data part.
                                    bean.json = responseBean.getData().toString();
                                }
                                break;
                            }
                        }
                        sub.onNext(bean);
                        sub.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BossSyncPosBean>() {
                    @Override
                    public void call(BossSyncPosBean bean) {
                        sendJsonBean(bean);
                    }

                    public void sendJsonBean(BossSyncPosBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // Unlike the thrift path, the bean is serialized to a JSON string before
                        // being sent to BossHDConfigCenter.
                        String jsonData = JsonUtil.toJson(bean);
                        SdkLog.info(TAG, "step3: :json 发送pos同步请求" + jsonData);
                        ComponentCenter.call(
                                AppUtils.getApplication(),
                                new CcpData.CcpDataBuilder()
                                        .setComponentGroup("com.sankuai.erp.component")
                                        .setPath("BossHDConfigCenter")
                                        .setBody(jsonData)
                                        .build());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logJsonError(throwable);
                    }

                    public void logJsonError(Throwable throwable) {
                        SdkLog.error(TAG, "同步失败:json " + throwable.getMessage());
                    }
                });
    }
}
