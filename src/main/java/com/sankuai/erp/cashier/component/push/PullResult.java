/*
 * Holds the result of one pull request and converts it into the push library's PullResult2 type.
 */
package com.sankuai.erp.cashier.component.push;

import android.support.annotation.Keep;

import com.google.gson.JsonElement;
import com.sankuai.ng.common.push.bean.PullResult2;
import com.sankuai.ng.common.push.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取单次返回结果
 */
@Keep
public class PullResult {
    public boolean isHandle;
    public int interval;
    public List<PullMsg> instructions;

    /**
     * Copies the interval and the handle flag, then maps each PullMsg to a PushMessage with its
     * unique id, business type and header. Null instructions give an empty message list, never
     * null.
     */
    public PullResult2 convert() {
        PullResult2 pullResult = new PullResult2();
        pullResult.setInterval(this.interval);
        pullResult.setHandle(this.isHandle);

        List<PushMessage> list = new ArrayList<>();
        if (instructions != null) {
            for (PullMsg pullMsg : instructions) {
                PushMessage pushMessage = new PushMessage();
                pushMessage.setUniqueId(pullMsg.uniqueId);
                pushMessage.setBusinessType(pullMsg.businessType);
                pushMessage.setHeader(pullMsg.header);
                list.add(pushMessage);
            }
        }
        pullResult.setMessages(list);
        return pullResult;
    }

    @Keep
    public class PullMsg {
        public String uniqueId;
        public int businessType;
        public JsonElement header;
    }

}
