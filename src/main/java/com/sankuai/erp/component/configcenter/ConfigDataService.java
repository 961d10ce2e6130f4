package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.to.BusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.BusinessTypeConfigTO;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.component.configcenter.to.CrmSettingConfigTO;
import com.sankuai.erp.component.configcenter.to.DebtorInfoConfigTO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.OnlineBusinessConfigTO;
import com.sankuai.erp.component.configcenter.to.PaymentConfigTO;
import com.sankuai.erp.component.configcenter.to.PoiInfoConfigTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.configcenter.to.StaffInfoConfigTO;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosMenuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;

import java.util.List;

/**
 * @desc ERP-Configcenter 读取配置数据服务
 */

public interface ConfigDataService {

    /**
     * 返回 {@link com.sankuai.erp.component.configcenter.to.EnvDataTO} 的内容
     */
    EnvDataTO getRawConfigData();

    /**
     * 返回分屏配置
     */
    SecondaryScreenConfigTO getSecondaryScreenConfig();

    /**
     * 返回门店配置
     */
    PoiInfoConfigTO getPoiInfoConfig();

    /**
     * 返回支付配置
     */
    List<PaymentConfigTO> getPayConfig();

    /**
     * 返回业务配置
     */
    BusinessConfigTO getBusinessConfig();

    /**
     * 返回营业配置
     */
    OnlineBusinessConfigTO getOnlineBusinessConfig();

    /**
     * 返回员工配置
     */
    List<StaffInfoConfigTO> getStaffConfig();

    /**
     * 返回Pos权限配置
     */
    PosPermissionConfigTO getPosPermissionConfig();

    /**
     * 返回门店业务类型
     */
    List<BusinessTypeConfigTO> getPoiBuzConfig();

    /**
     * 返回菜品列表配置
     */
    List<PosMenuV5TO> getDishMenuConfig();

    /**
     * 返回挂账用户列表
     */
    List<DebtorInfoConfigTO> getDebtorInfoConfig();

    /**
     * 返回会员配置
     */
    CrmSettingConfigTO getCrmSettingConfig();

    /**
     * 返回营销配置
     */
    List<CampaignConfigTO> getCampaignConfig();

    /**
     * 返回桌台配置
     */
    List<SimpleAreaTablesTO> getTableConfig();


    /**
     * 获取SharedPreferences
     */
    Preferences getSharedPreferences();
}
