/*
 * Holds one share URL string read from the server response, with no setter.
 */
package com.ixvera.locallife.ui.Bean;

/**
 * 素材的分享链接
 */
public class ShareDialyBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
