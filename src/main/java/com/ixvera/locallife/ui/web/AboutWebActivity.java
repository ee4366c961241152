/*
 * Shows a web page. With a usable "url" extra, the WebView loads that link directly. Otherwise the
 * title is posted to ABOUT_US and the returned "content" HTML is rendered in place. The title
 * extra serves both as the toolbar title and as the key the server uses to choose the page.
 */
package com.ixvera.locallife.ui.web;

import android.webkit.WebView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * 描述:网页界面。extra "title" 为标题；有 "url" 时打开该网页，
 * 没有时按标题从服务器取页面内容（用户协议、隐私协议等）
 */
public class AboutWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_web;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        initTitle(title);
        webView = findViewById(R.id.web_view);
        // "MT" (美团) has no link of its own: its page is loaded by title like the agreements
        if (!StringUtils.isEmpty(url) && !"MT".equals(url)) {
            webView.loadUrl(url);
            // Returning here skips the server request once a link is loaded.
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ABOUT_US)
                .addParam("title", title)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // With a null base URL the content is treated as about:blank, so only
                        // absolute links and image paths inside it resolve.
                        webView.loadDataWithBaseURL(null, JSONUtils.getNoteJson(result, "content"), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
