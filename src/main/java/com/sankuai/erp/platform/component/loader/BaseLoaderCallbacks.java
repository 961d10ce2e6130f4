/*
 * Adapts LoaderManager callbacks to a single loadData hook. onCreateLoader runs onPreLoad on the
 * calling thread, then returns a loader that calls loadData with the same Bundle on a worker
 * thread. onLoadFinished is left to subclasses, and createErrorResponse builds a response that
 * carries only an error message.
 */
package com.sankuai.erp.platform.component.loader;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.component.net.base.BizAsyncTaskLoader;

/**
 * loader基础类
 * 简化泛型等
 */
@Deprecated
public abstract class BaseLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<ApiResponse<D>> {

  @Override
  public Loader<ApiResponse<D>> onCreateLoader(int id, final Bundle args) {
    onPreLoad();

    return new BizAsyncTaskLoader<ApiResponse<D>>(BaseApplication.getInstance()) {
      @Override
      public ApiResponse<D> loadInBackground() {
        return loadFromOuter();
      }

      public ApiResponse<D> loadFromOuter() {
        // args is the Bundle given to onCreateLoader, captured as final by this anonymous loader,
        // so every load of this loader sees the same arguments.
        return loadData(args);
      }
    };
  }

  @Override
  public void onLoaderReset(Loader<ApiResponse<D>> loader) {
    // Reset has nothing to release, since this class keeps no reference to loaded data.
    ;
  }

  /**
   * 子类需实现加载逻辑
   *
   * @return
   */
  @WorkerThread
  abstract ApiResponse<D> loadData(Bundle args);

  /**
   * 加载前的预加载.
   */
  @UiThread
  protected void onPreLoad(){};

  /**
   * The message goes into a new ApiResponse.Error, and no data is set on the response.
   */
  protected ApiResponse<D> createErrorResponse(@NonNull String errorMessage){
    ApiResponse<D> response = new ApiResponse<>();
    ApiResponse.Error error = new ApiResponse.Error();
    error.setMessage(errorMessage);
    response.setError(error);
    return response;
  }
}
