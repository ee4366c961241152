/*
 * Lets the banner library draw its slides with Glide. The path object is passed through as it is,
 * so any model Glide can load will work.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * The banners' image loader: shows each banner image (a URL or path) with Glide.
 */
public class GlideImageLoaderHome extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
