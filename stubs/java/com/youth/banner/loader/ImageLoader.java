// Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader): the app's way to show one
// banner image in the ImageView that the Banner makes for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
