/*
 * Shows one article and lets the user share it. initData reads the article id from the launching
 * intent, configures the WebView, then posts the id with type 2 to the detail endpoint. The
 * response fills the title, date and WebView content, and also the share fields. The title-bar
 * share button reads those share fields later: it opens a bottom share popup and sends a web link
 * to WeChat friends or moments through the Umeng share API. Share outcomes are reported by
 * listener, and onActivityResult hands activity results on to UMShareAPI.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopupShareBottomUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;

import okhttp3.Call;

/**
 * 文章详情界面
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Not bound through ButterKnife; it is looked up by hand in onCreate, so it stays null until
     * then.
     */
    ImageView ivRight;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;


    /**
     * Stays "" unless the intent carries a non-empty "articleId", in which case the request is
     * sent with an empty id.
     */
    private String articleId = "";

    /**
     * The share fields stay "" until getData succeeds, so tapping share earlier builds a link from
     * empty values.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareDescribe = "";
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle("文章详情");

        // The right-hand icon of the title bar is switched on here and reused as the share button.
        ivRight = findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.details_share);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reports the chosen target as tag: 1 means WeChat friends and 2 means
                // moments; any other tag shares nothing.
                PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int tag) {
                        // The UMWeb is rebuilt on every tap, so it always uses the share values
                        // from the most recent successful response.
                        UMWeb web = new UMWeb(shareUrl + "");//连接地址
                        web.setTitle(shareTitle);//标题
                        web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));  //缩略图
                        web.setDescription(shareDescribe);//描述
                        switch (tag) {
                            case 1://微信好友
                                new ShareAction(mContext)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(listener).share();
                                break;
                            case 2://朋友圈

                                new ShareAction(mContext)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(listener)
                                        .withMedia(web)
                                        .share();
                                break;
                        }
                    }

                    // Dismissing the popup needs no action here.
                    @Override
                    public void doBack() {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

        // The default is replaced only by a non-empty extra, so articleId is never null when it is
        // posted.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("articleId"))) {
            articleId = getIntent().getStringExtra("articleId");
        }
        StatusBarUtils.setStatusBarColor(mContext, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);

        // The WebView settings must be in place before getData can load HTML into the view.
        initWeb();

        getData();
    }

    /**
     * 初始化webView
     **/
    private void initWeb() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        // Overview mode together with the wide viewport scales the page to the screen width; the
        // single-column layout reflows text to fit.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // App cache and DOM storage are enabled for article HTML that relies on them.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    // 获取文章详情
    private void getData() {

        // Every callback branch below dismisses this loading dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL)
                .addParam("type", "2")
                .addParam("id", articleId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();

                            // When the response has no share title, a fixed app name is used. When
                            // it has no share description, the article title is used instead.
                            shareUrl = JSONUtils.getNoteJson(json, "share_url");
                            shareTitle = JSONUtils.getNoteJson(json, "share_title");
                            if (TextUtils.isEmpty(shareTitle)) {
                                shareTitle = "学长家";
                            }
                            shareDescribe = JSONUtils.getNoteJson(json, "share_desc");
                            if (TextUtils.isEmpty(shareDescribe)) {
                                shareDescribe = JSONUtils.getNoteJson(json, "title");
                            }
                            title = JSONUtils.getNoteJson(json, "title");

                            mTvTitle.setText(JSONUtils.getNoteJson(json, "title"));
                            // This keeps only the first 10 characters, so "YYYY-MM-DD hh:mm:ss"
                            // becomes "YYYY-MM-DD". A value shorter than 10 characters throws, and
                            // the catch below then skips loading the article body.
                            mTvDate.setText(JSONUtils.getNoteJson(json, "create_time").substring(0, 10));
                            // The detail text goes through TopProgressWebView.getHtmlData and is
                            // then loaded with a null base URL as UTF-8 HTML.
                            String dataStr = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(json, "detail"));
                            mWebView.loadDataWithBaseURL(null, dataStr + "", "text/html", "utf-8", null);

                        } catch (Exception e) {
                            // Any exception here is only printed. Fields assigned before the
                            // failing line keep their new values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's message for a non-success result.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(); // 隐藏加载框
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }


    /**
     * Both share branches use this listener, which reports success, failure or cancel as a toast.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            toast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            toast("分享取消");

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result in order to complete the share and call listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
