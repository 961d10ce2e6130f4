/*
 * Declares the contract between the modify-config dialog and its presenter. The view side only
 * inherits the shared print dialog view. The presenter adds querying configs, test printing,
 * deleting and saving, and saving takes an edit flag.
 */
package com.sankuai.erp.cashier.print.config;

import com.sankuai.erp.cashier.print.base.PrintContract;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;

import java.util.List;

interface PrintConfigContract {
    interface View2 extends PrintContract.PrintDialogView {
    }

    interface Presenter extends PrintContract.Presenter {

        /**
         * 查询打印配置
         */
        List<PrintConfigTO> getPrintConfigs();

        /**
         * 测试打印
         */
        void testPrint(String printerId);

        /**
         * 删除打印配置
         */
        void deletePrintConfig(String printerId);

        /**
         * 保存配置
         * @param printConfigTO 配置对象
         * @param isEdit        是否是编辑
         */
        void savePrintConfig(PrintConfigTO printConfigTO, boolean isEdit);
    }
}
