/*
 * Message popup for a SystemMsgBean. setContent fills in the title, time and description, plays a
 * sound through MediaHelperNew, vibrates for one second and starts a countdown that dismisses the
 * popup. Tapping the root layout opens HomeMessageActivity with the message id. dismiss also calls
 * MediaHelper.release() after the base class restores the window alpha.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.ui.home.HomeMessageActivity;
import com.ixvera.locallife.util.MediaHelper;
import com.ixvera.locallife.util.MediaHelperNew;

public class HomeMsgPop extends BasePopup {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    private SystemMsgBean msgBean;
    /**
     * Holds the same activity as BasePopup's public mActivity; it is assigned again in the
     * constructor.
     */
    private Activity mActivity;
    private int time = 3;


    public HomeMsgPop(Activity activity) {
        super(activity, 2);
        mActivity = activity;
        //设置动画
        setAnimationStyle(R.style.popwindow_top_anim_style);
        // rlParent is already bound because the base constructor has run; taps before setContent
        // do nothing because msgBean is still null.
        rlParent.setOnClickListener(v -> {
            if (msgBean != null) {
                Intent intent = new Intent(activity, HomeMessageActivity.class);
                intent.putExtra("msg_id", msgBean.getId());
                activity.startActivity(intent);
            }
        });
    }

    //每秒倒计时一次，倒计时结束后自动关闭
    private Handler handler = new Handler() {
        // Created without a Looper, this Handler uses the looper of the thread that builds the
        // popup, so the popup must be built on a looper thread such as the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Trace: setContent sets time to 3 and posts after one second; the calls at 1 s, 2 s
            // and 3 s lower it to 2, 1 and 0, and the call at 4 s sees 0 and dismisses, so the
            // popup stays up for about four seconds.
            if (time == 0) {
                dismiss();
                // Removes any other pending countdown message so that no tick follows the dismiss.
                handler.removeMessages(0);
                return;
            }
            time--;
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    public void setContent(SystemMsgBean msgBean) {
        // A null message leaves the popup unchanged, with no sound, vibration or countdown.
        if (msgBean == null)
            return;
        this.msgBean = msgBean;
        tvTitle.setText(msgBean.getTitle());
        tvTime.setText(msgBean.getCreate_time());
        tvContent.setText(msgBean.getDesc());
        MediaHelperNew.getInstance().play(mActivity);
        ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1 * 1000);
        // Resets the counter so that each call gets the full countdown.
        time = 3;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_msg;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MediaHelper.release();
    }

}
