/*
 * Chooses the CustomerShow implementation. An explicit serial always gets a CommonCustomerShow
 * bound to that port. Without one, the device's Build brand and model, mapped through
 * CustomerShowTypeEnum, decide between the Gprinter, Newsmy S16 and generic implementations.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import android.os.Build;

import com.sankuai.erp.device.serial.customerShow.CustomerShowFactory;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.peripheral.annotation.Nullable2;

/**
 * 客显设备工厂, 用于获取不同型号的客显对应的处理连接，默认通用连接方式
 */

public class CustomerShowFactoryImpl implements CustomerShowFactory {

    private static CustomerShowFactoryImpl instance;

    public static CustomerShowFactoryImpl getInstance() {
        if (instance == null) {
            synchronized (CustomerShowFactoryImpl.class) {
                if (instance == null) {
                    instance = new CustomerShowFactoryImpl();
                }
            }
        }
        return instance;
    }

    private CustomerShowFactoryImpl() {
    }

    @Override
    public CustomerShow createCustomerShow(@Nullable2 CustomerShowTypeEnum customerShowType, @Nullable2 DeviceConfigBean.Serial customerShowSerial) {
        CustomerShow customerShow;
        if (customerShowSerial != null) {
            // A given serial takes precedence, even on a Gprinter device that would otherwise get
            // GPCustomerShow.
            customerShow = new CommonCustomerShow(customerShowSerial);
        } else {
            // For example, brand "Newsmy" with model "S16" maps to SA_BAO_A7_CUSTOMER_SHOW and
            // yields an SBA7CustomerShow.
            CustomerShowTypeEnum customerShowEnum = CustomerShowTypeEnum.fromPosDevice(Build.BRAND, Build.MODEL);
            switch (customerShowEnum) {
                case GB_CUSTOMER_SHOW:
                    customerShow = new GPCustomerShow();
                    break;
                case SA_BAO_A7_CUSTOMER_SHOW:
                    customerShow = new SBA7CustomerShow();
                    break;
                case COMMON_CUSTOMER_SHOW:
                default:
                    customerShow = new CommonCustomerShow(Build.BRAND, Build.MODEL);
                    break;
            }
        }
        return customerShow;
    }

}
