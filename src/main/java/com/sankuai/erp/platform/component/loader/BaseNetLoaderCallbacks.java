/*
 * Loads data for a loader over the network and turns every failure into a response instead of an
 * exception. loadData delegates to loadWithErrorHandling, which calls requestData. By default
 * requestData builds a call with the subclass's createCall, runs it and returns the reply body. A
 * failed reply that carries an error goes to handleResponse. Each caught exception is logged and
 * replaced by createErrorResponse with a fixed message chosen by its type.
 */
package com.sankuai.erp.platform.component.loader;

import android.os.Bundle;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.TokenInvalidException;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import java.net.ProtocolException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import com.sankuai.meituan.retrofit2.Call;

@Deprecated
public abstract class BaseNetLoaderCallbacks<D> extends BaseLoaderCallbacks<D> {
  public static final String PROTOCOL_ERROR_MESSAGE = "协议异常";
  public static final String DNS_ERROR_MESSAGE = "DNS解析异常或无网络";
  public static final String SYSTEM_TIME_ERROR_MESSAGE = "系统时间不同步";
  public static final String OTHER_NETWORK_ERROR_MESSAGE = "其他网络异常";
  public static final String NETWORK_TIME_ERROR_MESSAGE = "网络时间获取异常";


  @Override
  protected ApiResponse<D> loadData(Bundle args) {
    return loadWithErrorHandling(args);
  }

  private ApiResponse<D> loadWithErrorHandling(Bundle args) {
    try {
      // The Retrofit fork's body() is null for a non-2xx reply, so isSuccess then throws and lands in the
      // Exception branch.
      ApiResponse<D> response = requestData(args);

      // Runs only for a failed reply that carries an error; if handleResponse throws, the catches
      // below replace the response.
      if (!response.isSuccess() && response.getError() != null) {
        handleResponse(response);
      }

      return response;
    }
    catch (ProtocolException exception) {
      Logger2.error(PROTOCOL_ERROR_MESSAGE, exception);
      return createErrorResponse(PROTOCOL_ERROR_MESSAGE);
    }
    catch (TokenInvalidException exception) {
      // A TokenInvalidException is reported with the network-time message.
      Logger2.error(NETWORK_TIME_ERROR_MESSAGE, exception);
      return createErrorResponse(NETWORK_TIME_ERROR_MESSAGE);
    }
    catch (UnknownHostException exception) {
      Logger2.error(DNS_ERROR_MESSAGE, exception);
      return createErrorResponse(DNS_ERROR_MESSAGE);
    }
    catch (SSLHandshakeException exception) {
      // SSL handshake failures are reported as a system-time mismatch.
      Logger2.error(SYSTEM_TIME_ERROR_MESSAGE, exception);
      return createErrorResponse(SYSTEM_TIME_ERROR_MESSAGE);
    }
    catch (Exception exception) {
      // This catch must stay last, since Java rejects a more specific catch after Exception. It
      // receives everything else, including exceptions from handleResponse.
      Logger2.error(OTHER_NETWORK_ERROR_MESSAGE, exception);
      return createErrorResponse(OTHER_NETWORK_ERROR_MESSAGE);
    }
  }

  /**
   * 网络数据请求
   *
   * @param args 请求参数
   * @return
   */
  protected ApiResponse<D> requestData(Bundle args) throws Exception {
    // execute runs synchronously on the caller's thread; subclasses may override this to skip
    // createCall.
    return createCall(args).execute().body();
  }


  protected abstract void handleResponse(ApiResponse<D> response) throws Exception;

  protected abstract Call<ApiResponse<D>> createCall(Bundle args) throws Exception;
}
