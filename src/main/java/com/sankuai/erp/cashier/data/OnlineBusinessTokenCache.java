package com.sankuai.erp.cashier.data;

import android.util.SparseArray;

import com.sankuai.erp.business.envdata.setting.OnlineBusinessTokenTO;
import com.sankuai.erp.domain.support.BusinessPrefs;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Token缓存管理器
 */
@Singleton
public class OnlineBusinessTokenCache {

    /**
     * Keyed by businessType.getId(). The prefs lookup uses getType() instead, so the two keys may
     * differ.
     */
    private SparseArray<OnlineBusinessTokenTO> tokenMap;

    @Inject
    public OnlineBusinessTokenCache() {
        tokenMap = new SparseArray<>();
    }

    /**
     * 是否开启过该业务
     */
    public static boolean isOnlineBusinessEnabled(OnlineBusinessEnum businessType) {
        // Reads the pref keyed by the enum name. It returns false if nothing was stored, and it never
        // touches the token cache.
        return BusinessPrefs.getBoolean(businessType.name(), false);
    }

    /**
     * 缓存token
     */
    public void putToken(OnlineBusinessEnum businessType, OnlineBusinessTokenTO token) {
        // append replaces an existing token for the same id.
        tokenMap.append(businessType.getId(), token);
    }

    /**
     * 获取缓存的Token
     */
    public OnlineBusinessTokenTO getToken(OnlineBusinessEnum businessType) {
        // Returns null when no token is cached for this business.
        return tokenMap.get(businessType.getId(), null);
    }

    /**
     * 清除缓存
     */
    public void clearTokens() {
        tokenMap.clear();
    }
}
