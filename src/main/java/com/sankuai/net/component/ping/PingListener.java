package com.sankuai.net.component.ping;

import com.sankuai.net.bean.PingResult;
import com.sankuai.net.bean.PingStatus;

/**
 * ping 的回调：每个回包 onResult，结束时 onStatus；无法执行时 onError。回调在 ping 线程上。
 */
public interface PingListener {

    void onResult(PingResult pingResult);

    void onError(Exception e);

    void onStatus(PingStatus status);
}
