/*
 * Read-only upload result pairing the server-side id with the image address, both as strings.
 */
package com.ixvera.locallife.bean;

/**
 * 上传图片的结果：id 为图片在后台的编号，thumb 为图片地址
 */
public class ImageBean {

    private String id;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
