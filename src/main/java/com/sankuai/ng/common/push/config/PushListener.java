package com.sankuai.ng.common.push.config;

/**
 * 推送通道的状态通知。
 */
public interface PushListener {

    /**
     * 推送通道拿到 token 后调用，宿主据此向服务端绑定。
     */
    void bindToken2();

    void onStart();

    void onStop();
}
