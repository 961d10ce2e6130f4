/*
 * Contract every printer driver implements: job submission, listener registration, identity and
 * description getters, connection lifecycle (connect, prepare, destroy), configuration, raw
 * command execution and diagnostics. AbstractDriver supplies the shared behaviour, and
 * DriverFactory returns instances of this type.
 */
package com.sankuai.erp.core;

import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.core.assistant.command.Command;
import com.sankuai.erp.core.assistant.command.CommandResult;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverConfig;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.DriverVersion;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrintType;

import java.util.List;

public interface Driver {
    /**
     * 提交打印任务
     */
    void print(PrintJob task);

    /**
     * 打印机连接状态监听
     */
    void setStatusListener(StatusListener listener);

    /**
     * 打印机信息监听
     */
    void setInfoListener(InfoListener listener);

    /**
     * 打印机标识，唯一
     */
    String getPuid();

    /**
     * 获取版本号
     */
    DriverVersion getVersion();

    /**
     * 获取品牌信息
     */
    DriverBrand getBrand();

    /**
     * 获取驱动打印类型
     */
    PrintType getPrintType();

    /**
     * 获取型号
     */
    DriverModel getModel();

    /**
     * 获取驱动类型
     */
    DriverType getDriverType();

    /**
     * 获取打印机状态
     */
    DriverStatus getStatus();

    /**
     * 获取硬件信息
     */
    DriverHardWareInfo getHardWareInfo();

    /**
     * 连接打印机
     */
    void connect();

    /**
     * 初始化打印机
     */
    void prepare();

    /**
     * Jobs currently held in the driver's queue; AbstractDriver returns a fixed-size list.
     */
    List<PrintJob> getJobs();

    /**
     * 销毁回调
     */
    void destroy();

    /**
     * 设置打印机配置信息
     */
    void setConfig(DriverConfig mDriverConfig);

    /**
     * 获取打印机配置信息
     */
    DriverConfig getConfig();

    /**
     * 推送任务前是否检查打印机状态为 OK
     */
    boolean shouldCheckStatus();

    /**
     * In AbstractDriver, this returns null when the command or the assistant is null.
     */
    CommandResult executeCommand(Command command) throws PrinterException;

    /**
     * 获取诊断信息
     *
     * @return 诊断信息
     */
    Diagnosticable getDiagnosticable();
}
