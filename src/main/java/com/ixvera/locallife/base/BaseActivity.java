/*
 * Base for app screens. onCreate registers the activity with AppManager, inflates the subclass
 * layout, binds annotated views and colours the status bar, and only then calls initData, so
 * subclasses can use bound views there. onDestroy unregisters the activity. The title helpers
 * expect the layout to contain the shared title bar views.
 */
package com.ixvera.locallife.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;

/**
 * 界面基类：设置布局、绑定控件、设置状态栏颜色，然后调用 initData。
 * 标题栏（layout_title）的 rl_back 关闭界面。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The simple name of the runtime subclass, so logs name the concrete screen.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // Must come before ButterKnife.bind, which needs the inflated views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        // Called last, when the views and status bar are ready.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so the list never holds a destroyed activity.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 状态栏颜色（颜色资源），透明时内容延伸到状态栏下
     */
    protected int getStatusBarColor() {
        // White is opaque, so by default the content stays below the status bar.
        return R.color.white;
    }

    /**
     * Needs center_title and rl_back in the layout; if either is missing, findViewById returns
     * null and the call throws.
     */
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.center_title)).setText(title);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }

    protected void initTitleRightImage(String title, int imageRes) {
        initTitle(title);
        ImageView ivRight = findViewById(R.id.iv_right);
        ivRight.setImageResource(imageRes);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void startActivity(Class<?> cls) {
        // An overload that takes only the target class and adds no extras.
        startActivity(new Intent(this, cls));
    }
}
