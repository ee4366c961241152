// Stand-in for the JD Kepler SDK (not served by a registry; the JD opener is a service that is not
// rebuilt here). openAppWebViewPage hands the link to Android (ACTION_VIEW), which opens the JD client
// or the browser, and reports to the OpenAppAction: 1 when it was handed on, 3 when nothing on the
// device opens it.
package com.kepler.jd.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            action.onStatus(1, url);
        } catch (ActivityNotFoundException e) {
            action.onStatus(3, url);
        }
        return new KelperTask();
    }
}
