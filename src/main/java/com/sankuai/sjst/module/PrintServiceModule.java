/*
 * Supplies Guice with one instance for each of twelve print service interfaces. Every provider
 * method takes the shared ServiceProxy and a concrete implementation that Guice builds itself,
 * then returns whatever serviceProxy.bind produces for that implementation. Because each method is
 * marked @Singleton, Guice calls it at most once per injector and reuses the result for every
 * later injection of that interface. No other bindings or shared state exist in the module.
 */
package com.sankuai.sjst.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.sankuai.sjst.platform.service.ServiceProxy;
import com.sankuai.sjst.print.service.IPrintConfigReceiptService;
import com.sankuai.sjst.print.service.IPrintConfigService;
import com.sankuai.sjst.print.service.IPrintDishOperationService;
import com.sankuai.sjst.print.service.IPrintInitService;
import com.sankuai.sjst.print.service.IPrintJobService;
import com.sankuai.sjst.print.service.IPrintReceiptService;
import com.sankuai.sjst.print.service.IPrintService;
import com.sankuai.sjst.print.service.IPrintTakeoutConfigReceiptService;
import com.sankuai.sjst.print.service.IPrintWaiterService;
import com.sankuai.sjst.print.service.impl.PrintConfigReceiptServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintConfigServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintDishOperationServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintInitServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintJobServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintReceiptServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintTakeoutConfigReceiptServiceImpl;
import com.sankuai.sjst.print.service.impl.PrintWaiterServiceImpl;
import com.sankuai.sjst.print.syn.service.IPrintConfigSynService;
import com.sankuai.sjst.print.syn.service.IPrintDishOperationSynService;
import com.sankuai.sjst.print.syn.service.IPrintReceiptSynService;
import com.sankuai.sjst.print.syn.service.impl.PrintConfigSynServiceImpl;
import com.sankuai.sjst.print.syn.service.impl.PrintDishOperationSynServiceImpl;
import com.sankuai.sjst.print.syn.service.impl.PrintReceiptSynServiceImpl;

public class PrintServiceModule extends AbstractModule {
    @Override
    protected void configure() {

    }

    /**
     * Guice resolves the PrintWaiterServiceImpl argument itself, through a just-in-time binding,
     * since the module never binds the implementation class; that class therefore needs a
     * constructor Guice can inject.
     */
    @Provides
    @Singleton
    public IPrintWaiterService provideIPrintWaiterService(ServiceProxy serviceProxy,
            PrintWaiterServiceImpl impl) {
         // Callers asking for IPrintWaiterService receive the object returned by bind rather than
         // impl, so any injection point must depend on the interface to get that object.
         return serviceProxy.bind(impl);
    }

    /**
     * The pattern repeats for each interface below; adding a service means adding another method
     * of this shape, with a new interface as its return type, since Guice rejects two providers
     * for the same key.
     */
    @Provides
    @Singleton
    public IPrintService provideIPrintService(ServiceProxy serviceProxy,
                                                              PrintServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintTakeoutConfigReceiptService provideIPrintTakeoutConfigReceiptService(ServiceProxy serviceProxy,
                PrintTakeoutConfigReceiptServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintConfigReceiptService provideIPrintConfigReceiptService(ServiceProxy serviceProxy,
                                                                        PrintConfigReceiptServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintConfigService provideIPrintConfigService(ServiceProxy serviceProxy,
                                                                        PrintConfigServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    /**
     * The sync service interfaces come from a separate package but are provided exactly as the
     * others, with the same proxy instance.
     */
    @Provides
    @Singleton
    public IPrintConfigSynService provideIPrintConfigSynService(ServiceProxy serviceProxy,
                                                          PrintConfigSynServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintInitService provideIPrintInitService(ServiceProxy serviceProxy,
                                                                PrintInitServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintDishOperationService provideIPrintDishOperationService(ServiceProxy serviceProxy,
                                                             PrintDishOperationServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintReceiptService provideIPrintReceiptService(ServiceProxy serviceProxy,
                                                                      PrintReceiptServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintReceiptSynService provideIPrintReceiptSynService(ServiceProxy serviceProxy,
                                                                      PrintReceiptSynServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintDishOperationSynService provideIPrintDishOperationSynService(ServiceProxy serviceProxy,
                                                                      PrintDishOperationSynServiceImpl impl) {
        return serviceProxy.bind(impl);
    }

    @Provides
    @Singleton
    public IPrintJobService provideIPrintJobService(ServiceProxy serviceProxy,
                                                          PrintJobServiceImpl impl) {
        return serviceProxy.bind(impl);
    }
}
