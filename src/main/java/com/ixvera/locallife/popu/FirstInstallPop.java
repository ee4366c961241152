/*
 * Consent dialog that is 8/10 of the screen wide, with its height wrapped to the content. The two
 * policy links open AboutWebActivity with a title extra naming the user agreement or the privacy
 * agreement. The agree and disagree buttons first close the popup and then report the choice
 * through the optional onClickListener, so the host decides what happens next.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.web.AboutWebActivity;

public class FirstInstallPop extends BasePopup {

    @BindView(R.id.tv_policy_user)
    TextView tvPolicyUser;
    @BindView(R.id.tv_policy_secret)
    TextView tvPolicySecret;
    @BindView(R.id.tv_unagree)
    TextView tvUnagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_content)
    TextView tvContent;


    public FirstInstallPop(Activity activity) {
        super(activity, 2);
        // Overrides the setFocusable(true) from initView; with setOutsideTouchable(false), the
        // popup stays open until one of its buttons is pressed.
        setFocusable(false);
    }

    @OnClick({R.id.tv_policy_user, R.id.tv_policy_secret, R.id.tv_unagree, R.id.tv_agree})
    public void onViewClicked(View view) {
        // The policy cases leave the popup open, so the user comes back to it after reading.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_policy_user:
                intent = new Intent(mActivity, AboutWebActivity.class);
                intent.putExtra("title", "用户协议");
                mActivity.startActivity(intent);
                break;
            case R.id.tv_policy_secret:
                intent = new Intent(mActivity, AboutWebActivity.class);
                intent.putExtra("title", "隐私协议");
                mActivity.startActivity(intent);
                break;
            case R.id.tv_unagree:
                // dismiss runs before the callback, so the activity is already undimmed when the
                // listener acts.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onUnAgree();
                }
                break;
            case R.id.tv_agree:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onAgree();
                }
                break;
        }
    }

    public void setText(String text) {
        // Null or empty text keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_first_install;
    }

    /**
     * Null until setOnClickListener is called; until then the two buttons only close the popup.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(FirstInstallPop.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onAgree();

        void onUnAgree();
    }

}
