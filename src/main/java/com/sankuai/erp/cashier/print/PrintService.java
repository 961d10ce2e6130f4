package com.sankuai.erp.cashier.print;

import android.support.annotation.Nullable;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.bean.SearchPrintTO;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 打印业务接口
 */
public interface PrintService {

    /**
     * 功能描述: 获取默认配置
     */
    void loadDefaultConfig(PrintServiceBusiness.Callback2<PrintDefaultConfigTO> callback2);

    /**
     * 功能描述: 获取打印配置
     */
    void loadPrintConfigs(@Nullable PrintServiceBusiness.Callback2<List<PrintConfigTO>> callback2);

    /**
     * 功能描述: 添加打印配置
     */
    void addConfig(PrintConfigTO config, @Nullable PrinterProxy.PrinterCallback callback);

    /**
     * 功能描述: 更新打印配置
     */
    void updateConfig(PrintConfigTO config, @Nullable PrinterProxy.PrinterCallback callback);

    /**
     * 功能描述: 删除打印配置
     */
    void deleteConfig(String deviceId, @Nullable PrinterProxy.PrinterCallback callback);

    /**
     * 功能描述: 更新某个任务的冲突状态
     */
    void updateConflict(String id, int concurrency, @Nullable PrinterProxy.PrinterCallback callback);

    /**
     * 功能描述: 查询冲突列表
     */
    void queryConflict();

    /**
     * 功能描述: 备打自动配置
     * @return boolean
     */
    boolean autoAddPrintConfig(SearchPrintTO searchPrintTO);

    /**
     * 查询打印记录
     * @param id            ID
     * @param offset        偏移量
     * @param limit         记录数
     * @return 打印记录
     */
    Observable<PrintRecordResponseTo> queryPrintRecords(String id, int offset, int limit);

    /**
     * 查询冲突状态
     * @param id            id
     * @param status        任务状态
     */
    Observable<Boolean> queryConflictStatus(String id, int status);
}
