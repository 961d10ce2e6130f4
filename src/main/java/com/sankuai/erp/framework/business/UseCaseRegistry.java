/*
 * Maps each use-case interface to one shared implementation instance, so callers ask for an
 * interface and receive the object bound to it. The table is filled once in the static
 * initializer, and getUseCase only reads it. A class missing from the table fails fast with a
 * logged exception. A separate checkout service backed by CheckoutCase is created lazily on first
 * request and is kept apart from the table.
 */
package com.sankuai.erp.framework.business;

import com.sankuai.erp.framework.business.export.impl.CheckoutUseCaseImpl;
import com.sankuai.erp.framework.business.export.impl.OrderUseCaseImpl;
import com.sankuai.erp.framework.business.export.impl.PayImpl;
import com.sankuai.erp.framework.business.export.impl.ShoppingCartImpl;
import com.sankuai.erp.framework.business.export.impl.TableUseCaseImpl;
import com.sankuai.erp.framework.business.export.impl.VipOrderImpl;
import com.sankuai.erp.framework.business.export.impl.thrift.CheckoutCase;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.StatusService;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.business.export.impl.CampaignUseCaseImpl;
import com.sankuai.erp.framework.business.export.usercase.CheckoutService;
import com.sankuai.erp.framework.business.export.usercase.CodeMapper;
import com.sankuai.erp.framework.business.export.impl.ShoppingCartUseCaseImpl;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.export.usercase.TableService2;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.framework.business.export.impl.VipCampaignImpl;
import com.sankuai.erp.framework.business.export.usercase.PrintVipService;
import com.sankuai.erp.framework.business.export.impl.PrintImpl;
import com.sankuai.erp.framework.util.SLog;

import java.util.HashMap;

/**
 * 业务层Case 注册中心
 *
 */
public class UseCaseRegistry {
    private static final String CASHIER_DESK_TAG = "CashierDesk";
    /**
     * Keys are interface classes; each value is the single instance handed to every caller asking
     * for that interface.
     */
    private final static HashMap<Class, Object> useCases = new HashMap<>(10);

    private static CheckoutService thriftUseCase;

    static {
        // Bindings are made when the class first loads, and each implementation is built once
        // here, so any state it keeps is shared by all callers.
        useCases.put(HoldOrderService.class, new OrderUseCaseImpl());
        useCases.put(CampaignStore.class, new CampaignUseCaseImpl());
        useCases.put(CheckoutService.class, new CheckoutUseCaseImpl());
        useCases.put(CodeMapper.class, new ShoppingCartUseCaseImpl());
        useCases.put(DishSpecService.class, new ShoppingCartImpl());
        useCases.put(PayService2.class, new PayImpl());
        useCases.put(TableService2.class, new TableUseCaseImpl());
        useCases.put(StatusService.class, new VipOrderImpl());
        useCases.put(VipCampaignService.class, new VipCampaignImpl());
        useCases.put(PrintVipService.class, new PrintImpl());
    }

    /**
     * 获取业务Case实例
     *
     * @param clazz class
     * @param <T>   objectType
     * @return objectType
     */
    public static synchronized <T> T getUseCase(Class<T> clazz) {
        // The cast is unchecked because of generic erasure, so a value that does not implement the
        // requested interface fails with ClassCastException at the caller's assignment, not on
        // this line.
        T useCase = (T) useCases.get(clazz);
        // Any class with no put in the static block, for example a new interface added without a
        // binding, reaches this branch.
        if (useCase == null) {
            SLog.e(CASHIER_DESK_TAG, "未注册的Case，无法获取实例");
            throw new IllegalArgumentException("没有找出该Case：" + clazz.getSimpleName());
        }
        return useCase;
    }

    public static synchronized CheckoutService getThriftUseCase() {
        // Built on the first call and reused afterwards; the synchronized method stops two threads
        // from each building one. This instance is distinct from the one mapped to
        // CheckoutService.class.
        if (thriftUseCase == null) {
            thriftUseCase = new CheckoutCase();
        }
        return thriftUseCase;
    }
}
