/*
 * Receives the outcome of one request, with at most one of the three methods called for it. T is
 * String when used with BaseOkHttpClient.enqueue.
 */
package com.ixvera.locallife.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * 请求结果，在主线程回调。
 * onSuccess：服务器接受了请求，result 是返回的 data 部分（JSON 文本）；
 * onError：服务器拒绝了请求；onFailure：网络失败或返回内容无法解析。
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T result, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
