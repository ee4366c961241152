/*
 * Reuses the web page screen with its title forced to the about-us text.
 */
package com.ixvera.locallife.ui.person;

import android.os.Bundle;

import com.ixvera.locallife.ui.web.AboutWebActivity;

/**
 * 关于我们：服务器上标题为“关于我们”的页面
 */
public class AboutUsActivity extends AboutWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the extra is already on the intent when the parent runs.
        getIntent().putExtra("title", "关于我们");
        super.onCreate(savedInstanceState);
    }
}
