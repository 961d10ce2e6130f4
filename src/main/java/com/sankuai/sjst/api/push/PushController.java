/*
 * Stores each pushed JSON message as one push_message row. The row holds the numeric type (0 when
 * the key is absent), the whole body serialized as content, and the current time in epoch
 * milliseconds.
 */
package com.sankuai.sjst.api.push;

import com.google.gson.JsonObject;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import javax.inject.Inject;

/**
 * 收银端转来的推送消息，存入 push_message 表
 */
@RequestMapping(path = "/api/v1/push")
public class PushController {

    @Inject
    LocalStore store;

    @RequestMapping(method = RequestMethod.POST, name = "推送消息", path = "/msg")
    public Boolean push(JsonObject msg) {
        if (msg == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        // Content is the full body through toString, type included. A type that is not numeric
        // makes Gson's getAsInt throw before the insert.
        store.insert("INSERT INTO push_message (type, content, created_time) VALUES (?, ?, ?)",
                msg.has("type") ? msg.get("type").getAsInt() : 0, msg.toString(), System.currentTimeMillis());
        return true;
    }
}
