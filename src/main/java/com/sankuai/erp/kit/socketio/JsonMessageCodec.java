/*
 * Encodes a Message into a JSON object by hand, writing five keys. Decoding reads back only data,
 * msgType and deviceId, so targetType and includeSelf stay at null and false, and the class
 * argument is not used.
 */
package com.sankuai.erp.kit.socketio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用 {@link JSONObject} 实现了消息编解码器
 * see {@link MessageCodec}
 *
 */

public class JsonMessageCodec implements MessageCodec {

    @Override
    public String encode(Message message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("targetType", message.getTargetType());
            jsonObject.put("includeSelf", message.isIncludeSelf());
            jsonObject.put("msgType", message.getMsgType());
            jsonObject.put("data", message.getData());
            jsonObject.put("deviceId", message.getDeviceId());
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    @Override
    public Message decode(String messageString, Class<? extends Message> messageClazzOptional) {
        Message message = new Message();
        try {
            // optString yields "" for a missing key. If the text is not valid JSON, the exception
            // is swallowed and a Message with no fields set is returned.
            JSONObject jsonObject = new JSONObject(messageString);
            message.setData(jsonObject.optString("data"));
            message.setMsgType(jsonObject.optString("msgType"));
            message.setDeviceId(jsonObject.optString("deviceId"));
        } catch (JSONException e) {
        }
        return message;
    }

}
