/*
 * Loads the bundled syncpos_config.json asset and parses it into a list of BossSyncConfigBean,
 * exposed as an Observable. The asset is read again each time the Observable is subscribed to, not
 * when loadConfigs is called.
 */
package com.sankuai.erp.component.bosshd.sync.configobservable;

import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.FileUtils;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.sync.bean.BossSyncConfigBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 同步文件读取类
 */

public final class BossSyncConfigObservable {

    public Observable<List<BossSyncConfigBean>> loadConfigs() {
        return Observable.create(new Observable.OnSubscribe<List<BossSyncConfigBean>>() {
            @Override
            public void call(Subscriber<? super List<BossSyncConfigBean>> subscriber) {
                // This read runs inside call, so the file I/O happens on whichever thread or
                // scheduler performs the subscription.
                String content = FileUtils.readAssetString(AppUtils.getApplication(), "syncpos_config.json");
                // The anonymous TypeToken subclass keeps the full List<BossSyncConfigBean> type,
                // which a plain class literal would lose to erasure.
                List<BossSyncConfigBean> bossSyncConfigBeanList = (List<BossSyncConfigBean>) JsonUtil.fromJson(content, new TypeToken<List<BossSyncConfigBean>>() {
                }.getType());
                subscriber.onNext(bossSyncConfigBeanList);
                // Emits exactly one list per subscription, then completes.
                subscriber.onCompleted();
            }
        });
    }

}
