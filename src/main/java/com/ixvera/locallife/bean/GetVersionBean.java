/*
 * Read-only holder for the server's latest-version reply; all five fields are strings with getters
 * only, so comparing versions means parsing version_name first.
 */
package com.ixvera.locallife.bean;

/**
 * 服务器上的最新版本：version_name 为版本号（整数），is_update_apk 为安装包地址，force 为 "1" 时强制更新
 */
public class GetVersionBean {

    private String version_name;
    private String version;
    private String is_update_apk;
    private String force;
    private String app_readme;

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion() {
        return version;
    }

    public String getIs_update_apk() {
        return is_update_apk;
    }

    public String getForce() {
        return force;
    }

    public String getApp_readme() {
        return app_readme;
    }
}
