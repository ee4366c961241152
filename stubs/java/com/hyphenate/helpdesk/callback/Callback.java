// Stand-in for Hyphenate (Easemob) customer-service SDK's Callback (not served by a registry).
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
