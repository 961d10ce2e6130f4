/*
 * Gson deserializer that builds ApiResponse.Error either from an object with message, type and
 * code fields or from a bare value used as the message. A field that is missing or JSON null
 * becomes null. A missing code becomes Integer.MIN_VALUE, which keeps "no code" distinct from any
 * real code.
 */
package com.sankuai.erp.sdk.lshttp.interceptor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sankuai.erp.common.http.ApiResponse;

import java.lang.reflect.Type;

public class ApiErrorDeserializer implements JsonDeserializer<ApiResponse.Error> {

    @Override
    public ApiResponse.Error deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ApiResponse.Error error = new ApiResponse.Error();
        // For example, {"code":401,"message":"denied"} gives code 401, message "denied" and type
        // null.
        if (json.isJsonObject()) {
            JsonObject obj = json.getAsJsonObject();
            error.setMessage(checkNull(obj, "message") ? null : obj.get("message").getAsString());
            error.setType(checkNull(obj, "type") ? null : obj.get("type").getAsString());
            error.setCode(checkNull(obj, "code") ? Integer.MIN_VALUE : obj.get("code").getAsInt());
        } else {
            // A bare string such as "timeout" becomes the message. Type stays unset, and code gets
            // the MIN_VALUE sentinel.
            error.setMessage(json.getAsString());
            error.setCode(Integer.MIN_VALUE);
        }
        return error;
    }

    /**
     * True both when the key is absent and when it is present with a JSON null value.
     */
    private boolean checkNull(JsonObject obj, String key) {
        return obj.get(key) == null || obj.get(key).isJsonNull();
    }
}
