/*
 * Sends jobs in rounds: each transmit call is one round, and release tears the transmitter down.
 */
package com.sankuai.erp.core.driver;

/**
 * 任务传输器：每轮取出任务发给打印机
 */
public interface Transmitter {

    void transmit();

    void release();
}
