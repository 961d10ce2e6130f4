/*
 * Contract for sending a string payload tagged with an integer command id. Implementations may
 * throw.
 */
package com.sankuai.dualscreen.echocom;

interface Sender {

    /**
     * 发送指定action的数据
     */
    void send(int action, String data) throws Exception;
}
