package com.sankuai.ng.common.network;

/**
 * 按接口类创建网络服务，见 NetworkManager.registerFactory。
 */
public interface NetworkFactory {

    <T> T create(Class<T> tClass);
}
