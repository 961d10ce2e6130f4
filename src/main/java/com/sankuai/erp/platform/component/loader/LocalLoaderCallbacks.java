/*
 * Turns fetchData failures into error responses. Subclasses implement fetchData, and any Exception
 * it throws is logged and mapped by type to one of three fixed messages, so no Exception escapes
 * loadData.
 */
package com.sankuai.erp.platform.component.loader;

import android.database.SQLException;
import android.os.Bundle;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import java.io.IOException;

@Deprecated
public abstract class LocalLoaderCallbacks<D> extends BaseLoaderCallbacks<D> {
  public static final String DATABASE_ERROR_MESSAGE = "数据库异常";
  public static final String IO_ERROR_MESSAGE = "IO异常";
  public static final String OTHER_ERROR_MESSAGE = "其他异常";

  @Override
  protected ApiResponse<D> loadData(Bundle args) {
    return loadWithErrorHandling(args);
  }


  private ApiResponse<D> loadWithErrorHandling(Bundle args) {
    // Catch order matters: SQLException and IOException are matched before the general Exception.
    // For example, a NullPointerException falls through to OTHER_ERROR_MESSAGE.
    try {
      return fetchData(args);
    }
    catch (SQLException exception) {
      Logger2.error(DATABASE_ERROR_MESSAGE, exception);
      return createErrorResponse(DATABASE_ERROR_MESSAGE);
    }
    catch (IOException exception) {
      Logger2.error(IO_ERROR_MESSAGE, exception);
      return createErrorResponse(IO_ERROR_MESSAGE);
    }
    catch (Exception exception) {
      Logger2.error(OTHER_ERROR_MESSAGE, exception);
      return createErrorResponse(OTHER_ERROR_MESSAGE);
    }
  }

  protected abstract ApiResponse<D> fetchData(Bundle args) throws Exception;
}
