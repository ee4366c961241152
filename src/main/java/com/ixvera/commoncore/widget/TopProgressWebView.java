/*
 * A WebView that adds a thin horizontal progress bar along its top and drives it from page-load
 * progress. It also has a helper that wraps an HTML fragment into a full page. The bar is a child
 * view of the WebView; the chrome client set in the constructor updates it and hides it once
 * loading reaches 100.
 */
package com.ixvera.commoncore.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView
 */
public class TopProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public TopProgressWebView(Context context) {
        this(context, null);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A range of 0 to 100 matches the progress values the chrome client reports.
        progressBar.setMax(100);
        progressBar.getProgressDrawable().setTint(Color.parseColor("#ff4a4a"));
        // The height is 3 dp converted to pixels and truncated; for example, density 2.75 gives
        // 8.25, so 8 px.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));
        // Setting another WebChromeClient later replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows again whenever a new load reports less than 100.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 把后台给的 HTML 片段包成完整页面：图片按屏宽缩放
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width without zoom; the style stretches
        // images to full width with auto height and removes default margins.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>"
                + "</head>";
        // A null body becomes an empty page rather than the text "null".
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
