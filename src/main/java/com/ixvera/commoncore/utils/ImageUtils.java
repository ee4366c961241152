/*
 * Loads an image URL into an ImageView with Glide and skips the request when the context is an
 * activity that is finishing or destroyed. The second overload shows one drawable both while
 * loading and on failure.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class ImageUtils {

    public static void getPic(String url, ImageView imageView, Context context) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholder 同时用作加载中和加载失败时的图
     */
    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 已关闭的界面不再加载（Glide 对已销毁的 Activity 抛异常）
     */
    private static boolean isGone(Context context) {
        // Non-activity contexts, such as the application, always pass; only an activity context is
        // checked.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
