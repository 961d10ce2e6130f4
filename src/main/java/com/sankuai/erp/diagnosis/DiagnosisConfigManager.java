/*
 * Singleton entry point that checks its input and passes configs, diagnostic items and custom
 * views on to the shared DiagnosisDataManager instance. Each public method is synchronized on the
 * one instance, so the three calls never overlap. A null or empty list, or a null view, is logged
 * and dropped, and the data manager is not called.
 */
package com.sankuai.erp.diagnosis;

import android.view.View;

import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;

public class DiagnosisConfigManager {

    private static final String TAG = "DiagnosisConfigManager";

    public static DiagnosisConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DiagnosisConfigManager() {}

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM's
     * class initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final DiagnosisConfigManager INSTANCE = new DiagnosisConfigManager();

    }

    /**
     * 加载诊断模块配置
     */
    public synchronized void loadConfigs(List<DiagnosisConfigVO> configList){
        if (configList == null || configList.isEmpty()){
            Logger2.error(TAG, "DiagnosisConfigVO is null");
            return;
        }

        // Only non-empty lists get here. The list is handed over as is, with no copy made in this
        // class.
        DiagnosisDataManager.INSTANCE.addConfigs(configList);

    }
    /**
     * 注册诊断项
     */
    public synchronized void registerDiagnosticables(List<Diagnosticable> items) {
        if(items == null || items.isEmpty()){
            Logger2.error(TAG, "DiagnosisConfigVO is empty");
            return ;
        }

        DiagnosisDataManager.INSTANCE.registerDiagnosticItems(items);

    }
    /**
     * 添加自定义诊断项
     * @param view
     * @param configId
     */
    public synchronized void diagnoseView( View view, String configId){
        if (view ==  null){
            Logger2.error(TAG, "view is null");
            return;
        }
        // configId is not checked here, so a null id is passed on unchanged.
        DiagnosisDataManager.INSTANCE.registerView(view, configId);

    }

}
