// Stand-in for PictureSelector 2.x's ImageEngine (not served by a registry): how pictures are loaded.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * PictureSelector's own ImageEngine also declares loadFolderImage, loadAsGifImage, loadGridImage
 * and a loadImage with a load callback; this stub declares only this one.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
