// Stand-in for the JD Kepler SDK's status listener (see KeplerApiManager).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
