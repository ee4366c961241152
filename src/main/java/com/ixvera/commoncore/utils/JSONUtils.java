/*
 * Converts between JSON text and objects with one shared Gson and turns every parse failure into
 * null. getNoteJson pulls one key's value out of an object as text. parserArray and parserObject
 * pass that text to the list or bean converters, so a missing key or bad input ends in null.
 */
package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析。解析不了的文本得到 null。
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    /**
     * JSON 对象中 key 的值：字符串、数字原样给出，对象和数组给出 JSON 文本；没有这个 key 时为 null
     */
    public static String getNoteJson(String json, String key) {
        try {
            // Throws if the text is not a JSON object; the catch below turns that into null.
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            // For {"a":1,"b":{"c":2}}, key "a" gives "1" and key "b" gives {"c":2} as text.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            List<T> list = new ArrayList<>();
            // Text that is not an array throws here and gives null, while "[]" gives an empty
            // list, not null.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                // Each element is converted on its own, but one bad element fails the whole list.
                list.add(GSON.fromJson(element, cls));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parserArray(String json, String key, Class<T> cls) {
        return jsonString2Beans(getNoteJson(json, key), cls);
    }

    public static <T> T parserObject(String json, String key, Class<T> cls) {
        return jsonString2Bean(getNoteJson(json, key), cls);
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
