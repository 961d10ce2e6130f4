/*
 * Listener interface with two events: a connection notice and delivery of WeightData readings.
 */
package com.sankuai.erp.device.callback;

import com.sankuai.erp.device.serial.weight.domain.WeightData;

public interface WeightCallback {
    /**
     * 设备已连接成功
     */
    void onConnected();

    /**
     * 返回设备重量数据
     *
     * @param weightData 重量数据
     */
    void onWeightData(WeightData weightData);
}
