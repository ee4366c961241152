// Stand-in for the Alibaba Baichuan trade SDK (not served by a registry; the Taobao opener is a
// service that is not rebuilt here). openByUrl hands the link to Android (ACTION_VIEW), which opens
// the Taobao client or the browser; no trade is reported back, since nothing is paid here. A link
// that is empty or that nothing on the device can open goes to the callback's onFailure(-1, msg).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(-1, "链接为空");
            return -1;
        }
        try {
            // Only the url is used; the WebView, clients and params, which the Baichuan SDK uses
            // to choose how the page opens, are ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return 0;
        } catch (ActivityNotFoundException e) {
            callback.onFailure(-1, "无法打开链接");
            return -1;
        }
    }
}
