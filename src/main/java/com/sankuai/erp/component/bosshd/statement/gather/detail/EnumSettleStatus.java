/*
 * Settlement states keyed by integer codes, with UN_KNOW for any code not listed.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

public enum EnumSettleStatus {
    //结算状态: 新单，已受理，已成功，已失败
    NEW(1), ACCEPTED(2), SUCCESS(4), FAILED(5), UN_KNOW(-1);

    private int mState;

    EnumSettleStatus(int state) {
        mState = state;
    }

    public int getIntState() {
        return mState;
    }

    /**
     * Linear scan over values(); an unlisted code such as 3 returns UN_KNOW, never null.
     */
    public static EnumSettleStatus valueOf(int intState) {
        EnumSettleStatus[] statusArray = values();
        for (EnumSettleStatus status : statusArray) {
            if (status.mState == intState) {
                return status;
            }
        }
        return UN_KNOW;
    }
}
