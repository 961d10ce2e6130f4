/*
 * Delivers one pull. PushManager's callback records the pull time, dispatches the messages and
 * then schedules the next pull.
 */
package com.sankuai.ng.common.push.pull;

import com.sankuai.ng.common.push.bean.PullResult2;

/**
 * 拉取结果。
 */
public interface PullCallback {

    void onPullResult(PullResult2 result);
}
