/*
 * Reuses the whole HotNewsActivity list with its own title and an empty location, so every page
 * request sends location="" instead of "1".
 */
package com.ixvera.locallife.ui.life;

import com.ixvera.locallife.R;

/**
 * 资讯热点：全部资讯
 */
public class HotInfoActivity extends HotNewsActivity {

    @Override
    protected String title() {
        return getString(R.string.life_hot_info);
    }

    @Override
    protected String location() {
        return "";
    }
}
