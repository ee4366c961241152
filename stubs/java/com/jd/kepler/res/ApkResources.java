// Stand-in for the JD Kepler SDK's texts (see KeplerApiManager): the SDK's strings by name.
package com.jd.kepler.res;

public class ApkResources {

    private static final ApkResources SINGLETON = new ApkResources();

    public static ApkResources getSingleton() {
        return SINGLETON;
    }

    public String getString(String name) {
        return "kepler_check_net".equals(name) ? "网络不可用，请检查网络设置" : name;
    }
}
