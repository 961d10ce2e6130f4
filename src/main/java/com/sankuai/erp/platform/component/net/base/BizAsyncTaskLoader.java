/*
 * Caches the last delivered result. onStartLoading replays the cached result at once and forces a
 * reload when there is none or the content changed. deliverResult stores data but passes it on
 * only while the loader is started, and onReset cancels work and clears the cache.
 */
package com.sankuai.erp.platform.component.net.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 业务 AsyncTaskLoader：缓存上次结果，startLoading 时有结果直接交付，否则（或内容已变化）重新加载
 */
public abstract class BizAsyncTaskLoader<D> extends AsyncTaskLoader<D> {

    private D result;

    public BizAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(D data) {
        // After a reset, a late result from a cancelled load is dropped instead of being cached
        // again.
        if (isReset()) {
            return;
        }
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }
}
