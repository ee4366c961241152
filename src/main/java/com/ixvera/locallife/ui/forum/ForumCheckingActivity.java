/*
 * Shows a fixed review notice screen whose close button finishes the activity and returns to the
 * screen that launched it.
 */
package com.ixvera.locallife.ui.forum;

import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;

/**
 * 发帖后的审核提示：帖子已提交，关闭按钮回到上一页
 */
public class ForumCheckingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_checking;
    }

    @Override
    protected void initData() {
        initTitle("审核");
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }
}
