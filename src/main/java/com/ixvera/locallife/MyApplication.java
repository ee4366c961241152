/*
 * Creates the shared preference store and initialises UIUtils once at process start, and picks the
 * local file path of a chosen media item.
 */
package com.ixvera.locallife;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixvera.locallife.util.PreferenceProvider;
import com.ixvera.locallife.util.UIUtils;
import com.luck.picture.lib.entity.LocalMedia;

public class MyApplication extends Application {

    /**
     * 登录用户的信息，保存在 SharedPreferences 中
     */
    public static PreferenceProvider mPreferenceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so it is null for any code that runs before Application.onCreate.
        mPreferenceProvider = new PreferenceProvider(this);
        UIUtils.init(this);
    }

    /**
     * 选中图片或视频的本地路径：Android Q 以上用沙盒中的副本
     */
    public static String selectPhotoShow(Context context, LocalMedia media) {
        // An empty or null sandbox path falls back to the original path.
        return TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
    }
}
