/*
 * Declares the table HTTP endpoints, each returning an RxJava Flowable that wraps the server's
 * ApiResponse: one loads all table metadata, one clears a table, and one loads tables by numeric
 * id.
 */
package com.sankuai.erp.component.table.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.table.bean.TableOperationTO;
import com.sankuai.erp.framework.service.to.TableInfoTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 描述：table feature 相关服务
 */
public interface TableService {

    //获取所有的台位信息
    @GET("/api/v1/pos/tables/metadata")
    Flowable<ApiResponse<TableInfoTO>> getAllTableDataInfo();

    /**
     * Sends the operation object as the JSON body and the caller's busUuid in the "bus_uuid"
     * header; the response maps string keys to the affected TableTO entries.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/table/clear")
    Flowable<ApiResponse<Map<String, TableTO>>> clearTable(@Body TableOperationTO tableOperationTO, @Header("bus_uuid") String busUuid);

    /**
     * 按台位 id 获取台位信息
     */
    @GET("api/v1/pos/tables/loadByTableId")
    Flowable<ApiResponse<List<TableTO>>> getTablesByTableId(@Query("tableId") int tableId);

}
