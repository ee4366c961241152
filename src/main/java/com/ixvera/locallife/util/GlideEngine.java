/*
 * Hands every image the gallery picker needs to show over to Glide, which loads it into the given
 * ImageView under the lifecycle of the given Context.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载：用 Glide
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine keeps no state, so one shared instance serves every caller and createGlideEngine
     * always returns this same object.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
