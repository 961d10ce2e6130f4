package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.staff.StaffConfig;

import java.util.List;

/**
 * Staff lookups by work number or by staff id. The name and login getters in the shown
 * implementation return an empty string, not null, when nothing matches.
 */
public interface StaffConfigService {

    /**
     * 获取员工配置一览
     *
     * @return List<StaffConfig> 员工列表，如果没有则为空
     */
    List<StaffConfig> getStaffConfigs();

    /**
     * 根据工号获取员工配置总
     *
     * @param bizAccId 工号
     * @return 获取员工配置
     */
    StaffConfig getStaffConfigByBizAcc(int bizAccId);

    /**
     * 获取员工姓名
     *
     * @param bizAccId 员工工号
     * @return 员工姓名
     */
    String loadStaffNameByBizAccId(int bizAccId);

    /**
     * 获取员工登录账号
     *
     * @param bizAccId 员工工号
     * @return 获取员工登录账号
     */
    String loadStaffLoginAccountByBizAccId(int bizAccId);

    /**
     * 根据员工id获取员工配置总
     *
     * @param staffId 员工id
     * @return 获取员工配置
     */
    StaffConfig getStaffConfigByStaff(int staffId);

    /**
     * 获取员工姓名
     *
     * @param staffId 员工id
     * @return 员工姓名
     */
    String loadStaffNameByStaffId(int staffId);

    /**
     * 获取员工登录账号
     *
     * @param staffId 员工id
     * @return 获取员工登录账号
     */
    String loadStaffLoginAccountByStaffId(int staffId);
}
