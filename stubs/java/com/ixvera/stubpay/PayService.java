// Stand-in for the payment SDKs (WeChat Pay, Alipay), which are not rebuilt here (README). It takes
// the payment request that the server made for an order and answers that nothing was paid; the
// app's server learns of a payment only from the payment service, which a test plays by its own call.
package com.ixvera.stubpay;

import android.app.Activity;

public final class PayService {

    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";

    public interface PayListener {
        void onResult(boolean paid);
    }

    private PayService() {
    }

    /**
     * Opens the payment of this channel for the server's payment request; the answer comes on the
     * main thread.
     */
    public static void pay(Activity activity, String channel, String payInfo, PayListener listener) {
        activity.runOnUiThread(() -> listener.onResult(false));
    }
}
