/*
 * Base for the app's popup windows. The constructor inflates the subclass layout from
 * getLayoutId(), applies size, animation and focus in initView(), binds ButterKnife fields to the
 * inflated view, and then sets that view as the content, so subclasses find their bound fields
 * ready once super(...) returns. Showing dims the whole activity window to 0.7 alpha and
 * dismissing restores it to 1, so each show needs a matching dismiss or the activity stays dimmed.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.ixvera.locallife.R;

public abstract class BasePopup extends PopupWindow {
    /**
     * Host activity, used for the screen size, for the window whose alpha is changed, and by
     * subclasses to start activities.
     */
    public Activity mActivity;

    /**
     * Root inflated from getLayoutId(); ButterKnife binds against it and it becomes the popup
     * content.
     */
    protected View view;

    /**
     * 内容布局显示模式:
     * 0:宽高撑满
     * 1:宽撑满，自适应高
     * 2:宽占屏幕8/10，自适应高
     * 3:宽占屏幕8/10，高占屏幕7/10
     */
    private int fillType = 0;

    /**
     * @param activity 所属页面
     * @param fillType 内容布局显示模式:
     *                 0:宽高撑满
     *                 1:宽撑满，自适应高
     *                 2:宽占屏幕8/10，自适应高
     *                 3:宽占屏幕8/10，高占屏幕7/10
     */
    public BasePopup(Activity activity, int fillType) {
        this.mActivity = activity;
        this.fillType = fillType;
        // getLayoutId() is called during construction, so an override must not depend on subclass
        // fields, which are not yet initialised. With a null parent the root's layout params are
        // not applied, so the size comes only from initView.
        view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // initView runs before binding, so bound view fields are still null inside it; an override
        // must not touch them.
        initView();
        ButterKnife.bind(this, view);

        setContentView(view);
    }

    //布局id
    protected abstract int getLayoutId();

    public void initView() {
        //设置动画
        setAnimationStyle(R.style.share_anim);
        //设置弹窗可以获得焦点，否则里面的控件无法和用户交互
        setFocusable(true);
        // Any value outside 0 to 3 falls to the default, which matches mode 1.
        switch (fillType) {
            case 0://宽高撑满
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                break;

            case 1://宽撑满，自适应高
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;

            case 2://宽占屏幕8/10，自适应高
                // Integer math, multiplying before dividing: a 1080-pixel-wide display gives
                // 1080*8/10 = 864, and 1085 gives 8680/10 = 868.
                setWidth((mActivity.getWindowManager().getDefaultDisplay().getWidth() * 8) / 10);
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;

            case 3://宽占屏幕8/10，高占屏幕7/10
                setWidth((mActivity.getWindowManager().getDefaultDisplay().getWidth() * 8) / 10);
                // A 1920-pixel-tall display gives 1920*7/10 = 1344 pixels of height.
                setHeight((mActivity.getWindowManager().getDefaultDisplay().getHeight() * 7) / 10);
                break;

            default:
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }

//      点击外部不消失
        setOutsideTouchable(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Any exception from showing is caught and dropped, so the dim is skipped and the caller
        // gets no error.
        try {
            super.showAtLocation(parent, gravity, x, y);
            //设置弹窗外透明度
            WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            mActivity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Restores full opacity even when the earlier show had failed.
        super.dismiss();
        //设置弹窗外透明度
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        mActivity.getWindow().setAttributes(layoutParams);
    }

}
