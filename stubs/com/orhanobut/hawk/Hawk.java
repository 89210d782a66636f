// Stand-in for Hawk (com.orhanobut.hawk, 1.x API): a key-value store whose values, objects too,
// are kept as JSON (with their class name) in SQLite, so they outlive a restart.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class Hawk {

    static SqliteStorage storage;
    private static final Gson GSON = new Gson();

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    /** 存一个值; null 等于删除该键 */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return storage().remove(key);
        }
        JsonObject record = new JsonObject();
        record.addProperty("type", value.getClass().getName());
        if (value instanceof List) {
            // 列表: 记下元素的类名, 取出时按它还原
            for (Object item : (List<?>) value) {
                if (item != null) {
                    record.addProperty("item", item.getClass().getName());
                    break;
                }
            }
        }
        record.add("value", GSON.toJsonTree(value));
        return storage().put(key, record.toString());
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String text = storage().get(key);
        if (text == null) {
            return defaultValue;
        }
        try {
            JsonObject record = new JsonParser().parse(text).getAsJsonObject();
            Class<?> type = load(record.get("type").getAsString());
            JsonElement value = record.get("value");
            if (List.class.isAssignableFrom(type) && value.isJsonArray()) {
                Class<?> itemType = record.has("item") ? load(record.get("item").getAsString()) : Object.class;
                List<Object> list = new ArrayList<>();
                for (JsonElement item : (JsonArray) value) {
                    list.add(GSON.fromJson(item, itemType));
                }
                return (T) list;
            }
            return (T) GSON.fromJson(value, type);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name, true, Hawk.class.getClassLoader());
    }

    private static SqliteStorage storage() {
        if (storage == null) {
            throw new IllegalStateException("Hawk.init(context)...build() not called");
        }
        return storage;
    }
}
