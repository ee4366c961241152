// Stand-in for Umeng share's UMImage (not served by a registry): an image from a resource, a web
// address or a bitmap. Shared on its own it goes to Android as a picture (see ShareAction).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    private final Context context;
    private final String url;
    private final Bitmap bitmap;
    private final int resId;

    public UMImage(Context context, int resId) {
        this(context, null, null, resId);
    }

    public UMImage(Context context, String url) {
        this(context, url, null, 0);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, null, bitmap, 0);
    }

    private UMImage(Context context, String url, Bitmap bitmap, int resId) {
        this.context = context;
        this.url = url;
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /**
     * The web address, or null for a resource or bitmap image.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The picture itself, or null for an image at a web address.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && resId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
