/*
 * Builds Gson instances for the monitor configuration. The command Gson has a deserializer and a
 * serializer registered for exactly MonitorConfig.Command. A field declared as Command is
 * therefore read as the subclass named by its "commandId" and written with that subclass's own
 * fields. Each adapter creates a plain Gson from createGson on first use and keeps it for cases
 * that must bypass the registered adapter. createGson and createGsonWithNulls share settings and
 * differ only in writing null fields.
 */
package com.meituan.android.common.sniffer.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.android.common.sniffer.bean.Constants;
import com.meituan.android.common.sniffer.bean.MonitorConfig;

import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Registration is by exact type, so subclasses such as ForwardCommand keep Gson's reflective
     * adapter and only Command itself is routed through these two adapters.
     */
    public static Gson createCommandGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(MonitorConfig.Command.class, new JsonDeserializer<MonitorConfig.Command>() {
            // Created on first use and then reused by this adapter for commands that must not pass
            // back through it.
            Gson gson;

            @Override
            public MonitorConfig.Command deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
                return readCommand(element, type, context);
            }

            public MonitorConfig.Command readCommand(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
                if (gson == null) {
                    gson = GsonUtils.createGson();
                }
                return deserializeCommand(element, context, gson);
            }
        }).registerTypeAdapter(MonitorConfig.Command.class, new JsonSerializer<MonitorConfig.Command>() {
            Gson gson;

            @Override
            public JsonElement serialize(MonitorConfig.Command command, Type type, JsonSerializationContext context) {
                return writeCommand(command, type, context);
            }

            public JsonElement writeCommand(MonitorConfig.Command command, Type type, JsonSerializationContext context) {
                if (gson == null) {
                    gson = GsonUtils.createGson();
                }
                return serializeCommand(command, context, gson);
            }
        });
        return builder.create();
    }

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // NaN and infinities are written instead of rejected, characters like < > & = are not
        // escaped, and maps with non-string keys are written as arrays of key-value pairs.
        return builder.serializeSpecialFloatingPointValues().disableHtmlEscaping().enableComplexMapKeySerialization().create();
    }
    
    public static Gson createGsonWithNulls() {
        GsonBuilder builder = new GsonBuilder();
        return builder.serializeSpecialFloatingPointValues().disableHtmlEscaping().enableComplexMapKeySerialization().serializeNulls().create();
    }

    /**
     * Picks the concrete class from the "commandId" member; handing a subclass to the context does
     * not recurse, because the Command adapter does not match subclasses.
     */
    private static MonitorConfig.Command deserializeCommand(JsonElement element, JsonDeserializationContext context, Gson gson) {
        if (element.isJsonObject()
                && element.getAsJsonObject().has("commandId")) {
            String commandId = element.getAsJsonObject().get("commandId").getAsString();
            if (Constants.COMMAND_ID_FORWARD.equals(commandId)) {
                return context.deserialize(element, MonitorConfig.ForwardCommand.class);
            } else if (Constants.COMMAND_ID_END.equals(commandId)) {
                return context.deserialize(element, MonitorConfig.EndCommand.class);
            } else if (Constants.COMMAND_ID_START.equals(commandId)) {
                return context.deserialize(element, MonitorConfig.StartCommand.class);
            } else if (Constants.COMMAND_ID_VIEW.equals(commandId)) {
                return context.deserialize(element, MonitorConfig.ViewCommand.class);
            } else if (Constants.COMMAND_ID_HTTP.equals(commandId)) {
                return context.deserialize(element, MonitorConfig.HttpCommand.class);
            } else if (Constants.COMMAND_ID_THROW.equals(commandId)) {
                // Reading Command.class through the context would call this deserializer again, so
                // the plain Gson reads it into a base Command.
                return gson.fromJson(element, MonitorConfig.Command.class);
            } else if (Constants.COMMAND_ID_CUSTOM.equals(commandId)) {
              return gson.fromJson(element, MonitorConfig.CustomCommand.class);
            }
        }
        // A non-object element, a missing "commandId" or an unrecognised id each yield an empty
        // Command instead of an error.
        return new MonitorConfig.Command();
    }

    /**
     * Each known subclass is serialized through the context with its own class, which Gson handles
     * reflectively, keeping all of that subclass's fields.
     */
    private static JsonElement serializeCommand(MonitorConfig.Command command, JsonSerializationContext context, Gson gson) {
        if (command instanceof MonitorConfig.ViewCommand) {
            return context.serialize(command, MonitorConfig.ViewCommand.class);
        } else if (command instanceof MonitorConfig.StartCommand) {
            return context.serialize(command, MonitorConfig.StartCommand.class);
        } else if (command instanceof MonitorConfig.EndCommand) {
            return context.serialize(command, MonitorConfig.EndCommand.class);
        } else if (command instanceof MonitorConfig.ForwardCommand) {
            return context.serialize(command, MonitorConfig.ForwardCommand.class);
        } else if (command instanceof MonitorConfig.CustomCommand) {
            return context.serialize(command, MonitorConfig.CustomCommand.class);
        } else if (command instanceof MonitorConfig.HttpCommand) {
            return context.serialize(command, MonitorConfig.HttpCommand.class);
        } else {
            // Any other Command, including the base class, goes through the plain Gson, since
            // serializing Command.class through the context would loop back into this serializer.
            return gson.toJsonTree(command);
        }
    }
}
