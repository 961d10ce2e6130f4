/*
 * Retrofit-style declarations of the local print server's endpoints: print config query, add,
 * update and delete, conflict lookup and resolution, print history, test print, receipt templates,
 * image upload, takeout and VIP printing, job status callbacks and preview printing. Each call
 * returns a Flowable of ApiResponse except autoAddPrintConfig, which returns a Call. @Query values
 * go into the URL even on POST endpoints such as deleteConfig and updateConflict, while
 * @FormUrlEncoded endpoints send @Field values in a form body. getPrintConfigs and
 * getPrintConfigsByCate share one path; the second only adds the cates parameter.
 */
package com.sankuai.erp.cashier.print.net;

import com.google.gson.JsonElement;
import com.sankuai.erp.cashier.print.bean.AutoSearchPrintTO;
import com.sankuai.erp.cashier.print.bean.LocalImagesTO;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomTO;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintConflictMessage;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * @description 本地打印服务
 */
public interface RxLocalServerPrintService {

    /**
     * 查询打印配置
     */
    @GET("/print/config/query")
    Flowable<ApiResponse<List<PrintConfigTO>>> getPrintConfigs();

    /**
     * 按照一组配置分类取回打印配置
     *
     * @param cates 分类列表
     */
    @GET("/print/config/query")
    Flowable<ApiResponse<List<PrintConfigTO>>> getPrintConfigsByCate(@Query("cates") String cates);

    /**
     * 执行打印自检测试
     *
     * @param configId 配置ID
     */
    @FormUrlEncoded
    @POST("/print/pos/test")
    Flowable<ApiResponse<List<String>>> printTest(@Field("configId") String configId);

    /**
     * 查询打印历史
     */
    @GET("/print/job/query/history")
    Flowable<ApiResponse<PrintRecordResponseTo>> getPrintRecords(@Query("configId") String configId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询默认打印配置
     */
    @GET("/print/config/query/default")
    Flowable<ApiResponse<PrintDefaultConfigTO>> getDefualtPrintConfig();

    /**
     * 上传图片
     */
    @POST("/api/v1/uploadImage")
    Flowable<ApiResponse<LocalImagesTO>> uploadImg(@Body LocalImagesTO data);

    /**
     * 更新打印配置
     *
     * @param config 配置对象
     */
    @POST("/print/config/update")
    Flowable<ApiResponse<Boolean>> updateConfig(@Body PrintConfigTO config);

    /**
     * 更新界面打印冲突选项解决方案
     *
     * @param configId  打印配置ID
     * @param operation 冲突处理方式
     */
    @POST("/print/config/update/conflict")
    Flowable<ApiResponse<Boolean>> updateConflict(@Query("configId") String configId, @Query("operation") int operation);

    /**
     * 新增打印配置
     *
     * @param config 配置对象
     */
    @POST("/print/config/add")
    Flowable<ApiResponse<Boolean>> addConfig(@Body PrintConfigTO config);

    /**
     * 删除打印配置
     *
     * @param configId 配置ID
     */
    @POST("/print/config/delete")
    Flowable<ApiResponse<Boolean>> deleteConfig(@Query("configId") String configId);

    /**
     * 查询打印机是否存在冲突
     */
    @GET("/print/config/query/conflict")
    Flowable<ApiResponse<PrintConflictMessage>> queryConflict();

    /**
     * 查询默认打印配置模板
     */
    @GET("/print/receipt/query/default")
    Flowable<ApiResponse<Map<String,List<PrintBillBean>>>> queryDefaultTemplateConfig();

    /**
     * 查询指定的打印配置模板
     */
    @GET("/print/receipt/query")
    Flowable<ApiResponse<PrintBillCustomTO>> queryCustomTemplateConfig(@Query("id") int id);

    /**
     * 更新输入的打印配置模板
     */
    @POST("/print/receipt/update")
    Flowable<ApiResponse<Boolean>> updateCustomBillConfig(@Body JsonElement customBillDto);

    /**
     * 自动添加打印机
     */
    @POST("/print/config/add/auto")
    Call<ApiResponse<Boolean>> autoAddPrintConfig(@Body AutoSearchPrintTO to);

    /**
     * 外卖打印
     */
    @POST("/takeout/print")
    Flowable<ApiResponse<Boolean>> printTakeOut(@Body WmPrintMessage wmPrintMessage);
    /**
     * Posts a VipPrint as the JSON request body and answers with a Boolean inside ApiResponse.
     * PrintServiceClient.printVip applies the same null, status and thread handling as for takeout
     * printing.
     */
    @POST("/vip/print")
    Flowable<ApiResponse<Boolean>> printVip(@Body VipPrint wmPrintMessage);
    /**
     * 打印状态通知
     */
    @FormUrlEncoded
    @POST("/print/job/status/callback")
    Flowable<ApiResponse<Boolean>> reportJobStatus(@Field("jobId") String jobId, @Field("status") int status);

    /**
     * 预览用打印接口
     */
    @POST("/print/receipt/preprint")
    Flowable<ApiResponse<Boolean>> printPreview(@Body JsonElement preview);
}
