/*
 * Converts objects to and from JSON text through one shared Gson instance. List parsing first
 * reads the text as a JSON array and then converts each element to the given class.
 */
package cn.renneno.sbaselib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换工具
 */
public class JsonUtils {
    /**
     * Gson instances are thread-safe, so this single static instance can serve every caller.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * The list is an ArrayList, so callers may cast it to one.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // getAsJsonArray throws if the top-level value is not an array, for example "{}". An empty
        // array "[]" returns an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
