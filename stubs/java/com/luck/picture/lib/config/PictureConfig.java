// Stand-in for PictureSelector 2.x's PictureConfig (not served by a registry): the constants used.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    /**
     * The request code of a pick started without one.
     */
    public static final int CHOOSE_REQUEST = 188;
}
