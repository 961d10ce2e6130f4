/*
 * Singleton bindings for printing: a PrintService built directly with new, and PosConfigRepository
 * bound to the PosConfigRepositoryImpl that Dagger supplies.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.data.setting.PosConfigRepository;
import com.sankuai.erp.cashier.data.setting.PosConfigRepositoryImpl;
import com.sankuai.erp.cashier.print.service.PrintService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PrintModule {
    @Singleton
    @Provides
    public PrintService providePrintService(){
        return new PrintService();
    }

    @Singleton
    @Provides
    PosConfigRepository provideSettingService(PosConfigRepositoryImpl posConfigRepository){
        // Returns its argument unchanged, so the interface binding and the implementation are the
        // same object.
        return posConfigRepository;
    }
}
