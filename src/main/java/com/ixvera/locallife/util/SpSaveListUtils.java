/*
 * Stores lists of strings as JSON, one list per tag, in a named private SharedPreferences file.
 * Gson turns the list into JSON when writing and back into a List<String> when reading.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 JSON 保存字符串列表（如搜索历史）到 SharedPreferences 文件 preferenceName 中
 */
public class SpSaveListUtils {

    private final SharedPreferences preferences;

    public SpSaveListUtils(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> dataList) {
        // The whole list is rewritten every time. To add one entry, a caller reads the list,
        // changes it and saves it back.
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    public List<String> getDataList(String tag) {
        // A tag that was never saved, or was cleared, gives a new empty list, so callers need no
        // null check.
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void clearList(String tag) {
        preferences.edit().remove(tag).apply();
    }
}
