// Stand-in for Umeng share's UMShareConfig (not served by a registry): the one setting the app sets.
package com.umeng.socialize;

public class UMShareConfig {

    /**
     * A public field here, where the SDK sets this through a method,
     * isNeedAuthOnGetUserInfo(boolean).
     */
    public boolean isNeedAuthOnGetUserInfo;
}
