/*
 * Callback that gets the command id parsed back from the broadcast action, along with its payload,
 * which may be null.
 */
package com.sankuai.dualscreen.echocom;

/**
 * 当收到指定的action消息之后进行的回调
 */
public interface EchoListener {

    void onDataReceived(int action, String data);
}
