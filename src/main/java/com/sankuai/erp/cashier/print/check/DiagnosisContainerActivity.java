/*
 * Hosts a diagnosis screen that registers network and printer checks before showing the diagnosis
 * fragment. During creation, init gathers network configs and items, and printer configs. It then
 * decorates each known printer's diagnostic item with its configured name, a width label and a
 * category list. Everything is loaded into the shared config manager before the fragment is found
 * or added. Touch events are forwarded to the fragment. On destroy, shared diagnosis data is reset
 * and the input method manager's references to this activity's views are cleared by reflection.
 */
package com.sankuai.erp.cashier.print.check;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sankuai.diagnosis.support.DeviceItemVO;
import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.diagnosis.DiagnosisConfigManager;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.diagnosis.diagnosis.DiagnosisFragment;
import com.sankuai.erp.cashier.BasePosActivity;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.net.NetworkManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DiagnosisContainerActivity extends BasePosActivity {

    public static final String TAG = "DiagnosisContainerActivity";
    public static final String DIAGNOSIS_TAG = "DiagnosisFragment";

    private DiagnosisFragment mDiagnosisFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs after the layout is set and before the fragment is looked up or created.
        setContentView(R.layout.print_activity_diagnosis_container);

        // 诊断框架初始化
        init();
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the restored fragment is found by its tag and reused,
        // so a second copy is not added.
        mDiagnosisFragment = (DiagnosisFragment) fm.findFragmentByTag(DIAGNOSIS_TAG);
        if (mDiagnosisFragment == null) {
            mDiagnosisFragment = new DiagnosisFragment();
            FragmentTransaction ft = fm.beginTransaction();
            // commitAllowingStateLoss does not throw if state was already saved, but the add may
            // then be lost on restore.
            ft.add(R.id.fl_check_printer, mDiagnosisFragment, DIAGNOSIS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDiagnosisFragment != null) {
            // Each touch is given to the fragment first; the return value still comes from the
            // normal dispatch.
            mDiagnosisFragment.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a label from the configured width: 101 gives "40打印机", 102 gives "50打印机", any other
     * value such as 80 gives "80打印机", and null gives "打印机".
     */
    private String convertWidth(Integer withe) {
        if (withe != null) {
            if (withe == 101) {
                withe = 40;
            } else if (withe == 102) {
                withe = 50;
            }
            return withe + "打印机";
        }
        return "打印机";
    }

    private void init() {

        // Any exception here is caught and logged with its cause. The activity still
        // opens, possibly with some items unregistered.
        try {

            //网络部分
            NetworkManager.instance.init(this);
            List<DiagnosisConfigVO> networkConfigs = NetworkManager.instance.getDiagnosisConfigs();
            List<Diagnosticable> networkItems = NetworkManager.instance.createDiagnosticables();

            //打印机部分
            List<DiagnosisConfigVO> printerConfigs = PrinterSdk.getDiagnosisConfig();
            List<Diagnosticable> printerItems = new ArrayList<>();

            List<PrintConfigTO> printConfigs = PrinterProxy.getInstance().getConfigs();
            for (PrintConfigTO config : printConfigs) {
                // Printers without a diagnostic item in the SDK, or whose item has no device info,
                // are skipped and not registered.
                Diagnosticable item = PrinterSdk.getDiagnosticItem(config.getPuid());
                if (item == null) {
                    continue;
                }
                //为了设置增强的diagnosisInfo数据
                DeviceItemVO deviceItemVO = item.getDeviceInfo();
                if (deviceItemVO == null) {
                    continue;
                }

                // Appends the width label to the device's existing diagnosis info list rather than
                // replacing it.
                deviceItemVO.getDiagnosisInfo().add(convertWidth(config.getWidth()));

                deviceItemVO.setName(config.getName());
                ArrayList<String> cateNames = new ArrayList<>();
                // An unknown category id yields null, so an empty category list is still set on
                // the device.
                PrinterCateEnum cateEnum = PrinterCateEnum.fromId(config.getCate());
                if (cateEnum != null) {
                    cateNames.add(cateEnum.getContent());
                }
                deviceItemVO.setCateName(cateNames);
                printerItems.add(item);
            }

            //加载配置项
            DiagnosisConfigManager.getInstance().loadConfigs(networkConfigs);
            DiagnosisConfigManager.getInstance().loadConfigs(printerConfigs);

            //注册诊断项
            DiagnosisConfigManager.getInstance().registerDiagnosticables(networkItems);
            DiagnosisConfigManager.getInstance().registerDiagnosticables(printerItems);

            SdkLog.info(TAG, "诊断中心初始化 ->"
                    + "网络诊断项：" + networkItems.toString()
                    + " -- 打印机诊断项：" + printerItems.toString()
            );

        } catch (Exception e) {
            SdkLog.error(TAG, "诊断中心初始化异常", e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Wrapped separately so a reset failure is only logged and the input method cleanup
            // and super.onDestroy still run.
            DiagnosisDataManager.INSTANCE.reset();
        } catch (Exception e) {
            SdkLog.error(TAG, "DiagnosisDataManager 释放异常", e);
        }
        InputMethodLeakCleaner.clearInputMethodViews(this);
        super.onDestroy();
    }

    static class InputMethodLeakCleaner {

        public static void clearInputMethodViews(Context context) {
            if (context == null) {
                return;
            }

            InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imManager == null)
                return;

            // Each named field is read in order. A View whose context is this activity is set to
            // null. A View from another context stops the whole loop, so later fields are left
            // untouched. Null or non-View values move on to the next name.
            String[] leakViews = {"mCurRootView", "mServedView", "mNextServedView"};
            for (String sLeakView : leakViews) {
                try {
                    // If a field does not exist on this manager class, the exception is caught and
                    // logged and the next name is tried.
                    Field field = imManager.getClass().getDeclaredField(sLeakView);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object obj = field.get(imManager);
                    if ((obj != null) && (obj instanceof View)) {
                        View targetView = (View) obj;
                        if (targetView.getContext() == context) {
                            field.set(imManager, null);
                        } else
                            return;
                    }
                } catch (Throwable t) {
                    SdkLog.error(TAG, "", t);
                }
            }
        }
    }
}
