package com.sankuai.erp.component.configdownload.net;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.sjst.erp.cashier.thrift.model.base.Config;
import com.sankuai.sjst.erp.cashier.thrift.model.base.ConfigRespThrift;
import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.config.ConfigModuleVersion;

/**
 * LS 二进制(thrift)配置接口: 菜品与桌台
 */
public interface LsThriftConfigApi {

    /**
     * 获取thrift配置, module为null表示获取全部
     */
    @GET("/api/v1/pos/config/tf")
    Call<ConfigRespThrift> getTfConfigData(@Query("module") String module);

    /**
     * 按本地各模块版本号同步变更过的thrift配置
     */
    @POST("/api/v1/pos/config/tf/sync")
    Call<ConfigRespThrift> syncUpdateTfConfigData(@Body ConfigModuleVersion moduleVersion);

    /**
     * 管家HD通知LS更新thrift配置
     */
    @POST("/api/v1/pos/config/tf/notice/hd")
    Call<BooleanRespThrift> noticeByHDUpdateTfConfig(@Body Config config);
}
