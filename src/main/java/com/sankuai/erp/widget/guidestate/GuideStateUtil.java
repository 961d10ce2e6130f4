/*
 * Static bit tests on a guide state int, logging each check in hex through SdkLog.
 */
package com.sankuai.erp.widget.guidestate;

import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 引导状态工具类
 */
public final class GuideStateUtil {

    private GuideStateUtil() {
    }

    private static final String TAG = "GuideStateUtil";

    /**
     * 判断给定状态是否包含特定状态
     *
     * @param state  给定状态
     * @param target 目标状态
     * @return true：包含，false：不包含
     */
    public static boolean containBit(int state, int target) {
        SdkLog.debug(TAG, "original:" + Integer.toHexString(state) + " target:" + Integer.toHexString
                (target));
        // True only when every bit of target is set in state: state 0x2003 with target 0x2001
        // masks to 0x2001, so true; a target of 0 is always contained.
        return (maskBit(state, target) == target) ? true : false;
    }

    /**
     * 判断给定状态是否包含所有特定状态
     *
     * @param state  给定状态
     * @param target 目标状态
     * @return true：包含，false：不包含
     */
    public static boolean containAllBit(int state, int... target) {
        // A null or empty target counts as contained; otherwise each flag must pass, and && stops
        // calling containBit after the first failure.
        if (target != null && target.length > 0) {
            boolean result = true;
            for (int tmp : target) {
                result = result && containBit(state, tmp);
            }
            return result;
        }
        return true;
    }

    public static int maskBit(int state, int target) {
        int maskResult = state & target;
        SdkLog.debug(TAG, "maskBit:" + Integer.toHexString(maskResult));
        return maskResult;
    }
}
