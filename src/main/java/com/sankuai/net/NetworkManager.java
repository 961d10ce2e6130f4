/*
 * Entry point for network diagnosis. init stores the application context and loads diagnosis
 * configs from a JSON asset, giving each config the bytes of the same PNG icon. The context lives
 * in a static field that NetworkDiagnostic reads through getContext for every check, so init must
 * run before any diagnosis starts. createDiagnosticables builds fresh diagnostic instances on
 * demand.
 */
package com.sankuai.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sankuai.diagnosis.R;
import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.net.utils.DiagnosisConfigParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络诊断管理类
 */
public class NetworkManager {

    private static final String NETWORK_MANAGER_LOG_TAG = "NetworkManager";

    /**
     * Created eagerly when the class loads; the constructor is private.
     */
    public static volatile NetworkManager instance = new NetworkManager();

    /**
     * Static so that getContext works without the instance. Storing the application context avoids
     * holding a shorter-lived one.
     */
    private static Context appContext;

    private volatile List<DiagnosisConfigVO> diagnosisConfigs;

    private NetworkManager() {

    }

    /**
     * A null context is only logged: the config is not loaded, and any earlier context stays.
     */
    public void init(Context context) {
        if (context == null) {
            Logger2.error(NETWORK_MANAGER_LOG_TAG, "context is null");
            return;
        } else {
            appContext = context.getApplicationContext();
        }

        loadSopConfig();
    }

    /**
     * 加载SOP配置
     */
    private void loadSopConfig() {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open("diagnosis_net_sop.json"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined directly.
                sb.append(line);
            }
            // The parser may return null, in which case getDiagnosisConfigs returns null too.
            diagnosisConfigs = DiagnosisConfigParser.parseDiagnosisConfig(sb.toString());
            if (diagnosisConfigs != null) {
                for (DiagnosisConfigVO config : diagnosisConfigs) {
                    // The same drawable is decoded and compressed again for each config.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) appContext.getResources().getDrawable(R.drawable.diagnosis_ic_item_net);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null) {
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream(bitmap.getByteCount());
                        // PNG is lossless, so the quality value has no effect. The resulting bytes
                        // are stored on the config.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        config.setPhoto(outStream.toByteArray());
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Throws until init has received a non-null context.
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("Must be initialized Context");
        }
        return appContext;
    }

    /**
     * Each call makes a new NetworkDiagnostic with its own id and dispatcher, though all share the
     * static deviceInfo.
     */
    public List<Diagnosticable> createDiagnosticables() {
        List<Diagnosticable> diagnosticables = new ArrayList<Diagnosticable>();
        diagnosticables.add(new NetworkDiagnostic());
        return diagnosticables;
    }

    public List<DiagnosisConfigVO> getDiagnosisConfigs() {
        return diagnosisConfigs;
    }

}
