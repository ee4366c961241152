// Stand-in for PictureSelector's LocalMedia (PictureSelector 2.x is not served by a registry): a
// picked picture or video with the members that the app reads.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String androidQToPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
