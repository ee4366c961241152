// Stand-in for Umeng share's platform names (not served by a registry).
package com.umeng.socialize.bean;

/**
 * Only three platforms here, while Umeng's own enum names many more, QQ among them.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
