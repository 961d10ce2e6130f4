/*
 * Singleton bindings for a scheduled executor plus the SolaireInfo and PosDialogManager returned
 * by their getInstance() calls.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.dialog.PosDialogManager;
import com.sankuai.erp.cashier.solaire.SolaireInfo;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@Module
public class ExecutorModule {

    @Singleton
    @Provides
    public ScheduledExecutorService provideScheduledExecutor() {
        // Builds a new single-thread executor on every call; this method keeps no instance between
        // calls.
        return Executors.newSingleThreadScheduledExecutor();
    }

    @Singleton
    @Provides
    public SolaireInfo provideSolaire() {
        return SolaireInfo.getInstance();
    }

    @Singleton
    @Provides
    public PosDialogManager provideDialog() {
        return PosDialogManager.getInstance();
    }
}
