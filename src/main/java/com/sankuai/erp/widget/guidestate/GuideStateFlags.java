/*
 * Bit constants combined into the int guide state; ALL sets bits 0 through 15, so it covers BIT_12
 * and TABLE_MANAGE_FLAG (bit 13).
 */
package com.sankuai.erp.widget.guidestate;

/**
 * 引导标志位
 */
public interface GuideStateFlags {
    /**
     * 初始态
     */
    int NONE = 0;
    /**
     * 低16位皆为1
     */
    int ALL = 0b1111_1111_1111_1111;

    int BIT_12 = 0x01 << 12;
    /**
     * 桌台管理
     */
    int TABLE_MANAGE_FLAG = 0x01 << 13;

    int BIT_0 = 0x01 << 0;
    int BIT_1 = 0x01 << 1;
    int BIT_2 = 0x01 << 2;
    int BIT_3 = 0x01 << 3;
    int BIT_4 = 0x01 << 4;
    int BIT_5 = 0x01 << 5;
    int BIT_6 = 0x01 << 6;
    int BIT_7 = 0x01 << 7;
}
