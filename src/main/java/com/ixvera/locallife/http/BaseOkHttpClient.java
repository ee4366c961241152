/*
 * Builds one OkHttp request and unwraps the server's code/msg/data answer. The Builder gathers the
 * url, params and files, and build() reads the saved token and picks a GET with query parameters,
 * a JSON body, a multipart form or a plain form. enqueue() sends the fixed Request on the shared
 * client, parses the answer on OkHttp's thread and posts every callback to the main thread. A
 * built instance can be enqueued again to repeat the same call.
 */
package com.ixvera.locallife.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.locallife.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求。服务器的每个回答都是 {"code":..,"msg":..,"data":..}，code 为 1 表示成功。
 * 用法：BaseOkHttpClient.newBuilder().url(url).addParam(k, v).post().build().enqueue(context, callBack)
 */
public class BaseOkHttpClient {

    /**
     * Any other code, including 0, goes to onError.
     */
    private static final int CODE_SUCCESS = 1;
    /**
     * The client is shared so connections are reused. It allows 15 s to connect and 30 s per read
     * before onFailure is called.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Request request;

    private BaseOkHttpClient(Request request) {
        this.request = request;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void enqueue(Context context, BaseCallBack<String> callBack) {
        // A Handler on the main looper can be created from any thread, so enqueue may be called
        // off the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellations arrive on an OkHttp thread and are
                // passed on to the main thread unchanged.
                mainHandler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, which is needed both for parsing and for quoting
                // it in a failure message.
                String body = response.body().string();
                int code;
                String msg;
                String data;
                try {
                    // Non-JSON text, a top-level array, a missing "code" or a non-numeric code all
                    // throw a RuntimeException here.
                    JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                    code = answer.get("code").getAsInt();
                    msg = text(answer.get("msg"));
                    data = text(answer.get("data"));
                } catch (RuntimeException e) {
                    // A malformed answer is reported as a failure that carries the HTTP status and
                    // raw body, e.g. "HTTP 502: <html>...". Calling this callback's own onFailure
                    // reuses its hop to the main thread.
                    onFailure(call, new IOException("HTTP " + response.code() + ": " + body, e));
                    return;
                }
                mainHandler.post(() -> {
                    // For example, {"code":1,"msg":"ok","data":{"n":2}} gives
                    // onSuccess("{\"n\":2}", "ok"), and {"code":0,"msg":"no"} gives onError(0,
                    // "no").
                    if (code == CODE_SUCCESS) {
                        callBack.onSuccess(data, msg);
                    } else {
                        callBack.onError(code, msg);
                    }
                });
            }
        });
    }

    /**
     * A missing or JSON-null member gives "", a string or number gives its plain value without
     * quotes, and an object or array gives its compact JSON text.
     */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static class Builder {

        private String url;
        private boolean post;
        private boolean json;
        /**
         * Keeps insertion order; adding a key again replaces its value but keeps the key's first
         * position.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addFile(String key, String fileName, File file) {
            files.add(MultipartBody.Part.createFormData(key, fileName,
                    RequestBody.create(MediaType.get("application/octet-stream"), file)));
            return this;
        }

        public Builder post() {
            post = true;
            return this;
        }

        /**
         * 参数以 JSON 请求体发送
         */
        public Builder json() {
            // JSON takes precedence over files: with both set, only params are sent, as JSON.
            json = true;
            return this;
        }

        public BaseOkHttpClient build() {
            Request.Builder request = new Request.Builder();
            // The token is read at build time. With no preference provider or an empty token, no
            // token header is sent.
            String token = MyApplication.mPreferenceProvider == null ? "" : MyApplication.mPreferenceProvider.getToken();
            if (!StringUtils.isEmpty(token)) {
                request.header("token", token);
            }
            // Without post(), params go into the query string and files are not sent.
            if (!post) {
                HttpUrl.Builder getUrl = HttpUrl.get(url).newBuilder();
                params.forEach((key, value) -> getUrl.addQueryParameter(key, value(value)));
                return new BaseOkHttpClient(request.url(getUrl.build()).build());
            }
            RequestBody body;
            if (json) {
                // Gson keeps values in their own JSON types here, while form and query bodies turn
                // them into strings.
                body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
            } else if (!files.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                params.forEach((key, value) -> multipart.addFormDataPart(key, value(value)));
                files.forEach(multipart::addPart);
                body = multipart.build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                params.forEach((key, value) -> form.add(key, value(value)));
                body = form.build();
            }
            return new BaseOkHttpClient(request.url(url).post(body).build());
        }

        /**
         * null becomes "" rather than "null"; other values use String.valueOf, e.g. 3 becomes "3".
         */
        private static String value(Object value) {
            return value == null ? "" : String.valueOf(value);
        }
    }
}
