/*
 * Keeps one process-wide registry mapping a service interface's Class to the object that
 * implements it, and hands those objects out through static getters. A static block runs once, on
 * first use of the class: it registers calculation services, initialises stock and stores five
 * business singletons. The other services are fetched on first request from
 * CalculateServiceRegistry, Stock or ConfigCenter and cached. Each getter returns the cached
 * object when it is present and of the expected type; otherwise it refills the entry and returns
 * the fresh value. All writes to the map pass through putInstance, which the public setters use to
 * replace entries.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.component.configcenter.BusinessConfigService;
import com.sankuai.erp.component.configcenter.CampaignConfigService;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DebtorConfigService;
import com.sankuai.erp.component.configcenter.PayConfigService;
import com.sankuai.erp.component.configcenter.StaffConfigService;
import com.sankuai.erp.framework.service.calculate.CalculateServiceRegistry;
import com.sankuai.erp.framework.service.stock.Stock;

import java.util.HashMap;

/**
 * @Description: 服务定位器
 */
public class ServiceLocator {
    /**
     * Values are stored as Object, so each getter re-checks the type with instanceof before
     * casting; an entry of the wrong type is treated as a miss and overwritten.
     */
    private static HashMap<Class, Object> instanceMap = new HashMap<>(16);

    static {
        //1 完成基础服务初始化
        CalculateServiceRegistry.registerAll();
        // Runs inside the static initialiser, so registration and stock setup finish before any
        // getter can execute, including those that read from CalculateServiceRegistry and Stock.
        Stock.init();
        //2 定位业务操作
        putInstance(DishOperateService.class, DishOperateServiceImpl.INSTANCE);
        // These entries are filled eagerly, so their getters hit on the first call unless a setter
        // has since replaced the default.
        putInstance(TableService2.class, TableServiceImpl.INSTANCE);
        putInstance(OrderService.class, OrderServiceImpl.INSTANCE);
        putInstance(OnlinePayService.class, OnlinePayServiceImpl.INSTANCE);
        putInstance(SellingOffService.class, SellingOffServiceImpl.INSTANCE);
    }


    /**
     * On a miss, CampaignUpdateServiceImpl.INSTANCE is stored under CampaignUpdateService.class
     * and returned, and later calls hit the map.
     */
    public static CampaignUpdateService getCampaignUpdateService() {
        Object serviceObject = instanceMap.get(CampaignUpdateService.class);
        // The hit test names the concrete CampaignUpdateServiceImpl rather than the interface; the
        // class has no setter for this key, so the only value ever stored under it is INSTANCE.
        if (null != serviceObject && serviceObject instanceof CampaignUpdateServiceImpl) {
            return (CampaignUpdateService) serviceObject;
        } else {
            putInstance(CampaignUpdateService.class, CampaignUpdateServiceImpl.INSTANCE);
            return CampaignUpdateServiceImpl.INSTANCE;
        }
    }

    /**
     * @Description: 获取营销计算接口
     * @return: CampaignService
     */
    public static CampaignService getCampaignService() {
        Object serviceObject = instanceMap.get(CampaignService.class);
        if (null != serviceObject && serviceObject instanceof CampaignService) {
            return (CampaignService) serviceObject;
        } else {
            // setCampaignService ignores null, so if the registry returns null, nothing is cached,
            // null is returned and the lookup is tried again on the next call.
            setCampaignService(CalculateServiceRegistry.getService());
            return CalculateServiceRegistry.getService();
        }
    }


    /**
     * The fallback is the same INSTANCE that the static block stores under this key.
     */
    public static DishOperateService getDishOperateService() {
        Object serviceObject = instanceMap.get(DishOperateService.class);
        if (null != serviceObject && serviceObject instanceof DishOperateService) {
            return (DishOperateService) serviceObject;
        } else {
            setDishOperateService(DishOperateServiceImpl.INSTANCE);
            return DishOperateServiceImpl.INSTANCE;
        }
    }

    public static OrderCalculateService getOrderCalculateService() {
        Object serviceObject = instanceMap.get(OrderCalculateService.class);
        if (null != serviceObject && serviceObject instanceof OrderCalculateService) {
            return (OrderCalculateService) serviceObject;
        } else {
            // As in getCampaignService, a null handler is not cached and is requested again next
            // time.
            setOrderCalculateService(CalculateServiceRegistry.getHandler());
            return CalculateServiceRegistry.getHandler();
        }
    }

    public static TableService2 getTableService() {
        Object serviceObject = instanceMap.get(TableService2.class);
        if (null != serviceObject && serviceObject instanceof TableService2) {
            return (TableService2) serviceObject;
        } else {
            setTableService(TableServiceImpl.INSTANCE);
            return TableServiceImpl.INSTANCE;
        }
    }

    public static OrderService getOrderService() {
        Object serviceObject = instanceMap.get(OrderService.class);
        if (null != serviceObject && serviceObject instanceof OrderService) {
            return (OrderService) serviceObject;
        } else {
            setOrderService(OrderServiceImpl.INSTANCE);
            return OrderServiceImpl.INSTANCE;
        }
    }

    public static OnlinePayService getOnlinePayService() {
        Object serviceObject = instanceMap.get(OnlinePayService.class);
        if (null != serviceObject && serviceObject instanceof OnlinePayService) {
            return (OnlinePayService) serviceObject;
        } else {
            setOnlinePayService(OnlinePayServiceImpl.INSTANCE);
            return OnlinePayServiceImpl.INSTANCE;
        }
    }

    public static SellingOffService getSellingOffService() {
        Object serviceObject = instanceMap.get(SellingOffService.class);
        if (null != serviceObject && serviceObject instanceof SellingOffService) {
            return (SellingOffService) serviceObject;
        } else {
            setSellingOffService(SellingOffServiceImpl.INSTANCE);
            return SellingOffServiceImpl.INSTANCE;
        }
    }


    /**
     * 获取库存远程服务
     *
     * @return StockManager
     */
    public static StockManager getStockManager() {
        Object serviceObject = instanceMap.get(StockManager.class);
        if (null != serviceObject && serviceObject instanceof StockManager) {
            return (StockManager) serviceObject;
        } else {
            // A null from Stock.getStockManagerService is not stored, so the next call asks Stock
            // again.
            setStockManager(Stock.getStockManagerService());
            return Stock.getStockManagerService();
        }
    }

    public static BusinessConfigService getBusinessConfigService() {
        Object serviceObject = instanceMap.get(BusinessConfigService.class);
        if (null != serviceObject && serviceObject instanceof BusinessConfigService) {
            return (BusinessConfigService) serviceObject;
        } else {
            // The value is fetched once into a local, so the object cached and the object returned
            // are the same even if ConfigCenter would hand out a different one later.
            BusinessConfigService businessConfigService = ConfigCenter.getBusinessConfigService();
            setBusinessConfigService(businessConfigService);
            return businessConfigService;
        }
    }

    public static CampaignConfigService getCampaignConfigService() {
        Object serviceObject = instanceMap.get(CampaignConfigService.class);
        if (null != serviceObject && serviceObject instanceof CampaignConfigService) {
            return (CampaignConfigService) serviceObject;
        } else {
            // Same fetch-once pattern as getBusinessConfigService, keyed by CampaignConfigService.
            CampaignConfigService campaignConfigService = ConfigCenter.getCampaignConfigService();
            setCampaignConfigService(campaignConfigService);
            return campaignConfigService;
        }
    }

    public static DebtorConfigService getDebtorConfigService() {
        Object serviceObject = instanceMap.get(DebtorConfigService.class);
        if (null != serviceObject && serviceObject instanceof DebtorConfigService) {
            return (DebtorConfigService) serviceObject;
        } else {
            // Same fetch-once pattern, keyed by DebtorConfigService.
            DebtorConfigService debtorConfigService = ConfigCenter.getDebtorConfigService();
            setDebtorConfigService(debtorConfigService);
            return debtorConfigService;
        }
    }

    public static PayConfigService getPayConfigService() {
        Object serviceObject = instanceMap.get(PayConfigService.class);
        if (null != serviceObject && serviceObject instanceof PayConfigService) {
            return (PayConfigService) serviceObject;
        } else {
            // Same fetch-once pattern, keyed by PayConfigService.
            PayConfigService payConfigService = ConfigCenter.getPayConfigService();
            setPayConfigService(payConfigService);
            return payConfigService;
        }
    }

    public static StaffConfigService getStaffConfigService() {
        Object serviceObject = instanceMap.get(StaffConfigService.class);
        if (null != serviceObject && serviceObject instanceof StaffConfigService) {
            return (StaffConfigService) serviceObject;
        } else {
            // Same fetch-once pattern, keyed by StaffConfigService.
            StaffConfigService staffConfigService = ConfigCenter.getStaffConfigService();
            setStaffConfigService(staffConfigService);
            return staffConfigService;
        }
    }

    /**
     * Every setter returns early on null, so a registered service can be replaced but never
     * cleared through these methods.
     */
    public static void setCampaignService(CampaignService campaignService) {
        if (null == campaignService) {
            return;
        }
        putInstance(CampaignService.class, campaignService);
    }


    /**
     * Overwrites the DishOperateServiceImpl default placed by the static block; later
     * getDishOperateService calls return this object.
     */
    public static void setDishOperateService(DishOperateService service) {
        if (null == service) {
            return;
        }
        putInstance(DishOperateService.class, service);
    }

    public static void setOrderCalculateService(OrderCalculateService service) {
        if (null == service) {
            return;
        }
        putInstance(OrderCalculateService.class, service);
    }


    public static void setTableService(TableService2 service) {
        if (null == service) {
            return;
        }
        putInstance(TableService2.class, service);
    }

    public static void setOrderService(OrderService service) {
        if (null == service) {
            return;
        }
        putInstance(OrderService.class, service);
    }

    public static void setOnlinePayService(OnlinePayService service) {
        if (null == service) {
            return;
        }
        putInstance(OnlinePayService.class, service);
    }

    public static void setSellingOffService(SellingOffService service) {
        if (null == service) {
            return;
        }
        putInstance(SellingOffService.class, service);
    }


    /**
     * 设置库存远程服务
     *
     * @param service 相关服务
     */
    public static void setStockManager(StockManager service) {
        // Once a non-null manager is set, getStockManager returns it and no longer calls
        // Stock.getStockManagerService.
        if (null == service) {
            return;
        }
        putInstance(StockManager.class, service);
    }

    /**
     * Takes precedence over ConfigCenter: once set, getBusinessConfigService returns this object
     * without asking ConfigCenter.
     */
    public static void setBusinessConfigService(BusinessConfigService businessConfigService) {
        if (null == businessConfigService) {
            return;
        }
        putInstance(BusinessConfigService.class, businessConfigService);
    }

    public static void setCampaignConfigService(CampaignConfigService campaignConfigService) {
        if (null == campaignConfigService) {
            return;
        }
        putInstance(CampaignConfigService.class, campaignConfigService);
    }

    public static void setDebtorConfigService(DebtorConfigService debtorConfigService) {
        if (null == debtorConfigService) {
            return;
        }
        putInstance(DebtorConfigService.class, debtorConfigService);
    }

    public static void setPayConfigService(PayConfigService payConfigService) {
        if (null == payConfigService) {
            return;
        }
        putInstance(PayConfigService.class, payConfigService);
    }

    public static void setStaffConfigService(StaffConfigService staffConfigService) {
        if (null == staffConfigService) {
            return;
        }
        putInstance(StaffConfigService.class, staffConfigService);
    }

    /**
     * This is the only write path into instanceMap; a second put for the same Class replaces the
     * earlier value, following HashMap.put.
     */
    private static void putInstance(Class clz, Object object) {
        instanceMap.put(clz, object);
    }
}
