/*
 * Overrides four DefaultEnvironment getters with values passed to the constructor.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.text.TextUtils;

public class SerializeConfig extends DefaultEnvironment {
    private String keyName;
    
    private String secondaryKey;

    private String tertiaryKey;
    
    private String suffix;

    public SerializeConfig(Context context, String appName, String deviceId, String appToken, String suffix) {
        super(context);
        // appToken is kept in tertiaryKey and returned by getUuid, while suffix is returned by
        // getToken.
        this.keyName = appName;
        this.secondaryKey = deviceId;
        this.tertiaryKey = appToken;
        this.suffix = suffix;
    }

    @Override
    public String getAppName() {
        // Falls back to DefaultEnvironment's app name when keyName is null or empty; the other
        // getters return their field as-is, even when null.
        if (TextUtils.isEmpty(keyName)) {
            return super.getAppName();
        }
        return keyName;
    }

    @Override
    public String getDeviceId() {
        return secondaryKey;
    }

    @Override
    public String getUuid() {
        return tertiaryKey;
    }

    @Override
    public String getToken() {
        return suffix;
    }
}
