/*
 * Shows the followers list by reusing the parent screen with list type 2.
 */
package com.ixvera.locallife.ui.forum;

/**
 * 论坛用户的粉丝列表（id：用户 id）
 */
public class ForumUserFansActivity extends ForumUserAttentionActivity {

    @Override
    protected int getListType() {
        return 2;
    }
}
