/*
 * Keeps the logged-in user's fields in the private "user_info" SharedPreferences file: a boolean
 * login flag, plus string fields that all go through get and put. Every write uses apply, which
 * updates memory at once and writes to disk in the background. clear removes every key in the
 * file, the login flag included.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户的信息。登录时写入，退出登录时由 LoginCheckUtils.clearUserInfo 清空。
 */
public class PreferenceProvider {

    private final SharedPreferences sp;

    public PreferenceProvider(Context context) {
        sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public boolean getIsLogin() {
        // False when the flag was never written or after clear, so a fresh install counts as
        // logged out.
        return sp.getBoolean("isLogin", false);
    }

    public void setIsLogin(boolean isLogin) {
        sp.edit().putBoolean("isLogin", isLogin).apply();
    }

    public String getUId() {
        return get("uid");
    }

    public void setUId(String uid) {
        put("uid", uid);
    }

    /**
     * 登录凭证，每个请求都带在请求头里
     */
    public String getToken() {
        // Reads as an empty string until a token has been saved.
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getPhoto() {
        return get("photo");
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    public String getVipType() {
        return get("vipType");
    }

    public void setVipType(String vipType) {
        put("vipType", vipType);
    }

    public String getAddress() {
        return get("address");
    }

    public void setAddress(String address) {
        put("address", address);
    }

    public String getBirthday() {
        return get("birthday");
    }

    public void setBirthday(String birthday) {
        put("birthday", birthday);
    }

    public void clear() {
        // Wipes the whole file in one edit, so a later getIsLogin returns false and every string
        // getter returns "".
        sp.edit().clear().apply();
    }

    private String get(String key) {
        // A missing key reads as "" and never as null, so callers cannot tell a value that was
        // never set from one saved as empty.
        return sp.getString(key, "");
    }

    private void put(String key, String value) {
        // Each setter makes its own edit, so saving several fields means several separate applies.
        // Under SharedPreferences rules, a null value removes the key, which then reads back as
        // "".
        sp.edit().putString(key, value).apply();
    }
}
