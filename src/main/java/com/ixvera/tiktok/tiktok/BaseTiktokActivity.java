/*
 * Base for the video screens. onCreate sets the layout from getLayoutResId, sets the title when
 * getTitleResId is not zero, and then calls initView. Subclasses build their views and mVideoView
 * in initView.
 */
package com.ixvera.tiktok.tiktok;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.tiktok.videoplayer.player.VideoView;

/**
 * 短视频界面的基类：设置布局和标题，再 initView；子类创建 mVideoView
 */
public abstract class BaseTiktokActivity<T extends VideoView> extends AppCompatActivity {

    /**
     * Left null by this class. The subclass creates it, typically inside initView.
     */
    protected T mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Zero means no title, so subclasses that do not override getTitleResId keep the default
        // title.
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
        initView();
    }

    protected abstract int getLayoutResId();

    protected int getTitleResId() {
        return 0;
    }

    protected void initView() {
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    protected void setStatusBarTransparent() {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady. The transparent colour then lets that content show through. A
        // StatusBarHeightView measured after this takes the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
