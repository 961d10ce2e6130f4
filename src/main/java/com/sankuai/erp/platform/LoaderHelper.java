/*
 * Wraps a LoaderManager so callers start and stop loaders by their callbacks object alone, with
 * each loader id taken from that object's hashCode.
 */
package com.sankuai.erp.platform;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;

/**
 * 描述: 实现Loader辅助类
 */
public class LoaderHelper implements LoaderProvider {
    protected final LoaderManager loaderManager;

    public LoaderHelper(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    /**
     * Because this uses restartLoader, a second call with the same callbacks discards the running
     * load and starts over instead of reusing its data.
     */
    public <T> void initLoader(@NonNull LoaderManager.LoaderCallbacks<T> loaderCallbacks) {
        // loaderId与loadCallbacks对象的hashCode相同
        loaderManager.restartLoader(loaderCallbacks.hashCode(), null, loaderCallbacks);
    }

    public <T> void initLoader(@NonNull Bundle bundle, @NonNull LoaderManager.LoaderCallbacks<T> loaderCallbacks) {
        loaderManager.restartLoader(loaderCallbacks.hashCode(), bundle, loaderCallbacks);
    }

    /**
     * Must receive the same callbacks instance that was passed to initLoader, or the ids will not
     * match.
     */
    public void destroyLoader(LoaderManager.LoaderCallbacks loaderCallback) {
        // loaderId与loadCallbacks对象的hashCode相同
        loaderManager.destroyLoader(loaderCallback.hashCode());
    }
}
