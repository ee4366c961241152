/*
 * Popup offering two choices, publishing and viewing one's own publications. Its views are bound
 * through annotations, and taps are forwarded to a listener the caller sets.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.locallife.R;

/**
 * describe：发布弹窗
 *
 */

public class PublishNewPop extends BasePopup {
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;
    @BindView(R.id.ll_my_publish)
    LinearLayout llMyPublish;

    public PublishNewPop(Activity activity) {
        super(activity, 1);
        setBackgroundDrawable(null);
        setAnimationStyle(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_publish_new;
    }

    @OnClick({R.id.ll_publish, R.id.ll_my_publish})
    public void onViewClicked(View view) {
        // Closes the popup before dispatching, so either choice leaves it dismissed. With no
        // listener set, a tap only closes the popup, and any other view id also only dismisses it.
        dismiss();
        switch (view.getId()) {
            case R.id.ll_publish://我要发布
                if (onClickListener != null) {
                    onClickListener.onPublish();
                }
                break;
            case R.id.ll_my_publish://我的发布
                if (onClickListener != null) {
                    onClickListener.onMyPublish();
                }
                break;
        }
    }

    /**
     * Public and possibly null; setOnClickListener replaces any earlier listener.
     */
    public onClickListener onClickListener;

    public void setOnClickListener(PublishNewPop.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        /**
         * 我要发布
         */
        void onPublish();

        /**
         * 我的发布
         */
        void onMyPublish();
    }

}
