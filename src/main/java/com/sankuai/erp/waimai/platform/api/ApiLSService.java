/*
 * Declares the takeout receipt-printing configuration calls. Each call returns an RxJava 2
 * Observable of ApiResponse: query the receipt configuration list for one takeout platform, assign
 * a receipt configuration, update a printer's bind status, and set the barcode configuration.
 */
package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.bean.BarcodeTO;
import com.sankuai.erp.waimai.platform.bean.PrinterAssignRequestVO;
import com.sankuai.erp.waimai.platform.bean.PrinterBindStatusVO;
import com.sankuai.erp.waimai.platform.bean.WaimaiPrinterTO;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 外卖打印配置接口调用服务
 */
public interface ApiLSService {

    /**
     * Interface fields are implicitly public static final, so these config type codes are
     * compile-time constants read as ApiLSService.CONFIG_TYPE_FOUR and
     * ApiLSService.CONFIG_TYPE_THREE.
     */
    int CONFIG_TYPE_FOUR = 4;

    int CONFIG_TYPE_THREE = 3;

    /**
     * 获取外卖打印小票配置列表
     */
    @GET("print/takeout/config/query")
    Observable<ApiResponse<WaimaiPrinterTO>> getPrinterReceiptList(@Query("takeoutPlatform") int takeoutPlatform);


    /**
     * 设置外卖打印小票配置
     */
    @POST("print/takeout/config/assign")
    Observable<ApiResponse<Boolean>> setPrinterReceiptConfig(@Body PrinterAssignRequestVO printerAssignRequestVO);

    /**
     * 更新外卖打印机绑定状态
     */
    @POST("print/takeout/config/bind")
    Observable<ApiResponse<Boolean>> setPrinterBindStatus(@Body PrinterBindStatusVO printerbindStatusVO);

    /**
     * 设置条码配置信息
     */
    @POST("print/takeout/barcode/config")
    Observable<ApiResponse<Boolean>> setBarcodeConfig(@Body BarcodeTO barcodeTO);

}
