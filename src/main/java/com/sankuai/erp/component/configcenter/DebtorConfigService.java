package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.debtor.DebtorConfig;

import java.util.List;

/**
 * 挂账配置服务
 */
public interface DebtorConfigService {
    /**
     * Both constants equal 1, so the meaning depends on which field is compared against.
     */
    interface Constants {
        /**
         * 标识挂账是否有效
         */
        int DEBTOR_VALID = 1;
        /**
         * 指定挂账已被删除
         */
        int DEBTOR_DELETED = 1;
    }

    /**
     * 某个ID的挂账配置
     *
     * @param debtorId 挂账ID
     * @return 配置
     */
    DebtorConfig getDebtorConfig(int debtorId);

    /**
     * 获取所有挂账方式
     *
     * @return 挂账列表
     */
    List<DebtorConfig> getAllDebtorConfig();

}
