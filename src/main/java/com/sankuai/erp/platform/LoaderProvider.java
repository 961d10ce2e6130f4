/*
 * Contract for components that start loaders for given callbacks, optionally with a Bundle of
 * arguments, and later destroy them.
 */
package com.sankuai.erp.platform;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;

/**
 * 描述: 启动与销毁 Loader 的能力（Loader id 为回调对象的 hashCode）
 */
public interface LoaderProvider {

    <T> void initLoader(@NonNull LoaderManager.LoaderCallbacks<T> loaderCallbacks);

    <T> void initLoader(@NonNull Bundle bundle, @NonNull LoaderManager.LoaderCallbacks<T> loaderCallbacks);

    /**
     * Needs the same callback instance passed to initLoader, since the loader id is derived from
     * it.
     */
    void destroyLoader(LoaderManager.LoaderCallbacks loaderCallback);
}
