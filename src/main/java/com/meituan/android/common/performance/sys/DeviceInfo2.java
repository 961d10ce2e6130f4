/*
 * Gathers device details: screen size and density from the system Resources; Build model,
 * manufacturer, brand and ABIs; a check for a runnable su binary; and a text dump of Build fields
 * through reflection. The string getters cache their value in a field on first use, and a null or
 * empty value is read again on the next call.
 */
package com.meituan.android.common.performance.sys;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class DeviceInfo2 {
    private String screenHeight;
    private String screenWidth;
    private String density;
    private String model;
    private String manufacturer;
    private String brand;

    public String getScreenHeight() {
        if (TextUtils.isEmpty(screenHeight)) {
            // Resources.getSystem() gives the system display metrics, not those of any app
            // Context.
            screenHeight = "" + Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public String getScreenWidth() {
        if (TextUtils.isEmpty(screenWidth)) {
            screenWidth = "" + Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public String getScreenDensity() {
        if (TextUtils.isEmpty(density)) {
            density = "" + Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public String[] getCpuAbis() {
        return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
    }

    public String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    public boolean isRooted() {
        File file = new File("/system/bin/su");
        // Each of the two su locations must both exist and pass the ls permission check; no other
        // path is looked at.
        if (file.exists() && hasSuBinary("/system/bin/su")) {
            return true;
        }
        file = new File("/system/xbin/su");
        if (file.exists() && hasSuBinary("/system/xbin/su")) {
            return true;
        }
        return false;
    }

    private boolean hasSuBinary(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            // Index 3 of an ls -l mode string is the owner execute slot: -rwsr-xr-x gives s and
            // -rwxr-xr-x gives x, both true, while -rw-r--r-- gives - and false.
            if (line != null && line.length() >= 4) {
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    private String dumpBuildInfo() {
        StringBuilder builder = new StringBuilder(64);
        Class<?> buildClass = null;
        try {
            buildClass = Class.forName("android.os.Build");
            Field[] fs = buildClass.getFields();
            // Only String, boolean and long fields are written, each as name:value followed by
            // CRLF, and other types are skipped. The fields are static, so null is passed as the
            // target.
            for (Field f : fs) {
                Class protype = f.getType();
                System.out.println(protype);
                if ("java.lang.String".equals(protype.getName())) {
                    builder.append(f.getName() + ":" + f.get(null) + "\r\n");
                    System.out.println(f.get(null));
                } else if ("boolean".equals(protype.toString())) {
                    builder.append(f.getName() + ":" + f.getBoolean(null) + "\r\n");
                    System.out.println(f.getBoolean(null));
                } else if ("long".equals(protype.toString())) {
                    builder.append(f.getName() + ":" + f.getLong(null) + "\r\n");
                    System.out.println(f.getLong(null));
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
