// Stand-in for Umeng share's UMShareAPI (not served by a registry; WeChat sign-in is a service that
// is not rebuilt here). getPlatformInfo signs in without WeChat: the account is derived from this
// device's ANDROID_ID, so one device always is the same WeChat user and another device another one.
// A device without an ANDROID_ID gets onError. Answers come on the main thread, as the SDK's do.
// Shares go through ShareAction (Android's ACTION_SEND), so no activity result comes back here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;

    /**
     * Every call gives a new instance in this stub, unlike the SDK, which keeps and returns one
     * shared instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * The stand-in always signs in before it hands out the profile, so the config changes nothing.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (device == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no WeChat account on this device"));
                return;
            }
            String account = activity.getPackageName() + "/" + device;
            Map<String, String> data = new HashMap<>();
            data.put("openid", "o" + UUID.nameUUIDFromBytes(("openid:" + account).getBytes()).toString().replace("-", ""));
            data.put("unionid", "u" + UUID.nameUUIDFromBytes(("unionid:" + device).getBytes()).toString().replace("-", ""));
            data.put("name", "微信用户" + device.substring(0, Math.min(4, device.length())));
            data.put("iconurl", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /**
     * The stand-in's shares and sign-ins start no activity for a result, so there is nothing to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
